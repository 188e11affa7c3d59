/*
 * Role and server details that the game fills and hands through DYBSDK.setData to SDKImpl.setData.
 * Only submitType and serverId have getters here; the other fields can only be set through this
 * class. Levels and balances are kept as the strings given.
 */
package com.dorrivan.integrate.bean;

public class SubmitExtraDataParams {

    private String roleLevel;
    private String roleId;
    private String roleName;
    private String roleVIPLevel;
    private String roleBalance;
    /**
     * Defaults to 0 when setSubmitType is never called; getSubmitType returns it unchanged.
     */
    private int submitType;
    private String serverName;
    private String serverId;
    private String society;
    private String rExInfo;

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleVIPLevel(String roleVIPLevel) { this.roleVIPLevel = roleVIPLevel; }
    public void setRoleBalance(String roleBalance) { this.roleBalance = roleBalance; }
    public int getSubmitType() { return submitType; }
    public void setSubmitType(int submitType) { this.submitType = submitType; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    /**
     * Returns null until setServerId has been called.
     */
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setSociety(String society) { this.society = society; }
    public void setrExInfo(String rExInfo) { this.rExInfo = rExInfo; }
}
