/*
 * Maps a three-way time-of-day bucket to header text, header tint and background colors, and to
 * raw animation and drawable resource ids. getCurrentTimeOfDay derives the bucket from the device
 * clock. initTheme stores an IPETheme and asks it once whether this theming is off, and every
 * getter checks that static flag first. When the flag is set, the color getters return the theme's
 * branded colors and the asset getters return 0, Android's null resource id. Because the state is
 * static and process-wide, initTheme has to run before the getters for the branded path to apply.
 */
package com.brivitra.patientengagement.todo.utilities;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.todo.R;

import java.util.Calendar;

public class ToDoThemeHelper {
    /**
     * Stays false until initTheme gets a non-null theme, so until then the built-in palette is
     * used. It only becomes true after theme is assigned, which the branded branches rely on.
     */
    private static boolean themeTurnedOff;
    private static IPETheme theme;

    public enum TimeOfDay {
        Morning,
        Midday,
        Night
    }

    // Packs normalized RGB components into an opaque ARGB color
    private static int rgb(float red, float green, float blue) {
        // Components must lie in 0..1 so each channel fits its own 8 bits. Each is scaled to
        // 0..255 and rounded by adding 0.5 before truncation; for example, red .77 gives 196.35 +
        // 0.5, which truncates to 196.
        return (int) (red * 255.0f + 0.5f) << 16 | 0xff000000 | (int) (green * 255.0f + 0.5f) << 8
                | (int) (blue * 255.0f + 0.5f);
    }

    public static int getHeaderTextColor(Context context, @NonNull TimeOfDay timeOfDay) {
        if (themeTurnedOff) {
            return theme.getBrandedColor(context, IPETheme.BrandedColor.HEADER_TEXT_COLOR);
        }
        // A null timeOfDay throws NullPointerException at this switch, hence @NonNull; the default
        // branch is only reached by a constant with no case.
        switch (timeOfDay) {
            case Morning:
                return rgb(.77f, .09f, .27f);
            case Midday:
                return rgb(.05f, .41f, .67f);
            case Night:
                return rgb(.71f, .71f, 1.0f);
            default:
                return 0;
        }
    }

    public static TimeOfDay getCurrentTimeOfDay() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY runs 0..23 in the default time zone: hours 5 to 9 are Morning, 10 to 17 are
        // Midday, and 18 through 4 wrap into Night, so 18:00 and 04:59 are both Night.
        int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        if (timeOfDay >= 5 && timeOfDay < 10) {
            return TimeOfDay.Morning;
        }
        if (timeOfDay >= 10 && timeOfDay < 18) {
            return TimeOfDay.Midday;
        }
        return TimeOfDay.Night;
    }

    public static int getHeaderTintColor(Context context, @NonNull TimeOfDay timeOfDay) {
        if (themeTurnedOff) {
            // Takes the branded header-text color and replaces its alpha with 76 of 255, about 30
            // percent opacity.
            return androidx.core.graphics.ColorUtils.setAlphaComponent(theme.getBrandedColor(context, IPETheme.BrandedColor.HEADER_TEXT_COLOR), 76);
        }
        switch (timeOfDay) {
            case Morning:
                return rgb(.94f, .58f, .66f);
            case Midday:
                return rgb(.27f, .67f, .95f);
            case Night:
                return rgb(.42f, .42f, .72f);
            default:
                return 0;
        }
    }

    /**
     * A null theme leaves both static fields unchanged, so any earlier theme and flag stay in
     * effect.
     */
    public static void initTheme(Context context, IPETheme iteTheme) {
        if (iteTheme != null) {
            theme = iteTheme;
            themeTurnedOff = theme.shouldTurnOffToDoTheme(context);
        }
    }

    public static int getBackgroundColor(Context context, @NonNull TimeOfDay timeOfDay) {
        if (themeTurnedOff) {
            return theme.getBrandedColor(context, IPETheme.BrandedColor.BACKGROUND_COLOR);
        }
        switch (timeOfDay) {
            case Morning:
                return rgb(1.0f, .87f, .65f);
            case Midday:
                return rgb(.78f, .91f, 1.0f);
            case Night:
                return rgb(.11f, .18f, .36f);
            default:
                return 0;
        }
    }

    public static int getFooterFeatureAnimation(@NonNull TimeOfDay timeOfDay) {
        if (themeTurnedOff) {
            return 0;
        }
        // Unlike the other asset getters, this result does not vary with timeOfDay.
        return R.raw.companion_footer_feature_animation;
    }

    public static int getHeaderBaseAnimation(@NonNull TimeOfDay timeOfDay) {
        if (themeTurnedOff) {
            return 0;
        }
        switch (timeOfDay) {
            case Morning:
                return R.raw.companion_morning_header_base_animation;
            case Midday:
                return R.raw.companion_midday_header_base_animation;
            case Night:
                return R.raw.companion_night_header_base_animation;
            default:
                return 0;
        }
    }

    public static int getFooterDrawable(@NonNull TimeOfDay timeOfDay) {
        if (themeTurnedOff) {
            return 0;
        }
        switch (timeOfDay) {
            case Morning:
                return R.drawable.companion_morning_footer;
            case Midday:
                return R.drawable.companion_afternoon_footer;
            case Night:
                return R.drawable.companion_night_footer;
            default:
                return 0;
        }
    }

    public static int getHeaderFeatureAnimation(@NonNull TimeOfDay timeOfDay) {
        if (themeTurnedOff) {
            return 0;
        }
        switch (timeOfDay) {
            case Morning:
                return R.raw.companion_morning_header_feature_animation;
            case Midday:
                return R.raw.companion_midday_header_feature_animation;
            case Night:
                return R.raw.companion_night_header_feature_animation;
            default:
                return 0;
        }
    }

}
