/*
 * Base behaviour shared by the CPS channel plugins. checkChannelReport asks the ad server whether
 * a payment may be reported, keeps the answer in canReport and the allowed price in
 * checkedContent, and, when the server asks for it, stores the auto-report switch, start time and
 * delay in the AD_PAY_AGAIN_KEY preferences. CpsPatchOrder reads those preferences on its timer
 * and feeds queued orders back through patchOrder2Cps. getContent builds the app and device fields
 * that the upload helpers send, with the checked price merged in.
 */
package com.torritor.sy.sdk.core.plugin.cps;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.torritor.auto.service.channel.Cps;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.entity.AdReportCheckMessage;
import com.torritor.sy.sdk.core.http.entity.AdResp;
import com.torritor.sy.sdk.core.http.entity.AdSDKPayReportResp;
import com.torritor.sy.sdk.core.plugin.AbstractExpendsFactory;
import com.torritor.sy.sdk.core.plugin.CpsFactory;
import com.torritor.sy.sdk.core.utils.Utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * Base for CPS channel plugins. reportAd uploads to the ad server; every other lifecycle hook here
 * is an empty no-op, so a subclass only overrides the events its channel handles.
 */
public abstract class AbstractCpsFactory extends AbstractExpendsFactory implements CpsFactory {

    //上传数据到adserver时的缓存（用于广告补报时的本地缓存）
    public static final String AD_PAY_AGAIN_KEY = "ad_pay_again_key";

    //当前时间--缓存值
    public static final String AD_NOW_MILLS = "ad_now_mills";

    //是否开启补报，发起补报的标志
    public static final String AD_AUTO_REPORT = "ad_auto_report";

    //adServer传递的补报时间
    public static final String AD_AUTO_ADSERVER_TIME = "ad_auto_adserver_time";

    //需要补报的各个cps的订单数据存储
    public static final String AD_PATCH_ORDER_LIST = "ad_patch_order_list";

    //上报的时间间隔
    public static final String AD_PATCH_CPS_INTERVAL_TIME = "ad_patch_cps_interval_time";

    //打包时间
    public static final String PACK_TIME = "Pack_Time";
    public static final String CHANNEL_PACK_TIME = "WX_SY_CHANNEL_PACK_TIME";

    private static final String SALT = "加密使用盐";

    private volatile boolean canReport = false;
    private CpsPatchOrder cpsPatchOrder;
    /**
     * Keys that every later getContent() carries: the price of the last allowed report check.
     */
    private final Map<String, String> checkedContent = new ConcurrentHashMap<>();

    /**
     * Used both as the log tag and as the preferences file name in sp(); a subclass named FooCps,
     * for example, gets "sy-cps-FooCps".
     */
    @Override
    public String tag() {
        return "sy-cps-"+getClass().getSimpleName();
    }

    /**
     * Each subclass gets its own preferences file because the name comes from tag().
     */
    protected SharedPreferences sp() {
        return activity().sp(tag());
    }

    /**
     * Holds the outcome of the latest answered check, and is false until one arrives; it is
     * volatile because the network callbacks write it from other threads.
     */
    protected boolean isCanReport() {
        return canReport;
    }

    /**
     * The listener is called only when a check allows reporting or when the check request fails.
     */
    public interface ReportListener{
        void report(AdReportCheckMessage message);
    }

    /**
     * Missing ids are sent as the text "null", a missing money value as zero and a missing order
     * id as "null". A failed call is treated as allowed with price zero.
     */
    @Override
    public void checkChannelReport(int channelType,CheckReport.ReportType type,BigDecimal money,String fullOrderId,ReportListener listener) {
        String appKey = SyGlobalUtils.syUtil().appKey();
        String channelId =  Utils.notNull(SyGlobalUtils.syUtil().channelId(),"null");
        String imei =  Utils.notNull(SyGlobalUtils.syUtil().imei(),"null");
        String oaid =  Utils.notNull(SyGlobalUtils.syUtil().oaid(),"null");
        Integer configUserId = SyGlobalUtils.syUtil().config().getUserId();
        // Unlike the other ids, a missing user id is sent as an empty string.
        String userId = configUserId != null ? String.valueOf(configUserId) : "";
        BigDecimal moneyZero =  Utils.notNull(money, BigDecimal.ZERO);
        String orderId = Utils.notNull(fullOrderId,"null");
        SyGlobalUtils.syUtil()
                .ad()
                .sdkReportCheck(channelType,
                        appKey,
                        type.getValue(),
                        channelId,
                        imei,
                        oaid,
                        userId,
                        moneyZero,
                        orderId)
                .enqueue(new EntityCallback<AdResp<AdReportCheckMessage>>() {
                    @Override
                    public void onResponse(AdResp<AdReportCheckMessage> resp) throws Exception{
                        Log.i("sy-sdkReport",String.format("onResponse(%s): %s", type.name(),utilFactory.gson().toJson(resp)));
                        // On a non-zero code nothing changes: canReport keeps its previous value
                        // and the listener is not called.
                        if (resp.getCode() != 0) {
                            Log.w(tag(), "onResponse: 检查 report code != 0");
                            return;
                        }
                        AdReportCheckMessage adReportCheckMessage = new AdReportCheckMessage();
                        // A failure here is only logged, so the message keeps whatever canReport
                        // value it had when it was constructed.
                        try {
                            adReportCheckMessage.setCanReport(resp.getData().getCanReport());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        canReport = (adReportCheckMessage.getCanReport() == 1);
                        try {
                            adReportCheckMessage.setPrice(resp.getData().getPrice());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (canReport) {
                            // Because the price is put into checkedContent, every map that
                            // getContent builds later carries sdkReportV2Money.
                            checkedContent.put("sdkReportV2Money",String.valueOf(resp.getData().getPrice()));
                            listener.report(adReportCheckMessage);
                        }
                        try {
                            // This runs whether or not reporting was allowed, so the server can
                            // switch auto report on even when it refuses the report.
                            if (resp.getData().getAutoReport()){
                                //自动补报
                                Long nowMills = TimeUtils.getNowMills();
                                // CpsPatchOrder waits AD_AUTO_ADSERVER_TIME seconds from
                                // AD_NOW_MILLS before it asks for orders to patch; the three
                                // separate apply calls each write one of these keys.
                                SharedPreferences pref = activity().sp(AD_PAY_AGAIN_KEY);
                                pref.edit().putLong(AD_NOW_MILLS,nowMills).apply();
                                pref.edit().putBoolean(AD_AUTO_REPORT,true).apply();
                                pref.edit().putInt(AD_AUTO_ADSERVER_TIME,resp.getData().getAutoReportTime()).apply();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<AdResp<AdReportCheckMessage>> call, Throwable failure) {
                        super.onFailure(call,failure);
                        Log.w(tag(), "媒体上报 false");
                        // The fallback runs on the main thread through MAIN_HANDLER, and it leaves
                        // checkedContent untouched, so earlier price keys stay in place.
                        MAIN_HANDLER.post(() -> {
                            AdReportCheckMessage adReportCheckMessage = new AdReportCheckMessage();
                            adReportCheckMessage.setCanReport(1).setPrice(BigDecimal.ZERO);
                            canReport = (adReportCheckMessage.getCanReport() == 1);
                            listener.report(adReportCheckMessage);
                        });
                    }
                });
    }
    /**
     * The CpsPatchOrder is created once per factory and reused; startPatch schedules a new task
     * only if none is running.
     */
    @Override
    public void patchOrder(){
        Log.w("sy-cps-patchOrder", "patchOrder: start 1");
        if (cpsPatchOrder == null) {
            cpsPatchOrder = new CpsPatchOrder(this,utilFactory);
        }
        Log.w("sy-cps-patchOrder", "patchOrder: start 2");
        cpsPatchOrder.startPatch();
    }
    public void reportAd(Integer accountId,String tag){
        int sdkLogChannelType = getClass().getAnnotation(Cps.class).sdkLogChannelType();
        reportAd(accountId,sdkLogChannelType, tag,getContent(), null);
    }

    /**
     * The autoReport key can be added safely because getContent returns a new map on every call.
     */
    public void reportPatchOrder2SdkLog(Integer accountId, String tag){
        Cps annotation = getClass().getAnnotation(Cps.class);
        Map<String, String> content = getContent();
        content.put("autoReport","1");
        Log.w("sy-cps-pOrder2SdkLog", GsonUtils.toJson(content));
        reportAd(accountId,annotation.sdkLogChannelType(), tag,content, null);
    }
    /**
     * Uploads one ad log under the channel (type) and log type (accountId); the callback keeps them
     * only for its log lines.
     */
    @Override
    public void reportAd(Integer accountId, Integer type, String tag ,Map<String, String> values, SdkLog sdkReport){
        // type is the channel and accountId is the log type, as the log text shows.
        SyGlobalUtils.syUtil()
                .ad()
                .sdkLog(type, accountId, tag, values)
                .enqueue(new EntityCallback<AdResp<String>>() {
                    @Override
                    public void onResponse(AdResp<String> resp) throws Exception {
                        Log.d(tag(),
                              String.format( "(.../sdk/log	(channel/type)%d/%d）广告接口上报成功",
                                            type,
                                            accountId));
                        // Only on a successful upload with an active SdkLog is the concrete class
                        // passed to Cps.setActive.
                        if (sdkReport != null && sdkReport.active()){
                            com.torritor.sy.sdk.core.plugin.Cps.setActive(AbstractCpsFactory.this.getClass(),true);
                        }
                    }

                    @Override
                    public void onFailure(Call<AdResp<String>> call, Throwable failure) {
                        super.onFailure(call, failure);
                        Log.d(tag(),
                              String.format("(.../sdk/log	(channel/type)%d/%d）广告接口上失败",
                                            type,
                                            accountId));
                    }
                });
    }

    /**
     * These empty hooks are overridden by subclasses that handle the event.
     */
    @Override
    public void payOrders(CpsPayOrdersInfo cpsPayOrdersInfo) {}
    @Override
    public void loginSuccess(CpsLoginSuccess loginSuccess) {}
    @Override
    public void logoutEvent() {}
    @Override
    public void initApplication(Application application) {}

    @Override
    public void init(Activity activity) {}

    @Override
    public void exit() {}

    /**
     * All arguments are ignored, and the call returns the common content.
     */
    @Override
    public Map<String, String> getContent(int type, CpsLoginSuccess loginSuccess, CpsRegisterSuccess registerSuccess, CpsPaySuccessInfo paySuccessInfo, Report report, RoleMessage gameLoginData) {
        return getContent();
    }

    /**
     * Builds a new map on every call, so callers can add keys without affecting each other.
     * report_time is taken at call time; the keys of the last allowed report check are added.
     */
    protected Map<String, String> getContent() {
        String appName = base().appName();
        String packageName = application().getPackageName();
        String appKey = base().appKey();
        // The value is the manifest meta-data under Pack_Time, with "" passed as the fallback.
        String packTime = activity().getMetaData(PACK_TIME,"");
        String sdkVersion = base().getSdkVersion();
        Map<String, String> map = new HashMap<>();
        map.put("packageName", packageName);
        map.put("gameName", appName);
        map.put("yw_appkey", appKey);
        map.put("pack_Time",packTime);
        map.put("SY_SDK_VERSION",sdkVersion);
        map.put("DEVICE_TYPE", "Android");
        map.put("BOARD", Build.BOARD);
        map.put("BRAND", Build.BRAND); //手机品牌
        map.put("DEVICE", Build.DEVICE);
        map.put("HARDWARE", Build.HARDWARE);
        map.put("PRODUCT", Build.PRODUCT);
        map.put("MODEL", Build.MODEL); //手机型号
        map.put("SDK_INT", String.valueOf(android.os.Build.VERSION.SDK_INT)); // android 版本号
        map.put("RELEASE", Build.VERSION.RELEASE);
        map.put("report_time", Utils.date().format());
        map.put("appkey_version_code", utilFactory.base().appKeyVersion());
        // This is added last, so the checked keys replace any key above with the same name.
        map.putAll(checkedContent);
        return map;
    }

    /**
     * Returning false means this base never intercepts OAID handling.
     */
    @Override
    public boolean oaidIntercept(OaidIntercept intercept) {
        return false;
    }

    /**
     * CpsPatchOrder hands each queued order here, one per interval; the base does nothing with it.
     */
    @Override
    public void patchOrder2Cps(AdSDKPayReportResp.BaseOrderInfo baseOrderInfo) {}
}
