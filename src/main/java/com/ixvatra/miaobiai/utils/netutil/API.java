/*
 * Defines the server base URL as one shared constant, ending in a slash.
 */
package com.ixvatra.miaobiai.utils.netutil;

public class API {

    public static final String MAINS_URL = "https://draw.example/aidraw_miaobi/";

}
