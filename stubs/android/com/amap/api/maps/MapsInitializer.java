// Stand-in for the AMap 3D map SDK (com.amap.api.maps), not the real library: an empty map that keeps what it is given.
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

public class MapsInitializer {
    public static void initialize(Context context) throws RemoteException {
    }
}
