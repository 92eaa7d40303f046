package com.ixvatra.miaobiai.photo.models.album.entity;

import android.net.Uri;

/**
 * One picture of the device's album, as the photo picker found it in MediaStore.
 */
public class Photo {
    public String name;
    /**
     * content:// uri of the picture.
     */
    public Uri uri;
    /**
     * File path of the picture; the picker hands back a path that can be read.
     */
    public String path;
    /**
     * Modification time in seconds.
     */
    public long time;
    /**
     * Width and height are 0 when MediaStore gives none.
     */
    public int width;
    public int height;
    /**
     * Size in bytes.
     */
    public long size;
    /**
     * MIME type, e.g. "image/jpeg".
     */
    public String type;
    /**
     * Name of the album (folder) it is in.
     */
    public String albumName;

    /**
     * There is no equals override, so two Photo objects match only if they are the same instance.
     * The picker's selection depends on this.
     */
    public Photo(String name, Uri uri, String path, long time, int width, int height, long size, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.type = type;
    }
}
