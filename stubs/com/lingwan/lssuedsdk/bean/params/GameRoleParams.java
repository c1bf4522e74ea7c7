// Stand-in (stubs/) for the distribution SDK's role report parameters.
package com.lingwan.lssuedsdk.bean.params;

public class GameRoleParams {
    private int reportType;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String serverCreatedTime;
    private long roleCreateTime;
    private String roleUnionName;
    private String roleVipLevel;
    private long roleUpLevelTime;
    private long roleBalance;
    private int total_recharge;
    private String professionName;
    private String professionId;
    private String battle_power;
    private String turnLevel;
    private int fxGameroleSum;
    private int fxLevelItemType;
    private String fxLevelItemId;

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerCreatedTime(String serverCreatedTime) {
        this.serverCreatedTime = serverCreatedTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getRoleUnionName() {
        return roleUnionName;
    }

    public void setRoleUnionName(String roleUnionName) {
        this.roleUnionName = roleUnionName;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public void setRoleUpLevelTime(long roleUpLevelTime) {
        this.roleUpLevelTime = roleUpLevelTime;
    }

    public void setRoleBalance(long roleBalance) {
        this.roleBalance = roleBalance;
    }

    public void setTotal_recharge(int total_recharge) {
        this.total_recharge = total_recharge;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setBattle_power(String battle_power) {
        this.battle_power = battle_power;
    }

    public void setTurnLevel(String turnLevel) {
        this.turnLevel = turnLevel;
    }

    public void setFxGameroleSum(int fxGameroleSum) {
        this.fxGameroleSum = fxGameroleSum;
    }

    public void setFxLevelItemType(int fxLevelItemType) {
        this.fxLevelItemType = fxLevelItemType;
    }

    public void setFxLevelItemId(String fxLevelItemId) {
        this.fxLevelItemId = fxLevelItemId;
    }
}
