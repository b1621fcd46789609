/*
 * Shared network settings: the server host is read from the server.ip system property, with a
 * fallback, and combined with two ports into the login and API base URLs.
 */
package com.caldemex.dpxlibrary.network.rxJava;

public class Constants {
    public static int DEFAULT_TIMEOUT = 20 * 1000; //超时时间
    public static String IP = System.getProperty("server.ip", "203.0.113.10");

    public static String LOGIN_PORT = "8050";
    public static String SERVER_PORT = "8888";
    /**
     * These URLs are built once when the class initializes, so changing IP or the ports afterwards
     * does not update them.
     */
    public static String API_LOGIN_URL = "http://" + IP + ":" + LOGIN_PORT + "/";
    public static String API_SERVER_URL = "http://" + IP + ":" + SERVER_PORT + "/api/";

    public static  String TokenKey = "access_token";
    public static String TokenValue = "";

    public static int ResponseSuccess  = 200;

}
