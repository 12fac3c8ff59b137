/*
 * Helpers for drawables, bitmaps and sizes, with no shared state between calls.
 * applyThemeToMenuItems tints each icon through colorifyDrawable. rotateDrawable first renders its
 * resource through drawableToBitmapDrawable, so vector resources can be rotated too.
 * getImageWithInitials draws a filled circle and takes its letters from getInitials, which uses
 * StringUtils for the blank check. getWindowDrawableForImage and getImageWithInitials draw into
 * new ARGB_8888 bitmaps sized from the screen or the requested size.
 */
package com.brivitra.patientengagement.core.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableKt;

import com.brivitra.patientengagement.core.session.IPETheme;

/**
 * Drawing and sizing helpers for views.
 */
public final class UiUtil {

    private UiUtil() {
    }

    /**
     * Without a context the screen's own density is used.
     */
    public static float convertDPtoPX(@Nullable Context context, float dp) {
        // Example: at density 2.0, 16 dp gives 32 px.
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Tints the drawable with the colour; the drawable is mutated first so that other users of
     * the same resource keep their colour.
     */
    public static void colorifyDrawable(@Nullable Drawable drawable, int color) {
        if (drawable == null) {
            return;
        }
        // SRC_IN keeps the drawable's alpha shape and replaces its colours with the tint.
        drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    @Nullable
    public static BitmapDrawable drawableToBitmapDrawable(@NonNull Context context, @DrawableRes int drawableId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        // Bitmap drawables are returned directly; only other kinds, such as vectors, are rendered
        // into a new bitmap.
        if (drawable instanceof BitmapDrawable) {
            return (BitmapDrawable) drawable;
        }
        // A drawable without an intrinsic size reports -1 and is rendered 1 pixel across, because
        // a bitmap needs positive sides.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
        return new BitmapDrawable(context.getResources(), DrawableKt.toBitmap(drawable, width, height, null));
    }

    /**
     * Tints the icons of the menu's items with the theme's bar button colour.
     */
    public static void applyThemeToMenuItems(@Nullable Context context, @Nullable Menu menu, @Nullable IPETheme theme) {
        if (context == null || menu == null || theme == null) {
            return;
        }
        // The bar button colour is read once and used for every item.
        int color = theme.getBrandedColor(context, IPETheme.BrandedColor.BAR_BUTTON_COLOR);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                colorifyDrawable(icon, color);
                item.setIcon(icon);
            }
        }
    }

    /**
     * @return the person's photo, or, when there is none, a circle in their colour with the
     * initials of their name
     */
    @NonNull
    public static Bitmap getImageWithInitials(@NonNull Context context, @Nullable Bitmap photo, int color, @Nullable String name, int size) {
        if (photo != null) {
            return photo;
        }
        // Math.max keeps a zero or negative size from failing createBitmap; for size 96 the circle
        // has radius 48, centred at (48, 48).
        int side = Math.max(size, 1);
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(color);
        canvas.drawCircle(side / 2f, side / 2f, side / 2f, circlePaint);

        String initials = getInitials(name);
        if (!initials.isEmpty()) {
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Light fills take black initials, dark ones white; a white circle has luminance 1.0
            // and gets black text.
            textPaint.setColor(androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5 ? Color.BLACK : Color.WHITE);
            // The letters are 40% of the side: 38.4 px for a side of 96.
            textPaint.setTextSize(side * 0.4f);
            textPaint.setTextAlign(Paint.Align.CENTER);
            Rect bounds = new Rect();
            textPaint.getTextBounds(initials, 0, initials.length(), bounds);
            // drawText places the baseline. exactCenterY is negative for letters above the
            // baseline, so subtracting it centres them. Example: bounds from -28 to 0 give -14,
            // putting the baseline at 62 on a 96 side.
            canvas.drawText(initials, side / 2f, side / 2f - bounds.exactCenterY(), textPaint);
        }
        return bitmap;
    }

    /**
     * The first letters of the first and last words of the name, in upper case.
     */
    @NonNull
    static String getInitials(@Nullable String name) {
        if (StringUtils.isNullOrWhiteSpace(name)) {
            // With no letters, only the circle is drawn.
            return "";
        }
        // Trimming first means words[0] is never empty. "  mary ann smith " splits to three words
        // and gives "MS".
        String[] words = name.trim().split("\\s+");
        StringBuilder initials = new StringBuilder();
        // codePointAt keeps a letter outside the basic plane (a surrogate pair) whole.
        initials.appendCodePoint(words[0].codePointAt(0));
        if (words.length > 1) {
            initials.appendCodePoint(words[words.length - 1].codePointAt(0));
        }
        // Upper case here uses the device's default locale.
        return initials.toString().toUpperCase();
    }

    /**
     * A window background: the image scaled to cover the activity's window, centred, over the
     * background colour. Null when there is no activity or image.
     */
    @Nullable
    public static Drawable getWindowDrawableForImage(@Nullable Activity activity, @Nullable Bitmap image, int backgroundColor) {
        // A zero side would make the scale ratios divide by zero.
        if (activity == null || image == null || image.getWidth() == 0 || image.getHeight() == 0) {
            return null;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = Math.max(metrics.widthPixels, 1);
        int height = Math.max(metrics.heightPixels, 1);
        Bitmap window = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(window);
        canvas.drawColor(backgroundColor);
        // The larger ratio makes the image cover the whole window and crops the overflow. A
        // 1080x1920 window with a 540x540 image gives ratios 2 and about 3.56. The image becomes
        // 1920x1920 and shifts 420 px left.
        float scale = Math.max(width / (float) image.getWidth(), height / (float) image.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The translation comes after the scale, so the offsets are in window pixels.
        matrix.postTranslate((width - image.getWidth() * scale) / 2f, (height - image.getHeight() * scale) / 2f);
        canvas.drawBitmap(image, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return new BitmapDrawable(activity.getResources(), window);
    }

    /**
     * @return the drawable turned by the given degrees, or null when it does not exist
     */
    @Nullable
    public static Drawable rotateDrawable(@NonNull Context context, @DrawableRes int drawableId, float degrees) {
        BitmapDrawable source = drawableToBitmapDrawable(context, drawableId);
        if (source == null || source.getBitmap() == null) {
            return null;
        }
        Bitmap bitmap = source.getBitmap();
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // With a matrix, createBitmap sizes the result to the rotated bounds, so a 24x48 bitmap
        // turned 90 degrees becomes 48x24. The true flag smooths pixels at other angles.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return new BitmapDrawable(context.getResources(), rotated);
    }
}
