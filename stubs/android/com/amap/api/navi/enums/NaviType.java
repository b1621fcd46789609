// Stand-in for the AMap navigation SDK (com.amap.api.navi), not the real library: keeps the route it is given, draws nothing.
package com.amap.api.navi.enums;

public class NaviType {
    public static final int GPS = 1;
}
