// Stand-in (stubs/) for the Sy SDK's session: the signed-in account and the privacy consent.
package com.torritor.sy.sdk.core.web.login;

public class SyConfig {
    private volatile SyUserInfo userInfo;
    private volatile boolean privateAgree;

    public void setPrivateAgree(boolean agree) {
        privateAgree = agree;
    }

    public boolean isLogin() {
        return userInfo != null;
    }

    public Integer getUserId() {
        SyUserInfo info = userInfo;
        return info == null ? null : info.getUserId();
    }

    public SyUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SyUserInfo info) {
        userInfo = info;
    }
}
