/*
 * Enumerates the five ways a user can attach a file: take or pick a photo, take or pick a video,
 * or pick any file. Each constant carries a stable integer code, a button label resource and a
 * permission error message resource. fromValue turns a code back into its constant, so the dialog
 * fragment can store codes in a Bundle and sort them. getMissingPermissions narrows the camera or
 * storage permission group to the ones not yet granted. hasNecessaryHardware checks for a camera
 * and mounted external storage.
 */
package com.brivitra.patientengagement.core.utilities.file;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.permissions.PermissionGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The enumeration of all of the file types that can be chosen or uploaded
 */
public enum FileChooserType {

    /**
     * Codes 10 to 14 must match the cases in fromValue; the selection dialog sorts by code, so
     * lower codes are listed first.
     */
    ImageTaker(10, R.string.wp_core_filechooser_takenewphoto, R.string.wp_core_permissions_photo_take_error_message),
    ImageChooser(11, R.string.wp_core_filechooser_choosephoto, R.string.wp_core_permissions_photo_select_error_message),
    VideoTaker(12, R.string.wp_core_filechooser_takenewvideo, R.string.wp_core_permissions_video_take_error_message),
    VideoChooser(13, R.string.wp_core_filechooser_choosevideo, R.string.wp_core_permissions_video_select_error_message),
    FileChooser(14, R.string.wp_core_filechooser_choosefile, R.string.wp_core_permissions_file_select_error_message);

    private final int _value;
    private final int _buttonText;
    private final int _permissionErrorMessage;

    FileChooserType(int value, int buttonText, int permissionErrorMessage) {
        _value = value;
        _buttonText = buttonText;
        _permissionErrorMessage = permissionErrorMessage;
    }

    /**
     * Any code outside 10 to 14 (for example 9) gives null, so callers must check the result.
     */
    public static FileChooserType fromValue(int value) {
        switch (value) {
            case 10:
                return FileChooserType.ImageTaker;
            case 11:
                return FileChooserType.ImageChooser;
            case 12:
                return FileChooserType.VideoTaker;
            case 13:
                return FileChooserType.VideoChooser;
            case 14:
                return FileChooserType.FileChooser;
            default:
                break;
        }
        return null;
    }

    /**
     * Takers need the camera group and choosers need the storage group; the default branch is
     * never reached for the five constants.
     */
    private String[] getRequiredPermissions() {
        switch (this) {
            case ImageTaker:
            case VideoTaker:
                return PermissionGroup.CAMERA.getPermissions();
            case ImageChooser:
            case VideoChooser:
            case FileChooser:
                return PermissionGroup.STORAGE.getPermissions();
            default:
                return null;
        }
    }

    public int getButtonText() {
        return _buttonText;
    }

    /**
     * Always returns an array, never null; an empty array means nothing is missing. A null context
     * also gives an empty array, even though nothing was checked.
     */
    public String[] getMissingPermissions(Context context) {
        String[] requiredPermissions = getRequiredPermissions();

        List<String> returnList = new ArrayList<>();
        if (context == null || requiredPermissions == null)
            return returnList.toArray(new String[0]);
        for (String perm : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                returnList.add(perm);
            }
        }
        return returnList.toArray(new String[0]);
    }

    public int getPermissionErrorMessage() {
        return _permissionErrorMessage;
    }

    public int getPermissionErrorTitle() {
        return R.string.wp_core_permissions_error_title;
    }

    public int getValue() {
        return _value;
    }

    /**
     * Takers need both some camera and mounted external storage; choosers need only the storage.
     * The context is read only in the taker branch.
     */
    public boolean hasNecessaryHardware(Context context) {
        boolean retValue;
        switch (this) {
            case ImageTaker:
            case VideoTaker:
                return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) &&
                        (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED));

            case ImageChooser:
            case VideoChooser:
            case FileChooser:
                return (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED));
            default:
                retValue = false;
        }
        return retValue;
    }
}
