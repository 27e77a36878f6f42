/*
 * The game's payment request, a plain bean whose getters and setters each read or write one field
 * unchanged; OnlySDK.pay passes it to the pay plugin.
 */
package com.zallazo.sdk;

/**
 * 游戏的支付参数，price 单位为分
 */
public class PayParams {

    /**
     * Spelled orderID with a capital ID, while the aggregate SDK's PayParams spells it orderId;
     * both are plain Strings.
     */
    private String orderID;
    private String roleId;
    private String roleName;
    private String productId;
    private String productName;
    private String productDesc;
    private String serverId;
    private String serverName;
    /**
     * Free text stored as given and null until set; ExampleGame leaves it, productDesc and
     * serverName unset.
     */
    private String extension;
    /**
     * An int, whereas the aggregate SDK's PayParams holds amount as a double. ExampleGame's 600 is
     * stored here as the int 600, and the field reads 0 when unset.
     */
    private int price;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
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

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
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

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
