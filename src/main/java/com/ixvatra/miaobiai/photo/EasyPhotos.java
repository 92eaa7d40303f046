package com.ixvatra.miaobiai.photo;

import android.app.Activity;
import android.content.Intent;

import com.ixvatra.miaobiai.photo.callback.SelectCallback;
import com.ixvatra.miaobiai.photo.engine.ImageEngine;
import com.ixvatra.miaobiai.photo.models.album.entity.Photo;
import com.ixvatra.miaobiai.photo.ui.EasyPhotosActivity;

import java.util.ArrayList;

/**
 * The app's photo picker. Use:
 * EasyPhotos.createAlbum(activity, false, false, engine).setCount(1).start(callback);
 * It opens EasyPhotosActivity over the device's pictures; the choice (or the cancel) comes back
 * to the callback once the picker has closed.
 * The callback and the engine are kept here while the picker is open (one picker at a time).
 */
public class EasyPhotos {

    /**
     * These are static, so only one picker can wait at a time. A second start replaces the first
     * callback, and that caller never hears back.
     */
    private static SelectCallback selectCallback;
    private static ImageEngine imageEngine;

    private EasyPhotos() {
    }

    /**
     * @param activity       the screen that opens the picker
     * @param isShowOriginal offer the "原图" (original picture) switch; its state comes back as isOriginal
     * @param isShowGif      list GIF pictures too
     * @param engine         loads the pictures shown in the picker
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowOriginal, boolean isShowGif,
                                           ImageEngine engine) {
        return new AlbumBuilder(activity, isShowOriginal, isShowGif, engine);
    }

    public static ImageEngine getImageEngine() {
        return imageEngine;
    }

    /**
     * Hands the picker's choice to the waiting callback (called by EasyPhotosActivity).
     */
    public static void onResult(ArrayList<Photo> photos, boolean isOriginal) {
        // The callback is copied and cleared before it is called. That way the callback may start
        // a new picker without its fresh callback being wiped.
        SelectCallback callback = selectCallback;
        clear();
        if (callback != null) {
            callback.onResult(photos, isOriginal);
        }
    }

    /**
     * Tells the waiting callback that nothing was chosen (called by EasyPhotosActivity).
     */
    public static void onCancel() {
        SelectCallback callback = selectCallback;
        clear();
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * The engine is cleared too, so a picker opened without start() gets null and falls back to
     * setImageURI.
     */
    private static void clear() {
        selectCallback = null;
        imageEngine = null;
    }

    public static class AlbumBuilder {
        private final Activity activity;
        private final boolean isShowOriginal;
        private final boolean isShowGif;
        private final ImageEngine engine;
        private int count = 1;

        private AlbumBuilder(Activity activity, boolean isShowOriginal, boolean isShowGif, ImageEngine engine) {
            this.activity = activity;
            this.isShowOriginal = isShowOriginal;
            this.isShowGif = isShowGif;
            this.engine = engine;
        }

        /**
         * 拼图 (puzzle) entry of the picker. This picker has no puzzle, so the entry stays hidden
         * whatever is passed; callers pass false.
         */
        public AlbumBuilder setPuzzleMenu(boolean showPuzzleMenu) {
            // The argument is ignored; the puzzle entry is always hidden.
            return this;
        }

        /**
         * Most pictures the user may choose (at least 1).
         */
        public AlbumBuilder setCount(int selectorMaxCount) {
            // 0 or a negative count becomes 1.
            this.count = Math.max(1, selectorMaxCount);
            return this;
        }

        public void start(SelectCallback callback) {
            // The callback and engine are stored before startActivity, because the picker reads
            // the engine in its onCreate.
            selectCallback = callback;
            imageEngine = engine;
            Intent intent = new Intent(activity, EasyPhotosActivity.class);
            intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
            intent.putExtra(EasyPhotosActivity.EXTRA_SHOW_ORIGINAL, isShowOriginal);
            intent.putExtra(EasyPhotosActivity.EXTRA_SHOW_GIF, isShowGif);
            // Started without a result request; the answer comes back only through the static
            // callback.
            activity.startActivity(intent);
        }
    }
}
