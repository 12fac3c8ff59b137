/*
 * Shows a dialog with one checkbox per tool tip label. Each toggle writes straight into
 * ToolTipManager's enabled flags, and the close button does nothing more. The tips appear or
 * disappear only the next time createToolTips runs for an activity.
 */
package com.brivitra.patientengagement.core.utilities.tooltips;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.R;

public class ToolTipSelectorFragment extends DialogFragment {

    public static ToolTipSelectorFragment getInstance() {

        ToolTipSelectorFragment fragment = new ToolTipSelectorFragment();

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Labels and flags are matched by index, so which is used directly as the tool tip index.
        builder.setTitle(R.string.wp_preferences_tool_tips_title)
                .setMultiChoiceItems(ToolTipManager.getToolTips(), ToolTipManager.getActiveToolTips(),
                        (dialog, which, isChecked) -> ToolTipManager.setToolTipActive(which, isChecked))
                .setPositiveButton(R.string.wp_core_mychartweb_close, (dialog, which) -> {
                    // Nothing to do on close
                });
        // Create the AlertDialog object and return it
        return builder.create();
    }

}
