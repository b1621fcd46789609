/*
 * Settings reply carrying the icon base address, read through a getter only.
 */
package com.caldemex.sthotel.bean;

/**
 * 设置 (setting)
 */
public class ImageUrlBean {
    private String ICON_BASE_URL;

    public String getICON_BASE_URL() {
        return ICON_BASE_URL;
    }
}
