// Stand-in (stubs/) for the Fx SDK's account info, handed to the game as JSON after a login.
package com.torritor.fx.sdk.core.entity;

public class FxAuthInfo {
    private final String uuid;
    private final String userId;
    private final String userName;
    private String appKey;
    private String extInfo;
    private String channel;
    private String gameId;
    private String gameSecret;
    private String imei;
    private String oaid;

    public FxAuthInfo(String uuid, String userId, String userName) {
        this.uuid = uuid;
        this.userId = userId;
        this.userName = userName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameSecret(String gameSecret) {
        this.gameSecret = gameSecret;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
