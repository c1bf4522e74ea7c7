// Stand-in (stubs/) for the Sy SDK's CPS report check: the kinds of report the ad server is asked about.
package com.torritor.sy.sdk.core.plugin.cps;

public class CheckReport {
    public enum ReportType {
        REGISTER(1), PAY(2);

        private final int value;

        ReportType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
