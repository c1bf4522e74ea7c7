// Stand-in (stubs/) for the Sy SDK's init settings.
package com.torritor.sy.sdk.core.entity;

public class SyInitConfig {
    private final boolean showSplash;

    public SyInitConfig(boolean showSplash) {
        this.showSplash = showSplash;
    }

    public boolean isShowSplash() {
        return showSplash;
    }
}
