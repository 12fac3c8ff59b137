/*
 * Collects device facts and performs a few device-level actions, all through static methods: a
 * custom-tabs flag kept for the whole process, a display name built from the build manufacturer
 * and model, checks for a browser offering a custom tabs service and for the
 * always-finish-activities setting, and copying a file into public Downloads as a PDF.
 */
package com.brivitra.patientengagement.core.utilities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.pdfviewer.utilities.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for device info.
 */
public class DeviceUtil {

    /**
     * Shared by all callers in the process and changed only through setCustomtabsOpened; it starts
     * false in each new process.
     */
    private static boolean CUSTOMTABS_OPENED = false;

    public static boolean getCustomTabsOpened() {
        return CUSTOMTABS_OPENED;
    }

    public static  void setCustomtabsOpened(boolean value) {
        CUSTOMTABS_OPENED = value;
    }

    /**
     * Gets the device ID for the given user.
     * @param userInfo an IPEUser.
     * @return The device ID of the user.
     */
    public static String getID(IPEUser userInfo) {
        return userInfo.getDeviceID();
    }

    /**
     * Avoids repeating the maker: maker "abc" with model "abc Z9" returns "abc Z9", while model
     * "Z9" returns the capitalized maker, a space, then "Z9". The prefix test is case-sensitive.
     */
    public static String getModel() {
        String manufacturer = Build.MANUFACTURER.trim();
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return StringUtils.capitalized(manufacturer) + " " + model;
        }
    }

    public static String getName() {
        return getModel();
    }

    /**
     * Finds every activity that can view a browsable http URI, then keeps those whose package also
     * resolves the custom tabs service action; the result is true when at least one remains, false
     * when there is no browser or none offers the service.
     */
    public static boolean hasCustomTabSupport(Context context){
        boolean hasSupport = false;
        PackageManager pm = context.getPackageManager();
        Intent activityIntent = new Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null));
        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);

        List<ResolveInfo> serviceList = new ArrayList<>();
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                serviceList.add(info);
            }
        }

        if(serviceList.size() > 0){
            hasSupport = true;
        }
        return hasSupport;
    }

    /**
     * A missing setting counts as 0, so the option reads as off by default.
     */
    public static boolean isDontKeepActivityEnabled(Context context) {
        int value = Settings.Global.getInt(
                context.getContentResolver(),
                Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
        return (value != 0);
    }

    public static void savePdfToDownloads(@NonNull Context context, @NonNull File file) {
        String filename = file.getName();
        // The name needs a dot: the text from the last dot on is replaced, so "scan.tmp" becomes
        // "scan.pdf" and "a.b.c" becomes "a.b.pdf"; with no dot, lastIndexOf gives -1 and
        // substring throws.
        String pdfFileName = filename.substring(0, filename.lastIndexOf(".")) + ".pdf";

        File outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), pdfFileName);

        try {
            FileUtils.copy(file, outputFile);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Registers the copy as a completed download so the system lists it, marks it
            // scannable by the media scanner and shows a notification for it.
            downloadManager.addCompletedDownload(outputFile.getName(),
                                                 outputFile.getName(),
                                                 true,
                                                 "application/pdf",
                                                 outputFile.getAbsolutePath(),
                                                 outputFile.length(),
                                                 true);
            ToastUtil.makeText(context, R.string.wp_pdf_download_success, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.makeErrorText(context, R.string.wp_pdf_download_error, Toast.LENGTH_SHORT).show();
        }
    }
}
