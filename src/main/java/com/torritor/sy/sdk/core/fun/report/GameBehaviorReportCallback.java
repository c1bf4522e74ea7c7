/*
 * Retry callback for game behavior event reports: each failure logs its attempt number and, for
 * the first two attempts, schedules the same report again one second later through DataReportImpl.
 */
package com.torritor.sy.sdk.core.fun.report;

import android.util.Log;

import com.torritor.sy.sdk.core.http.EntityCallback;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 游戏行为事件上报回调，失败后每隔1秒重试，共尝试3次
 */
class GameBehaviorReportCallback extends EntityCallback<ResponseBody> {
    /**
     * Zero-based index of the attempt this callback belongs to; each retry creates a new callback
     * with the index raised by one.
     */
    final int retryCount;
    final Object eventName;
    final HashMap params;
    final DataReportImpl reporter;

    GameBehaviorReportCallback(DataReportImpl reporter, Object eventName, int retryCount, HashMap params) {
        this.reporter = reporter;
        this.eventName = eventName;
        this.retryCount = retryCount;
        this.params = params;
    }

    @Override
    public void onResponse(ResponseBody body) throws Exception {
        Log.d(DataReportImpl.TAG, "reportGameBehaviorEvent 上报游戏行为事件成功：" + eventName);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable e) {
        super.onFailure(call, e);
        Log.e(DataReportImpl.TAG, "reportGameBehaviorEvent onFailure: " + eventName + ", attempt: " + (retryCount + 1));
        // Because the count starts at 0, failures at 0 and 1 reschedule, and the failure at 2, the
        // third attempt, stops.
        if (retryCount < 2) {
            reporter.getScheduler().schedule(() -> {
                reporter.reportGameBehaviorEvent(this.params, this.retryCount + 1);
            }, 1, TimeUnit.SECONDS);
        } else {
            Log.e(DataReportImpl.TAG, "reportGameBehaviorEvent failed after 3 attempts for event: " + eventName);
        }
    }
}
