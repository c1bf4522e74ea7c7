// Stand-in (stubs/) for the Sy SDK's ad server check result: whether a CPS report may go out, at what
// price, and whether orders are reported again later.
package com.torritor.sy.sdk.core.http.entity;

import java.math.BigDecimal;

public class AdReportCheckMessage {
    private int canReport;
    private BigDecimal price;
    private boolean autoReport;
    private int autoReportTime;

    public int getCanReport() {
        return canReport;
    }

    public AdReportCheckMessage setCanReport(int canReport) {
        this.canReport = canReport;
        return this;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public AdReportCheckMessage setPrice(BigDecimal price) {
        this.price = price;
        return this;
    }

    public boolean getAutoReport() {
        return autoReport;
    }

    public int getAutoReportTime() {
        return autoReportTime;
    }
}
