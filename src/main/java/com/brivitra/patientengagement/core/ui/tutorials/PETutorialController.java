package com.brivitra.patientengagement.core.ui.tutorials;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

/**
 * Primary class that handles the logic of storing data for the current tutorial and initializing popup.
 * Uses the initialized IPETutorialHost object to keep a reference to the current context (and to store the correct data for the instance).
 */
public class PETutorialController{
    private TutorialData _registeredTutorial;
    private IPETutorialHost _tutorialHost;
    private static PETutorialController _instance;

    /**
     * the id of the tutorial currently being shown on screen
     * the value is null if no tutorial is being shown at this instant
     */
    private String _showingTutorialId;

    /**
     * Constructs a PETutorialController based on a given IPETutorialHost.
     * Having this private ensures that you can only create a PETutorialController from the static init(IPETutorialHost) method in this class.
     * @param tutorialHost the IPETutorialHost of the current Activity
     */
    private PETutorialController(IPETutorialHost tutorialHost){
        _tutorialHost = tutorialHost;
    }

    /**
     * Initializes the base variables of the PETutorialController
     *
     * @param tutorialHost the IPETutorialHost of the current Activity. Set to null to clean up the controller.
     */
    public static void init(IPETutorialHost tutorialHost){
        // With null the controller is discarded and every static entry point returns early until
        // init is called again with a host.
        if (tutorialHost == null) {
            _instance = null;
        } else {
            _instance = new PETutorialController(tutorialHost);
        }
    }

    /**
     * @return _instance the PETutorialController currently being used.
     * Will be null if there hasn't been an attached tutorial host.
     */
    private static PETutorialController getInstance(){
        return _instance;
    }

    /**
     * Shows the currently registered tutorial, even if it would not open by default.
     */
    public static void showCurrentTutorial(){
        if (getInstance() == null) {
            return;
        }

        startTutorial();
    }

    /**
     * Creates a PETutorialUIModel from a resource ID that's represented by some Json file
     *
     * @param context
     * @param resId the id of the json file to load
     * @param patientContext the current PatientContext for the app (can be null)
     * @return the PETutorialUIModel created from the file
     */
    public static PETutorialUIModel loadTutorialFromJsonRes(Context context, int resId, PatientContext patientContext) {
        return PETutorialController.loadTutorialFromJsonRes(context, resId, patientContext, null);
    }

    /**
     * Creates a PETutorialUIModel from a resource ID that's represented by some Json file
     *
     * @param context
     * @param resId the id of the json file to load
     * @param patientContext the current PatientContext for the app (can be null)
     * @param globalReplacements a HashMap representing key/value replacements that should be applied to some substring values for tutorial steps
     * @return the PETutorialUIModel created from the file
     */
    public static PETutorialUIModel loadTutorialFromJsonRes(Context context, int resId, PatientContext patientContext, HashMap<String, CharSequence> globalReplacements) {
        if (context == null) {
            return null;
        }

        Resources resources = context.getResources();

        // openRawResource throws Resources.NotFoundException for an id that is not a raw resource.
        InputStream is = resources.openRawResource(resId);

        try {
            return loadTutorialFromJsonStream(context, is, patientContext, globalReplacements);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static PETutorialUIModel loadTutorialFromJsonStream(Context context,
                                                                InputStream stream,
                                                                PatientContext patientContext,
                                                                HashMap<String, CharSequence> globalReplacements) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));

        // Gson returns null for an empty stream, in which case null is returned to the caller.
        PETutorialUIModel data = GsonUtil.getGson().fromJson(reader, PETutorialUIModel.class);

        if (data != null) {
            data.setPatientContext(patientContext);

            if (globalReplacements != null) {
                // Every step receives the same globalReplacements map.
                for (PETutorialStepUIModel stepData : data.getTutorialSteps()) {
                    stepData.setReplacementMap(globalReplacements);
                }
            }
        }

        return data;
    }

    /**
     * A static helper method that ensures that we only show a tutorial if the right fragment is on screen / that a registered tutorial exists.
     * Unregisters the tutorial if its source fragment is gone.
     */
    private static void startTutorial(){
        PETutorialController controller = getInstance();
        // A registration whose source fragment was collected is dropped here, which also tells the
        // host no tutorial is available.
        if(controller == null || controller._registeredTutorial == null){
            return;
        } else if(controller._registeredTutorial.getSource() == null){
            unregisterTutorial(controller._registeredTutorial.getModel());
            return;
        }

        // forceStart bypasses the completed and show-automatically checks, but not the
        // already-showing check in the instance method.
        controller.startTutorial(controller._registeredTutorial, true);
    }

    private void startTutorial(TutorialData data, boolean forceStart) {
        if(data == null) { return; }

        final PETutorialUIModel model = data.getModel();
        // A tutorial whose id is already marked as showing is not started again, even when
        // forceStart is true, so registering the same model while its popup is open posts no
        // second dialog.
        if (model != null && !StringUtils.isEqual(_showingTutorialId, model.getId())) {
            if (forceStart || doesTutorialOpenByDefault(model)) {
                // Posting defers the start so the rest of the view hierarchy can be set up first.
                // Otherwise, the view ids of the elements that we care about may not be set yet,
                // so the tutorial will not be displayed.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable uses the controller captured when it was posted, not the
                        // current instance, so if init runs before it fires, the older
                        // controller's state is the one updated.
                        continueStartingTutorialOnController(PETutorialController.this, data, forceStart);
                    }
                });
            }
        }
    }

    /**
     * Starts a specific PETutorialUIModel for a provided Fragment, but only if the UIModel currently exists.
     *
     * @param data a TutorialData object that pairs a PETutorialUIModel with a given instance of a Fragment.
     *             Note that this function will also NOT fire if the instance in data is null.
     * @param forceStart signal to force showing a tutorial
     */
    private void continueStartingTutorial(TutorialData data, boolean forceStart){
        final PETutorialUIModel model = data.getModel();
        final Fragment source = data.getSource();
        // The source is held weakly; if it has been collected before the posted runnable runs,
        // nothing is shown and the registration stays in place.
        if(model == null || source == null){
            return;
        }

        FragmentManager fm = source.getFragmentManager();
        if (fm == null) {
            // Source is currently detached, fragment manager is null; return until re-attached.
            return;
        }

        // The id is only marked as showing when at least one step is valid; with no valid step no
        // dialog is created and _showingTutorialId keeps its previous value.
        if (hasTutorialToDisplay(model, source.getView())) {
            // Marking the id before the dialog is shown makes isTutorialLaunched true from this
            // point, so a later registerTutorial exits this tutorial first.
            _showingTutorialId = model.getId();
            DialogFragment ppf = PETutorialFragment.newInstance(model, forceStart);
            FragmentTransaction ft = fm.beginTransaction();
            ft.addToBackStack(null);
            ppf.show(ft, model.getId());
        }
    }

    /**
     * Since continueStartingTutorial is a private function, we need to "request" and execute it in order to pass it to the handler as a runnable
     * @param controller the PETutorialController object that we're using for this instance
     * @param tutorialData the TutorialData object that holds the reference to the appropriate tutorial
     * @param forceStart signal to force showing a tutorial
     */
    public static void continueStartingTutorialOnController(PETutorialController controller, TutorialData tutorialData, boolean forceStart) {
        controller.continueStartingTutorial(tutorialData, forceStart);
    }

    /**
     * Register a PETutorialUIModel for display. It opens right away unless it was already completed or tutorials
     * don't show automatically; {@link #showCurrentTutorial()} forces it to show.
     *
     * @param model a PETutorial model that will be shown on the screen
     * @param source the source Fragment that will display the tutorial
     */
    public static void registerTutorial(PETutorialUIModel model, Fragment source){
        PETutorialController controller = getInstance();

        if(controller == null){
            return;
        }

        // Only one tutorial can be registered; one marked as launched is exited without completion
        // before the new registration replaces it.
        if(controller.isTutorialLaunched()){
            exitTutorial(controller._registeredTutorial==null ? null : controller._registeredTutorial.getModel(), false);
        }

        controller._registeredTutorial = new TutorialData(model, source);
        // forceStart is false, so the tutorial opens only if the host reports it not completed and
        // automatic showing is enabled.
        controller.startTutorial(controller._registeredTutorial, false);
        // Always reports available here, since a registration was just stored.
        refreshTutorialAvailability();
    }

    /***
     * Do final tutorial tasks including tutorial completed acknowledgment
     *
     * @param model PETutorialUIModel that was previously registered
     * @param didComplete PETutorialController boolean value that will call didCompleteTutorial()
     */
    public static void exitTutorial(PETutorialUIModel model, boolean didComplete) {
        PETutorialController controller = getInstance();

        if (controller == null ||
                model == null ||
                !controller.isTutorialLaunched()) {
            return;
        }

        // Only a completed exit notifies the host; either way the open popup is dismissed and
        // its id cleared, so a tutorial registered next is not stacked on top of it.
        if (didComplete) {
            controller._tutorialHost.didCompleteTutorial(model.getId());
        }
        stopShowingCurrentTutorial();
    }

    public static void refreshTutorialAvailability(){
        PETutorialController controller = getInstance();
        if(controller == null){
            return;
        } else {
            // Availability only reflects whether a registration exists, not whether any of its
            // steps would pass isValidStep.
            controller._tutorialHost.tutorialIsAvailable(controller._registeredTutorial != null);
        }
    }

    public static void unregisterTutorial(PETutorialUIModel model){
        PETutorialController controller = getInstance();

        if(controller == null || model == null || controller._registeredTutorial == null || controller._registeredTutorial.getModel() == null){
            return;
        }

        // Matching is by id, not by reference; a model with another id leaves the current
        // registration untouched, but availability is still refreshed.
        if(model.getId().equals(controller._registeredTutorial.getModel().getId())){
            exitTutorial(TutorialData.getModelOf(controller._registeredTutorial), false);
            controller._registeredTutorial = null;
        }

        refreshTutorialAvailability();
    }

    public static void startShowingTutorialId(String tutorialId) {
        PETutorialController controller = getInstance();
        if (controller != null && tutorialId != null) {
            controller._showingTutorialId = tutorialId;
        }
    }

    public static void stopShowingTutorialId(String tutorialId) {
        PETutorialController controller = getInstance();
        if (controller != null && tutorialId != null && controller._showingTutorialId != null) {
            // A stop for an earlier tutorial id does not clear the id of a tutorial that has since
            // started.
            if (controller._showingTutorialId.equals(tutorialId)) {
                // Only set the id null if the given one matches the one currently showing
                controller._showingTutorialId = null;
            }
        }
    }

    public static void stopShowingCurrentTutorial() {
        PETutorialController controller = getInstance();
        if (controller == null){
            return;
        }

        if (controller._registeredTutorial != null && controller.isTutorialLaunched()) {
            Fragment source = controller._registeredTutorial.getSource();
            if (source == null){
                return;
            }
            FragmentManager fm = source.getFragmentManager();
            if (fm != null) {
                // The dialog was shown with the model id as its tag, and the showing id is that
                // same value.
                Fragment fragment = fm.findFragmentByTag(controller._showingTutorialId);
                if (fragment instanceof PETutorialFragment) {
                    ((PETutorialFragment)fragment).dismiss();
                    // The id is cleared only when the dialog was found; otherwise it stays marked
                    // as showing.
                    controller._showingTutorialId = null;
                }
            }
        }
    }

    private boolean doesTutorialOpenByDefault(PETutorialUIModel data) {
        // Both conditions must hold: the host has not recorded this id as completed and automatic
        // showing is on.
        return !_tutorialHost.isTutorialCompleted(data.getId()) && showTutorialsAutomatically();
    }

    public static boolean isValidStep(PETutorialStepUIModel stepUIModel, AppCompatActivity activity, PatientContext patientContext) {
        if (stepUIModel == null) {
            return false;
        }
        int viewId = stepUIModel.getViewId(activity);
        View view = activity.findViewById(viewId);
        Rect bounds = new Rect();
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.getDrawingRect(bounds);
        }
        // bounds stays 0x0 when the view is missing or not VISIBLE, so this check treats hidden,
        // gone and zero-sized views all as absent.
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            view = null;
        }

        // A step that does not highlight a view is valid without one; every step still needs
        // non-whitespace text to count.
        boolean isViewDisplayed = view != null || !stepUIModel.shouldHighlightView(activity);
        boolean hasNonEmptyText = !StringUtils.isNullOrWhiteSpace(stepUIModel.getTutorialText(activity, patientContext));

        return hasNonEmptyText && isViewDisplayed;
    }

    private boolean hasTutorialToDisplay(PETutorialUIModel model, View sourceView) {
        if (model != null) {
            List<PETutorialStepUIModel> steps = model.getTutorialSteps();
            // If the source view is not a ViewGroup or its context is not an AppCompatActivity, no
            // step is checked and the result is false.
            if (sourceView instanceof ViewGroup
                    && sourceView.getContext() instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity)sourceView.getContext();
                int stepIdx = 0;
                while (stepIdx < steps.size()) {
                    PETutorialStepUIModel step = steps.get(stepIdx);
                    if (isValidStep(step, activity, model.getPatientContext())) {
                        // We found one step in this tutorial that's worth an individual fragment
                        // (we stop at the first one)
                        return true;
                    }
                    stepIdx++;
                }
            }
        }

        // Didn't find any valid steps (that would result in a tutorial popup being shown)
        return false;
    }

    private boolean showTutorialsAutomatically() {
        return _tutorialHost.getShowTutorialsAutomatically();
    }

    /**
     *
     * @return True if a tutorial id is currently marked as showing, false otherwise
     */
    private boolean isTutorialLaunched(){
        // A whitespace-only id counts as no tutorial showing.
        return !StringUtils.isNullOrWhiteSpace(_showingTutorialId);
    }

    public static HashMap<String, CharSequence> getGlobalReplacementMap() {
        PETutorialController controller = getInstance();
        if (controller != null && controller._tutorialHost != null) {
            return controller._tutorialHost.getGlobalReplacementMap();
        }
        return null;
    }

    /**
     * Class designed to represent the relationship between a specific PETutorialUIModel and the Fragment that displays it.
     */
    public static class TutorialData{
        private final PETutorialUIModel _model;
        /**
         * Held weakly so the registration does not keep a fragment alive; getSource returns null
         * once it is collected.
         */
        private final WeakReference<Fragment> _source;

        /**
         * Public constructor for the TutorialData class.
         * Should only be used in the PETutorialController.
         * @param model The PETutorialUIModel of the relevant tutorial
         * @param source the source Fragment that will display the tutorial
         */
        public TutorialData(PETutorialUIModel model, Fragment source){
            _model = model;
            _source = new WeakReference<>(source);
        }

        /**
         * Static helper method to grab the model portion of the given tutorial data.
         * @param tutorialData
         * @return the model of the given tutorial data
         */
        public static PETutorialUIModel getModelOf(TutorialData tutorialData){
            // No null check; tutorialData must not be null.
            return tutorialData._model;
        }

        public PETutorialUIModel getModel(){
            return _model;
        }

        public Fragment getSource(){
            return _source.get();
        }
    }
}
