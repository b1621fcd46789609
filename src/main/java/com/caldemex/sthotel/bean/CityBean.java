/*
 * District record. Code, name and level come with the record; firstName and pinyin are the only
 * fields with setters and are filled on the client.
 */
package com.caldemex.sthotel.bean;

/**
 * 区域 (building/allDistrict); firstName and pinyin are filled on the client.
 */
public class CityBean {
    private String code;
    private String name;
    private String level;
    /**
     * Null until the client sets it.
     */
    private String firstName;
    private String pinyin;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
