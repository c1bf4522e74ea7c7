/*
 * Covers startup and what the game can ask of the app through JSBridge. That includes platform
 * resolution from the dictionary file, dev start, the splash dialog, queries, reload and process
 * exits, clipboard and links, the back key, lifecycle forwarding, SDK setup by the application,
 * and the network dialog. Process exits are caught by a SecurityManager that turns System.exit
 * into an exception. RecordingLifecycle, shared with SdkTest, logs lifecycle callbacks by name.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.tuoqi.cqone.R;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import layaair.game.conch.ILayaEventListener;
import layaair.game.conch.LayaConch5;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends Harness {
    @Test
    public void wanxinStartReachesTheEngineWithTheChannelPlatform() {
        start();
        // The default platform resolves to platformId prd-7, and the engine is created once with
        // index.js under the CDN root.
        assertEquals("prd-7", PlatformParam.platformId);
        assertEquals(Config.gameUrlRoot + "/index.js", LayaConch5.last.settings.get("gameUrl"));
        assertEquals("[onCreate " + Config.gameUrlRoot + "/index.js]", LayaConch5.last.calls.toString());
    }

    @Test
    public void dictionaryErrorsShowTheirMessageAndStartNoEngine() {
        // A dictionary lacking the game's entry gives the no-channel toast, and a failed download
        // gives the network toast; in neither case is an engine created.
        server.answer("/cdn/platform-dic.txt", "wanxin-10011=2\nwanxin-9=3\n");
        open();
        waitFor(() -> "找不到游戏id对应的渠道，请退出重进".equals(ShadowToast.getTextOfLatestToast()));
        server.fail("/cdn/platform-dic.txt");
        open();
        waitFor(() -> "加载渠道映射文件失败，可能由于您的网络不稳定，请退出重进".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(LayaConch5.last);
    }

    @Test
    public void devPlatformStartsAtOnceWithItsOwnId() {
        // DevPlatform supplies its own id and starts without the consent dialog.
        Config.platform = new DevPlatform("dev-5");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> LayaConch5.last != null);
        assertEquals("{\"platform\":\"dev-5\",\"appVersion\":\"1.0\"}", JSBridge.getPlatformParam());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void splashFollowsTheGame() throws Exception {
        start();
        // mSplashDialog is static, so the test reads the dialog that start created.
        SplashDialog splash = MainActivity.mSplashDialog;
        assertTrue(splash.isShowing());
        // The hex strings #ff0000 and #00ff00 are expected to parse to Color.RED and Color.GREEN.
        JSBridge.setFontColor("#ff0000");
        JSBridge.setTips(new JSONArray("[\"第一条\",\"第二条\"]"));
        JSBridge.bgColor("#00ff00");
        // 42.9 becomes 42 on the bar and "42%" on the label, so the fraction is dropped.
        JSBridge.loading(42.9);
        JSBridge.showTextInfo(true);
        idle();
        TextView tips = splash.findViewById(R.id.splash_tips);
        assertEquals("第一条", tips.getText().toString());
        assertEquals(Color.RED, tips.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) splash.findViewById(R.id.splash_root).getBackground()).getColor());
        assertEquals(42, ((ProgressBar) splash.findViewById(R.id.splash_progress)).getProgress());
        assertEquals("42%", ((TextView) splash.findViewById(R.id.splash_percent)).getText().toString());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_text_info).getVisibility());
        JSBridge.hideSplash();
        idle();
        assertFalse(splash.isShowing());
    }

    @Test
    public void gameQueriesAreAnswered() {
        start();
        // getMetaData returns the manifest value named by its argument, here SY_APP_KEY.
        assertEquals("1.0.7", JSBridge.getResVer());
        assertEquals("{\"platform\":\"prd-7\",\"appVersion\":\"1.0\"}", JSBridge.getPlatformParam());
        assertEquals("com.tuoqi.cqone", JSBridge.getApplicationId());
        assertEquals("1", JSBridge.getAppVersionCode());
        assertEquals("1.0", JSBridge.getAppVersionName());
        assertEquals("wanxin-1001", JSBridge.getChannelPlatformKey());
        assertEquals("example-app-key", JSBridge.getMetaData("SY_APP_KEY"));
    }

    @Test
    public void reloadAndExitsReachTheEngineAndEndTheProcess() {
        MainActivity activity = start();
        JSBridge.reloadGame();
        idle();
        assertTrue(LayaConch5.last.calls.contains("game_plugin_onUrlRefresh"));
        // Keeps the previous SecurityManager so the finally block can restore it; the installed
        // one allows everything except exit, which it turns into a SecurityException carrying the
        // status.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {}

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // restartApp leaves an alarm scheduled before exiting with status 0. ExitGame from the
            // engine listener finishes the activity and exits, and onDestroy passes onDestroy to
            // the engine and also exits.
            assertExits(activity::restartApp);
            AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
            assertExits(((ILayaEventListener) LayaConch5.last.settings.get("layaEventListener"))::ExitGame);
            assertTrue(activity.isFinishing());
            assertExits(activity::onDestroy);
            assertTrue(LayaConch5.last.calls.contains("onDestroy"));
        } finally {
            System.setSecurityManager(previous);
        }
    }

    /**
     * Passes only if the call reaches System.exit(0); returning normally or exiting with another
     * status fails.
     */
    private static void assertExits(Runnable call) {
        try {
            call.run();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        }
    }

    @Test
    public void clipboardAndLinks() {
        MainActivity activity = start();
        JSBridge.copyToClipboard("礼包码");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("礼包码", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // openLink starts an ACTION_VIEW intent with the given URL as its data.
        JSBridge.openLink("https://game-cdn.example/notice");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://game-cdn.example/notice", intent.getDataString());
    }

    @Test
    public void backKeyReachesTheSdkExit() {
        MainActivity activity = start();
        // onKeyDown returns true for back, consuming it, and the SDK exit path finishes the
        // activity once the looper runs.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesPlatformPluginSdkAndEngine() {
        List<String> seen = new ArrayList<>();
        ActivityController<MainActivity> controller = open();
        waitFor(() -> LayaConch5.last != null);
        // The recorder is registered after the engine starts, so only the pause and resume that
        // follow are seen.
        SyGlobalUtils.instance().registerLifecycle(new RecordingLifecycle(seen));
        controller.pause().resume();
        idle();
        assertEquals("[onPause, onResume]", seen.toString());
        assertTrue(LayaConch5.last.calls.containsAll(List.of("onPause", "onResume")));
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class);
        // A second MainActivity that is not the task root is created and destroyed without
        // reaching the lifecycle models, which leaves the list unchanged.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create().destroy();
        idle();
        assertEquals("[onPause, onResume]", seen.toString());
    }

    @Test
    public void applicationStartSetsUpTheSdk() {
        // The application the test runner created is the one the SDK holds, which shows the SDK
        // was set up at application start.
        assertEquals(RuntimeEnvironment.getApplication(), SyGlobalUtils.syUtil().application());
    }

    @Test
    public void networkCheckAndSettings() {
        MainActivity activity = start();
        assertTrue(activity.isOpenNetwork(activity));
        // settingNetwork shows a dialog: positive opens wireless settings for result with request
        // code 7, and negative finishes the activity.
        activity.settingNetwork(activity, 7);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started.intent.getAction());
        assertEquals(7, started.requestCode);
        activity.settingNetwork(activity, 7);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Appends each callback's name to the shared list; SdkTest uses it too.
     */
    static class RecordingLifecycle implements ActivityLifecycle {
        final List<String> seen;

        RecordingLifecycle(List<String> seen) {
            this.seen = seen;
        }

        @Override
        public void onCreate(Activity activity, android.os.Bundle savedInstanceState) {
            seen.add("onCreate");
        }

        @Override
        public void onStart(Activity activity) {
            seen.add("onStart");
        }

        @Override
        public void onResume(Activity activity) {
            seen.add("onResume");
        }

        @Override
        public void onPause(Activity activity) {
            seen.add("onPause");
        }

        @Override
        public void onStop(Activity activity) {
            seen.add("onStop");
        }

        @Override
        public void onDestroy(Activity activity) {
            seen.add("onDestroy");
        }
    }
}
