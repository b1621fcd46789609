/*
 * Payment parameters returned for an order: app id, partner id, prepay id, nonce, timestamp,
 * package value and signature, all kept as strings with getters only.
 */
package com.caldemex.sthotel.bean;

/**
 * 微信支付参数 (app/order/homestay/pay)
 */
public class OrderPay {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String packageValue;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
