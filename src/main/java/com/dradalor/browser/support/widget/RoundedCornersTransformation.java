/*
 * Glide transformation that first centre-crops the bitmap to the requested size (TransformationUtils.centerCrop), then
 * redraws the result with rounded corners onto a bitmap of the same size. Each instance, and its
 * getId, uses the radius it was built with.
 */
package com.dradalor.browser.support.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
    private float radius = 0f;

    public RoundedCornersTransformation() {
        this(4);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCorners(pool, bitmap);
    }

    public RoundedCornersTransformation(int dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Converts dp to pixels with the system display density. For example, 4 dp at density 2.0
        // gives a radius of 8.
        radius = metrics.density * dp;
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // When pool.get returns null, a new ARGB_8888 bitmap the size of the source is allocated
        // instead.
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // With the CLAMP shader, drawRoundRect paints source pixels only inside the rounded
        // rectangle.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public String getId() {
        // With a radius of 8, the id is the class name followed by 8.
        return RoundedCornersTransformation.class.getName() + Math.round(radius);
    }
}
