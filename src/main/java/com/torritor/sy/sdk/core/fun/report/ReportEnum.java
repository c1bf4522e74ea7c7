/*
 * Names the two events DataReportEvent.floatBallReport accepts, showing and clicking.
 */
package com.torritor.sy.sdk.core.fun.report;

/**
 * 悬浮窗行为事件
 */
public enum ReportEnum {
    FLOAT_BALL_SHOW, FLOAT_BALL_CLICK
}
