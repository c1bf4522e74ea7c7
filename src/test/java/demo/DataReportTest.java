/*
 * Exercises DataReportImpl directly, built on the shared SyGlobalUtils helpers, together with the
 * channel plugin's game-behavior report. It checks the float-ball event body, the kept role
 * message and the retry limit when the behavior log fails.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torritor.fx.channel.FxChannelExpend;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.fun.report.DataReportImpl;
import com.torritor.sy.sdk.core.fun.report.ReportEnum;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DataReportTest extends Harness {
    private final DataReportImpl report = new DataReportImpl(SyGlobalUtils.syUtil());

    @Test
    public void floatBallReportSendsTheEventAndItsData() {
        report.floatBallReport(RuntimeEnvironment.getApplication(), ReportEnum.FLOAT_BALL_CLICK, Map.of("page", "gift"));
        waitFor(() -> server.calls("/api/sy/activity/show").size() == 1);
        String body = server.calls("/api/sy/activity/show").get(0).body;
        // extraData is the map turned into a JSON string and then embedded as a string value,
        // which is why its quotes are escaped.
        assertTrue(body, body.contains("\"event\":\"FLOAT_BALL_CLICK\"") && body.contains("\"extraData\":\"{\\\"page\\\":\\\"gift\\\"}\""));
    }

    @Test
    public void lastRoleIsKeptEvenWhenNotLoggedInUntilCleared() {
        RoleMessage role = new RoleMessage();
        // reportedData keeps the role even when no user is logged in, until clearRoleMessage drops
        // it.
        report.reportedData(Report.UPGRADE_LEVEL, role);
        assertSame(role, report.getRoleMessage());
        report.clearRoleMessage();
        assertNull(report.getRoleMessage());
    }

    @Test
    public void gameBehaviorEventIsTriedThreeTimesAtMost() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("event_name", "open_bag");
        FxChannelExpend.getInstance().reportGameBehaviorEvent(params);
        waitFor(() -> server.calls("/api/log/game-behavior").size() == 1);
        // With the endpoint failing, the second report is tried three times, as calls 2 to 4, and
        // then given up; the 1.5-second pause checks that no further try follows.
        server.fail("/api/log/game-behavior");
        FxChannelExpend.getInstance().reportGameBehaviorEvent(params);
        waitFor(() -> server.calls("/api/log/game-behavior").size() == 4);
        sleep(1500);
        assertEquals(4, server.calls("/api/log/game-behavior").size());
        assertTrue(server.calls("/api/log/game-behavior").get(3).body.contains("\"event_name\":\"open_bag\""));
    }
}
