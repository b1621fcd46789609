package com.caldemex.dpxlibrary.network.volley.Response;

/** The reply to RoomRequest. */
public class RoomResponse extends DPXBaseResponse {
    public int id;
    public String name;
    public int price;
}
