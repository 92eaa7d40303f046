/*
 * Holds one backend reply envelope; a payload may arrive in result, data or ad, all typed T,
 * beside the status and message strings.
 */
package com.ixvatra.miaobiai.utils.netutil;

/**
 * 对应后台返回的结果
 */
public class BaseResponse<T> {

    public String status;
    public String message;
    public String msg;
    public T result;
    public T data;
    public T ad;
    public String eno;
    public String res;

    @Override
    public String toString() {
        // Omits msg, ad, eno and res, so logged output shows only status, message, result and
        // data.
        return "BaseResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", result=" + result +
                ", data=" + data +
                '}';
    }
}
