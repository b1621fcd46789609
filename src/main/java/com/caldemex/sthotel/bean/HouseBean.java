/*
 * House record nested in a room. It holds counts of bedrooms, parlors, toilets, kitchens and
 * elevators, plus an address, a floor and the building with its coordinates. Only name, bedroom
 * count, address and building have setters; the other counts and the floor are read-only.
 */
package com.caldemex.sthotel.bean;

/**
 * 房源 (house, and RoomDetail's house); setters serve fastjson.
 */
public class HouseBean {
    private int id;
    private String name;
    private int bedroomCount;
    private int parlorCount;
    private int toiletCount;
    private int kitchenCount;
    private int elevatorCount;
    private String address;
    /**
     * The floor is kept as a string, not a number.
     */
    private String floor;
    /**
     * Null until it is set or read from a reply, so check it before reading coordinates.
     */
    private BuildingBean building;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBedroomCount() {
        return bedroomCount;
    }

    public void setBedroomCount(int bedroomCount) {
        this.bedroomCount = bedroomCount;
    }

    public int getParlorCount() {
        return parlorCount;
    }

    public int getToiletCount() {
        return toiletCount;
    }

    public int getKitchenCount() {
        return kitchenCount;
    }

    public int getElevatorCount() {
        return elevatorCount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFloor() {
        return floor;
    }

    public BuildingBean getBuilding() {
        return building;
    }

    public void setBuilding(BuildingBean building) {
        this.building = building;
    }

    /**
     * Building details. Latitude and longitude are strings that callers must parse to use as
     * numbers; the name has no accessor here.
     */
    public static class BuildingBean {
        private String name;
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
