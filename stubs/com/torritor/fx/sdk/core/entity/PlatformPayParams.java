// Stand-in (stubs/) for the Fx SDK's pay order, handed to the channel plugin.
package com.torritor.fx.sdk.core.entity;

public class PlatformPayParams {
    private final String cpTradeNo;
    private final String appRoleId;
    private final String appRoleName;
    private final String serverId;
    private final String productId;
    private final String product;
    private final String notifyUrl;
    private final String body;
    private final Double totalFee;

    public PlatformPayParams(String cpTradeNo, String appRoleId, String appRoleName, String serverId,
                             String productId, String product, String notifyUrl, String body, Double totalFee) {
        this.cpTradeNo = cpTradeNo;
        this.appRoleId = appRoleId;
        this.appRoleName = appRoleName;
        this.serverId = serverId;
        this.productId = productId;
        this.product = product;
        this.notifyUrl = notifyUrl;
        this.body = body;
        this.totalFee = totalFee;
    }

    public String getCpTradeNo() {
        return cpTradeNo;
    }

    public String getAppRoleId() {
        return appRoleId;
    }

    public String getAppRoleName() {
        return appRoleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProduct() {
        return product;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getBody() {
        return body;
    }

    public Double getTotalFee() {
        return totalFee;
    }
}
