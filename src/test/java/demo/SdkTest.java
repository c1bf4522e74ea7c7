/*
 * Checks SDK behavior below the bridge: the outcome of the consent dialog and the SHOW_PROTOCOL
 * meta-data switch, and SDKInvocationHandler's dispatch order and exception rules through the
 * recording Part. It also covers lifecycle forwarding from FragmentActivity and the timing of
 * role, activation and retry reports against the Harness server. Timed retries are checked with
 * pass, which moves the main looper clock, so waits of many seconds run quickly.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.torritor.auto.service.Auto;
import com.torritor.sy.auto.SyAutoInstance;
import com.torritor.sy.sdk.WxSDK;
import com.torritor.sy.sdk.core.SDKInvocationHandler;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.exception.SyFunctionException;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.fun.report.DataReportImpl;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import java.util.ArrayList;
import java.util.List;

import layaair.game.conch.LayaConch5;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class SdkTest extends Harness {
    @Test
    public void consentRefusedExitsWithoutInit() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // USER_PROTOCOL_CALLBACK is set while the dialog waits; refusing must finish the activity,
        // clear the callback and never create the engine.
        assertNotNull(SDKInvocationHandler.USER_PROTOCOL_CALLBACK);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertNull(SDKInvocationHandler.USER_PROTOCOL_CALLBACK);
        assertNull(LayaConch5.last);
    }

    @Test
    public void showProtocolFalseSkipsTheConsent() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the manifest meta-data value SHOW_PROTOCOL to "false", after which the engine is
        // expected to start with no dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("SHOW_PROTOCOL", "false");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> LayaConch5.last != null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void dispatchRunsTheCoreFirstThenTheModelsInOrder() {
        List<String> calls = new ArrayList<>();
        Part a = new Part("a", calls, null);
        // Two DataReport models are registered in the order a then b, and the core Part is passed
        // to the builder separately.
        SyAutoInstance parts = new SyAutoInstance().put(DataReport.class, a).put(DataReport.class, new Part("b", calls, null));
        SDKInvocationHandler handler = new SDKInvocationHandler.Builder(new Part("core", calls, null), SyGlobalUtils.syUtil(), parts).build();
        // A call through the proxy runs the core first, then each model in registration order, and
        // get returns the first model registered.
        Auto.proxy(DataReport.class, handler).clearRoleMessage();
        assertEquals("[core, a, b]", calls.toString());
        assertSame(a, handler.get(DataReport.class));
        try {
            // get rejects a class that is not an interface with a RuntimeException carrying this
            // message.
            handler.get(DataReportImpl.class);
            fail();
        } catch (RuntimeException e) {
            assertEquals("入参必须是接口", e.getMessage());
        }
        calls.clear();
        // An ordinary RuntimeException from the core does not stop the models, but a
        // SyFunctionException does, which leaves only core in the list.
        handler = new SDKInvocationHandler.Builder(new Part("core", calls, new IllegalStateException()), SyGlobalUtils.syUtil(), parts).build();
        Auto.proxy(DataReport.class, handler).clearRoleMessage();
        assertEquals("[core, a, b]", calls.toString());
        calls.clear();
        handler = new SDKInvocationHandler.Builder(new Part("core", calls, new SyFunctionException("stop")), SyGlobalUtils.syUtil(), parts).build();
        Auto.proxy(DataReport.class, handler).clearRoleMessage();
        assertEquals("[core]", calls.toString());
    }

    @Test
    public void fragmentActivityLifecycleReachesTheLifecycleModels() {
        List<String> seen = new ArrayList<>();
        // RecordingLifecycle is registered globally, and the handler forwards events for the
        // activities passed to registerLifecycle.
        SyGlobalUtils.instance().registerLifecycle(new StartTest.RecordingLifecycle(seen));
        SDKInvocationHandler handler = new SDKInvocationHandler.Builder(new Part("core", seen, null), SyGlobalUtils.syUtil(), new SyAutoInstance()).build();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        handler.registerLifecycle(controller.get());
        controller.setup();
        ActivityController<FragmentActivity> next = Robolectric.buildActivity(FragmentActivity.class);
        handler.registerLifecycle(next.get());
        // Once next is registered, only next's later events count: the first activity's pause,
        // stop and destroy add nothing. The list is therefore both create-start-resume runs
        // followed by next's teardown.
        controller.pause().stop().destroy();
        next.setup().pause().stop().destroy();
        assertEquals("[onCreate, onStart, onResume, onCreate, onStart, onResume, onPause, onStop, onDestroy]", seen.toString());
    }

    @Test
    public void roleReportsGoOutOnlyWhenLoggedInAndAreSentAgainAfterAFailure() {
        RoleMessage role = new RoleMessage();
        role.setRoleId("r1");
        role.setLevel(3);
        // With no user logged in, the role report sends nothing.
        WxSDK.getInstance().reportedData(Report.ENTER_GAME, role);
        sleep(200);
        assertTrue(server.calls("/api/log/role").isEmpty());
        // Once user 7 is logged in and the endpoint fails, the body carries role_id, level as a
        // string and user_id 7. No resend follows within 200 ms, and pass then allows up to 30
        // simulated seconds for the delayed resend.
        SyGlobalUtils.syUtil().config().setUserInfo(new SyUserInfo(7, "u", "code", "token"));
        server.fail("/api/log/role/enter");
        WxSDK.getInstance().reportedData(Report.ENTER_GAME, role);
        waitFor(() -> server.calls("/api/log/role/enter").size() == 1);
        String body = server.calls("/api/log/role/enter").get(0).body;
        assertTrue(body, body.contains("\"role_id\":\"r1\"") && body.contains("\"level\":\"3\"") && body.contains("\"user_id\":\"7\""));
        sleep(200);
        assertEquals(1, server.calls("/api/log/role/enter").size());
        assertTrue(pass(30, () -> server.calls("/api/log/role/enter").size() == 2));
    }

    @Test
    public void activationIsSentOnceThenKept() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        DataReportImpl report = new DataReportImpl(SyGlobalUtils.syUtil());
        report.sdkActive(activity);
        waitFor(report::isActive);
        // Once active, neither activeForPermCheck nor a second sdkActive sends again, even after 2
        // simulated seconds.
        report.activeForPermCheck(activity);
        report.sdkActive(activity);
        pass(2, () -> false);
        assertEquals(1, server.calls("/api/log/active").size());
    }

    @Test
    public void failedActivationIsRetriedUpToItsCap() {
        server.fail("/api/log/active");
        DataReportImpl report = new DataReportImpl(SyGlobalUtils.syUtil());
        report.sdkActive(Robolectric.buildActivity(Activity.class).get());
        // With every request failing, activation is sent 11 times in all within 120 simulated
        // seconds and then stops, which the extra 3 seconds confirm.
        assertTrue(pass(120, () -> server.calls("/api/log/active").size() == 11));
        pass(3, () -> false);
        assertEquals(11, server.calls("/api/log/active").size());
    }

    /**
     * Records its name on clearRoleMessage and then throws the given failure, if any; its other
     * members do nothing.
     */
    static class Part implements SdkFactory, DataReport {
        final String name;
        final List<String> calls;
        final RuntimeException failure;

        Part(String name, List<String> calls, RuntimeException failure) {
            this.name = name;
            this.calls = calls;
            this.failure = failure;
        }

        @Override
        public void clearRoleMessage() {
            calls.add(name);
            if (failure != null) {
                throw failure;
            }
        }

        @Override
        public void activeForPermCheck(Activity activity) {}

        @Override
        public void sdkActive(Activity activity) {}

        @Override
        public void reportedData(Report report, RoleMessage roleMessage) {}

        @Override
        public RoleMessage getRoleMessage() {
            return null;
        }
    }
}
