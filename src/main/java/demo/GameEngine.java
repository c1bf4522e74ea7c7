/*
 * Wraps the LayaConch5 engine core for one host activity. The constructor creates the core, init
 * configures it with the game URL, dialog strings, cache directory and an exit listener before
 * calling its onCreate, and getView then supplies the view the activity shows. Lifecycle calls
 * pass straight through, and both onDestroy and the engine's exit event end the whole process.
 */
package demo;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import layaair.game.conch.ILayaEventListener;
import layaair.game.conch.LayaConch5;

// 游戏引擎
public class GameEngine {
    private static final String TAG = "GameEngine";
    // 宿主界面
    private final Activity mActivity;
    // 引擎内核
    private final LayaConch5 mLayaGameEngine;

    public GameEngine(Activity activity) {
        mActivity = activity;
        mLayaGameEngine = new LayaConch5(activity);
    }

    public void reloadGame() {
        mLayaGameEngine.game_plugin_onUrlRefresh();
    }

    public View getView() {
        return mLayaGameEngine.getAbsLayout();
    }

    public void init(String gameUrl) {
        Log.i(TAG, "GameEngine.init");
        mLayaGameEngine.setLocalizable(false);
        mLayaGameEngine.setIsPlugin(false);
        mLayaGameEngine.setGameUrl(gameUrl);
        mLayaGameEngine.setAlertTitle(mActivity.getString(com.tuoqi.cqone.R.string.alert_dialog_title));
        mLayaGameEngine.setStringOnBackPressed(mActivity.getString(com.tuoqi.cqone.R.string.on_back_pressed));
        mLayaGameEngine.setDownloadThreadNum(3);
        mLayaGameEngine.setAppCacheDir(getCacheDir());
        mLayaGameEngine.setExpansionZipDir(getExpansionMainPath(), getExpansionPatchPath());
        mLayaGameEngine.setAssetInfo(mActivity.getAssets());
        mLayaGameEngine.setLayaEventListener(new LayaGameListener());
        mLayaGameEngine.setInterceptKey(true);
        // Called after every setter above, so the core is created with those settings applied.
        mLayaGameEngine.onCreate();
        Log.e(TAG, "GameEngine.init end SoPath=" + mLayaGameEngine.getSoPath() + " JarFile=" + mLayaGameEngine.getJarFile() + " AppCacheDir=" + mLayaGameEngine.getAppCacheDir());
    }

    public void onPause() {
        mLayaGameEngine.onPause();
    }

    public void onResume() {
        mLayaGameEngine.onResume();
    }

    public void onDestroy() {
        mLayaGameEngine.onDestroy();
        // Ends the process right after the core shuts down, so nothing after a call to this method
        // runs.
        System.exit(0);
    }

    /**
     * Returns the parent of the activity's cache directory with a trailing slash, for example
     * /data/user/0/pkg/cache gives /data/user/0/pkg/. A path with no '/' yields an empty string.
     */
    private String getCacheDir() {
        String str = mActivity.getCacheDir().toString();
        int iEnd = str.lastIndexOf("/");
        if (iEnd == -1) {
            return "";
        }
        return str.substring(0, iEnd + 1);
    }

    /**
     * Both expansion paths are empty strings, so the core is given no expansion zip location.
     */
    private String getExpansionMainPath() {
        return "";
    }

    private String getExpansionPatchPath() {
        return "";
    }

    private class LayaGameListener implements ILayaEventListener {
        @Override
        public void destory() {}

        @Override
        public void ExitGame() {
            // Finishes the host activity and then exits the process when the engine reports that
            // the game quit.
            Log.i(TAG, "GameEngine.ExitGame");
            mActivity.finish();
            System.exit(0);
        }
    }
}
