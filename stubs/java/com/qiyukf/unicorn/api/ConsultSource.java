// Replacement for the Qiyu customer-service SDK (com.qiyukf), a plain stand-in written from this app's
// callers: it keeps the user profile it is given and opens no chat screen (there is none in this build).
package com.qiyukf.unicorn.api;

/**
 * Where a consultation was started from: the page uri, its title and a custom note.
 */
public class ConsultSource {
    public String sourceUri;
    public String sourceTitle;
    public String custom;

    public ConsultSource(String sourceUri, String sourceTitle, String custom) {
        this.sourceUri = sourceUri;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
