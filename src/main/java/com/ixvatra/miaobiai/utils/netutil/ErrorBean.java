package com.ixvatra.miaobiai.utils.netutil;

/**
 * Status and message of one reply, handed to onStatus for every parsed reply (1001 included).
 */
public class ErrorBean {
    private String status;
    private String message;

    /**
     * status is a text code; doRequest compares it with the string "1001", so it is not parsed as
     * a number.
     */
    public ErrorBean() {
    }

    public ErrorBean(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
