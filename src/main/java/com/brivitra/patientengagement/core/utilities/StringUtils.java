package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.text.BidiFormatter;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import java.util.Locale;

/**
 * String helpers shared by the components.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(@Nullable String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrWhiteSpace(@Nullable String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * @return the value, or null when it is null, empty or only white space
     */
    @Nullable
    public static String unwrap(@Nullable String value) {
        return isNullOrWhiteSpace(value) ? null : value;
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean isEqual(@Nullable String first, @Nullable String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isEqualIgnoreCase(@Nullable String first, @Nullable String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    /**
     * Lower case in the US locale, so that results do not depend on the device language.
     */
    public static String usLowerCase(@Nullable String value) {
        return value == null ? null : value.toLowerCase(Locale.US);
    }

    /**
     * @return the value with its first character in upper case (US locale), or the value itself
     * when it is null or empty
     */
    public static String capitalized(@Nullable String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        return value.substring(0, 1).toUpperCase(Locale.US) + value.substring(1);
    }

    /**
     * @return the text of an HTML fragment without its tags, with entities decoded
     */
    public static String removeHtml(@Nullable String value) {
        if (value == null) {
            return null;
        }
        return Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /**
     * Compares two URLs without their schemes ("https://a/b" equals "http://a/b").
     */
    public static boolean schemeInsensitiveCompare(@Nullable String first, @Nullable String second, boolean ignoreCase) {
        if (first == null || second == null) {
            return first == null && second == null;
        }
        String firstWithoutScheme = removeScheme(first);
        String secondWithoutScheme = removeScheme(second);
        return ignoreCase ? firstWithoutScheme.equalsIgnoreCase(secondWithoutScheme) : firstWithoutScheme.equals(secondWithoutScheme);
    }

    private static String removeScheme(@NonNull String url) {
        int schemeEnd = url.indexOf("://");
        return schemeEnd >= 0 ? url.substring(schemeEnd + 3) : url;
    }

    /**
     * An affiliate organization's ID is its main organization's ID with a suffix after a hyphen
     * ("1234-2"); the base ID is the part before it.
     */
    public static String getBaseOrgId(@Nullable String orgId) {
        if (orgId == null) {
            return null;
        }
        int suffixStart = orgId.indexOf('-');
        return suffixStart >= 0 ? orgId.substring(0, suffixStart) : orgId;
    }

    /**
     * @return whether the two organization IDs share a main organization ("1234", "1234-2")
     */
    public static boolean areAffiliates(@Nullable String firstOrgId, @Nullable String secondOrgId) {
        if (isNullOrWhiteSpace(firstOrgId) || isNullOrWhiteSpace(secondOrgId)) {
            return false;
        }
        return getBaseOrgId(firstOrgId.trim()).equalsIgnoreCase(getBaseOrgId(secondOrgId.trim()));
    }

    /**
     * Formats a string resource with its arguments wrapped for their own text direction, so that
     * a right-to-left name inside left-to-right text (or the reverse) is shown in order.
     */
    @NonNull
    public static String getBidiStringFromResources(@NonNull Context context, @StringRes int resId, Object... args) {
        BidiFormatter formatter = BidiFormatter.getInstance();
        Object[] wrapped = new Object[args == null ? 0 : args.length];
        for (int i = 0; i < wrapped.length; i++) {
            Object arg = args[i];
            wrapped[i] = arg instanceof String ? formatter.unicodeWrap((String) arg) : arg;
        }
        return context.getString(resId, wrapped);
    }

    /**
     * Wraps HTML content in a page whose text runs and aligns in the direction of the current
     * locale.
     */
    @NonNull
    public static String wrapHtmlContentInAlignmentCss(@NonNull Context context, @Nullable String htmlContent) {
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL
                || context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        String direction = isRtl ? "rtl" : "ltr";
        String alignment = isRtl ? "right" : "left";
        return "<html dir=\"" + direction + "\"><head><style type=\"text/css\">body { direction: " + direction
                + "; text-align: " + alignment + "; }</style></head><body>"
                + (htmlContent == null ? "" : htmlContent) + "</body></html>";
    }
}
