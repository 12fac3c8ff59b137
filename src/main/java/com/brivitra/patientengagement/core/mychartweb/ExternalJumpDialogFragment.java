/*
 * Shows a yes/no dialog before the app hands a URI to another app or starts a file download, and
 * reports the answer to a listener. newInstance packs the action, URI and optional download
 * details into the fragment arguments. onCreateDialog reads them back to pick the message, and
 * passes them to whichever listener is found when a button is clicked.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.R;

/**
 * Asks the user before the app leaves for another app or downloads a file.
 */
public class ExternalJumpDialogFragment extends DialogFragment {

    /**
     * These are the fragment argument keys; newInstance writes each one and onCreateDialog reads
     * it, so a key changed in one place must change in the other.
     */
    private static final String ARG_ACTION = "ExternalJumpDialogFragment#ACTION";
    private static final String ARG_URI = "ExternalJumpDialogFragment#URI";
    private static final String ARG_FILE_DOWNLOAD_ARGS = "ExternalJumpDialogFragment#FILE_DOWNLOAD_ARGS";

    /**
     * What happens when the user agrees.
     */
    public enum Action {
        LAUNCH_APP,
        DOWNLOAD_FILE
    }

    /**
     * Told of the user's answer.
     */
    public interface Listener {
        void onYesClicked(Action action, Uri uri, @Nullable FileDownloadArgs fileDownloadArgs);

        void onNoClicked(Uri uri);
    }

    /**
     * This field is not kept in the arguments, so a fragment the system recreates starts with null
     * here, and getListener then falls back to the target fragment.
     */
    @Nullable
    private Listener _listener;

    @NonNull
    public static ExternalJumpDialogFragment newInstance(@NonNull Action action, @Nullable Uri uri, @Nullable FileDownloadArgs fileDownloadArgs) {
        ExternalJumpDialogFragment fragment = new ExternalJumpDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACTION, action.name());
        args.putParcelable(ARG_URI, uri);
        args.putParcelable(ARG_FILE_DOWNLOAD_ARGS, fileDownloadArgs);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets a listener that is not a fragment; otherwise the target fragment is told.
     */
    public void setListener(@Nullable Listener listener) {
        _listener = listener;
    }

    @Nullable
    private Listener getListener() {
        // An explicit listener wins over the target fragment; with neither, this returns null and
        // the button only dismisses the dialog.
        if (_listener != null) {
            return _listener;
        }
        @SuppressWarnings("deprecation")
        Fragment target = getTargetFragment();
        return target instanceof Listener ? (Listener) target : null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The action is stored by name and parsed with valueOf, so a missing name means LAUNCH_APP
        // and its leave-app message, while an unknown name throws IllegalArgumentException.
        Action action = Action.valueOf(args.getString(ARG_ACTION, Action.LAUNCH_APP.name()));
        Uri uri = BundleCompat.getParcelable(args, ARG_URI, Uri.class);
        FileDownloadArgs fileDownloadArgs = BundleCompat.getParcelable(args, ARG_FILE_DOWNLOAD_ARGS, FileDownloadArgs.class);
        Context context = requireContext();
        int message = action == Action.DOWNLOAD_FILE ? R.string.wp_core_external_jump_download_message : R.string.wp_core_external_jump_leave_message;
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.wp_core_external_jump_yes, (dialog, which) -> {
                    // The listener is looked up on each click rather than when the dialog is
                    // built, so a listener set or a target restored afterwards is still reached.
                    Listener listener = getListener();
                    if (listener != null) {
                        listener.onYesClicked(action, uri, fileDownloadArgs);
                    }
                })
                .setNegativeButton(R.string.wp_core_external_jump_no, (dialog, which) -> {
                    Listener listener = getListener();
                    if (listener != null) {
                        listener.onNoClicked(uri);
                    }
                })
                .create();
    }
}
