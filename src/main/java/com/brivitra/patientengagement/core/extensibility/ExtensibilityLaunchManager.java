package com.brivitra.patientengagement.core.extensibility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.extensibility.interfaces.GeneratedExtensibilityWebServiceAPI;
import com.brivitra.patientengagement.core.extensibility.interfaces.IExtensibilityWebServiceListener;
import com.brivitra.patientengagement.core.extensibility.interfaces.IOnExtensibilityActionListener;
import com.brivitra.patientengagement.core.extensibility.models.GetExtensibleLinkResponse;
import com.brivitra.patientengagement.core.extensibility.models.SmartStyleModel;
import com.brivitra.patientengagement.core.mychartweb.ExternalJumpDialogFragment;
import com.brivitra.patientengagement.core.mychartweb.FileDownloadArgs;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.IntentUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.util.ArrayList;

/**
 * Requests an extensible link from the web service and then opens it in the app, in the browser,
 * or in an external app, depending on the response. Progress and failures go to the optional
 * action listener.
 */
public class ExtensibilityLaunchManager implements IExtensibilityWebServiceListener, ExternalJumpDialogFragment.Listener {
    private final Context _context;
    private final FragmentActivity _parentActivity;
    private final PatientContext _patientContext;
    private final String _fdiID;
    private final Boolean _fdiIDEncrypted;
    private final String _documentID;
    private final String _ltkID;
    private final String _ltkInst;
    private final SmartStyleModel _smartStyle;
    private IOnExtensibilityActionListener _extensibilityActionListener;

    public enum ExtensibilityAction {
        WEB_SERVICE_STARTED,
        WEB_SERVICE_COMPLETE,
        LAUNCH_FAILURE
    }

    /** {@inheritDoc} */
    @Override
    public void onWebServiceComplete(GetExtensibleLinkResponse getExtensibleLinkResponse) {
        // WEB_SERVICE_COMPLETE is always sent before any launch or LAUNCH_FAILURE, so the listener
        // can end its waiting state first.
        notifyListener(ExtensibilityAction.WEB_SERVICE_COMPLETE);
        if (getExtensibleLinkResponse == null){
            notifyListener(ExtensibilityAction.LAUNCH_FAILURE);
        } else {
            // UNKNOWN falls through to default and is reported as LAUNCH_FAILURE.
            switch (getExtensibleLinkResponse.launchType()) {
                case WEB_INTERNAL:
                    handleInternalUrl(getExtensibleLinkResponse.getUrl(), getExtensibleLinkResponse.getAllowedHosts());
                    break;
                case WEB_EXTERNAL:
                    handleExternalUrl(getExtensibleLinkResponse.getUrl());
                    break;
                case APP_EXTERNAL:
                    String url = getExtensibleLinkResponse.getUrl();
                    // A non-blank Url takes priority over the store URL. The store URL is used
                    // only when Url is blank.
                    if (StringUtils.isNullOrWhiteSpace(url)) {
                        url = getExtensibleLinkResponse.getAppStoreUrl();
                    }
                    // A null intent is handled inside tryStartExternalApp as a launch failure.
                    tryStartExternalApp(IntentUtil.getExternalAppIntent(_context, url));
                    break;
                default:
                    notifyListener(ExtensibilityAction.LAUNCH_FAILURE);
                    break;
            }
        }
    }

    /**
     * Helper method to handle external URL launching.
     *
     * @param url URL to launch.
     */
    private void handleExternalUrl(String url) {
        // With no activity this returns quietly, and no LAUNCH_FAILURE is sent.
        if (_parentActivity == null) {
            //Nothing can be launched if the activity is null.
            return;
        }

        // With TalkBack on, the launch is postponed until the dialog reports back through
        // onYesClicked on this instance.
        if (AccessibilityUtil.isTalkBackEnabled(_parentActivity)) {
            //Prompt the user before exiting the application.
            ExternalJumpDialogFragment fragment = ExternalJumpDialogFragment.newInstance(
                    ExternalJumpDialogFragment.Action.LAUNCH_APP, Uri.parse(url), null);
            fragment.setListener(this);
            fragment.show(_parentActivity.getSupportFragmentManager(), null);
        } else {
            //Jump straight to the browser when accessibility is not enabled.
            Intent intent = IntentUtil.getExternalBrowserIntent(Uri.parse(url));
            _parentActivity.startActivity(intent);
        }
    }

    /**
     * Helper method to handle internal URL launching.
     *
     * @param url URL to launch.
     * @param allowedHosts allowed host list to launch the url internally.
     */
    private void handleInternalUrl(String url, ArrayList<String> allowedHosts) {
        // With no listener the internal launch is dropped and no failure is reported.
        if (_extensibilityActionListener != null) {
            _extensibilityActionListener.performInternalLaunch(url, allowedHosts);
        }
    }

    /**
     * Notify the listener based on the {@link ExtensibilityAction}.
     *
     * @param extensibilityAction Action on which to notify the listener.
     */
    private void notifyListener(ExtensibilityAction extensibilityAction) {
        // Every notification is dropped while no listener is set.
        if (_extensibilityActionListener != null) {
            switch (extensibilityAction) {
                case WEB_SERVICE_STARTED:
                    _extensibilityActionListener.onExtensibilityWebServiceStarted();
                    break;
                case WEB_SERVICE_COMPLETE:
                    _extensibilityActionListener.onExtensibilityWebServiceComplete();
                    break;
                case LAUNCH_FAILURE:
                    _extensibilityActionListener.onLaunchFailure();
                    break;
            }
        }
    }

    /**
     * Helper method to try to start an external app activity.
     *
     * @param intent Intent to launch external application.
     */
    private void tryStartExternalApp(Intent intent) {
        //A missing intent or a missing target activity is reported as a launch failure.
        if (intent == null || _parentActivity == null) { notifyListener(ExtensibilityAction.LAUNCH_FAILURE); }
        else{
            // Only ActivityNotFoundException becomes a launch failure; any other exception
            // propagates to the caller.
            try {
                _parentActivity.startActivity(intent);
            }
            catch (ActivityNotFoundException e) {
                notifyListener(ExtensibilityAction.LAUNCH_FAILURE);
            }
        }
    }

    /**
     * Construct a new {@link ExtensibilityLaunchManager}
     *
     * @param activity FragmentActivity context.
     * @param patientContext PatientContext for the link service.  If EncounterContext is passed, the service will be called
     *                       with additional parameters added.  If the encounter isn't available they won't be inserted
     * @param fdiID The FDI identifier being called if any.
     * @param fdiIDEncrypted Indicates if the FDIID data is encrypted.
     * @param documentID The DocumentID of the result being called if any.
     * @param smartStyleModel The SmartStyle information for theming.
     */
    public ExtensibilityLaunchManager(Context context, FragmentActivity activity, PatientContext patientContext, String fdiID, Boolean fdiIDEncrypted, String documentID, String ltkID, String ltkInst, SmartStyleModel smartStyleModel) {
        // The action listener is not a constructor argument. It must be set before
        // runExtensibilityLinkService, or the STARTED notification is lost.
        _context = context;
        _parentActivity = activity;
        _patientContext = patientContext;
        _fdiID = fdiID;
        _fdiIDEncrypted = fdiIDEncrypted;
        _documentID = documentID;
        _ltkID = ltkID;
        _ltkInst = ltkInst;
        _smartStyle = smartStyleModel;
    }

    /**
     * Excecutes a webservice call using the supplied patientContext to locate
     * options for potential launch options for an external link
     */
    public void runExtensibilityLinkService() {
        // STARTED is sent before setup, so a setup exception still yields STARTED, COMPLETE and
        // FAILURE in that order.
        notifyListener(ExtensibilityAction.WEB_SERVICE_STARTED);
        try {

            //call the right api based on context
            IWebService<GetExtensibleLinkResponse> api;
            // An EncounterContext uses the encounter-specific endpoint. Any other PatientContext
            // uses the patient endpoint.
            if (_patientContext instanceof EncounterContext) {
                EncounterContext encounterContext = (EncounterContext) _patientContext;
                api = GeneratedExtensibilityWebServiceAPI.getApi().getExtensibleLinkEncounterContext(encounterContext);
                IPEEncounter encounter = encounterContext.getEncounter();
                // With no encounter, the encounter call is still made, just without the encounter
                // parameters.
                if(encounter != null) {
                    //Insert additional data for encounter if present
                    api.addParameter("NowEncounterCSN", encounter.getIdentifier());
                    api.addParameter("NowEncounterUCI", encounter.getUniversalIdentifier());
                }
            } else {
                api = GeneratedExtensibilityWebServiceAPI.getApi().getExtensibleLinkPatientContext(_patientContext);

            }

            //Add data to parameters.
            api.addParameter("fdiID", _fdiID)
                    .addParameter("fdiIDType", "")
                    .addParameter("serverUniqueID", "")
                    .addParameter("FDIIDEncrypted", _fdiIDEncrypted)
                    .addParameter("DocumentID", _documentID)
                    .addParameter("SmartStyleModel", _smartStyle);
            // ltkID and ltkInst are added only when non-blank. fdiID and DocumentID are added even
            // when null.
            if(!StringUtils.isNullOrWhiteSpace(_ltkID)) {
                api.addParameter("ltkID", _ltkID);
            }
            if(!StringUtils.isNullOrWhiteSpace(_ltkInst)) {
                api.addParameter("ltkInst", _ltkInst);
            }

            //Set listeners and run.
            api
                    .setCompleteListener(this)
                    .setErrorListener(this)
                    .run();

        }
        catch (Exception e){
            //Any failure in setting up or running the webservice is reported through onWebServiceError.
            onWebServiceError(null);
        }
    }

    /**
     * Sets the action listener that is notified of extensibility actions.
     *
     * @param actionListener listener used to specify what to do in such instances.
     */
    public void setExtensibilityActionListener(IOnExtensibilityActionListener actionListener) {
        _extensibilityActionListener = actionListener;
    }

    /**
     * Produces the same COMPLETE then FAILURE pair as a null response. e is null when called from
     * the setup catch block.
     */
    @Override
    public void onWebServiceError(WebServiceFailedException e) {
        notifyListener(ExtensibilityAction.WEB_SERVICE_COMPLETE);
        notifyListener(ExtensibilityAction.LAUNCH_FAILURE);
    }

    /**
     * action and fileDownloadArgs are ignored, and the URI is always opened in the external
     * browser.
     */
    @Override
    public void onYesClicked(ExternalJumpDialogFragment.Action action, Uri uri, FileDownloadArgs fileDownloadArgs) {
        //Send the user outside the application.
        Intent intent = IntentUtil.getExternalBrowserIntent(uri);
        if(_parentActivity != null) {
            _parentActivity.startActivity(intent);
        }
    }

    /**
     * Declining leaves nothing launched and sends no listener notification.
     */
    @Override
    public void onNoClicked(Uri uri) {
    }
}
