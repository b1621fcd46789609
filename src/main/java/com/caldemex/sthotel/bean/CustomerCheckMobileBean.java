package com.caldemex.sthotel.bean;

/**
 * 手机号校验 (customer/checkmobile, register/checkmobile): the key that customer/send and the
 * code checks take.
 */
public class CustomerCheckMobileBean {
    private String validateKey;

    public String getValidateKey() {
        return validateKey;
    }
}
