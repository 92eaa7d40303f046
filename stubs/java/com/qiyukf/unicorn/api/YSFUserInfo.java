// Replacement for the Qiyu customer-service SDK (com.qiyukf), a plain stand-in written from this app's
// callers: it keeps the user profile it is given and opens no chat screen (there is none in this build).
package com.qiyukf.unicorn.api;

/**
 * The user shown to customer service: an id and the profile as a JSON array text of key/value items.
 */
public class YSFUserInfo {
    public String userId;
    public String data;
}
