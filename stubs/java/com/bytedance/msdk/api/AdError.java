// Replacement for the GroMore ad SDK (com.bytedance.msdk), a plain stand-in written from this app's
// callers. No ad is ever served: loads report failure through the load callback.
package com.bytedance.msdk.api;

/**
 * Error passed to the load and show failure callbacks.
 */
public class AdError {
    /** Code of the failure every load reports: no ad to fill. */
    public static final int ERROR_CODE_NO_AD = 20005;

    public int code;
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
        this.thirdSdkErrorCode = code;
        this.thirdSdkErrorMessage = message;
    }

    /** The error every load of this stand-in ends with. */
    public static AdError noAd() {
        return new AdError(ERROR_CODE_NO_AD, "no ad to fill (ads are not served in this build)");
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
