// Stand-in (stubs/) for the Sy SDK's ad server pay report answer; its orders are queued for CPS
// patch reports.
package com.torritor.sy.sdk.core.http.entity;

public class AdSDKPayReportResp {
    public static class BaseOrderInfo {
        private String orderId;
        private String amount;
    }
}
