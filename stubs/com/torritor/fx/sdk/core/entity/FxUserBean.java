// Stand-in (stubs/) for the Fx SDK's shared user state.
package com.torritor.fx.sdk.core.entity;

public class FxUserBean {
    private static final FxUserBean INSTANCE = new FxUserBean();
    private boolean isInit;

    public static FxUserBean getInstance() {
        return INSTANCE;
    }

    public void setIsInit(boolean isInit) {
        this.isInit = isInit;
    }
}
