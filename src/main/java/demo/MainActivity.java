/*
 * Hosts the game. onCreate hands the activity to the configured Platform, which calls startGame
 * (DevPlatform does so from its onCreate). startGame shows the splash dialog and starts a worker
 * thread that resolves the platform id, stores the platform JSON in PlatformParam, then posts
 * initEngine, which creates the GameEngine and makes its view the content. System callbacks go to
 * the platform, and to the engine once isLoad is true; the static mSplashDialog and JSBridge's
 * fields are shared with the JS bridge.
 */
package demo;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import layaair.game.config.config;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    public static final String TAG = "MainActivity";
    // 游戏引擎
    private GameEngine mGameEngine = null;
    /**
     * isLoad turns true only at the end of initEngine and guards each use of mGameEngine;
     * isGameStarted makes startGame run once per instance.
     */
    private boolean isLoad = false;
    private boolean isGameStarted = false;
    // 启动画面对话框
    public static SplashDialog mSplashDialog;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // 平台接口实现
    public Platform platform = Config.platform;

    /**
     * Schedules this activity to launch 100 ms later through AlarmManager, then kills the process;
     * FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0.
     */
    public void restartApp() {
        Log.i(TAG, "restartApp");
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flag = PendingIntent.FLAG_CANCEL_CURRENT;
        PendingIntent restartIntent = PendingIntent.getActivity(this, 0, intent, flag);
        //noinspection SpellCheckingInspection
        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
        System.exit(0);
    }

    public void startGame() {
        // Repeat calls return here, so the splash and fetch thread are created only once.
        if (isGameStarted) {
            return;
        }

        isGameStarted = true;
        Log.e(TAG, "startGame, gameUrlRoot = " + Config.gameUrlRoot);
        // requestFeature must come before any content view is set; this activity sets its content
        // only later in initEngine.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //noinspection deprecation
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Set before the engine exists, so the game's JS can't reach JSBridge without these
        // fields.
        JSBridge.mMainActivity = this;
        JSBridge.platform = platform;

        // 显示启动画面
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();

        // 在子线程中获取渠道平台参数，如果成功，则进入游戏
        new Thread(this::fetchPlatformParam).start();
    }

    private void fetchPlatformParam() {
        // With a channel key, the platform id comes from a remote list of key=value lines instead
        // of the value already stored.
        if (PlatformParam.channelPlatformKey != null) { // map 方式获取平台参数
            String urlRoot = Config.gameUrlRoot;
            String url = urlRoot + "/platform-dic.txt?v=" + System.currentTimeMillis();
            String dic = HttpUtil.getText(url);
            // On failure only a toast is shown; initEngine is never posted, so the splash stays up
            // and the game does not start.
            if (dic == null) {
                onFetchPlatformParamError("加载渠道映射文件失败，可能由于您的网络不稳定，请退出重进");
                return;
            }
            String platformId = null;
            // With key "abc", the line "abc=42" gives platformId "prd-42"; the trailing '=' keeps
            // "abcd=7" from matching, and the first match wins.
            String prefix = PlatformParam.channelPlatformKey + "=";
            String[] lines = dic.split("\n");
            for (String line: lines) {
                if (line.startsWith(prefix)) {
                    platformId =  "prd-" + line.substring(prefix.length());
                    break;
                }
            }
            if (platformId == null) {
                onFetchPlatformParamError("找不到游戏id对应的渠道，请退出重进");
                return;
            }
            PlatformParam.platformId = platformId;
        }
        // 填入渠道号并保存参数
        JSONObject params = new JSONObject();
        try {
            params.put("platform", PlatformParam.platformId);
            params.put("serverPlatform", Config.serverPlatformId);
            params.put("appVersion", Config.appVersion);
            params.put("gm", Config.gm);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Stored before initEngine is posted, so JSBridge.getPlatformParam returns it once the
        // game runs.
        PlatformParam.platformParam = params.toString();
        Log.e(TAG, "platformParam = " + PlatformParam.platformParam);

        // 进入游戏
        mHandler.post(this::initEngine);
    }

    private void onFetchPlatformParamError(String msg) {
        Log.e(TAG, "onFetchPlatformParamError: " + msg);
        // This method runs on the fetch thread, so the toast is posted to the main thread.
        mHandler.post(() -> Toast.makeText(this, msg, Toast.LENGTH_LONG).show());
    }

    private void initEngine() {
        mGameEngine = new GameEngine(this);
        // The engine loads index.js under the same root used for the version and channel-mapping
        // files.
        mGameEngine.init(Config.gameUrlRoot + "/index.js");
        setContentView(mGameEngine.getView());
        // Set only after the view is attached; lifecycle methods check it before touching
        // mGameEngine.
        isLoad = true;
    }

    public void reloadGame() {
        Log.i(TAG, "reloadGame");
        // A reload requested before initEngine finishes is ignored.
        if (isLoad) {
            mGameEngine.reloadGame();
        }
    }

    //判断当前网络是否连接
    public boolean isOpenNetwork(Context context) {
        // When the engine configuration turns network checking off, this always reports connected.
        if (!config.GetInstance().m_bCheckNetwork) {
            return true;
        }

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network, or one that is unavailable or not connected, counts as
        // disconnected.
        boolean disconnected = connManager.getActiveNetworkInfo() == null || !connManager.getActiveNetworkInfo().isAvailable() || !connManager.getActiveNetworkInfo().isConnected();
        return !disconnected;
    }

    /**
     * "Yes" opens wireless settings for a result under requestCode; "No" cancels the dialog and
     * finishes the activity. Touching outside does not close it.
     */
    public void settingNetwork(final Context context, int requestCode) {
        AlertDialog.Builder adb = new AlertDialog.Builder(context);

        adb.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        adb.setPositiveButton("是", (dialog, which) -> {
            try {
                String sdkVersion = Build.VERSION.SDK;
                Intent intent;
                // Build.VERSION.SDK is the API level as a string; above 10 the public settings
                // action is used, otherwise the settings component is addressed by name.
                if (Integer.parseInt(sdkVersion) > 10) {
                    intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName com = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                    intent.setComponent(com);
                    intent.setAction("android.intent.action.VIEW");
                }
                ((Activity) context).startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        adb.setNegativeButton("否", (dialog, which) -> {
            dialog.cancel();
            ((Activity) context).finish();
        });

        AlertDialog dialog = adb.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 生命周期
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance that is not the root of its task finishes at once, leaving the platform and
        // engine to the existing root instance.
        if (!this.isTaskRoot()) {
            this.finish();
            return;
        }
        // Assigned before platform.onCreate, which may call mActivity.startGame.
        platform.mActivity = this;
        platform.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The platform gets the first look; returning true consumes the key event.
        if (platform.onKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        platform.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        platform.onResume();

        // The engine is resumed and paused only after initEngine has created it.
        if (isLoad) {
            mGameEngine.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        platform.onPause();

        if (isLoad) {
            mGameEngine.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        platform.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        platform.onRestart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        platform.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        // Platform first, then engine. Only the activity that the platform serves passes its
        // destroy on, so a second instance closed in onCreate leaves the platform to the first.
        // The engine's onDestroy exits the process, so super.onDestroy runs only when the engine
        // was never loaded.
        if (platform.mActivity == this) {
            platform.onDestroy();
        }

        if (isLoad) {
            mGameEngine.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        platform.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        platform.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        platform.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        platform.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        platform.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity finishes on back only if the platform
        // does it.
        platform.onBackPressed();
    }
}
