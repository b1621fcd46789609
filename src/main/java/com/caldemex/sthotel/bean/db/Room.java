/*
 * One row of data.db's room table. Its fields are fixed at construction; STCollectionManager
 * writes them through updateRoom and builds them from query rows.
 */
package com.caldemex.sthotel.bean.db;

/**
 * 收藏房间在data.db中的记录
 */
public class Room {

    /**
     * Boxed Integer; it is bound as the row's primary key and read back with cursor.getInt.
     */
    private Integer id;
    private String title;
    private String price;
    private String subtitle;
    /**
     * Amenities and images are single strings, stored in TEXT columns.
     */
    private String amenities;
    private String images;

    public Room(Integer id, String title, String price, String subtitle, String amenities, String images) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.subtitle = subtitle;
        this.amenities = amenities;
        this.images = images;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAmenities() {
        return amenities;
    }

    public String getImages() {
        return images;
    }
}
