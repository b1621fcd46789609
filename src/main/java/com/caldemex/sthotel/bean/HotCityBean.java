/*
 * Hot city entry: a code and a name, both read-only.
 */
package com.caldemex.sthotel.bean;

/**
 * 热门城市 (common/hot)
 */
public class HotCityBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
