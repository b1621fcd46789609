/*
 * Room record shared across screens. It holds a name, its house, bed and amenity lists, images,
 * orientation, check-in and check-out values, area, deposit and price. OrderDetail.RoomBean
 * extends it, and STManager stores lists of it as Gson JSON for browsing history. Only some fields
 * have setters; the rest are read-only.
 */
package com.caldemex.sthotel.bean;

import java.util.List;

/**
 * 房间 (room/{id}, room/app, room/recommend/{id}); setters serve fastjson, which carries it
 * between screens.
 */
public class RoomDetail {
    /**
     * STManager.setHistoryRoomDetail compares this id to drop older copies of the same room from
     * history.
     */
    private int id;
    private String name;
    /**
     * Nested HouseBean; it is null until set or read.
     */
    private HouseBean house;
    private boolean inherited;
    private int suitable;
    private List<String> bed;
    private String description;
    private List<String> amenities;
    private List<String> imageUrls;
    private String orientation;
    private int checkIn;
    private int checkOut;
    private int area;
    /**
     * Deposit and price are floats; formatting them for display is left to callers.
     */
    private float deposit;
    private float price;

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

    public HouseBean getHouse() {
        return house;
    }

    public void setHouse(HouseBean house) {
        this.house = house;
    }

    public boolean isInherited() {
        return inherited;
    }

    public int getSuitable() {
        return suitable;
    }

    public void setSuitable(int suitable) {
        this.suitable = suitable;
    }

    public List<String> getBed() {
        return bed;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getAmenities() {
        return amenities;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getOrientation() {
        return orientation;
    }

    public int getCheckIn() {
        return checkIn;
    }

    public int getCheckOut() {
        return checkOut;
    }

    public int getArea() {
        return area;
    }

    public float getDeposit() {
        return deposit;
    }

    public void setDeposit(float deposit) {
        this.deposit = deposit;
    }

    public float getPrice() {
        return price;
    }
}
