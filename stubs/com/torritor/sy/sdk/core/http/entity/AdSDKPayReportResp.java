// Stand-in (stubs/) for the Sy SDK's ad server pay report answer; its orders are queued for CPS
// patch reports.
package com.torritor.sy.sdk.core.http.entity;

import java.util.List;

public class AdSDKPayReportResp {
    private List<BaseOrderInfo> orderList;
    /**
     * Seconds between two CPS patch reports.
     */
    private int intervalTime;

    public List<BaseOrderInfo> getOrderList() {
        return orderList;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public static class BaseOrderInfo {
        private String orderId;
        private String amount;
    }
}
