/*
 * Guest record; id, name and mobile have getters and setters.
 */
package com.caldemex.sthotel.bean;

/**
 * 入住人 (guest/*); setters serve fastjson too.
 */
public class GuestBean {
    private int id;
    private String name;
    private String mobile;
    /**
     * certificateType has no accessor here; certificateNumber has a getter only.
     */
    private String certificateType;
    private String certificateNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }
}
