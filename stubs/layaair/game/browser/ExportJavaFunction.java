// Stand-in (stubs/) for the LayaAir engine's callback bridge: it keeps and logs each answer sent to the
// game as "<method>:<data>", so that a run can read it.
package layaair.game.browser;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExportJavaFunction {
    public static final List<String> callbacks = new CopyOnWriteArrayList<>();

    /**
     * No script receives this, unlike LayaAir, where the call passes the value on to the game's
     * JavaScript callback.
     */
    public static void CallBackToJS(Class<?> bridge, String method, String data) {
        Log.i("ExportJavaFunction", bridge.getSimpleName() + "." + method + ": " + data);
        callbacks.add(method + ":" + data);
    }
}
