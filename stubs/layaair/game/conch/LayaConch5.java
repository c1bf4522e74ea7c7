// Stand-in (stubs/) for the LayaAir engine: a plain engine that keeps the settings and the game URL it
// is given and notes which of its lifecycle calls ran. It runs no script.
package layaair.game.conch;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayaConch5 {
    private static final String TAG = "LayaConch5";
    // 最近创建的引擎，供运行时读取
    public static LayaConch5 last;

    public final Map<String, Object> settings = new HashMap<>();
    public final List<String> calls = new ArrayList<>();
    private final View absLayout;

    public LayaConch5(Context context) {
        absLayout = new FrameLayout(context);
        last = this;
    }

    /**
     * Gives an empty FrameLayout that nothing draws into, unlike LayaAir, where this view holds
     * the engine's rendering surface.
     */
    public View getAbsLayout() {
        return absLayout;
    }

    public void setLocalizable(boolean localizable) {
        settings.put("localizable", localizable);
    }

    public void setIsPlugin(boolean isPlugin) {
        settings.put("isPlugin", isPlugin);
    }

    public void setGameUrl(String url) {
        settings.put("gameUrl", url);
    }

    public void setAlertTitle(String title) {
        settings.put("alertTitle", title);
    }

    public void setStringOnBackPressed(String text) {
        settings.put("onBackPressed", text);
    }

    public void setDownloadThreadNum(int num) {
        settings.put("downloadThreadNum", num);
    }

    public void setAppCacheDir(String dir) {
        settings.put("appCacheDir", dir);
    }

    public void setExpansionZipDir(String mainPath, String patchPath) {
        settings.put("expansionZipDir", mainPath + ";" + patchPath);
    }

    public void setAssetInfo(AssetManager assets) {
        settings.put("assets", assets);
    }

    public void setLayaEventListener(ILayaEventListener listener) {
        settings.put("layaEventListener", listener);
    }

    public void setInterceptKey(boolean intercept) {
        settings.put("interceptKey", intercept);
    }

    public String getSoPath() {
        return "";
    }

    public String getJarFile() {
        return "";
    }

    public String getAppCacheDir() {
        return (String) settings.get("appCacheDir");
    }

    public void onCreate() {
        note("onCreate " + settings.get("gameUrl"));
    }

    public void onPause() {
        note("onPause");
    }

    public void onResume() {
        note("onResume");
    }

    public void onDestroy() {
        note("onDestroy");
    }

    public void game_plugin_onUrlRefresh() {
        note("game_plugin_onUrlRefresh");
    }

    private void note(String call) {
        Log.i(TAG, call);
        calls.add(call);
    }
}
