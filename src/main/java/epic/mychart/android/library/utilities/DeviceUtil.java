package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.GenericUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.custominterfaces.FileLoadListener;
import epic.mychart.android.library.customobjects.DeviceFile;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.StoredFile;
import epic.mychart.android.library.prelogin.WebServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Basics helper methods for device hardware & permissions.
 *
 *
 */
public final class DeviceUtil {

    //region Device Category & Constructor

    /**
     * Checks whether the device is a tablet, based on the wp_is_tablet resource.
     *
     * @return "true" if the device is a tablet, otherwise "false".
     */
    public static boolean isTablet(Context context) {
        // The answer comes from a boolean resource, so it follows the resource qualifiers chosen
        // for the current configuration rather than any measurement made here.
        return context.getResources().getBoolean(R.bool.wp_is_tablet);
    }

    /**
     * @return The logical-negation of "isTablet" -- See isTablet for more info.
     */
    public static boolean isNotTablet(Context context) {
        return !isTablet(context);
    }

    /**
     * Holds only static helpers and is never instantiated.
     */
    private DeviceUtil() {
    }

    //endregion

    //region Static Members

    /**
     * Saves a file to local storage. You must have the proper read/write permissions setup within your 'manifest.xml'.
     *
     * @param context   The context.
     * @param launcher  OpenDocument ActivityResultLauncher to handle the call.
     * @param filename  The name that will be given to the file.
     * @param mimeType  The mime type for this file.
     * @param fileBytes The bytes to write.
     * @param skipWarningDialog If this is being called from an Intent, this should always be set to true so that the warning dialog doesn't show as well
     * @param callback  The callback that will be invoked to report success/failure, user canceling etc.
     */
    public static void saveFile(Activity context, ActivityResultLauncher launcher, @Nullable String filename, @Nullable String mimeType, @Nullable final byte[] fileBytes, boolean skipWarningDialog, @NonNull final SaveCallback callback) { //Show warning only user hasn't suppressed it
        // Every save goes through the download warning step. Only skipWarningDialog, a stored
        // suppression or a non-FragmentActivity skips the prompt.
        showDownloadWarningAndSave(context, launcher, filename, mimeType, fileBytes, skipWarningDialog, callback);
    }

    /**
     * Deletes all files that are usually found in the temp directories for MyChart.
     *
     * @param context The context used to access the temp directories.
     */
    public static void clearTempFiles(Context context) {
        FileUtil.clearTempDirectories(context);
    }

    /**
     * Check if the device has a camera.
     */
    public static boolean hasCamera(Context context) {
        // FEATURE_CAMERA means a camera facing away from the screen, so a device with only a front
        // camera reports false here.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Check if the device has a front-facing camera.
     */
    public static boolean hasFrontCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    /**
     * Check if the device has a microphone.
     */
    public static boolean hasMicrophone(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    /**
     * Check if automatic screen rotation is turned off.
     */
    public static boolean isRotationLocked(Context context) {
        // A missing setting defaults to 0 and therefore counts as locked; 1 means auto-rotate is
        // on.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0;
    }

    /**
     * Get an enum tracking which required video hardware is missing from this device.
     */
    public static VideoMissingHardware getVideoMissingHardware(Context context) {
        // Only the front camera is considered, so a device with just a rear camera gets NO_CAMERA
        // or NO_CAMERA_OR_MICROPHONE.
        boolean hasFrontCamera = hasFrontCamera(context);
        boolean hasMicrophone = hasMicrophone(context);
        if (hasFrontCamera && hasMicrophone) {
            return VideoMissingHardware.ALL_HARDWARE_PRESENT;
        } else if (hasFrontCamera) {
            return VideoMissingHardware.NO_MICROPHONE;
        } else if (hasMicrophone) {
            return VideoMissingHardware.NO_CAMERA;
        }
        return VideoMissingHardware.NO_CAMERA_OR_MICROPHONE;
    }

    /**
     * Creates a cursor for an image/video in the user's device.
     *
     * @param uri     The Uri containing the path of the image/video.
     * @param context The current context.
     * @return A cursor containing information about the image/video.
     */
    public static Cursor getMediaCursor(Uri uri, Context context) {
        // The caller owns the returned cursor and must close it. A provider that rejects a column
        // in this projection throws IllegalArgumentException, which is caught below, so the result
        // is then null.
        final String[] dataProjection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.TITLE};
        Cursor cursor = null;

        try {
            // query itself may also return null, so callers must handle null either way.
            cursor = context.getContentResolver().query(uri, dataProjection, null, null, null);
        } catch (IllegalArgumentException e) {
            // Ignored; a null cursor is returned.
        }

        // Move to the first item in the cursor
        if (cursor != null) {
            // The result of moveToFirst is not kept. An empty result is still returned as a
            // cursor, so callers should check its count before reading columns.
            cursor.moveToFirst();
        }

        return cursor;
    }

    /**
     * Pulls a file off the user's device and creates a StoredFile object for that file. This is done on an AsyncTask
     * so that the file is not read on the UI thread.
     *
     * @param activity   The current activity.
     * @param storedFile The file holding the Uri of the data we are looking for.
     * @param fileType   The type of file we are looking for.
     * @param listener   A listener that will be invoked when the file has been loaded. This callback, if not null,
     *                   will be called from the UI thread so it is safe to do UI actions in the callback.
     */
    public static void loadStoredFileAsync(final Activity activity, final DeviceFile storedFile, final FileUtil.FileType fileType, final FileLoadListener listener) {
        // The file is read on a background thread. doInBackground uses the captured storedFile,
        // and listener callbacks are posted to the UI thread.
        new AsyncTask<DeviceFile, Void, DeviceFile>() {

            @Override
            protected DeviceFile doInBackground(DeviceFile... storedFiles) {
                Uri uri = storedFile.getUri();

                // A null or invalid StoredFile takes the failure branch.
                final StoredFile file = StoredFile.fromUri(activity, fileType, uri);

                if (file != null && file.isValid()) {
                    final DeviceFile loadedStoredFile = new DeviceFile(activity, file);

                    if (listener != null) {
                        // This is posted before doInBackground returns, so onFileLoaded runs on
                        // the UI thread ahead of onLoadFinished.
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                listener.onFileLoaded(loadedStoredFile);
                            }
                        });
                    }

                    return loadedStoredFile;
                } else {
                    if (listener != null) {
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Failure carries no detail. onLoadFinished is not called
                                // afterwards because the task result is null.
                                listener.onFileLoadFailed(null);
                            }
                        });
                    }
                    return null;
                }
            }

            @Override
            protected void onPostExecute(DeviceFile storedFile) {
                // Runs on the UI thread, and only after a successful load.
                if (storedFile != null && listener != null) {
                    listener.onLoadFinished(storedFile);
                }
            }
        }.execute(storedFile);
    }

    /**
     * Save a file to the external storage.
     * @param activity The current activity.
     * @param filename The filename for the external file.
     * @param mimeType The mime type for the external file.
     * @param file The actual file to be saved to the external storage.
     * @param callback Callback used to notify the user upon a success or failure to save the given file.
     */
    public static void saveExistingFile(MyChartActivity activity, final String filename, final String mimeType, final File file, final SaveCallback callback) {
        // A read failure reports onFailure and stops here; no permission is requested without
        // bytes.
        byte[] fileBytes = null;
        try {
            fileBytes = readFileBytes(file);
        } catch (IOException e) {
            callback.onFailure();
        }

        if (fileBytes != null) {
            // No launcher is passed, so saveFileWithChecks falls back to startActivityForResult,
            // and the warning dialog is not skipped.
            requestStoragePermissionAndSave(activity, null, filename, mimeType, fileBytes, callback);
        }
    }

    /**
     * Reads a File to a byte array.
     *
     * @param file The file to read.
     * @return The read bytes of the file.
     * @throws IOException If the file cannot be read.
     */
    public static byte[] readFileBytes(final File file) throws IOException {
        // The array is sized from the length on disk, so an empty file gives an empty array. A
        // missing file reports length 0 and then fails with a FileNotFoundException when the
        // stream opens.
        byte[] bytes = new byte[(int) file.length()];

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            inputStream.read(bytes);
        } catch (IOException ex) {
            // Rethrown unchanged; the finally block still closes the stream.
            throw ex;
        } finally {
            GenericUtil.closeCloseable(inputStream);
        }

        return bytes;
    }
    
    /**
     * Saves a file to local storage, and requests storage permission if necessary. You must have the proper read/write permissions within your 'manifest.xml'.
     *
     * @param activity  The context.
     * @param launcher  OpenDocument ActivityResultLauncher to handle the call.
     * @param filename  The name that will be given to the file.
     * @param mimeType  The mime type for this file.
     * @param fileBytes The bytes to write.
     * @param callback  The callback that will be invoked to report success/failure, user canceling etc.
     */
    public static void requestStoragePermissionAndSave(final MyChartActivity activity, final ActivityResultLauncher launcher, final String filename, final String mimeType, final byte[] fileBytes, final SaveCallback callback) {
        // Defaults skipWarningDialog to false, so the warning shows unless it is suppressed or the
        // activity cannot host it.
        requestStoragePermissionAndSave(activity, launcher, filename, mimeType, fileBytes, false, callback);
    }

    /**
     * Saves a file to local storage, and requests storage permission if necessary. You must have the proper read/write permission within your 'manifest.xml'.
     *
     * @param activity  The current MyChartActivity.
     * @param launcher  OpenDocument ActivityResultLauncher to handle the call.
     * @param filename  The name that will be given to the file.
     * @param mimeType  The mime type for this file.
     * @param fileBytes The bytes to write.
     * @param skipWarningDialog If this is being called from an Intent, this should always be set to true so that the warning dialog doesn't show as well
     * @param callback  The callback that will be invoked to report success/failure, user canceling etc.
     */
    public static void requestStoragePermissionAndSave(final MyChartActivity activity, final ActivityResultLauncher launcher, final String filename, final String mimeType, final byte[] fileBytes, final boolean skipWarningDialog, final SaveCallback callback) {
        // Only the granted path continues to the save. On denial, permanent denial or cancellation
        // the SaveCallback receives no call at all.
        PermissionUtil.requestPermission(activity, PermissionGroup.STORAGE,
                PermissionUtil.DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN,
                R.string.wp_storage_permission_error_title,
                R.string.wp_storage_permission_error_message,
                new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onAccepted() {
                        try {
                            // An IllegalStateException anywhere in the save path is caught
                            // here and reported to the callback as a failure.
                            DeviceUtil.saveFile(activity, launcher, filename, mimeType, fileBytes, skipWarningDialog, callback);
                        } catch (IllegalStateException e) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onDenied() {
                    }

                    @Override
                    public void onGranted(){
                    }

                    @Override
                    public void onDismissed() {
                    }
                });
    }

    /**
     * Asks the user to confirm the download unless the warning is suppressed, the activity cannot show a dialog
     * or the warning is skipped, and then saves the file.
     *
     * @param activity          The current activity.
     * @param launcher          OpenDocument ActivityResultLauncher to handle the call.
     * @param filename          The name that will be given to the file.
     * @param mimeType          The mime type for this file.
     * @param fileBytes         The bytes to write.
     * @param skipWarningDialog Whether to save without showing the warning.
     * @param callback          The callback that will be invoked to report success/failure, user canceling etc.
     */

    private static void showDownloadWarningAndSave(final Activity activity, ActivityResultLauncher launcher, final String filename, final String mimeType, final byte[] fileBytes, final boolean skipWarningDialog, final SaveCallback callback) {
        // A non-FragmentActivity has no support FragmentManager to host the dialog, so it saves
        // directly instead of prompting.
        if (CurrentDeviceStore.isDownloadWarningSuppressed() || !(activity instanceof FragmentActivity) || skipWarningDialog) {
            saveFileWithChecks(activity, launcher, filename, mimeType, fileBytes, callback);
        }
        else {
            String message = activity.getString(R.string.wp_file_download_warning_message, MyChartManager.getApplicationName(activity));
            // The dialog has an empty title and is cancelable, which is why a cancel listener is
            // registered below.
            AlertUtil.AlertDialogFragment dialogFragment = AlertUtil.makeAlertFragment(activity, WebServer.getCurrentTheme(), "", message, true);

            // Yes saves once. No and cancel both report onNoClicked. The neutral button saves and
            // also stops future prompts.
            dialogFragment.addPositiveButton(activity.getString(R.string.wp_generic_yes), (dialogInterface, i) -> saveAfterConfirmation(activity, launcher, filename, mimeType, fileBytes, callback, dialogInterface, i));
            dialogFragment.addNegativeButton(activity.getString(R.string.wp_generic_no), (dialogInterface, i) -> notifyDeclined(callback, dialogInterface, i));
            dialogFragment.addNeutralButton(activity.getString(R.string.wp_file_download_warning_dont_ask_again), (dialogInterface, i) -> saveAndRememberChoice(activity, launcher, filename, mimeType, fileBytes, callback, dialogInterface, i));
            dialogFragment.addCancelListener((di) -> notifyDeclinedFromCancel(callback, di));

            // The cast holds because this branch is only reached when activity is a
            // FragmentActivity.
            dialogFragment.show(((FragmentActivity)activity).getSupportFragmentManager(), null);
        }
    }

    private static void saveAndRememberChoice(Activity activity, ActivityResultLauncher launcher, String filename, String mimeType, byte[] fileBytes, SaveCallback callback, DialogInterface dialogInterface, int i) {
        // The suppression is stored before saving, so it persists even if the save then fails.
        CurrentDeviceStore.setDownloadWarningSuppressed(true);
        saveAfterConfirmation(activity, launcher, filename, mimeType, fileBytes, callback, dialogInterface, i);
    }

    private static void saveAfterConfirmation(Activity activity, ActivityResultLauncher launcher, String filename, String mimeType, byte[] fileBytes, SaveCallback callback, DialogInterface dialogInterface, int i) {

        saveFileWithChecks(activity, launcher, filename, mimeType, fileBytes, callback);
    }

    private static void notifyDeclined(SaveCallback callback, DialogInterface dialogInterface, int i) {
        callback.onNoClicked();
    }

    private static void notifyDeclinedFromCancel(SaveCallback callback, DialogInterface di) {
        // Dismissing the dialog with back or an outside touch is reported the same way as pressing
        // No.
        callback.onNoClicked();
    }

    /**
     * If external storage is mounted and available for use.
     *
     * @return "true" if the external-storage is mounted and available for quick-use. otherwise, "false".
     */
    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts; a read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isExternalStorageMountedState() {
        // Gives the same answer as isExternalStorageMounted: read-only and every other state yield
        // false.
        boolean mExternalStorageAvailable = false;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            mExternalStorageAvailable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need
            //  to know is we can neither read nor write
            mExternalStorageAvailable = false;
        }

        return mExternalStorageAvailable;
    }

    /**
     * Saves a file to local storage. You must have the proper read/write permissions within your 'manifest.xml'.
     *
     * @param activity  The context.
     * @param launcher  OpenDocument ActivityResultLauncher to handle the call.
     * @param fileName  The name that will be given to the file.
     * @param extension The extension for this file -- can be null if none.
     * @param fileBytes The bytes to write.
     * @param callback  The callback that will be invoked to report success/failure.
     */
    public static void saveFileWithChecks(@NonNull final Activity activity, ActivityResultLauncher launcher, @Nullable final String fileName,
                                @Nullable final String extension, @Nullable final  byte[] fileBytes, @NonNull final SaveCallback callback) {
        // Null bytes fail at once with onFailure, before any picker is shown.
        if (fileBytes == null) {
            callback.onFailure();

            return;
        }

        String docName = buildFileName(fileName, extension);
        // The same extension value drives both the suggested name and the MIME type filter.
        String mimeType = getMimeType(extension);

        // ACTION_CREATE_DOCUMENT lets the user choose where to create the document. This method
        // writes no bytes itself; it only checks that they exist.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        // Will only show resources that can be opened
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Mime type of the intent
        intent.setType(mimeType);
        // Pre-populates the document name
        intent.putExtra(Intent.EXTRA_TITLE, docName);

        // onSuccess is reported as soon as the picker is launched, before the user picks a
        // location. Without a launcher, the result comes back to the activity's onActivityResult
        // with request code 733.
        if (launcher != null) {
            launcher.launch(intent);
            callback.onSuccess();
        } else {
            //Using this method will retain backward compatibility
            activity.startActivityForResult(intent, 733);
            callback.onSuccess();
        }
    }

    /**
     * ("report", ".PDF") gives "report.PDF", and ("Report.pdf", "PDF") stays "Report.pdf". A blank
     * filename gives "", so the picker gets no suggested name.
     */
    private static String buildFileName(String filename, String extension) {
        if (StringUtils.isNullOrWhiteSpace(filename)) {
            return "";
        } else if (StringUtils.isNullOrWhiteSpace(extension)) {
            return filename;
        }

        // charAt is reached only with a non-blank extension, and only one leading dot is removed.
        if (extension.charAt(0) == '.') {
            extension = extension.substring(1);
        }

        String endString = "." + extension.toLowerCase();

        // The suffix check ignores case, but an appended extension keeps its original case.
        if (filename.toLowerCase().endsWith(endString)) {
            return filename;
        } else {
            return filename + "." + extension;
        }
    }

    private static String getMimeType(String extension) {
        if (StringUtils.isNullOrWhiteSpace(extension)) {
            return "*/*";
        }

        // MimeTypeMap.getMimeTypeFromExtension expects the extension
        // without a leading "." so remove it if there is one
        if (extension.charAt(0) == '.') {
            extension = extension.substring(1);
        }

        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                extension.toLowerCase());

        if (mimeType != null) {
            return mimeType;
        }
        // Unknown file type, so pass a wildcard and allow filtering to determine possible choices.
        return "*/*";
    }
    //endregion

    //region Inner Class
    /**
     * The status of a saved file.
     */
    public interface SaveCallback {

        /**
         * Invoked if the desired file was successfully saved.
         */
        void onSuccess();


        /**
         * Invoked if the user said no when prompted
         */
        void onNoClicked();

        /**
         * Invoked if the save was not successful. Includes cases where the file doesn't exist, there was an IO exception, saving was disabled, etc.
         */
        void onFailure();
    }

    /**
     * NO_CAMERA refers to the front camera only, as computed by getVideoMissingHardware.
     */
    public enum VideoMissingHardware {
        ALL_HARDWARE_PRESENT,
        NO_CAMERA_OR_MICROPHONE,
        NO_CAMERA,
        NO_MICROPHONE
    }

    //endregion
}
