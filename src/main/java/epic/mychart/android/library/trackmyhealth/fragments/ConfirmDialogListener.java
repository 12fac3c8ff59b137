package epic.mychart.android.library.trackmyhealth.fragments;

import android.content.DialogInterface;

import epic.mychart.android.library.dialogs.DialogHelper;

/**
 * Listener that confirms the removal when the negative dialog button is pressed.
 */
class ConfirmDialogListener implements DialogHelper.DialogButtonListener {
    final TrackMyHealthFragment fragment;

    public ConfirmDialogListener(TrackMyHealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositiveButtonClick(DialogInterface dialog, int which) {
        // We won't do anything here.
    }

    /**
     * Removal is confirmed on the negative button, not the positive one. Positive and dismiss
     * leave the fragment untouched.
     */
    @Override
    public void onNegativeButtonClick(DialogInterface dialog, int which) {
        fragment.confirmRemoval();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // We won't do anything here.
    }
}
