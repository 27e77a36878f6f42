/*
 * Role data the game passes to YouLongMixSDK.submitData, held as a plain bean whose accessors each
 * read or write one field unchanged. Numbers default to 0 and Strings to null, so a field the game
 * never sets looks the same as a real 0 or a null value.
 */
package com.zallazo.sdk;

/**
 * 游戏上报的角色数据
 */
public class UserExtraData {

    /**
     * ExampleGame sets 3; the class stores any int without a range check.
     */
    private int dataType;
    private String roleID;
    private String roleName;
    /**
     * Held as text, such as "12" in ExampleGame, while RoleInfo's roleLevel is an int.
     */
    private String roleLevel;
    /**
     * Its getter is named getStringServerID, not getServerID, so callers must use that name.
     */
    private String serverID;
    private String serverName;
    /**
     * A long here, but a String in RoleInfo.roleCreateTime.
     */
    private long roleCreateTime;
    private int moneyNum;
    private String vip;
    private String partyID;
    private String partyName;
    private String professionID;
    private String professionName;
    /**
     * A long like RoleInfo.rolePower; it reads 0 when unset.
     */
    private long power;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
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

    public String getStringServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPartyID() {
        return partyID;
    }

    public void setPartyID(String partyID) {
        this.partyID = partyID;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getProfessionID() {
        return professionID;
    }

    public void setProfessionID(String professionID) {
        this.professionID = professionID;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public long getPower() {
        return power;
    }

    public void setPower(long power) {
        this.power = power;
    }
}
