/*
 * Manages the app's file folders and the flow that gives a web page a file. FileType places each
 * folder under the cache dir or app-private storage, and clearTempDirectories and
 * clearOrphanedTempFiles empty the temporary folders through one recursive delete that can skip
 * files below a minimum age. For an upload, fileChooserTypesForAllowedMIMETypes turns the page's
 * accepted types into FileChooserType options, and getFileChooserTypeSelectionForFragment keeps
 * those the device's hardware supports and asks the user. The permission checks then call
 * onUserChoseType at once, or request the missing permissions under the type's value as request
 * code, which onRequestPermissionsResultForFragment maps back. Capture intents write to content
 * URIs made by makeTempImageFile or makeTempVideoFile.
 */
package com.brivitra.patientengagement.core.utilities.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.permissions.PermissionUtil;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.AlertUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The app's file folders, the intents that pick or capture files for upload, and the permission
 * checks those need.
 */
public final class FileUtil {

    /**
     * File.createTempFile puts a generated middle part between this prefix and the extension, so
     * names look like "mychart_temp_<digits>.jpg".
     */
    private static final String TEMP_FILE_PREFIX = "mychart_temp_";
    /**
     * One day, 86,400,000 ms. Only capture files at least this old count as left behind by an
     * interrupted upload.
     */
    private static final long ORPHANED_TEMP_FILE_AGE_MS = TimeUnit.DAYS.toMillis(1);

    private FileUtil() {
    }

    /**
     * A screen that lets the user choose how to provide a file (take a photo, pick one, ...).
     */
    public interface FileChooserTypeSelectionListener {
        void onUserChoseType(FileChooserType type);

        void onUserCanceledTypeSelection();

        void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    }

    /**
     * The folders the app keeps files in. Temporary folders are emptied on sign-out.
     */
    public enum FileType {
        /**
         * The internal cache folders count as temporary through isTemporary, even though their
         * third flag is false.
         */
        MYCHART_INTERNAL_CACHE("mychart", true, false),
        MYCHART_INTERNAL_CACHE_SHARED("mychart_shared", true, false),
        MYCHART_EXTERNAL_TEMPORARY("mychart_temp", false, true),
        /**
         * This shares the folder name of MYCHART_INTERNAL_CACHE, but it lives under external or
         * files storage rather than the cache dir, so the two never clash. Of the four folders,
         * only this one is kept by clearTempDirectories.
         */
        MYCHART_EXTERNAL_PERMANENT("mychart", false, false);

        private final String _folderName;
        private final boolean _isInternalCache;
        private final boolean _isTemporary;

        FileType(String folderName, boolean isInternalCache, boolean isTemporary) {
            _folderName = folderName;
            _isInternalCache = isInternalCache;
            _isTemporary = isTemporary;
        }

        /**
         * @return the folder, created if needed; app-private external storage falls back to
         * internal storage when it is not available
         */
        @NonNull
        public File getPath(@NonNull Context context) {
            File root;
            // Internal cache entries use the cache dir. The rest use app-private external storage,
            // and fall back to the internal files dir when getExternalFilesDir returns null
            // because shared storage is unavailable.
            if (_isInternalCache) {
                root = context.getCacheDir();
            } else {
                File external = context.getExternalFilesDir(null);
                root = external != null ? external : context.getFilesDir();
            }
            // The result of mkdirs is ignored, since it is also false when the folder already
            // exists. A failed creation only shows when a caller writes into the folder.
            File folder = new File(root, _folderName);
            //noinspection ResultOfMethodCallIgnored
            folder.mkdirs();
            return folder;
        }

        public boolean isTemporary() {
            // True for MYCHART_INTERNAL_CACHE, MYCHART_INTERNAL_CACHE_SHARED and
            // MYCHART_EXTERNAL_TEMPORARY, which are the folders clearTempDirectories empties.
            return _isTemporary || _isInternalCache;
        }
    }

    @NonNull
    public static File getDirectory(@NonNull Context context, @NonNull FileType fileType) {
        return fileType.getPath(context);
    }

    /**
     * The authority of the app's file provider, which shares the app's files with other apps.
     */
    @NonNull
    public static String getMyChartAuthority(@NonNull Context context) {
        // FileProvider.getUriForFile in makeTempFile needs a provider known under this authority,
        // or it throws IllegalArgumentException.
        return context.getPackageName() + ".mychartfileprovider";
    }

    /**
     * Deletes the contents of every temporary folder.
     */
    public static void clearTempDirectories(@NonNull Context context) {
        for (FileType fileType : FileType.values()) {
            if (fileType.isTemporary()) {
                // A minimum age of 0 lets every entry pass the age test, whatever its modification
                // time.
                deleteContents(fileType.getPath(context), 0);
            }
        }
    }

    /**
     * Deletes temporary capture files older than a day that an interrupted upload left behind.
     */
    public static void clearOrphanedTempFiles(@NonNull Context context) {
        // The one-day minimum age keeps capture files that a current upload may still be using.
        deleteContents(FileType.MYCHART_EXTERNAL_TEMPORARY.getPath(context), ORPHANED_TEMP_FILE_AGE_MS);
    }

    /**
     * Walks the tree depth first, handling a folder's children before the folder itself.
     * File.delete only removes empty directories, so a folder goes only once all its contents have
     * gone. Example: with a one-day minimum, a 2-hour-old file stays, and so does the folder
     * holding it.
     */
    private static void deleteContents(@NonNull File folder, long minimumAgeMs) {
        File[] files = folder.listFiles();
        // listFiles returns null for a missing or unreadable folder, which ends that branch
        // quietly.
        if (files == null) {
            return;
        }
        // One timestamp per folder level, so every entry at that level is compared against the
        // same moment.
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file, minimumAgeMs);
            }
            // An entry is old enough when now minus lastModified reaches minimumAgeMs. For
            // example, a file modified 25 hours ago passes a one-day limit.
            if (now - file.lastModified() >= minimumAgeMs) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }

    /**
     * Writes the data to the file and closes it.
     */
    public static void writeDataToFile(@Nullable ParcelFileDescriptor fileDescriptor, @Nullable byte[] data) throws IOException {
        // With either argument null, the method returns without closing the descriptor, and the
        // caller still owns it. Otherwise the descriptor is closed in every case, including a
        // failed write, whose IOException still reaches the caller.
        if (fileDescriptor == null || data == null) {
            return;
        }
        // The stream wraps the descriptor's raw FileDescriptor. Try-with-resources closes the
        // stream before the finally block closes the ParcelFileDescriptor.
        try (FileOutputStream outputStream = new FileOutputStream(fileDescriptor.getFileDescriptor())) {
            outputStream.write(data);
            outputStream.flush();
        } finally {
            fileDescriptor.close();
        }
    }

    /**
     * Gives a content URI for the camera to write into, or null when the file cannot be created or
     * shared.
     */
    @Nullable
    public static Uri makeTempImageFile(@NonNull Context context) {
        return makeTempFile(context, ".jpg");
    }

    @Nullable
    public static Uri makeTempVideoFile(@NonNull Context context) {
        return makeTempFile(context, ".mp4");
    }

    @Nullable
    private static Uri makeTempFile(@NonNull Context context, @NonNull String extension) {
        try {
            // The file is created in the external temporary folder, which clearTempDirectories
            // empties and clearOrphanedTempFiles ages out after a day.
            File file = File.createTempFile(TEMP_FILE_PREFIX, extension, FileType.MYCHART_EXTERNAL_TEMPORARY.getPath(context));
            // Other apps receive a content URI from the provider rather than the raw file path.
            return FileProvider.getUriForFile(context, getMyChartAuthority(context), file);
        } catch (IOException | IllegalArgumentException e) {
            // An IOException from creating the file and an IllegalArgumentException from
            // getUriForFile both give null. A file that was already created stays in the temporary
            // folder until the cleanup removes it.
            return null;
        }
    }

    @NonNull
    public static Intent getImageTakerIntent(@Nullable Uri outputUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With a null URI, no output extra and no grants are set, so the capture app decides where
        // its result goes.
        if (outputUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            // The grants let the capture app write to and read back a content URI it could not
            // otherwise open.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    @NonNull
    public static Intent getVideoTakerIntent(@Nullable Uri outputUri) {
        // Same as getImageTakerIntent, but for recording video.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (outputUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    /**
     * @param acceptTypes the image types the page accepts ("image/png"); all images when empty
     */
    @NonNull
    public static Intent getImageChooserIntent(@Nullable String[] acceptTypes) {
        return getChooserIntent("image/*", "image/", acceptTypes);
    }

    @NonNull
    public static Intent getVideoChooserIntent(@Nullable String[] acceptTypes) {
        return getChooserIntent("video/*", "video/", acceptTypes);
    }

    @NonNull
    public static Intent getFileChooserIntent() {
        // Offers any openable file of any type, with no EXTRA_MIME_TYPES narrowing.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        return intent;
    }

    @NonNull
    private static Intent getChooserIntent(@NonNull String defaultType, @NonNull String typePrefix, @Nullable String[] acceptTypes) {
        // CATEGORY_OPENABLE limits results to content that can be opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(defaultType);
        // The LinkedHashSet drops repeated types and keeps the page's order.
        Set<String> mimeTypes = new LinkedHashSet<>();
        if (acceptTypes != null) {
            for (String type : acceptTypes) {
                // Only full MIME types under the prefix are passed on, and extensions and other
                // families are dropped. Example: {"image/png", ".jpg", "video/mp4"} with the
                // prefix "image/" gives EXTRA_MIME_TYPES ["image/png"].
                if (type != null && type.startsWith(typePrefix)) {
                    mimeTypes.add(type);
                }
            }
        }
        if (!mimeTypes.isEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        }
        return intent;
    }

    /**
     * The ways of providing a file that suit the MIME types a page accepts: images can be taken
     * or chosen, videos recorded or chosen, and other files chosen. No types (or an empty one)
     * allows everything.
     */
    @NonNull
    public static Set<FileChooserType> fileChooserTypesForAllowedMIMETypes(@Nullable String[] mimeTypes) {
        Set<FileChooserType> result = new LinkedHashSet<>();
        // A null or zero-length array accepts anything.
        boolean acceptsAnything = mimeTypes == null || mimeTypes.length == 0;
        if (mimeTypes != null) {
            for (String type : mimeTypes) {
                // A null entry becomes "", so it also counts as accepting anything.
                String trimmed = type == null ? "" : type.trim().toLowerCase();
                if (trimmed.isEmpty() || trimmed.equals("*/*")) {
                    acceptsAnything = true;
                } else if (trimmed.startsWith("image/") || isImageExtension(trimmed)) {
                    result.add(FileChooserType.ImageTaker);
                    result.add(FileChooserType.ImageChooser);
                } else if (trimmed.startsWith("video/") || isVideoExtension(trimmed)) {
                    result.add(FileChooserType.VideoTaker);
                    result.add(FileChooserType.VideoChooser);
                } else {
                    result.add(FileChooserType.FileChooser);
                }
            }
        }
        // Appends every FileChooserType in declaration order after those already present, and the
        // set ignores repeats.
        if (acceptsAnything) {
            for (FileChooserType type : FileChooserType.values()) {
                result.add(type);
            }
        }
        return result;
    }

    /**
     * Extensions must include the leading dot and are compared after trimming and lower-casing. So
     * " .JPG " matches, but "jpg" falls through to FileChooser.
     */
    private static boolean isImageExtension(String type) {
        return type.equals(".jpg") || type.equals(".jpeg") || type.equals(".png") || type.equals(".gif") || type.equals(".bmp") || type.equals(".heic");
    }

    private static boolean isVideoExtension(String type) {
        return type.equals(".mp4") || type.equals(".mov") || type.equals(".3gp") || type.equals(".webm");
    }

    /**
     * Lets the user pick one of the types; with a single type it is chosen directly.
     */
    public static <T extends Fragment & FileChooserTypeSelectionListener> void getFileChooserTypeSelectionForFragment(@NonNull T fragment, @NonNull Set<FileChooserType> allowedTypes) {
        // A fragment with no context cannot show a choice, so the listener is told the selection
        // was cancelled.
        Context context = fragment.getContext();
        if (context == null) {
            fragment.onUserCanceledTypeSelection();
            return;
        }
        Set<FileChooserType> available = new LinkedHashSet<>();
        for (FileChooserType type : allowedTypes) {
            // Types whose hardware the device lacks, as hasNecessaryHardware reports, are dropped
            // before the user is asked.
            if (type.hasNecessaryHardware(context)) {
                available.add(type);
            }
        }
        // When no type is left, the listener hears of a cancel.
        if (available.isEmpty()) {
            fragment.onUserCanceledTypeSelection();
        } else if (available.size() == 1) {
            checkForPermissionsForFragment(fragment, available.iterator().next());
        } else {
            // The dialog gets the remaining types and the fragment, and is shown through the
            // parent fragment manager, tagged with the dialog's class name.
            FileChooserTypeSelectionDialogFragment.newInstance(available, fragment)
                    .show(fragment.getParentFragmentManager(), FileChooserTypeSelectionDialogFragment.class.getName());
        }
    }

    /**
     * Continues with the chosen type once its permissions are granted, asking for them first when
     * needed; the request code is the type's value.
     */
    public static <T extends Fragment & FileChooserTypeSelectionListener> void checkForPermissionsForFragment(@Nullable T fragment, @NonNull FileChooserType type) {
        if (fragment == null) {
            return;
        }
        // When permissions are missing, onUserChoseType is deferred until
        // onRequestPermissionsResultForFragment sees them granted.
        String[] missing = type.getMissingPermissions(fragment.getContext());
        if (missing.length == 0) {
            fragment.onUserChoseType(type);
        } else {
            // The type's value doubles as the request code, so FileChooserType.fromValue can
            // recover the type from the answer.
            PermissionUtil.Companion.requestPermissionForFragment(fragment, missing, type.getValue());
        }
    }

    /**
     * The same check for an activity host, which serves as its own context.
     */
    public static <T extends FragmentActivity & FileChooserTypeSelectionListener> void checkForPermissionsForActivity(@Nullable T activity, @NonNull FileChooserType type) {
        if (activity == null) {
            return;
        }
        String[] missing = type.getMissingPermissions(activity);
        if (missing.length == 0) {
            activity.onUserChoseType(type);
        } else {
            PermissionUtil.Companion.requestPermissionForActivity(activity, missing, type.getValue());
        }
    }

    /**
     * Handles the answer to a permission request made by {@link #checkForPermissionsForFragment}:
     * with every permission granted the chosen type goes on; otherwise the user is told why it
     * cannot.
     */
    public static <T extends Fragment & FileChooserTypeSelectionListener> void onRequestPermissionsResultForFragment(int requestCode, @NonNull String[] permissions,
                                                                                                                     @NonNull int[] grantResults, @NonNull T fragment,
                                                                                                                     @Nullable UserContext userContext) {
        // A request code that maps to no FileChooserType belongs to some other request and is
        // ignored.
        FileChooserType type = FileChooserType.fromValue(requestCode);
        if (type == null) {
            return;
        }
        // An empty result, as when the request is interrupted, or a count that differs from the
        // permissions counts as denied. Otherwise every result must be PERMISSION_GRANTED.
        boolean allGranted = grantResults.length > 0 && grantResults.length == permissions.length;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            fragment.onUserChoseType(type);
            return;
        }
        // On denial, the listener hears of a cancel first, and then an alert explains what the
        // type needed.
        fragment.onUserCanceledTypeSelection();
        Context context = fragment.getContext();
        Activity activity = fragment.getActivity();
        // The alert needs a context, a FragmentActivity host and a fragment manager that has not
        // saved its state, since a dialog cannot be committed after state is saved. Failing any of
        // these, it is skipped.
        if (context == null || !(activity instanceof FragmentActivity) || fragment.getParentFragmentManager().isStateSaved()) {
            return;
        }
        // The title and message come from the type's permission error strings.
        AlertUtil.makeAlertFragment(context, userContext, context.getString(type.getPermissionErrorTitle()),
                context.getString(type.getPermissionErrorMessage()), true)
                .show(fragment.getParentFragmentManager(), FileUtil.class.getName());
    }
}
