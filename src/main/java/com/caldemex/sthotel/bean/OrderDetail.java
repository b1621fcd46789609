/*
 * Order record: ids, images, the ordered room, amounts, stay dates, state, creation time, guests,
 * the customer and door-lock entries. All fields are read through getters only. The room reuses
 * RoomDetail's shape through RoomBean, and each lock entry pairs a lock name with its password.
 */
package com.caldemex.sthotel.bean;

import java.util.List;

/**
 * 酒店订单 (app/order/homestay); state is PENDING_PAYMENT, PENDING_ENJOY, ENJOYING, CANCELED or
 * SUCCESS.
 */
public class OrderDetail {
    private int id;
    private String serialNo;
    private List<String> imageUrls;
    private RoomBean room;
    /**
     * The original amount is a double while the deposit is a float, so the two carry different
     * precision.
     */
    private double originalAmount;
    private float depositAmount;
    /**
     * Stay dates and the creation time stay as strings; callers parse them.
     */
    private String startDate;
    private String endDate;
    private String state;
    private String created;
    /**
     * Reuses GuestBean, so each guest carries the same id, name and mobile fields as the guest
     * screens.
     */
    private List<GuestBean> guestData;
    private CustomerBean customer;
    private List<LockDataBean> lockData;

    public int getId() {
        return id;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public RoomBean getRoom() {
        return room;
    }

    public double getOriginalAmount() {
        return originalAmount;
    }

    public float getDepositAmount() {
        return depositAmount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getState() {
        return state;
    }

    public String getCreated() {
        return created;
    }

    public List<GuestBean> getGuestData() {
        return guestData;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public List<LockDataBean> getLockData() {
        return lockData;
    }

    /**
     * The ordered room, in RoomDetail's shape (it goes on to OrderPayActivity as RoomDetail JSON).
     */
    public static class RoomBean extends RoomDetail {
    }

    /**
     * Lock entry with a lock name and a password, both read-only.
     */
    public static class LockDataBean {
        private String lockName;
        private String password;

        public String getLockName() {
            return lockName;
        }

        public String getPassword() {
            return password;
        }
    }
}
