package com.ixvatra.miaobiai.photo.callback;

import com.ixvatra.miaobiai.photo.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Answer of the photo picker started by EasyPhotos.createAlbum(...).start(callback).
 */
public abstract class SelectCallback {

    /**
     * @param photos     the chosen photos in the order they were picked; each path is a readable file
     * @param isOriginal whether the user asked for the original picture
     */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    /**
     * The picker was closed without a choice.
     */
    public abstract void onCancel();
}
