// Stand-in (stubs/) for the Sy SDK's role info.
package com.torritor.sy.sdk.core.entity;

import java.math.BigDecimal;
import java.util.Date;

public class RoleMessage {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private Integer level;
    private String guild;
    private BigDecimal money;
    private Long battlePower;
    private Integer totalRecharge;
    private Integer vipLevel;
    private Date serverCreatedTime;
    private Integer turnLevel;
    private String professionId;
    private String professionName;
    private String accessToken;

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

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getGuild() {
        return guild;
    }

    public void setGuild(String guild) {
        this.guild = guild;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public Long getBattlePower() {
        return battlePower;
    }

    public void setBattlePower(Long battlePower) {
        this.battlePower = battlePower;
    }

    public Integer getTotalRecharge() {
        return totalRecharge;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    public Date getServerCreatedTime() {
        return serverCreatedTime;
    }

    public Integer getTurnLevel() {
        return turnLevel;
    }

    public String getProfessionId() {
        return professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
