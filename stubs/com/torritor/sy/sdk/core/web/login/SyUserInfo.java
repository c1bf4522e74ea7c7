// Stand-in (stubs/) for the Sy SDK's signed-in account.
package com.torritor.sy.sdk.core.web.login;

public class SyUserInfo {
    private final Integer userId;
    private final String userName;
    private final String authorizeCode;
    private final String accessToken;

    public SyUserInfo(Integer userId, String userName, String authorizeCode, String accessToken) {
        this.userId = userId;
        this.userName = userName;
        this.authorizeCode = authorizeCode;
        this.accessToken = accessToken;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAuthorizeCode() {
        return authorizeCode;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
