/*
 * Holds one Volley request queue, created from the application context when the class first loads,
 * and adds or cancels requests by tag.
 */
package com.caldemex.dpxlibrary.network.volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.caldemex.dpxlibrary.base.DPXApp;

public class RequestManager {
    private RequestManager() {
    }

    public static RequestQueue requestQueue = Volley.newRequestQueue(DPXApp.getContext());

    public static void addRequest(Request<?> request, Object tag) {
        // A null tag leaves the request untagged, so cancelAll with a tag cannot reach it.
        if (tag != null) {
            request.setTag(tag);
        }
        requestQueue.add(request);
    }

    public static void cancelAll(Object tag) {
        requestQueue.cancelAll(tag);
    }
}
