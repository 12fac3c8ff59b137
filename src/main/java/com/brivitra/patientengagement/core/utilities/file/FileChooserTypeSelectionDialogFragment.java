package com.brivitra.patientengagement.core.utilities.file;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A fragment that presents the user with the fileChooser types allowed and allows them to choose
 * one.
 */
public class FileChooserTypeSelectionDialogFragment extends DialogFragment {
    /**
     * Bundle key holding the allowed types as their integer values.
     */
    private static final String ALLOWED_TYPES_KEY = "FileChooserChooserDialogFragment.ALLOWED_TYPES_KEY";

    /**
     * Creates a new FileChooserTypeSelectionDialogFragment.
     *
     * @param allowedFileChooserTypes The FileChooserTypes to allow the user to pick from.  This
     *                                presents this in the order they are sorted by their enum
     *                                number
     * @return A new instance of this class.
     */
    public static FileChooserTypeSelectionDialogFragment newInstance(Set<FileChooserType> allowedFileChooserTypes) {
        // Only the integer values are stored, so the choices can be rebuilt from the arguments
        // when the fragment is recreated. A null set throws here.
        Bundle args = new Bundle();
        ArrayList<Integer> typesToSave = new ArrayList<>();
        Iterator<FileChooserType> typeIter = allowedFileChooserTypes.iterator();
        while (typeIter.hasNext()) {
            typesToSave.add(typeIter.next().getValue());
        }
        args.putIntegerArrayList(ALLOWED_TYPES_KEY, typesToSave);
        FileChooserTypeSelectionDialogFragment fileChooserChooserDialogFragment = new FileChooserTypeSelectionDialogFragment();
        fileChooserChooserDialogFragment.setArguments(args);
        return fileChooserChooserDialogFragment;
    }

    /**
     * Creates a new FileChooserTypeSelectionDialogFragment.
     *
     * @param allowedFileChooserTypes The FileChooserTypes to allow the user to pick from.  This
     *                                presents this in the order they are sorted by their enum
     *                                number
     * @param fragTargetFragment      The target fragment of this dialog.
     * @return A new instance of this class.
     */
    public static <T extends Fragment & FileUtil.FileChooserTypeSelectionListener> FileChooserTypeSelectionDialogFragment newInstance(Set<FileChooserType> allowedFileChooserTypes, T fragTargetFragment) {
        // The target fragment takes priority over the activity when the result is delivered.
        FileChooserTypeSelectionDialogFragment info = FileChooserTypeSelectionDialogFragment.newInstance(allowedFileChooserTypes);
        info.setTargetFragment(fragTargetFragment, 0);
        return info;
    }

    /**
     * Handle the user cancelling the dialog.
     *
     * @param fileChooserChooserDialogFragment THe FileChooserTypeSelectionDialogFragment that needs to be cancelled
     */
    public static void handleUserCancel(FileChooserTypeSelectionDialogFragment fileChooserChooserDialogFragment) {
        fileChooserChooserDialogFragment.onUserCancelled();
    }

    /**
     * Handles when the user selected a file chooser after the dialog has been presented.
     *
     * @param fileChooserChooserDialogFragment The FileChooserTypeSelectionDialogFragment to callback
     *                                         to.
     * @param type                             The FileChooserType the user chose
     */
    public static void handleUserSelection(FileChooserTypeSelectionDialogFragment fileChooserChooserDialogFragment, FileChooserType type) {
        fileChooserChooserDialogFragment.onUserSelectedChooser(type);
    }

    /**
     * Returns null unless the hosting activity implements the listener.
     */
    private <T extends FragmentActivity & FileUtil.FileChooserTypeSelectionListener> T getActivityListener() {
        T retActivity = null;

        FragmentActivity activity = getActivity();
        if (activity instanceof FileUtil.FileChooserTypeSelectionListener) {
            retActivity = (T) activity;
        }
        return retActivity;
    }


    /**
     * Unknown stored values are dropped, so the list holds only valid types, in ascending value
     * order.
     */
    private List<FileChooserType> getAllowedFileChoosers() {
        // Stays an empty list if there are no arguments.
        List<FileChooserType> retList = null;
        retList = new ArrayList<>();
        if (getArguments() != null) {
            ArrayList<Integer> savedList = getArguments().getIntegerArrayList(ALLOWED_TYPES_KEY);
            if (savedList != null) {
                // The Set's iteration order is arbitrary, so sorting by value fixes the display
                // order. This sorts the list held in the arguments bundle in place.
                Collections.sort(savedList);
                for (int allowedVal : savedList) {
                    FileChooserType type = FileChooserType.fromValue(allowedVal);
                    if (type != null) {
                        retList.add(type);
                    }
                }
            }
        }
        return retList;
    }

    private <T extends Fragment & FileUtil.FileChooserTypeSelectionListener> T getTargetFragmentListener() {
        T retFrag = null;
        Fragment frag = getTargetFragment();
        if (frag instanceof FileUtil.FileChooserTypeSelectionListener) {
            retFrag = (T) frag;
        }
        return retFrag;
    }

    /**
     * The target fragment is asked first, then the activity. If neither implements the listener,
     * the cancel is dropped silently.
     */
    private void onUserCancelled() {
        if (getTargetFragmentListener() != null) {
            getTargetFragmentListener().onUserCanceledTypeSelection();
        } else if (getActivityListener() != null) {
            getActivityListener().onUserCanceledTypeSelection();
        }
    }

    /**
     * The chosen type goes on to FileUtil's permission check for whichever listener is found. With
     * no listener, the selection is ignored.
     */
    private void onUserSelectedChooser(FileChooserType type) {
        if (getTargetFragmentListener() != null) {
            FileUtil.checkForPermissionsForFragment(getTargetFragmentListener(), type);
        } else if (getActivityListener() != null) {
            FileUtil.checkForPermissionsForActivity(getActivityListener(), type);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onUserCancelled();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The item positions in this list are the indexes the click listener receives, so both
        // must come from the same list.
        final List<FileChooserType> allowedChoosers = getAllowedFileChoosers();
        List<CharSequence> stringsList = new ArrayList<>();
        for (FileChooserType type : allowedChoosers) {
            stringsList.add(getString(type.getButtonText()));
        }
        CharSequence[] fileChooserTypes = stringsList.toArray(new CharSequence[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.wp_core_filechooser_attachmenttitle);

        builder.setItems(fileChooserTypes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Guards against positions outside the list before indexing it.
                if (which >= 0 && which < allowedChoosers.size()) {
                    FileChooserType type = allowedChoosers.get(which);
                    handleUserSelection(FileChooserTypeSelectionDialogFragment.this, type);
                }
            }
        });
        builder.setNegativeButton(R.string.wp_generic_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handleUserCancel(FileChooserTypeSelectionDialogFragment.this);
                // Warning!  The type of the argument dialog isn't a FileChooserTypeSelectionDialogFragment
            }
        });
        Dialog rv = builder.create();
        // Touches outside the dialog must not close it without a listener being told, so only back
        // and the buttons end it.
        rv.setCanceledOnTouchOutside(false);
        return rv;
    }
}
