package com.brivitra.patientengagement.core.mychartweb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.deeplink.IRemoteOrganizationSupport;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lets a feature shape a {@link MyChartWebViewFragment}: the fragment calls these hooks as its
 * page loads, navigates, fails and closes. This base class gives the standard behaviour; a
 * feature overrides the hooks it needs. Its arguments are kept with the fragment's, so a
 * recreated fragment gets a manager with the same arguments.
 */
public class MyChartWebViewFragmentManager implements IRemoteOrganizationSupport {

    /**
     * The step of a MyChart web workflow, which the page reports in its URL's "workflowstep" query
     * parameter.
     */
    public enum MyChartWebWorkflowStep {
        NONE(""),
        IN_PROGRESS("inprogress"),
        COMPLETE("complete"),
        COMPLETE_AND_CLOSE("completeandclose"),
        FORCED_LOGOUT("forcedlogout");

        static final String WORKFLOW_STEP_QUERY_PARAMETER = "workflowstep";

        private final String _value;

        MyChartWebWorkflowStep(String value) {
            _value = value;
        }

        /**
         * @return the step the URL reports, NONE when it reports none or an unknown one
         */
        @NonNull
        public static MyChartWebWorkflowStep fromUrl(@Nullable Uri url) {
            if (url == null || !url.isHierarchical()) {
                return NONE;
            }
            String value = null;
            for (String name : url.getQueryParameterNames()) {
                if (name.equalsIgnoreCase(WORKFLOW_STEP_QUERY_PARAMETER)) {
                    value = url.getQueryParameter(name);
                    break;
                }
            }
            if (StringUtils.isNullOrWhiteSpace(value)) {
                return NONE;
            }
            String normalized = value.trim().toLowerCase(Locale.US);
            for (MyChartWebWorkflowStep step : values()) {
                if (step != NONE && step._value.equals(normalized)) {
                    return step;
                }
            }
            return NONE;
        }
    }

    private Bundle _args = new Bundle();

    public MyChartWebViewFragmentManager() {
    }

    /**
     * @return the arguments the manager needs again when its fragment is recreated
     */
    @NonNull
    public Bundle getArgs() {
        return _args;
    }

    public void setArgs(@Nullable Bundle bundle) {
        _args = bundle != null ? bundle : new Bundle();
    }

    // region Options

    public boolean allowPopupInterruption() {
        return true;
    }

    public boolean allowLaunchOutsideApp() {
        return true;
    }

    @Override
    public boolean supportsH2GLaunchContext() {
        return true;
    }

    public boolean shouldObserveRefreshBroadcast() {
        return true;
    }

    public boolean shouldDisableLayoutTransitions() {
        return false;
    }

    public boolean shouldSuppressOnboarding() {
        return false;
    }

    public boolean shouldOverrideHttpErrorWithStatusCode() {
        return false;
    }

    /**
     * @return the local broadcast actions the fragment forwards to {@link #onBroadcastReceived}
     */
    @NonNull
    public List<String> getBroadcastActionsToReceive() {
        return new ArrayList<>();
    }

    // endregion

    // region Lifecycle

    public void onCreateView(@NonNull MyChartWebViewFragment fragment) {
    }

    public void onResume(@NonNull MyChartWebViewFragment fragment) {
    }

    public void onPause(@NonNull MyChartWebViewFragment fragment) {
    }

    public void onDetach(@NonNull MyChartWebViewFragment fragment) {
    }

    public void onBroadcastReceived(@NonNull MyChartWebViewFragment fragment, @Nullable String action) {
    }

    // endregion

    // region Loading

    public void showLoadingView(@NonNull MyChartWebViewFragment fragment) {
        fragment.showLoadingView();
    }

    public void hideLoadingView(@NonNull MyChartWebViewFragment fragment) {
        fragment.hideLoadingView();
    }

    /**
     * @return true when the manager loads (or refuses) the page itself
     */
    public boolean shouldOverrideAllowedPageLoad(@NonNull MyChartWebViewFragment fragment, @Nullable Uri uri, boolean isMyChartPage) {
        return false;
    }

    /**
     * Asked only for a link to a host outside the portal and its allowed hosts: such a link leaves
     * the web view unless the manager lets it stay.
     */
    public boolean shouldAllowNavigation(@Nullable Uri uri) {
        return false;
    }

    /**
     * A page started loading. A page that reports the workflow as completed-and-closed, or the
     * user as forced to log out, is handled here.
     */
    public void onPageStarted(@NonNull MyChartWebViewFragment fragment, @Nullable String url) {
        if (url == null) {
            return;
        }
        MyChartWebWorkflowStep step = MyChartWebWorkflowStep.fromUrl(Uri.parse(url));
        if (step == MyChartWebWorkflowStep.COMPLETE_AND_CLOSE) {
            onWorkflowCompleteAndClose(fragment);
        } else if (step == MyChartWebWorkflowStep.FORCED_LOGOUT) {
            onForcedLogout(fragment);
        }
    }

    public void onPageFinished(@NonNull MyChartWebViewFragment fragment) {
    }

    public void onWebViewStateChanged(@NonNull MyChartWebViewFragment fragment, @Nullable String state) {
    }

    public void onFallbackToJumpToken(@NonNull MyChartWebViewFragment fragment) {
    }

    public void onEpicPxMobileIntegrationReady() {
    }

    // endregion

    // region Errors

    public void onHttpError(@NonNull MyChartWebViewFragment fragment) {
        hideLoadingView(fragment);
    }

    public void onMyChartError(@NonNull MyChartWebViewFragment fragment) {
        hideLoadingView(fragment);
    }

    // endregion

    // region Navigation and closing

    public void onBackNavigationStarted(@NonNull MyChartWebViewFragment fragment) {
    }

    /**
     * The page asked for an epichttp link: either it closes this screen, or it is launched
     * through the deep-link component, in the organization the page belongs to.
     */
    public void onEpicHttpRequest(@NonNull MyChartWebViewFragment fragment, @NonNull IDeepLink deepLink, @Nullable PEOrganizationInfo organizationInfo) {
        if (deepLinkRequestsClose(deepLink)) {
            onMyChartRequestsClose(fragment);
            return;
        }
        Context context = fragment.getContext();
        IDeepLinkComponentAPI deepLinkComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        if (context == null || deepLinkComponentAPI == null) {
            return;
        }
        if (organizationInfo != null && organizationInfo.isExternal() && !launchesH2GContextLocally()) {
            deepLink.setExternalOrgInfo(organizationInfo);
        }
        deepLinkComponentAPI.execute(context, deepLink);
    }

    /**
     * @return true when following the deep link should close this screen instead
     */
    public boolean deepLinkRequestsClose(@NonNull IDeepLink deepLink) {
        return false;
    }

    /**
     * The page finished its workflow and asked to close.
     */
    public void onWorkflowCompleteAndClose(@NonNull MyChartWebViewFragment fragment) {
        onMyChartRequestsClose(fragment);
    }

    /**
     * MyChart asked to close this screen; the page may still run its own close first.
     */
    public void onMyChartRequestsClose(@NonNull MyChartWebViewFragment fragment) {
        fragment.tryLogoutAndClose();
    }

    /**
     * The server ended the user's web session; the screen is closed.
     */
    public void onForcedLogout(@NonNull MyChartWebViewFragment fragment) {
        fragment.logoutAndClose();
    }

    /**
     * The page closed its window (window.close()); the screen closes as when MyChart asks for it.
     */
    public void onCloseWindow(@NonNull MyChartWebViewFragment fragment) {
        onMyChartRequestsClose(fragment);
    }

    /**
     * The screen is closing; the listener must be called once the manager's own close work is done.
     */
    public void onWebViewWillClose(@NonNull MyChartWebViewFragment fragment, @Nullable MyChartWebViewFragment.OnAsyncActionCompleteListener<Boolean> listener) {
        if (listener != null) {
            listener.onActionComplete(true);
        }
    }

    // endregion

    /**
     * Offers the link to other apps through the system share sheet.
     */
    public void launchShareSheet(@NonNull MyChartWebViewFragment fragment, @Nullable String link) {
        Context context = fragment.getContext();
        if (context == null || StringUtils.isNullOrWhiteSpace(link)) {
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        sendIntent.setType("text/plain");
        fragment.startActivity(Intent.createChooser(sendIntent, null));
    }

    // region Search bar

    public void focusSearchBarInput() {
    }

    public void setSearchBarInputValue(@Nullable String value) {
    }

    // endregion
}
