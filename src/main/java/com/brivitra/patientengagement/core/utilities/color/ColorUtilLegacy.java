package com.brivitra.patientengagement.core.utilities.color;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.utilities.StringUtils;

/**
 * Utility class for colors.
 *
 * @deprecated Avoid using legacy methods.
 */
@Deprecated
public class ColorUtilLegacy {

    /**
     * Convert ARGB values to an int representing their combined value.
     *
     * @return an int representing an ARGB color.
     * @deprecated Use Color.argb instead.
     */
    @Deprecated
    public static int argb(int a, int r, int g, int b) {
        // No masking: a component outside 0..255 spills into its neighbour's bits, and a of 128 or
        // more makes the int negative. For example, (127, 128, 255, 255) gives 0x7f80ffff.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Aggregate each pixel to apply the transparency.
     *
     * @return the new channel value with the transparency applied.
     */
    private static int calculateChannel(int fgChannel, int bgChannel, float alpha) {
        // alpha 1 returns the foreground channel and 0 the background. The result is rounded, not
        // truncated.
        return Math.round(alpha * fgChannel + (1F - alpha) * bgChannel);
    }

    /**
     * Retrieve the color for text that most contrasts the given color.
     *
     * @param color An int representing the color.
     * @return an int representing the most contrasting color wrt the given color.
     * @deprecated Use {@link #isContrastingTextColorDark(Context, int)} instead.
     */
    @Deprecated
    public static int getContrastingTextColor(Context context, int color) {
        // getColor(int, Theme) requires API 23 or later. Both colors are looked up again on every
        // call.
        int white = context.getResources().getColor(R.color.wp_White, null);
        int black = context.getResources().getColor(R.color.wp_Black, null);
        return isContrastingTextColorDark(context, color) ? black : white;
    }

    /**
     * Retrieve a tinted color from the given color. The output tint will match the hue of the given
     * color. If the color is grey, a grey tint with an output saturation and value will be returned.
     *
     * @param color An integer representing the color.
     * @param sat   An output tint hue saturation.
     * @param value An output tint hue brightness/value.
     * @return An integer representing the new tinted color.
     * @deprecated This will continue to exist for legacy purposes, but not advisable for new
     * features.
     */
    @Deprecated
    public static int getTintedColor(int color, float sat, float value) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only a hue and saturation of exactly 0 take this branch. The grey keeps saturation 0 and
        // ignores sat.
        if (hsv[0] == 0 && hsv[1] == 0) {
            // If the Hue is 0 and the Saturation is 0, it is grey. Return a new grey
            hsv[2] = value;
            return Color.HSVToColor(hsv);
        }

        // Otherwise just modify the saturation and value of the color
        hsv[1] = sat;
        hsv[2] = value;
        return Color.HSVToColor(hsv);

    }

    /**
     * Determine the best color of text to be used over the provided color. If the color is a
     * background color, you should show the recommended text color over it. If the color is a text
     * color, you should display the recommended color of a background that would have high contrast
     * against the given color.
     *
     * @param context A context object.
     * @param color   An int representing the color.
     * @return true if you should show black text, false for white text over the background.
     * @deprecated Use {@link ColorUtils#calculateContrast(int,
     * int)} and {@link ColorUtils#setAlphaComponent(int, int)} to
     * derive the ADA suggested contrast color instead.
     */
    @Deprecated
    public static boolean isContrastingTextColorDark(Context context, int color) {
        int white = context.getResources().getColor(R.color.wp_White, null);
        // Get the contrast of the given color against the color white
        double whiteContrast = ColorUtils.calculateContrast(white, ColorUtils.setAlphaComponent(color, 255));
        // Below a 4.5:1 ratio, white text is taken as too weak, so black is recommended.
        return whiteContrast < 4.5;
    }

    /**
     * Tint a color towards white by a factor.
     *
     * @param color  An integer representing the base color.
     * @param factor Tint factor
     * @return The lightened color.
     * @deprecated Use {@link ColorUtils#blendARGB(int, int,
     * float)} with the appropriately formatted parameters instead.
     */
    @Deprecated
    public static int lighten(int color, float factor) {
        // Blends alpha too. A factor of 0 keeps the color, and 1 gives opaque white.
        return ColorUtils.blendARGB(color, Color.WHITE, factor);
    }

    /**
     * Parses an integer representing an ARGB color from a RGBA String.
     *
     * @param rgba The String to be parsed in RGBA format (e.g. rgba(128,255,255,0.5))
     * @return The integer representing the color (e.g. 0x7f80ffff) or null if there was an error
     * during parsing.
     */
    @Deprecated
    public static Integer parseRGBAString(String rgba) {
        try {
            if (StringUtils.isNullOrWhiteSpace(rgba)) {
                return null;
            }

            final String startsWith = "rgba(";
            if (!rgba.startsWith(startsWith)) {
                return null;
            }
            // Only the first ')' matters; any text after it is ignored.
            final int endIndex = rgba.indexOf(')');
            if (endIndex == -1) {
                return null;
            }
            //Everything between "rgba(" and ")"
            String substring = rgba.substring(startsWith.length(), endIndex);

            String[] values = substring.split(",");
            if (values.length != 4) {
                return null;
            }
            int r, g, b, a;
            int[] intValues = new int[4];
            for (int i = 0; i < values.length; i++) {
                // Float.parseFloat trims surrounding whitespace, so "rgba(1, 2, 3, 0.5)" parses.
                // Malformed numbers throw and end up returning null.
                float value = Float.parseFloat(values[i]);
                //a should be a value between 0 and 1, so we scale it by 255 to report it as an int
                if (i == 3) {
                    value *= 255;
                }
                // The cast truncates toward zero. Alpha 0.5 gives 127.5, stored as 127 (0x7f), and
                // an input like -0.5 becomes 0 and passes the range check.
                intValues[i] = (int) value;
                if (intValues[i] < 0 || intValues[i] > 255) {
                    return null;
                }
            }
            r = intValues[0];
            g = intValues[1];
            b = intValues[2];
            a = intValues[3];

            return ColorUtilLegacy.argb(a, r, g, b);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Change the saturation of a color by a amount
     *
     * @param color  An integer representing the base color.
     * @param amount The amount to change the saturation by
     * @return The saturated color.
     * @deprecated This will continue to exist for legacy purposes, but not advisable for new
     * features.
     */
    @Deprecated
    public static int saturate(int color, float amount) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scales the saturation multiplicatively; an amount of 0 always yields grey.
        hsv[1] *= amount;
        return Color.HSVToColor(hsv);
    }

    /**
     * Adds a transparency value to the given color.
     *
     * @param fgColor      The color the transparency should be applied to.
     * @param bgColor      The color the transparency should be overlaid on.
     * @param transparency The amount of transparency (between 0 and 1) to be applied to the fgColor
     * @return The new color
     */
    @Deprecated
    public static int applyTransparency(int fgColor, int bgColor, float transparency) {

        // transparency weights the foreground. For example, fg 200 and bg 100 at 0.25 give 50 + 75
        // = 125.
        int red = calculateChannel(Color.red(fgColor), Color.red(bgColor), transparency);
        int green = calculateChannel(Color.green(fgColor), Color.green(bgColor), transparency);
        int blue = calculateChannel(Color.blue(fgColor), Color.blue(bgColor), transparency);

        // The result is always opaque, and both inputs' alpha channels are ignored.
        return Color.rgb(red, green, blue);
    }
}
