/*
 * Builds the User-Agent string from the app's display name and version and the device's Android
 * release, maker and model. One shared instance serves every caller, and each call reads these
 * values afresh.
 */
package com.brivitra.patientengagement.core.webservice;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;

/**
 * Builds the User-Agent the app's requests send: the app's name and version, then the device's
 * system and model.
 */
public final class UserAgentProvider {

    private static final UserAgentProvider sInstance = new UserAgentProvider();

    private UserAgentProvider() {
    }

    @NonNull
    public static UserAgentProvider getInstance() {
        return sInstance;
    }

    @NonNull
    public String getUserAgentString() {
        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // Without the application component or its context, the fallback name and the version "0"
        // are used, giving for example "Name/0 (Android 14; Maker Model)".
        Context context = applicationAPI != null ? applicationAPI.getAppContext() : null;
        String appName = "MyChart";
        String appVersion = "0";
        if (context != null) {
            // Spaces become underscores so the name stays one token before the slash: "My App"
            // gives "My_App".
            appName = applicationAPI.getAppDisplayName(context).replace(' ', '_');
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // A null versionName keeps "0", so the version part never reads "null".
                if (packageInfo.versionName != null) {
                    appVersion = packageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // The version stays "0".
            }
        }
        return appName + "/" + appVersion + " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }
}
