package com.caldemex.sthotel.activity.home.ic;

import com.caldemex.sthotel.bean.HotCityBean;
import com.caldemex.sthotel.bean.HotImage;

import java.util.List;

/**
 * View side of the home screen; IHomePresenter calls these on the main thread, and the four reload
 * methods only after every request has succeeded.
 */
public interface IHomeFragment {

    /**
     * 加载错误
     *
     * @param errorMsg msg
     */
    void onLoadError(String errorMsg);

    /**
     * 热门
     *
     * @param hots
     */
    void reloadHot(List<String> hots);


    /**
     * buildingHotImage
     *
     * @param hotImages
     */
    void reloadHotCityImg(List<HotImage> hotImages);


    /**
     * 热门城市
     *
     * @param cityBeans
     */
    void reloadHotCity(List<HotCityBean> cityBeans);


    /**
     * ThemeHouse
     *
     * @param themes
     */
    void reloadThemeHouses(List<HotImage> themes);

}
