package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.locales.PELocale;

import java.util.Locale;

/**
 * Utility class for handling support for different locales throughout the app.
 *
 * This class is for legacy purposes.
 */
public class LocaleUtilLegacy {

    /**
     * Getter for the current PELocale
     */
    public static PELocale currentPELocale() {
        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        return applicationAPI != null ? applicationAPI.getCurrentLocale() : PELocale.getEnglishUS();
    }

    /**
     * Getter for the default PELocale
     */
    @NonNull
    public static PELocale defaultLocale() {
        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        return applicationAPI != null ? applicationAPI.getDefaultLocale() : PELocale.getEnglishUS();
    }

    /**
     * Getter for the server PELocale
     */
    public static PELocale serverLocale() {
        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        return applicationAPI != null ? applicationAPI.getServerLocale() : PELocale.getEnglishUS();
    }

    /**
     * Getter fo the PELocale used by the currency formatter.
     */
    @NonNull
    public static PELocale getCurrencyFormatterLocale() {
        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        return applicationAPI != null ? applicationAPI.getCurrencyFormatterLocale() : PELocale.getEnglishUS();
    }

    /**
     * Getter for the command PELocale
     */
    @NonNull
    public static PELocale commandLocale()
    {
        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        return applicationAPI != null ? applicationAPI.getCommandLocale() : PELocale.getEnglishUS();
    }

    /**
     * Get a localized resources object for the given PELocale. Generally, this resources object
     * should not be persisted or stored.
     *
     * @param context The context requesting this resources object.
     * @param locale The PELocale to get a Resources object for.
     * @return Resources object localized for the specified PELocale
     */
    public static Resources getLocalizedResources(@NonNull Context context, PELocale locale) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(Locale.forLanguageTag(locale.getCode()));
        return context.createConfigurationContext(config).getResources();
    }

    /**
     * Get the English US PELocale resources for the current context
     * @param context The context requesting this resources object.
     * @return Resources object localized for the specified PELocale
     */
    public static Resources getEnglishResources(@NonNull Context context) {
        return getLocalizedResources(context, PELocale.getEnglishUS());
    }

    /**
     * Getter for the formatter Locale
     */
    public static Locale getFormatterLocale() {
        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        return applicationAPI != null ? applicationAPI.getFormatterLocale().toLocale() : PELocale.getEnglishUS().toLocale();
    }

    /**
     * Is the order Month, Weekday?
     */
    public static boolean isOrderMonthWeekday() {
        IMyChartRefComponentAPI myChartRefAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        return myChartRefAPI != null ? myChartRefAPI.isOrderMonthWeekday() : true;
    }

    /**
     * Does the device function in a right-to-left configuration?
     */
    public static boolean isRightToLeft(final Context context) {
        return context != null &&
                context.getResources() != null &&
               context.getResources().getBoolean(R.bool.wp_is_right_to_left);
    }
}
