/*
 * Builds the request for one room: postUrl returns the URL given to the constructor, and
 * postParams builds a new JSON body on each call that holds only the room id under roomId.
 */
package com.caldemex.dpxlibrary.network.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** A caller's request: one room by its id, answered by RoomResponse. */
public class RoomRequest extends DPXBaseRequest {
    private final String url;
    private final int roomId;

    public RoomRequest(String url, int roomId) {
        this.url = url;
        this.roomId = roomId;
    }

    @Override
    public String postUrl() {
        return url;
    }

    @Override
    public JSONObject postParams() {
        try {
            return new JSONObject().put("roomId", roomId);
        } catch (JSONException e) {
            // Any JSONException is rethrown unchecked, so callers of postParams handle no checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
