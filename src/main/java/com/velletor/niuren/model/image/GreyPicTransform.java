/*
 * A Glide transformation that circle-crops the bitmap, then redraws it through a zero-saturation
 * colour filter to make it grey. The transformation has no parameters, so equality, hashCode and
 * the disk cache key depend only on the class ID. Every instance shares one cache entry per source
 * image and size.
 */
package com.velletor.niuren.model.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide灰色圆形图片:先裁成圆形(transform会替换掉RequestOptions里的circleCrop),再去色
 */
public class GreyPicTransform extends BitmapTransformation {

    private static final String ID = "com.velletor.niuren.model.image.GreyPicTransform";

    public GreyPicTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop happens before the colour change, so the transparent area outside the circle is
        // already set when the grey pass runs.
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // ARGB_8888 and setHasAlpha keep the pixels outside the circle transparent in the pooled
        // target.
        Bitmap result = pool.get(circle.getWidth(), circle.getHeight(), Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns every colour into its grey equivalent while keeping alpha, so the
        // circle shape survives the filter.
        colorMatrix.setSaturation(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(result).drawBitmap(circle, 0, 0, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // With no parameters, any two instances are equal, consistent with the constant hashCode.
        return o instanceof GreyPicTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the ID is written to the key, because no parameter can change the output.
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
