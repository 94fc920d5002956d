/*
 * Holds the string fields of one Qihoo payment request, such as amount, product, order and notify
 * URI, as a plain mutable bean with no validation. Every field stays null until its setter runs.
 * Amount is kept as text, so its numeric format is left to whoever fills or reads it.
 */
package com.h.a.z.u.f.qihoo;

public class QihooPayInfo {
    private String       qihooUserId;
    private String       amount;
    private String       productId;
    private String       appExt1;
    private String       appOrderId;
    private String       productName;
    private String       appName;
    private String       appUserName;
    private String       appUserId;
    private String       description;
    private String       userId;
    private String       notifyUri;

    public String getQihooUserId() {
        return qihooUserId;
    }

    public void setQihooUserId(String qihooUserId) {
        this.qihooUserId = qihooUserId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUserName() {
        return appUserName;
    }

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getAppExt1() {
        return appExt1;
    }

    public void setAppExt1(String appExt1) {
        this.appExt1 = appExt1;
    }

    /**
     * Reads the appOrderId field, so it always returns the same value as getAppOrderId; there is
     * no separate ext2 field.
     */
    public String getAppExt2() {
        return appOrderId;
    }

    /**
     * This is the only setter for appOrderId, so it also sets what getAppExt2 returns.
     */
    public void setAppOrderId(String appOrderId) {
        this.appOrderId = appOrderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getNotifyUri() {
        return notifyUri;
    }

    public void setNotifyUri(String notifyUri) {
        this.notifyUri = notifyUri;
    }

    public String getAppOrderId() {
        return appOrderId;
    }

}
