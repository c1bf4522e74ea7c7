/*
 * Two steps run on a one-second timer, with their state kept in the AD_PAY_AGAIN_KEY preferences
 * that AbstractCpsFactory's check fills. While the auto-report switch is set, reqAdPatchOrder
 * waits the delay the server gave and then fetches the orders to patch. A successful answer clears
 * the preferences and queues the orders as JSON. startPatchOrder2CPS then pops the head of that
 * queue whenever the stored interval in seconds has passed.
 */
package com.torritor.sy.sdk.core.plugin.cps;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.entity.AdResp;
import com.torritor.sy.sdk.core.http.entity.AdSDKPayReportResp;
import com.torritor.sy.sdk.core.plugin.CpsFactory;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * On a one-second timer, asks the ad server for the orders to patch while its auto report is on,
 * and drains the persisted patch-order queue, handing at most one order to the CPS plugin per
 * interval.
 */
public class CpsPatchOrder {
    public static final String TAG = "sy-cps-PayAgain";
    /**
     * This is the wait, in seconds, before asking the ad server when no delay is stored.
     */
    private static final int adPatch2AdServerDefaultTime = 3;
    /**
     * This is the wait, in seconds, between two orders handed to the plugin when the server gave
     * no interval.
     */
    private static final int adPatch2CpsDefaultTime = 300;
    private Integer adAutoReport2AdServerTime = 0;
    private Integer adPatch2CPSIntervalTime = adAutoReport2AdServerTime;
    private String appkey;
    private String channel;
    private Integer userId;
    /**
     * lastReqAdTime is in milliseconds and stays 0 until the first ask; last2CpsTime is in seconds
     * and starts at 0, so the first hand-off passes at once.
     */
    private long lastReqAdTime;
    private long last2CpsTime;
    private SharedPreferences sp;


    private boolean isAutoReport;
    private ScheduledExecutorService scheduled;
    private final CpsFactory cpsFactory;
    private UtilFactory utilFactory;

    public CpsPatchOrder(CpsFactory cpsFactory,UtilFactory utilFactory) {
        this.cpsFactory = cpsFactory;
        this.utilFactory = utilFactory;
        this.sp = SyGlobalUtils.syUtil().activity().sp(AbstractCpsFactory.AD_PAY_AGAIN_KEY);
        Log.w(TAG, "CpsPayAgain: isAutoReport-->"+isAutoReport);
        if (scheduled == null){
            scheduled = SyGlobalUtils.syUtil().async().getScheduled();
        }
    }



    /**
     * The whole queue is rewritten, so an empty list is stored as "[]".
     */
    private void updatePatchOrderList2Sp(List<AdSDKPayReportResp.BaseOrderInfo> list) {
        Log.i(TAG, "updatePatchOrderList2Sp: 更新Sp中存储的OrderList");
        String json = new Gson().toJson(list);
        sp.edit().putString(AbstractCpsFactory.AD_PATCH_ORDER_LIST,json).apply();
    }

    /**
     * A missing or unparsable value yields an immutable empty list; callers return before trying
     * to remove from it.
     */
    private List<AdSDKPayReportResp.BaseOrderInfo> getPatchOrderListFromSp() {
        String orderInfo = sp.getString(AbstractCpsFactory.AD_PATCH_ORDER_LIST, "");
        if (TextUtils.isEmpty(orderInfo)) {
            return Collections.emptyList();
        }
        try {
            Type type = new TypeToken<List<AdSDKPayReportResp.BaseOrderInfo>>() {}.getType();
            return new Gson().fromJson(orderInfo, type);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return Collections.emptyList();
    }

    public void startPatchOrder2CPS() {
        List<AdSDKPayReportResp.BaseOrderInfo> patchOrderList = getPatchOrderListFromSp();

        if (patchOrderList.size()<1) return;
        // The interval is read again on each tick. With 300, a last hand-off at 1000 s and now at
        // 1200 s, 200 < 300, so the method returns; at 1300 s it passes.
        adPatch2CPSIntervalTime = sp.getInt(AbstractCpsFactory.AD_PATCH_CPS_INTERVAL_TIME, adPatch2CpsDefaultTime);
        long nowSeconds = TimeUtils.getNowMills()/1000;
        if ((nowSeconds - last2CpsTime) < adPatch2CPSIntervalTime) {
            Log.e(TAG,"Cps补报间隔时间为"+(nowSeconds - last2CpsTime)+"秒 \n间隔未到，不预放行");
            return;
        }
        // The time is recorded before the hand-off. If patchOrder2Cps throws, the order stays at
        // the head of the stored queue and the exception ends the scheduled task.
        last2CpsTime = nowSeconds;
        Log.w(TAG, "startPatchOrder2CPS");
        if (patchOrderList.size() > 0){//有订单需要补报
            AdSDKPayReportResp.BaseOrderInfo orderInfo = patchOrderList.get(0);
            cpsFactory.patchOrder2Cps(orderInfo);
            //提交cps，删除数据
            patchOrderList.remove(0);
        }
        // The shortened list is written back, so each pass removes exactly one order.
        updatePatchOrderList2Sp(patchOrderList);
        Log.i(TAG, "patch order one time \n 还有->"+patchOrderList.size()+"->条订单待补报");
    }

    /**
     * Clearing the file also removes the switch, start time, delay, queue and interval, so auto
     * report turns off until a check sets it again.
     */
    private void clearAdPatchSP(){
        sp.edit().clear().apply();
    }

    private ScheduledFuture<?> patchFuture;
    /**
     * The task is created only when none exists or the last one has finished; its first run is
     * immediate, then it runs every second on the shared scheduler.
     */
    public void startPatch() {
        if (scheduled == null){
            scheduled = utilFactory.async().getScheduled();
        }
        if (patchFuture == null || patchFuture.isDone()){
            Log.d(TAG, "startReport: 创建patchFuture");
            patchFuture = scheduled.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    reqAdPatchOrder();
                    startPatchOrder2CPS();
                }
            },0L,1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Example: with a delay of 3 and AD_NOW_MILLS at 10,000 ms, a tick at 12,500 ms gives (2,500 /
     * 1000) = 2 < 3, so it returns; at 13,000 ms it asks.
     */
    private void reqAdPatchOrder() {
        isAutoReport = sp.getBoolean(AbstractCpsFactory.AD_AUTO_REPORT, false);
        if (!isAutoReport) return;
        adAutoReport2AdServerTime = sp.getInt(AbstractCpsFactory.AD_AUTO_ADSERVER_TIME, adPatch2AdServerDefaultTime);
        long nowMills = TimeUtils.getNowMills();
        // The first ask waits from when the check switched the auto report on, later ones from the
        // last ask, whatever its answer.
        long sinceMills = lastReqAdTime > 0 ? lastReqAdTime : sp.getLong(AbstractCpsFactory.AD_NOW_MILLS, 0L);
        if ((nowMills - sinceMills) / 1000 < adAutoReport2AdServerTime) {
            return;
        }
        // This is set before the answer arrives, so a failed ask is retried only after another
        // full delay.
        lastReqAdTime = nowMills;
        appkey = SyGlobalUtils.syUtil().appKey();
        channel = SyGlobalUtils.syUtil().channelId();
        userId = SyGlobalUtils.syUtil().config().getUserId();
        Log.w(TAG, "reqAdPatchOrder: 向广告服务器请求补报订单");
        SyGlobalUtils.syUtil()
                .ad()
                .sdkPayReport(appkey, channel, userId)
                .enqueue(new EntityCallback<AdResp<AdSDKPayReportResp>>() {
                    @Override
                    public void onResponse(AdResp<AdSDKPayReportResp> resp) {
                        // A non-zero code leaves the switch set, so the ask repeats after the
                        // delay.
                        if (resp.getCode() != 0) {
                            Log.w(TAG, "reqAdPatchOrder: code != 0");
                            return;
                        }
                        // The auto report is served: its switch goes, and the answer's orders are queued.
                        clearAdPatchSP();
                        AdSDKPayReportResp data = resp.getData();
                        // With an empty answer the queue stays cleared, so earlier orders are
                        // dropped, and the interval key stays absent, so the 300-second default
                        // applies.
                        if (data != null && data.getOrderList() != null && data.getOrderList().size() > 0) {
                            updatePatchOrderList2Sp(data.getOrderList());
                            sp.edit().putInt(AbstractCpsFactory.AD_PATCH_CPS_INTERVAL_TIME, data.getIntervalTime()).apply();
                        }
                    }
                });
    }
}
