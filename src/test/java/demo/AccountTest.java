/*
 * Drives the account, payment, reporting and query calls a game makes through JSBridge, and checks
 * what comes back: scripts pushed to the game in ConchJNI.scripts, toasts, answers in
 * ExportJavaFunction.callbacks, and requests recorded by the Harness server. Each test starts from
 * a logged-out plugin and a freshly started MainActivity. Answers arrive asynchronously, so tests
 * wait or idle the main looper before they assert.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.lanneza.third.fx.mohe.MoHeGamePlugins;
import com.torritor.fx.channel.FxChannelExpend;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.sy.sdk.WxSDK;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.SyResult;
import com.wx.fx.core.WXinSDK;

import java.util.ArrayList;
import java.util.List;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;
import layaair.game.conch.LayaConch5;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends Harness {
    private MainActivity activity;

    @Before
    public void startLoggedOut() {
        // The plugin lives as long as the process; each test starts from a logged-out one.
        FxChannelExpend.getInstance().logout(false);
        activity = start();
    }

    /**
     * Waits until at least one script has been sent, then returns the newest; after a login, tests
     * call it just to wait for the login answer before the next step.
     */
    private static String lastScript() {
        waitFor(() -> !ConchJNI.scripts.isEmpty());
        return ConchJNI.scripts.get(ConchJNI.scripts.size() - 1);
    }

    @Test
    public void loginGivesTheGameItsAccount() {
        JSBridge.login();
        String script = lastScript();
        // Message type 1 carries the account as a JSON object, and the test expects the game id
        // and the user name prefix in it.
        assertTrue(script, script.startsWith("window.sendMessageFromNativeToJs(1,{"));
        assertTrue(script, script.contains("\"xx_game_id\":\"1001\""));
        assertTrue(script, script.contains("\"userName\":\"游客"));
    }

    @Test
    public void failedLoginSendsItsMessage() {
        // Makes the next SDK login fail, so the bridge sends message type 2 with the error text
        // and also shows that text in a toast after a prefix.
        WxSDK.getInstance().setNextLoginResult(SyResult.FAILURE);
        JSBridge.login();
        assertEquals("window.sendMessageFromNativeToJs(2,{\"msg\":\"登录失败 [2]\"})", lastScript());
        assertEquals("登录失败：登录失败 [2]", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultBeforeTheGameAskedIsHeldForItsLogin() {
        // Login finishes before the game asks, so nothing is sent yet; the later JSBridge.login
        // delivers the held result, and exactly one script reaches the game.
        WXinSDK.getInstance().login(activity, null);
        idle();
        assertTrue(ConchJNI.scripts.isEmpty());
        JSBridge.login();
        assertTrue(lastScript().startsWith("window.sendMessageFromNativeToJs(1,{"));
        assertEquals(1, ConchJNI.scripts.size());
    }

    @Test
    public void validateUserFailLogsOutAndReloads() {
        JSBridge.login();
        lastScript();
        // A failed user check must send message type 4, ask the engine to refresh its URL, and
        // leave the SDK config logged out.
        JSBridge.validateUserFail();
        idle();
        assertEquals("window.sendMessageFromNativeToJs(4,null)", lastScript());
        assertTrue(LayaConch5.last.calls.contains("game_plugin_onUrlRefresh"));
        assertFalse(SyGlobalUtils.syUtil().config().isLogin());
    }

    @Test
    public void switchAccountLogsOutOnce() {
        JSBridge.login();
        lastScript();
        JSBridge.switchAccount();
        idle();
        // Two scripts are expected, the login answer and one logout; a third would mean the switch
        // logged out twice.
        assertEquals(2, ConchJNI.scripts.size());
        assertEquals("window.sendMessageFromNativeToJs(4,null)", lastScript());
    }

    @Test
    public void cancelAccount() {
        // Malformed JSON gets only the format-error toast, while valid role and server ids after a
        // login end in a success toast and a logout message.
        JSBridge.cancelAccount("not json");
        idle();
        assertEquals("注销账号参数数据格式错误", ShadowToast.getTextOfLatestToast());
        JSBridge.login();
        lastScript();
        JSBridge.cancelAccount("{\"roleId\":\"r1\",\"serverId\":\"s1\"}");
        idle();
        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("window.sendMessageFromNativeToJs(4,null)", lastScript());
    }

    @Test
    public void validatedUserGetsRealNameAndFloatBall() {
        JSBridge.login();
        lastScript();
        // After validation, message type 3 carries a numeric userId and realName true, and the
        // float view stays shown until dismissFloatBall hides it.
        JSBridge.validateUserOk("{\"uid\":\"1\"}");
        idle();
        assertTrue(lastScript(), lastScript().matches("window\\.sendMessageFromNativeToJs\\(3,\\{\"userId\":\"\\d+\",\"realName\":true}\\)"));
        assertTrue(WXinSDK.getInstance().isFloatViewShown());
        JSBridge.dismissFloatBall();
        idle();
        assertFalse(WXinSDK.getInstance().isFloatViewShown());
    }

    @Test
    public void payShowsTheSdkAnswer() {
        // The order reaches the SDK even though payment fails; the Gson form of the last pay info
        // shows orderId kept and money carried as amount.
        JSBridge.pay("{\"orderId\":\"o1\",\"money\":6,\"productName\":\"元宝\"}");
        idle();
        assertEquals("支付失败：支付失败 [2]", ShadowToast.getTextOfLatestToast());
        String order = new Gson().toJson(WxSDK.getInstance().getLastPayInfo());
        assertTrue(order, order.contains("\"orderId\":\"o1\"") && order.contains("\"amount\":6"));
        // "{" alone is malformed JSON, so the parameter-format toast replaces the failure toast.
        JSBridge.pay("{");
        idle();
        assertEquals("支付参数数据格式错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportReachesTheSdkServer() {
        JSBridge.login();
        lastScript();
        // reportType 4 is expected to post to /api/log/role/enter, with roleId, roleLevel and
        // serverId sent as role_id, level and server_id.
        JSBridge.report("{\"reportType\":4,\"roleId\":\"r7\",\"roleName\":\"张三\",\"roleLevel\":\"12\",\"serverId\":\"s2\"}");
        waitFor(() -> server.calls("/api/log/role/enter").size() == 1);
        String body = server.calls("/api/log/role/enter").get(0).body;
        assertTrue(body, body.contains("\"role_id\":\"r7\"") && body.contains("\"level\":\"12\"") && body.contains("\"server_id\":\"s2\""));
    }

    @Test
    public void reportTypesBeyondTheFiveAreNotForwarded() {
        JSBridge.login();
        lastScript();
        // Type 9 must send nothing, while type 1 sends a server-page log. After a pause, every
        // request under /api/ must be a server-page or active log, which shows type 9 added none.
        JSBridge.report("{\"reportType\":9,\"roleId\":\"r7\"}");
        JSBridge.report("{\"reportType\":1,\"roleId\":\"r7\"}");
        waitFor(() -> server.calls("/api/log/server-page").size() == 1);
        sleep(200);
        assertEquals(server.calls("/api/log/server-page").size() + server.calls("/api/log/active").size(), server.calls("/api/").size());
        JSBridge.report("not json at all");
        waitFor(() -> "上报信息参数格式错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sdkInfoDeviceIdAndVipAreAnswered() {
        // Each query answers in ExportJavaFunction.callbacks in call order as "name:value"; the
        // device id is expected empty, and setVip changes only the second isVip answer.
        JSBridge.getSdkInfo();
        JSBridge.getDeviceId();
        JSBridge.isVip("u1");
        idle();
        WXinSDK.getInstance().setVip(true);
        JSBridge.isVip("u1");
        JSBridge.showVipWindow();
        idle();
        List<String> answers = ExportJavaFunction.callbacks;
        assertTrue(answers.get(0), answers.get(0).startsWith("getSdkInfo:{\"appKey\":\"example-app-key\",\"channel\":\"example-channel\""));
        assertEquals("getDeviceId:", answers.get(1));
        assertEquals("isVip:false", answers.get(2));
        assertEquals("isVip:true", answers.get(3));
        assertTrue(WXinSDK.getInstance().isVipWindowShown());
        // Restores the VIP flag, because the WXinSDK singleton outlives this test.
        WXinSDK.getInstance().setVip(false);
    }

    @Test
    public void pluginRules() {
        // Uses a fresh MoHeGamePlugins on a plain Activity, bypassing MainActivity, to check its
        // ordering rules directly.
        Activity other = Robolectric.buildActivity(Activity.class).get();
        MoHeGamePlugins plugin = new MoHeGamePlugins();
        List<String> results = new ArrayList<>();
        plugin.setLoginCallback((result, info, msg, isSwitchAccount) -> results.add(result.name()));
        // A login before init is ignored and calls back nothing.
        plugin.login(other);
        idle();
        assertEquals("login before init", 0, results.size());
        plugin.init(other, new FxInitConfig(), () -> {});
        // Two logins in a row produce a single SUCCESS callback.
        plugin.login(other);
        plugin.login(other);
        idle();
        assertEquals("[SUCCESS]", results.toString());
        // After logout(false), a login succeeds again, and switchingAccount followed by login adds
        // exactly one more SUCCESS, making three.
        plugin.logout(false);
        plugin.login(other);
        plugin.switchingAccount(other);
        plugin.login(other);
        idle();
        assertEquals("[SUCCESS, SUCCESS, SUCCESS]", results.toString());
        // Payment of 12.9 fails with the plain 支付失败 message, and the amount that reaches the SDK
        // is 12, so the fraction is truncated rather than rounded to 13.
        plugin.pay(other, new PlatformPayParams("o2", "r", "n", "s", "p", "元宝", "", "", 12.9), (result, msg) -> results.add(msg));
        assertEquals("支付失败", results.get(3));
        assertTrue(new Gson().toJson(WxSDK.getInstance().getLastPayInfo()).endsWith("\"amount\":12}"));
    }
}
