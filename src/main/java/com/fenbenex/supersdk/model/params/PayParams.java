/*
 * Order parameters for the aggregate SDK, held as a plain bean whose getters and setters each read
 * or write one field unchanged. Not every field has both: productDesc and orderTime can only be
 * set, and currency can only be read.
 */
package com.fenbenex.supersdk.model.params;

/**
 * 聚合 SDK 的下单参数，amount 单位为元
 */
public class PayParams {

    /**
     * orderId and the other String fields read null until they are set.
     */
    private String orderId;
    private String userName;
    private String roleId;
    private String roleName;
    private String gameServerId;
    private String gameServerName;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * A double, unlike the int price of com.zallazo.sdk.PayParams; an unset amount reads 0.0.
     */
    private double amount;
    /**
     * With no setter, getCurrency returns CNY for every instance unless the field is written some
     * other way.
     */
    private String currency = "CNY";
    private String orderTime;
    private String extra;
    /**
     * Stored exactly as given; the class derives no field from any other, so nothing here checks
     * it against the order fields.
     */
    private String cpSign;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getGameServerId() {
        return gameServerId;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public String getGameServerName() {
        return gameServerName;
    }

    public void setGameServerName(String gameServerName) {
        this.gameServerName = gameServerName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getCpSign() {
        return cpSign;
    }

    public void setCpSign(String cpSign) {
        this.cpSign = cpSign;
    }
}
