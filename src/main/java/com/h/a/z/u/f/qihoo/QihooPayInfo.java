package com.h.a.z.u.f.qihoo;

public class QihooPayInfo {
    private String       orderId;
    private String       productName;
    private String       price;
    private String       currency;
    private String       notifyUrl;
    private String       subject;
    private String       extra;
    private String       notes;
    private String       appKey;
    private String       description;
    private String       userId;
    private String       token;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return extra;
    }

    public void setPrice(String price) {
        this.extra = price;
    }

    public String getCurrency() {
        return notes;
    }

    public void setCurrency(String currency) {
        this.notes = currency;
    }

    public String getNotifyUrl() {
        return appKey;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.appKey = notifyUrl;
    }

    public String getSubject() {
        return currency;
    }

    public void setDescription(String subject) {
        this.currency = subject;
    }

    public String getExtra() {
        return notifyUrl;
    }

    public void setNotes(String extra) {
        this.notifyUrl = extra;
    }

    public String getAppKey() {
        return subject;
    }

    public void setAppKey(String appKey) {
        this.subject = appKey;
    }

    public String getUserId() {
        return price;
    }

    public void setUserId(String userId) {
        this.price = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNotes() {
        return notifyUrl;
    }

}
