// Stand-in (stubs/) for the Sy SDK's pay order.
package com.torritor.sy.sdk.core.fun.pay;

import java.math.BigDecimal;

public class PayInfo {
    private String orderId;
    private String roleId;
    private String roleName;
    private String serverId;
    private String productId;
    private String productName;
    private String notifyUrl;
    private int rate;
    private String payInfo;
    private BigDecimal amount;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
