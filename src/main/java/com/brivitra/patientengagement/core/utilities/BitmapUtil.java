package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableKt;

import com.brivitra.patientengagement.core.session.IPETheme;

import java.io.InputStream;

/**
 * Bitmap decoding and drawing helpers.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * The result of decoding an image stream: the bitmap, or, after a first pass that only read
     * the image's size, the sample size a second pass over a new stream should decode with.
     */
    public static class DecodedBitmap {
        private final Bitmap _bitmap;
        private final int _sampleSize;

        DecodedBitmap(@Nullable Bitmap bitmap, int sampleSize) {
            _bitmap = bitmap;
            _sampleSize = sampleSize;
        }

        public boolean hasBitmap() {
            return _bitmap != null;
        }

        @Nullable
        public Bitmap getBitmap() {
            return _bitmap;
        }

        public boolean hasSampleSize() {
            return _sampleSize > 0;
        }

        public int getSampleSize() {
            return _sampleSize;
        }
    }

    /**
     * Decodes an image stream. Without a wanted size (0 by 0) the image is decoded whole. With
     * one, a first pass (partial is null) reads only the image's bounds and returns the
     * power-of-two sample size that keeps the image at least the wanted size; the second pass
     * (partial from the first) decodes the new stream with that sample size.
     *
     * @return the decoded result, or null when the stream holds no image
     */
    @Nullable
    public static DecodedBitmap decodeBitmapStream(@NonNull InputStream stream, int desiredWidth, int desiredHeight, @Nullable DecodedBitmap partial) {
        if (partial != null && partial.hasSampleSize()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = partial.getSampleSize();
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            return bitmap == null ? null : new DecodedBitmap(bitmap, 0);
        }
        if (desiredWidth <= 0 || desiredHeight <= 0) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            return bitmap == null ? null : new DecodedBitmap(bitmap, 0);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        return new DecodedBitmap(null, calculateSampleSize(bounds.outWidth, bounds.outHeight, desiredWidth, desiredHeight));
    }

    /**
     * The largest power of two that, dividing both sides, keeps the image at least the wanted size.
     */
    static int calculateSampleSize(int width, int height, int desiredWidth, int desiredHeight) {
        int sampleSize = 1;
        while (width / (sampleSize * 2) >= desiredWidth && height / (sampleSize * 2) >= desiredHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    @Nullable
    public static Bitmap convertBitmapDrawableToBitmap(@Nullable BitmapDrawable drawable) {
        return drawable == null ? null : drawable.getBitmap();
    }

    /**
     * The logo for the top bar: the app's icon, a thin divider in the bar's text colour, then the
     * organization's logo, all at the height of the organization's logo.
     */
    @NonNull
    public static Bitmap combineEpicLogoWithBrandLogo(@NonNull Bitmap brandLogo, @Nullable IPETheme theme, @NonNull Context context) {
        int height = Math.max(brandLogo.getHeight(), 1);
        int gap = Math.max(height / 4, 1);
        int dividerWidth = Math.max(height / 24, 1);

        Drawable appIcon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        Bitmap appBitmap = DrawableKt.toBitmap(appIcon, height, height, null);

        int width = appBitmap.getWidth() + gap + dividerWidth + gap + brandLogo.getWidth();
        Bitmap combined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combined);
        Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(appBitmap, 0, 0, bitmapPaint);

        Paint dividerPaint = new Paint();
        dividerPaint.setColor(theme != null ? theme.getBrandedColor(context, IPETheme.BrandedColor.BAR_TEXT_COLOR) : 0xFF000000);
        float dividerLeft = appBitmap.getWidth() + gap;
        canvas.drawRect(new RectF(dividerLeft, height * 0.1f, dividerLeft + dividerWidth, height * 0.9f), dividerPaint);

        int brandLeft = (int) dividerLeft + dividerWidth + gap;
        canvas.drawBitmap(brandLogo, null, new Rect(brandLeft, 0, brandLeft + brandLogo.getWidth(), height), bitmapPaint);
        return combined;
    }
}
