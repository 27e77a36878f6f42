/*
 * Role data for the aggregate SDK, held as a plain bean of 24 fields. Each field has a setter, and
 * all but otherJsonData have a getter that returns the field unchanged. Numeric fields (roleLevel,
 * submitType and onLineState as int, rolePower as long) default to 0, and String fields default to
 * null. An unset number therefore cannot be told apart from a real 0.
 */
package com.fenbenex.supersdk.model.params;

/**
 * 上报给聚合 SDK 的角色数据
 */
public class RoleInfo {

    private String roleId;
    private String roleName;
    /**
     * An int here, while UserExtraData keeps roleLevel as a String such as "12", so copying one
     * into the other needs a String-to-int conversion.
     */
    private int roleLevel;
    /**
     * Spelled service rather than server, as UserExtraData and both PayParams classes spell it;
     * the two are plain Strings with no link to each other.
     */
    private String serviceId;
    private String serviceName;
    private int submitType;
    /**
     * roleCreateTime is a String here but a long in UserExtraData. balance, vipLevel and
     * towerLevel are Strings too, so all of them carry text exactly as given, with no numeric
     * check.
     */
    private String roleCreateTime;
    private String balance;
    private String vipLevel;
    /**
     * A long, matching UserExtraData.power; it reads 0 when unset.
     */
    private long rolePower;
    private String roleGender;
    private String professionId;
    private String profession;
    private String partyId;
    private String partyName;
    private String partyRoleId;
    private String partyRoleName;
    /**
     * An int with no range check; any value passes through setOnLineState unchanged.
     */
    private int onLineState;
    private String offLineTime;
    private String country;
    private String towerLevel;
    private String roleCoord;
    private String roleIP;
    /**
     * Write-only: there is no getter, and the setter stores the text without checking that it is
     * JSON.
     */
    private String otherJsonData;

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

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getSubmitType() {
        return submitType;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public long getRolePower() {
        return rolePower;
    }

    public void setRolePower(long rolePower) {
        this.rolePower = rolePower;
    }

    public String getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public int getOnLineState() {
        return onLineState;
    }

    public void setOnLineState(int onLineState) {
        this.onLineState = onLineState;
    }

    public String getOffLineTime() {
        return offLineTime;
    }

    public void setOffLineTime(String offLineTime) {
        this.offLineTime = offLineTime;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTowerLevel() {
        return towerLevel;
    }

    public void setTowerLevel(String towerLevel) {
        this.towerLevel = towerLevel;
    }

    public String getRoleCoord() {
        return roleCoord;
    }

    public void setRoleCoord(String roleCoord) {
        this.roleCoord = roleCoord;
    }

    public String getRoleIP() {
        return roleIP;
    }

    public void setRoleIP(String roleIP) {
        this.roleIP = roleIP;
    }

    public void setOtherJsonData(String otherJsonData) {
        this.otherJsonData = otherJsonData;
    }
}
