/*
 * Send-code reply holding validateKey and mobile, with no accessors.
 */
package com.caldemex.sthotel.bean;

/**
 * 发送验证码 (customer/send)
 */
public class CustomerSendMobileBean {
    private String validateKey;
    private String mobile;
}
