package com.ixvatra.miaobiai.bean;

/**
 * One chat message; the public fields are written by fastjson as {"content":..,"role":..}.
 */
public class MessageBean {
    /**
     * There are no getters, so the field names are the JSON keys; renaming a field changes the
     * message format.
     */
    public String content;
    public String role;
}
