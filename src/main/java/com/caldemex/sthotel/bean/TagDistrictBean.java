package com.caldemex.sthotel.bean;

/**
 * 商圈标签 (tag/district); the name goes back as the districtTag filter of room/app.
 */
public class TagDistrictBean {
    private String name;

    public String getName() {
        return name;
    }
}
