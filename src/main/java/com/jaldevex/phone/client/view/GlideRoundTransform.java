/*
 * Rounds the corners of a picture with Glide's roundedCorners helper, using a radius fixed in
 * pixels when the transform is built. Equality, hash and disk cache key all include that radius,
 * so pictures rounded with different radii are cached apart.
 */
package com.jaldevex.phone.client.view;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of a picture by a radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.jaldevex.phone.client.view.GlideRoundTransform";
    private final int mRadius;

    public GlideRoundTransform(int radiusDp) {
        // Converted once with the system display density: 8 dp at density 2.75 is 22 px after
        // rounding.
        mRadius = Math.round(radiusDp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the picture keeps its own size.
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The radius follows the ID as four big-endian bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadius).array());
    }
}
