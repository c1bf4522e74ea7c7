// Stand-in (stubs/) for the LayaAir engine's script bridge: it keeps and logs each script sent to the
// game, so that a run can read it.
package layaair.game.browser;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConchJNI {
    public static final List<String> scripts = new CopyOnWriteArrayList<>();

    /**
     * Nothing is run here, unlike LayaAir, where RunJS hands the script to the engine's JavaScript
     * runtime.
     */
    public static void RunJS(String script) {
        Log.i("ConchJNI", "RunJS: " + script);
        scripts.add(script);
    }
}
