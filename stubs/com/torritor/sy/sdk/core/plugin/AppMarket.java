// Stand-in (stubs/) for the Sy SDK's app-market build flag; this build is not an app-market build.
package com.torritor.sy.sdk.core.plugin;

public class AppMarket {
    public static boolean isLive() {
        return false;
    }
}
