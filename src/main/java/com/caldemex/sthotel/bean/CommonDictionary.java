/*
 * Dictionary reply grouping six lists of text/value entries: house types, amenities, themes,
 * orientations, floors and order states. Every entry type is or extends PhotoTypeBean. House types
 * and amenities add a client-side select flag for choice lists; the orientation, floor and order
 * state subclasses add nothing but a distinct type.
 */
package com.caldemex.sthotel.bean;

import java.util.List;

/**
 * 字典 (common/dictionary)
 */
public class CommonDictionary {
    private List<HouseTypeBean> houseType;
    private List<AmenitiesBean> amenities;
    /**
     * Theme entries use the base PhotoTypeBean directly, without a select flag.
     */
    private List<PhotoTypeBean> theme;
    private List<OrientationBean> orientation;
    private List<FloorBean> floor;
    private List<OrderStateBean> orderState;

    public List<HouseTypeBean> getHouseType() {
        return houseType;
    }

    public List<AmenitiesBean> getAmenities() {
        return amenities;
    }

    public List<PhotoTypeBean> getTheme() {
        return theme;
    }

    public List<OrientationBean> getOrientation() {
        return orientation;
    }

    public List<FloorBean> getFloor() {
        return floor;
    }

    public List<OrderStateBean> getOrderState() {
        return orderState;
    }

    public static class HouseTypeBean extends PhotoTypeBean {
        private boolean select;

        /**
         * Named getSelect here, while AmenitiesBean names the same flag isSelect.
         */
        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class AmenitiesBean extends PhotoTypeBean {
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Base text/value pair with getters only, shared by every dictionary list.
     */
    public static class PhotoTypeBean {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }

    public static class OrientationBean extends PhotoTypeBean {
    }

    public static class FloorBean extends PhotoTypeBean {
    }

    public static class OrderStateBean extends PhotoTypeBean {
    }
}
