/*
 * Carries theming values as plain strings whose JSON keys match the field names, so the object can
 * be serialized as it stands; ExtensibilityLaunchManager sends it to the link service as the
 * SmartStyleModel parameter. Instances come either from the positional constructor or from
 * getSmartStyleModelFromTheme, which reads three branded colors from a theme and fills every other
 * field with fixed CSS-style values.
 */
package com.brivitra.patientengagement.core.extensibility.models;

import android.content.Context;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.google.gson.annotations.SerializedName;

public class SmartStyleModel {
    @SerializedName("ColorBackground")
    public String ColorBackground;

    @SerializedName("ColorError")
    public String ColorError;

    @SerializedName("ColorHighlight")
    public String ColorHighlight;

    @SerializedName("ColorModalBackdrop")
    public String ColorModalBackdrop;

    @SerializedName("ColorSuccess")
    public String ColorSuccess;

    @SerializedName("ColorText")
    public String ColorText;

    @SerializedName("DimBorderRadius")
    public String DimBorderRadius;

    @SerializedName("DimFontSize")
    public String DimFontSize;

    @SerializedName("DimSpacingSize")
    public String DimSpacingSize;

    @SerializedName("FontFamilyBody")
    public String FontFamilyBody;

    @SerializedName("FontFamilyHeading")
    public String FontFamilyHeading;

    /**
     * The theme supplies only the background, error, highlight and success colors, with highlight
     * and success both read from the positive background color; the backdrop, text color, pixel
     * sizes and font lists are the same for every theme.
     */
    public static SmartStyleModel getSmartStyleModelFromTheme(Context context, IPETheme theme) {
        return new SmartStyleModel(
                toHexString(theme.getBrandedColor(context, IPETheme.BrandedColor.BACKGROUND_COLOR)),
                toHexString(theme.getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_TEXT_COLOR)),
                toHexString(theme.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BACKGROUND_COLOR)),
                "#ffffff",
                toHexString(theme.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BACKGROUND_COLOR)),
                "#000000",
                "6px",
                "17px",
                "8px",
                "Source Sans Pro, Roboto",
                "Source Sans Pro, Roboto");
    }

    private static String toHexString(int color) {
        // Masking keeps the low 24 bits and drops alpha, and %06X zero-pads to six uppercase hex
        // digits; for example 0xFF0A1B2C becomes 0x0A1B2C and yields "#0A1B2C".
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * Arguments are positional in the same order as the fields, and getSmartStyleModelFromTheme
     * relies on that order.
     */
    public SmartStyleModel(String colorBackground,
                           String colorError,
                           String colorHighlight,
                           String colorModalBackdrop,
                           String colorSuccess,
                           String colorText,
                           String dimBorderRadius,
                           String dimFontSize,
                           String dimSpacingSize,
                           String fontFamilyBody,
                           String fontFamilyHeading) {
        ColorBackground = colorBackground;
        ColorError = colorError;
        ColorHighlight = colorHighlight;
        ColorModalBackdrop = colorModalBackdrop;
        ColorSuccess = colorSuccess;
        ColorText = colorText;
        DimBorderRadius = dimBorderRadius;
        DimFontSize = dimFontSize;
        DimSpacingSize = dimSpacingSize;
        FontFamilyBody = fontFamilyBody;
        FontFamilyHeading = fontFamilyHeading;
    }
}
