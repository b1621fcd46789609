/*
 * Image entry used by both image replies: an image address, a theme and the city as a CityBean.
 */
package com.caldemex.sthotel.bean;

/**
 * 热门城市图片 (building/hot/image) and 主题图片 (building/theme/image)
 */
public class HotImage {
    private String imageUrl;
    private String theme;
    private CityBean code;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTheme() {
        return theme;
    }

    public CityBean getCode() {
        return code;
    }
}
