/*
 * Walks through a tutorial's step texts in an AlertDialog. onCreate reads the parcelled model and
 * the saved step index, and onCreateDialog collects the texts of the steps that pass
 * PETutorialController.isValidStep. The positive button then advances through those texts. onStart
 * and onDismiss report the tutorial id to PETutorialController as being shown and no longer shown.
 * Only a tap on the last step calls exitTutorial with true.
 */
package com.brivitra.patientengagement.core.ui.tutorials;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the valid steps of a tutorial one after another in a dialog. Going through the last step
 * completes the tutorial; cancelling leaves it not completed.
 */
public class PETutorialFragment extends DialogFragment {

    private static final String ARG_MODEL = "PETutorialFragment.model";
    private static final String ARG_FORCE_START = "PETutorialFragment.forceStart";
    private static final String STATE_STEP = "PETutorialFragment.step";

    private PETutorialUIModel _model;
    private final List<String> _stepTexts = new ArrayList<>();
    private int _stepIndex;

    public static PETutorialFragment newInstance(PETutorialUIModel model, boolean forceStart) {
        PETutorialFragment fragment = new PETutorialFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MODEL, model);
        args.putBoolean(ARG_FORCE_START, forceStart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        _model = args == null ? null : args.getParcelable(ARG_MODEL);
        // A recreated dialog resumes at the step saved in onSaveInstanceState.
        _stepIndex = savedInstanceState == null ? 0 : savedInstanceState.getInt(STATE_STEP, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        collectStepTexts();
        // On recreation, fewer steps may pass validation than before, so an index past the end
        // restarts at the first step.
        if (_stepIndex >= _stepTexts.size()) {
            _stepIndex = 0;
        }

        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setMessage(_stepTexts.isEmpty() ? "" : _stepTexts.get(_stepIndex))
                .setPositiveButton(positiveButtonText(), null)
                .create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                final Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (button == null) {
                    return;
                }
                button.setOnClickListener(v -> {
                    // With 3 texts, taps move the index 0 to 1 to 2, and a tap at index 2
                    // completes the tutorial.
                    if (_stepIndex + 1 < _stepTexts.size()) {
                        _stepIndex++;
                        dialog.setMessage(_stepTexts.get(_stepIndex));
                        // The label is recomputed, so on the last step the button reads OK instead
                        // of Next.
                        button.setText(positiveButtonText());
                    } else {
                        PETutorialController.exitTutorial(_model, true);
                        dismiss();
                    }
                });
            }
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        PETutorialController.startShowingTutorialId(getTutorialId());
        // With no steps to show, the dialog closes at once. Because startShowingTutorialId ran
        // just before, onDismiss still sends the matching stop.
        if (_stepTexts.isEmpty()) {
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_STEP, _stepIndex);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether completed or cancelled, pairing the start call made in
        // onStart.
        PETutorialController.stopShowingTutorialId(getTutorialId());
    }

    private String getTutorialId() {
        // The model id is not kept when the model is parcelled; the dialog is shown with the id as
        // its tag, so the tag stands in for it.
        if (_model != null && _model.getId() != null) {
            return _model.getId();
        }
        return getTag();
    }

    private int positiveButtonText() {
        // With 3 texts, indexes 0 and 1 show Next and index 2 shows OK.
        return _stepIndex + 1 < _stepTexts.size() ? R.string.wp_core_onboarding_next : R.string.wp_generic_ok;
    }

    private void collectStepTexts() {
        _stepTexts.clear();
        if (_model == null || _model.getTutorialSteps() == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        for (PETutorialStepUIModel step : _model.getTutorialSteps()) {
            // Steps are checked against the screen only when hosted by an AppCompatActivity; under
            // any other host, every step with text is kept.
            if (activity instanceof AppCompatActivity
                    && !PETutorialController.isValidStep(step, (AppCompatActivity) activity, _model.getPatientContext())) {
                continue;
            }
            String text = step == null ? null : step.getTutorialText(activity, _model.getPatientContext());
            // Steps whose text is null, blank or names a missing string resource are dropped, so
            // there can be fewer texts than model steps.
            if (text != null && !text.trim().isEmpty()) {
                _stepTexts.add(text);
            }
        }
    }
}
