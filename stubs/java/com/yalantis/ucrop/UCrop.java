// Replacement for the uCrop library (com.yalantis.ucrop), written from this app's callers (the served
// 2.2.0 is built on the old support library and cannot join AndroidX). There is no crop screen: the
// crop activity (UCropActivity) does a centred crop to the requested ratio at once and returns it.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the request for UCropActivity: UCrop.of(source, destination), optional ratio, maximum size
 * and options, then start(activity). The result comes back to the activity's onActivityResult under
 * REQUEST_CROP: RESULT_OK with getOutput(data), or RESULT_ERROR with getError(data).
 */
public class UCrop {
    /**
     * uCrop itself uses 69 for REQUEST_CROP and 96 for RESULT_ERROR. Callers that compare against
     * these constants get the same behaviour; callers that hard-code the numbers do not.
     */
    public static final int REQUEST_CROP = 7001;
    public static final int RESULT_ERROR = 7002;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";
    static final String EXTRA_COMPRESSION_FORMAT_NAME = "com.yalantis.ucrop.CompressionFormatName";
    static final String EXTRA_COMPRESSION_QUALITY = "com.yalantis.ucrop.CompressionQuality";

    private final Bundle mCropBundle = new Bundle();

    private UCrop(Uri source, Uri destination) {
        mCropBundle.putParcelable(EXTRA_INPUT_URI, source);
        mCropBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /**
     * A crop of the image at source (file:// or content://), written to destination.
     */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * The width:height ratio of the crop; without it the whole image is kept.
     */
    public UCrop withAspectRatio(float x, float y) {
        mCropBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
        mCropBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /**
     * A larger crop is scaled down, keeping its ratio, to fit inside width x height.
     */
    public UCrop withMaxResultSize(int width, int height) {
        mCropBundle.putInt(EXTRA_MAX_SIZE_X, width);
        mCropBundle.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        mCropBundle.putAll(options.getOptionBundle());
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtras(mCropBundle);
        return intent;
    }

    /** The Uri the crop was written to, from a RESULT_OK result; null otherwise. */
    public static Uri getOutput(Intent result) {
        // A null result gives null in this stub, unlike uCrop, whose getOutput reads the extra
        // directly and throws on null.
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Why the crop failed, from a RESULT_ERROR result; null otherwise. */
    public static Throwable getError(Intent result) {
        return result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    /**
     * Crop settings. The output format and quality are used; the look of the crop screen (colours,
     * controls, free-style cropping) is accepted and has no effect, as there is no crop screen.
     */
    public static class Options {
        private final Bundle mOptionBundle = new Bundle();

        Bundle getOptionBundle() {
            return mOptionBundle;
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            mOptionBundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
        }

        public void setCompressionQuality(int quality) {
            mOptionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }
    }
}
