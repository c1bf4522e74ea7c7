/*
 * Declares one reporting call that takes a Context, a ReportEnum event and a data map.
 */
package com.torritor.sy.sdk.core.fun.report;

import android.content.Context;

import java.util.Map;

/**
 * 悬浮窗行为上报
 */
public interface DataReportEvent {
    void floatBallReport(Context context, ReportEnum event, Map<String, Object> map);
}
