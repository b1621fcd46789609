/*
 * Customer profile with getters only: name, mobile, avatar, verification state, job and intro.
 */
package com.caldemex.sthotel.bean;

/**
 * 客户 (customer/me); verified is VERIFIED, AUTHENTICATING, FAIL or UNVERIFIED.
 */
public class CustomerBean {
    private String name;
    private String mobile;
    private String avator;
    private String verified;
    private String job;
    private String intro;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvator() {
        return avator;
    }

    public String getVerified() {
        return verified;
    }

    public String getJob() {
        return job;
    }

    public String getIntro() {
        return intro;
    }
}
