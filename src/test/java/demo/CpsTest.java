/*
 * Checks AbstractCpsFactory through TestCps, which SDKInvocationHandler.Builder registers before
 * each test so it receives the SDK's helpers. It covers ad logs posted under the @Cps channel
 * type, the report-check request and how its answer sets canReport, price and the auto-report
 * preferences, marking the plugin active, and patch-order polling. After each test the SDK's
 * scheduled executor is shut down, so delayed tasks from one test cannot run during the next.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torritor.auto.service.channel.Cps;
import com.torritor.sy.auto.SyAutoInstance;
import com.torritor.sy.sdk.core.SDKInvocationHandler;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.http.entity.AdReportCheckMessage;
import com.torritor.sy.sdk.core.http.entity.AdSDKPayReportResp;
import com.torritor.sy.sdk.core.plugin.CpsFactory;
import com.torritor.sy.sdk.core.plugin.cps.AbstractCpsFactory;
import com.torritor.sy.sdk.core.plugin.cps.CheckReport;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CpsTest extends Harness {
    /**
     * sdkLogChannelType 7 is the 7 in every /api/sdk/log/7/... path below.
     */
    @Cps(sdkLogChannelType = 7)
    public static class TestCps extends AbstractCpsFactory {
        /**
         * Records each order handed to patchOrder2Cps as JSON; a CopyOnWriteArrayList lets the
         * test read it while scheduled work may still add to it.
         */
        final List<String> patched = new CopyOnWriteArrayList<>();

        @Override
        public void patchOrder2Cps(AdSDKPayReportResp.BaseOrderInfo baseOrderInfo) {
            patched.add(new Gson().toJson(baseOrderInfo));
        }

        /**
         * Exposes isCanReport to the test through a package-private method.
         */
        boolean canReport() {
            return isCanReport();
        }
    }

    private final TestCps plugin = new TestCps();
    /**
     * Collects the AdReportCheckMessage answers passed to checkChannelReport's callback.
     */
    private final List<AdReportCheckMessage> heard = new CopyOnWriteArrayList<>();

    @Before
    public void registerThePlugin() {
        // The SDK hands the plugin its helpers when it registers it.
        new SDKInvocationHandler.Builder(null, SyGlobalUtils.syUtil(), new SyAutoInstance().put(CpsFactory.class, plugin)).build();
    }

    @After
    public void stopTimers() {
        SyGlobalUtils.syUtil().async().getScheduled().shutdownNow();
    }

    @Test
    public void reportAdUploadsTheContentUnderTheChannelType() {
        // reportAd(5, "login") posts to /api/sdk/log/7/5 with the tag as a query parameter. Its
        // body carries the package name and app key but not autoReport, which the patch-order
        // variant adds as "1".
        plugin.reportAd(5, "login");
        waitFor(() -> server.calls("/api/sdk/log/7/5").size() == 1);
        LocalServer.Call call = server.calls("/api/sdk/log/7/5").get(0);
        assertEquals("/api/sdk/log/7/5?tag=login", call.target);
        assertTrue(call.body, call.body.contains("\"packageName\":\"com.tuoqi.cqone\"") && call.body.contains("\"yw_appkey\":\"example-app-key\""));
        assertFalse(call.body.contains("autoReport"));
        plugin.reportPatchOrder2SdkLog(6, "pay");
        waitFor(() -> server.calls("/api/sdk/log/7/6").size() == 1);
        assertTrue(server.calls("/api/sdk/log/7/6").get(0).body.contains("\"autoReport\":\"1\""));
    }

    @Test
    public void anAnswerToAnActiveLogMarksThePluginActive() {
        // The first argument becomes the last path segment: a failed request for 1 leaves TestCps
        // inactive, and an answered request for 2 marks it active. This is the plugin
        // Cps.isActive, not the @Cps annotation.
        server.fail("/api/sdk/log/7/1");
        plugin.reportAd(1, 7, "t", new HashMap<>(), () -> true);
        waitFor(() -> server.calls("/api/sdk/log/7/1").size() == 1);
        sleep(200);
        assertFalse(com.torritor.sy.sdk.core.plugin.Cps.isActive(TestCps.class));
        plugin.reportAd(2, 7, "t", new HashMap<>(), () -> true);
        waitFor(() -> com.torritor.sy.sdk.core.plugin.Cps.isActive(TestCps.class));
    }

    @Test
    public void checkChannelReport() {
        // With canReport 1, price 6 and autoReport on, several things follow: the callback gets
        // price 6 instead of the asked 10, and isCanReport turns true. The request carries type=2
        // for PAY, later ad logs carry sdkReportV2Money 6, and the auto-report flag and
        // autoReportTime 30 are saved.
        server.answer("/api/sdk/report/check", "{\"code\":0,\"data\":{\"canReport\":1,\"price\":6,\"autoReport\":true,\"autoReportTime\":30}}");
        plugin.checkChannelReport(7, CheckReport.ReportType.PAY, BigDecimal.TEN, "o1", heard::add);
        waitFor(() -> heard.size() == 1);
        assertEquals(new BigDecimal(6), heard.get(0).getPrice());
        assertTrue(plugin.canReport());
        assertTrue(server.calls("/api/sdk/report/check").get(0).target.contains("type=2"));
        plugin.reportAd(1, "pay");
        waitFor(() -> server.calls("/api/sdk/log/7/1").size() == 1);
        assertTrue(server.calls("/api/sdk/log/7/1").get(0).body.contains("\"sdkReportV2Money\":\"6\""));
        SharedPreferences pref = plugin.activity().sp(AbstractCpsFactory.AD_PAY_AGAIN_KEY);
        waitFor(() -> pref.getInt(AbstractCpsFactory.AD_AUTO_ADSERVER_TIME, 0) == 30);
        assertTrue(pref.getBoolean(AbstractCpsFactory.AD_AUTO_REPORT, false));

        // canReport 0 turns isCanReport off without calling back, so heard stays at one entry.
        server.answer("/api/sdk/report/check", "{\"code\":0,\"data\":{\"canReport\":0,\"price\":6}}");
        plugin.checkChannelReport(7, CheckReport.ReportType.PAY, BigDecimal.TEN, "o2", heard::add);
        waitFor(() -> !plugin.canReport());
        sleep(200);
        assertEquals(1, heard.size());

        // A failed check still calls back, with canReport 1 and price zero, and leaves reporting
        // allowed.
        server.fail("/api/sdk/report/check");
        plugin.checkChannelReport(7, CheckReport.ReportType.PAY, BigDecimal.TEN, "o3", heard::add);
        waitFor(() -> heard.size() == 2);
        assertEquals(1, heard.get(1).getCanReport());
        assertEquals(BigDecimal.ZERO, heard.get(1).getPrice());
        assertTrue(plugin.canReport());
    }

    @Test
    public void patchOrderAsksTheAdServerOnceAndHandsOneOrderPerInterval() {
        // The pay-report request takes user_id 42 from this SyUserInfo, along with appkey and
        // channel_id.
        SyGlobalUtils.syUtil().config().setUserInfo(new SyUserInfo(42, "u", "a", "t"));
        server.answer("/api/sdk/report/check", "{\"code\":0,\"data\":{\"canReport\":1,\"price\":3.5,\"autoReport\":true,\"autoReportTime\":1}}");
        server.answer("/api/sdk/pay/report", "{\"code\":0,\"data\":{\"orderList\":[{\"orderId\":\"a\"},{\"orderId\":\"b\"}],\"intervalTime\":1}}");
        // patchOrder is called only after the check answer has arrived in heard.
        plugin.checkChannelReport(7, CheckReport.ReportType.PAY, BigDecimal.TEN, "o1", heard::add);
        waitFor(() -> heard.size() == 1);
        plugin.patchOrder();
        SharedPreferences pref = plugin.activity().sp(AbstractCpsFactory.AD_PAY_AGAIN_KEY);
        // Of the two returned orders, a is handed over at once and b is saved to
        // AD_PATCH_ORDER_LIST; b is handed over after the interval of 1. The order list is fetched
        // only once.
        waitFor(() -> "[{\"orderId\":\"b\"}]".equals(pref.getString(AbstractCpsFactory.AD_PATCH_ORDER_LIST, "")));
        assertEquals(List.of("{\"orderId\":\"a\"}"), plugin.patched);
        waitFor(() -> plugin.patched.size() == 2);
        assertEquals("{\"orderId\":\"b\"}", plugin.patched.get(1));
        String ask = server.calls("/api/sdk/pay/report").get(0).target;
        assertTrue(ask, ask.contains("appkey=example-app-key") && ask.contains("channel_id=example-channel") && ask.contains("user_id=42"));
        assertEquals(1, server.calls("/api/sdk/pay/report").size());
        // patchOrder is expected to remove the AD_AUTO_REPORT flag that the check answer saved.
        assertFalse(pref.contains(AbstractCpsFactory.AD_AUTO_REPORT));
    }
}
