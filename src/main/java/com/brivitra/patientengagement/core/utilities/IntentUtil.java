package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * Utility class for retrieving intents.
 */
public final class IntentUtil {
    //region Constructor

    /**
     * Creates a new instance of {@link com.brivitra.patientengagement.core.utilities.IntentUtil}
     */
    private IntentUtil(){}

    //endregion

    //region Public API

    public static boolean areIntentsEqual(Intent intent1, Intent intent2) {
        // NULL checking is done on two layers, One to maintain intents separate, and second to ensure safe
        //access to intend.filterEquals without null pointer exception.
        if (intent1 == null && intent2 == null) {
            return true;
        } else if (intent1 == null || intent2 == null) {
            return false;
        }

        return intent1.filterEquals(intent2);
    }

    public static Intent getBrowserIntent(String possibleUri)
    {
        return StringUtils.isNullOrWhiteSpace(possibleUri) ? null : getHttpGetIntent(Uri.parse(possibleUri));
    }

    /**
     * The expected queryString structure is "package=&class="
     */
    public static Intent getExternalAppIntent(Context context, String queryString) {
        if (StringUtils.isNullOrEmpty(queryString))
        {
            return null;
        }

        String[] params = queryString.split("&");
        String packageName = "";
        String className = "";

        for (String param : params) {
            String[] paramElements = param.split("=");
            if (paramElements.length == 2)
            {
                if (StringUtils.usLowerCase(paramElements[0]).equals("package")) {
                    packageName = paramElements[1];
                }
                else if (StringUtils.usLowerCase(paramElements[0]).equals("class")) {
                    className = paramElements[1];
                }
            }
        }

        if (StringUtils.isNullOrEmpty(packageName))
        {
            return null;
        }

        Intent intent;
        if (!StringUtils.isNullOrEmpty(className)) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.setClassName(packageName, className);
        }
        else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        } else {
            intent = null;
        }
        return intent;
    }

    public static Intent getExternalBrowserIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }


    //endregion

    // region Private Methods

    private static Intent getHttpGetIntent(Uri uri)
    {
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Whether the device is a OnePlus KB2000, which needs extra handling for geo intents.
     */
    public static Boolean needExtraGeoIntentHandling() {
        return (android.os.Build.MANUFACTURER).equalsIgnoreCase("oneplus") && (android.os.Build.MODEL).equalsIgnoreCase("kb2000");
    }

    //endregion
}
