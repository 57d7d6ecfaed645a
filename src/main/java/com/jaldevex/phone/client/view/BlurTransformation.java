/*
 * Blurs by resampling: the source is shrunk to an eighth of each side with filtering, then scaled
 * back up to the requested size, so detail is lost through interpolation. Having no parameters,
 * all instances are equal and share one cache key.
 */
package com.jaldevex.phone.client.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs a picture for a header background: shrunk to an eighth and
 * blown up again with filtering.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.jaldevex.phone.client.view.BlurTransformation";
    private static final int SAMPLING = 8;

    public BlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Each side stays at least 1 px: a 5 px wide source gives 1 rather than 0, and 800x600
        // gives 100x75.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
        // createScaledBitmap can return its input when the sizes match, so the intermediate is
        // pooled only when it is neither the source nor the result.
        if (small != toTransform && small != blurred) {
            pool.put(small);
        }
        return blurred;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
