/*
 * A Glide transformation that center-crops the bitmap to the requested size and then draws it
 * through a shader inside a rounded rectangle, leaving the corners transparent. equals, hashCode
 * and updateDiskCacheKey all depend on the class ID and the radius. Two instances with the same
 * radius therefore share memory and disk cache entries, while different radii never do.
 */
package com.velletor.niuren.model.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide圆角图片:先居中裁剪(transform会替换掉RequestOptions里的centerCrop),再切圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Class-specific key mixed into hashCode and the disk cache key so this transformation's
     * results are not confused with another's.
     */
    private static final String ID = "com.velletor.niuren.model.image.GlideRoundTransform";

    private final int radius;//圆角半径,px

    public GlideRoundTransform(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop comes first, so the rounded corners sit on the final visible edges rather than
        // on the uncropped source.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The target comes from the pool at the cropped size. ARGB_8888 is needed so the corners
        // can hold transparency.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // A pooled bitmap may have had alpha turned off. Without this line the transparent corners
        // could render opaque.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP tiling is enough because the rectangle exactly covers the source bitmap, so no
        // pixel outside it is ever sampled.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The radius is in pixels of the cropped bitmap. For example, radius 10 on a 200×200 crop
        // rounds each corner with a 10-pixel arc, and pixels outside the arc stay transparent.
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on radius, matching hashCode and the disk key. Two instances with
        // radius 8 are interchangeable for caching.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius is written as 4 big-endian bytes after the ID, so radius 10 appends 00 00 00
        // 0A. A different radius yields a different disk key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
