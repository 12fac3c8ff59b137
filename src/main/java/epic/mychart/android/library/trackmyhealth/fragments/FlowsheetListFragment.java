/*
 * Shows the patient's flowsheets. It either hands a lone active flowsheet straight to the host
 * activity or lists active and completed ones under section headers. onViewCreated loads the
 * flowsheets and splits them. With the health-links feature on and no account info cached in
 * onCreate, loadAccountData starts one or two link requests whose listeners meet in
 * checkExternalAccountConnection, which may launch an onboarding deep link or a disconnect prompt.
 * Every path ends by choosing between the host listener and the revealed list, with four boolean
 * flags carrying state across these asynchronous callbacks and onActivityResult.
 */
package epic.mychart.android.library.trackmyhealth.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.dialogs.DialogHelper;
import epic.mychart.android.library.externalaccounts.healthconnect.HealthConnectUtils;
import epic.mychart.android.library.externalaccounts.shared.healthdata.HealthDataJobScheduler;
import epic.mychart.android.library.externalaccounts.shared.healthlinks.HealthLinksActivity;
import epic.mychart.android.library.externalaccounts.shared.interfaces.ExternalAccountListener;
import epic.mychart.android.library.externalaccounts.shared.models.ExternalAccountInfo;
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountLinker;
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountManager;
import epic.mychart.android.library.fragments.AppointmentArrivalOnboardingFragment;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.general.WebDeepLink;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource;
import epic.mychart.android.library.trackmyhealth.listeners.FlowsheetLoadListener;
import epic.mychart.android.library.trackmyhealth.models.Flowsheet;
import epic.mychart.android.library.trackmyhealth.supportclasses.EpisodeReadingsCache;
import epic.mychart.android.library.trackmyhealth.supportclasses.ExternalSourceHelper;
import epic.mychart.android.library.trackmyhealth.supportclasses.FlowsheetService;
import epic.mychart.android.library.trackmyhealth.ui.adapters.FlowsheetAdapter;
import epic.mychart.android.library.trackmyhealth.ui.sectionheaders.FlowsheetSectionHeader;
import epic.mychart.android.library.utilities.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fragment which displays the flowsheets available to the current patient.
 */
public class FlowsheetListFragment extends AppointmentArrivalOnboardingFragment {
    //region Fields
    private RecyclerView recyclerView;
    private CoreButton manageConnectionsButton;
    private TextView emptyView;
    private View loadingView;
    /**
     * Null when the host activity does not implement FlowsheetSelectionListener. In that case the
     * fragment always shows the list, because singleFlowsheetReady requires a listener.
     */
    private FlowsheetSelectionListener listener;
    private final List<Flowsheet> activeFlowsheets = new ArrayList<>();
    private final List<Flowsheet> completedFlowsheets = new ArrayList<>();
    /**
     * Set when the user picks disconnect in the prompt and passed on to the host. In list mode it
     * makes showFlowsheetList open health links with the disconnect workflow. openHealthLinks
     * clears it each time it runs.
     */
    private boolean sourceDisconnected;
    /**
     * True only for exactly one active flowsheet, no completed ones and a non-null listener. Each
     * listener.onFlowsheetSelected call is guarded by this flag, so listener is never null there.
     */
    private boolean singleFlowsheetReady;
    private HealthDataJobScheduler healthDataManager;
    private ActivityResultLauncher<Set<String>> healthConnectPermissionLauncher;
    /**
     * True once account info for externalSource exists, either at onCreate or after
     * accountLoadListener.onLoaded. While it is false, onViewCreated calls loadAccountData.
     */
    private boolean externalAccountConnected = false;
    private FlowsheetReadingExternalSource externalSource;
    /**
     * Starts true, so checkExternalAccountConnection waits only on the primary link.
     * loadAccountData sets it false only when it starts the extra HEALTH_CONNECT request.
     */
    private boolean externalLoadDone = true;
    //endregion

    //region Constructor

    /**
     * Creates a new instance of {@link FlowsheetListFragment}.
     */
    public static FlowsheetListFragment newInstance() {
        return new FlowsheetListFragment();
    }
    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        final FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        // Request code 1 is the one openHealthLinks passes to startActivityForResult.
        if (requestCode == 1) {
            final ExternalAccountInfo externalAccountInfo = ExternalAccountManager.getAccountInfo(externalSource);

            if (externalAccountInfo == null) {
                return;
            }

            if (resultCode == Activity.RESULT_OK) {
                // The extra defaults to 0, which leaves the status as is. A positive value marks
                // the account connected and syncing; a negative value marks it disconnected and
                // not syncing.
                int activitiesDisabled = data.getIntExtra("epic.mychart.android.library.healthlinks.HealthLinksFragment#KEY_CONNECTION_STATUS", 0);

                if (activitiesDisabled != 0) {
                    externalAccountInfo.getStatus().setConnected(activitiesDisabled > 0);
                    externalAccountInfo.getStatus().setSyncEnabled(activitiesDisabled > 0);
                }

                showFlowsheetList();

                // When health links reports that readings should reload, all cached episode
                // readings are dropped so they are fetched again.
                if (data.getBooleanExtra("epic.mychart.android.library.healthlinks.HealthLinksFragment#KEY_RELOAD_READINGS", false)) {
                    EpisodeReadingsCache.clearAll();
                }
            }
        } else if (requestCode == 9791) {
            // Result of the onboarding deep link executed with code 9791 in
            // checkExternalAccountConnection. On success, the source switches to HEALTH_CONNECT
            // before health links opens in the onboarding workflow; otherwise the usual connect
            // dialog follows.
            if (resultCode == Activity.RESULT_OK) {
                externalSource = FlowsheetReadingExternalSource.HEALTH_CONNECT;
                openHealthLinks(HealthLinksActivity.SourceWorkflow.HEALTH_CONNECT_ONBOARDING);
            } else {
                showConnectDialog(activity);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof FlowsheetSelectionListener) {
            listener = (FlowsheetSelectionListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getContext();

        if (context == null) {
            return;
        }

        // The scheduler must exist before registering, because its permissionLauncher receives the
        // Health Connect permission result. AndroidX requires registerForActivityResult to be
        // called before the fragment is started, so onCreate is the place for it.
        healthDataManager = new HealthDataJobScheduler(context);
        healthConnectPermissionLauncher = registerForActivityResult(
                androidx.health.connect.client.PermissionController.createRequestPermissionResultContract(),
                healthDataManager.permissionLauncher
        );
        // Picks the external source for this device. The lookup then records whether that source's
        // account info is already loaded, which lets onViewCreated skip linking.
        externalSource = HealthConnectUtils.getDevicePlatform(context, healthDataManager);
        externalAccountConnected = ExternalAccountManager.getAccountInfo(externalSource) != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.wp_tmh_flowsheet_list_fragment, container, false);
        loadingView = view.findViewById(R.id.wp_flowsheet_list_Loading);
        recyclerView = (RecyclerView) view.findViewById(R.id.wp_general_fragment_container);
        emptyView = view.findViewById(R.id.wp_flowsheet_list_empty);
        manageConnectionsButton = view.findViewById(R.id.wp_manage_connections);

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();

        // Without a theme, the layout's own background stays.
        if (theme != null) {
            view.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The list and empty views stay hidden behind the loading view until one of these
        // callbacks reveals them or hands off to the host.
        FlowsheetService.getFlowsheets(new FlowsheetLoadListener() {
            @Override
            public void onFlowsheetsLoaded(List<Flowsheet> flowsheets) {
                // Clearing first keeps a repeated load from duplicating entries.
                activeFlowsheets.clear();
                completedFlowsheets.clear();

                for (Flowsheet sheet : flowsheets) {
                    if (sheet.isActive()) {
                        activeFlowsheets.add(sheet);
                    } else {
                        completedFlowsheets.add(sheet);
                    }
                }

                // For example, 1 active, 0 completed and a listener skips building the adapter; 1
                // active and 1 completed builds the list instead.
                if (activeFlowsheets.size() == 1
                        && completedFlowsheets.isEmpty()
                        && listener != null) {
                    singleFlowsheetReady = true;
                } else {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(createAdapter());
                    singleFlowsheetReady = false;
                }

                // With the feature off, or account info already cached, the result is shown
                // directly, and setupManageButton is not reached on these paths. Otherwise display
                // waits for the listeners that loadAccountData registers.
                if (BaseFeatureType.HEALTH_LINKS.isFeatureEnabled()) {
                    if (externalAccountConnected) {
                        if (singleFlowsheetReady) {
                            listener.onFlowsheetSelected(activeFlowsheets.get(0), sourceDisconnected);
                        } else {
                            loadingView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        loadAccountData();
                    }
                } else {
                    if (singleFlowsheetReady) {
                        listener.onFlowsheetSelected(activeFlowsheets.get(0), sourceDisconnected);
                    } else {
                        loadingView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNoFlowsheets() {
                loadingView.setVisibility(View.GONE);
                emptyView.setText(R.string.wp_flowsheet_list_empty);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFlowsheetsFailed(ErrorInfo error) {
                loadingView.setVisibility(View.GONE);
                onWebServiceTaskFailed(error, true);
            }
        });
    }

    /**
     * The button is hidden while its text and padding are set, then shown. Bottom padding lets the
     * last rows scroll out from under the button. The label depends on whether the scheduler
     * already has a linked account.
     */
    private void setupManageButton() {
        manageConnectionsButton.setVisibility(View.GONE);
        manageConnectionsButton.setText(ExternalSourceHelper.getManageButtonText(getContext(), healthDataManager.hasLinkedAccount()));
        recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.wp_room_for_bottom_button));
        manageConnectionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onManageClicked(view);
            }
        });
        manageConnectionsButton.setRecyclerView(recyclerView);
        manageConnectionsButton.setVisibility(View.VISIBLE);
    }

    private void onManageClicked(View view) {
        openHealthLinks(HealthLinksActivity.SourceWorkflow.OTHER);
    }

    /**
     * Opens health links through a deep link that carries the workflow as sourceWorkflow. The
     * result returns to onActivityResult under request code 1. If createIntent returns null,
     * nothing opens.
     */
    private void openHealthLinks(HealthLinksActivity.SourceWorkflow workflow) {
        final Map<String, String> params = new HashMap<>();
        params.put("sourceWorkflow", workflow.getValue());

        final String deeplinkUrl = DeepLinkManager.buildDeepLinkUrl(
                "epichttp://",
                DeepLinkFeatureIdentifier.HEALTH_LINKS,
                params);
        final Intent intent = DeepLinkManager.createIntent(deeplinkUrl, getContext());

        // Cleared before launching, so showFlowsheetList, run again from onActivityResult, does
        // not reopen health links in a loop.
        sourceDisconnected = false;

        if (intent != null) {
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Builds one flat list of headers and flowsheets. For example, 2 active and 1 completed gives
     * Active header, a1, a2, Completed header, c1. 3 active and none completed gives just the
     * three rows. 0 active and 2 completed gives Completed header, c1, c2. FlowsheetSectionHeader
     * is added to a List<Flowsheet>, so it is a Flowsheet subtype.
     */
    private RecyclerView.Adapter createAdapter() {
        final boolean shouldHeadAndBody = !activeFlowsheets.isEmpty() && !completedFlowsheets.isEmpty();
        final List<Flowsheet> flowsheetObjects = new ArrayList<>();

        if (shouldHeadAndBody) {
            flowsheetObjects.add(new FlowsheetSectionHeader(getString(R.string.wp_flowsheet_active)));
        }

        flowsheetObjects.addAll(activeFlowsheets);

        if (!completedFlowsheets.isEmpty()) {
            flowsheetObjects.add(new FlowsheetSectionHeader(getString(R.string.wp_flowsheet_completed)));
            flowsheetObjects.addAll(completedFlowsheets);
        }

        return new FlowsheetAdapter(flowsheetObjects);
    }

    private void loadAccountData() {
        // Repeats the caller's check, so a call does nothing once account info exists.
        if (externalAccountConnected) {
            return;
        }

        // Primary link for the device's source; its listener sets externalAccountConnected on
        // success.
        ExternalAccountLinker.linkAccount(
                healthDataManager.getLinkedId(),
                externalSource,
                accountLoadListener
        );

        // For GOOGLE_FIT with Health Connect available, a second HEALTH_CONNECT link runs in
        // parallel. externalLoadDone is lowered before it starts, so
        // checkExternalAccountConnection waits for both requests.
        if (externalSource == FlowsheetReadingExternalSource.GOOGLE_FIT
                && HealthConnectUtils.isAvailable(getContext())) {
            externalLoadDone = false;
            ExternalAccountLinker.linkAccount(
                    "",
                    FlowsheetReadingExternalSource.HEALTH_CONNECT,
                    healthConnectLoadListener
            );
        }
    }

    /**
     * On error, externalAccountConnected stays false, so the connection check never passes. The
     * single flowsheet or the list is shown directly, without the connect dialog or the manage
     * button.
     */
    private final ExternalAccountListener accountLoadListener = new ExternalAccountListener() {
        @Override
        public void onError(ErrorInfo errorInfo) {
            if (singleFlowsheetReady) {
                listener.onFlowsheetSelected(activeFlowsheets.get(0), sourceDisconnected);
            } else {
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoaded() {
            externalAccountConnected = true;
            checkExternalAccountConnection();
        }
    };

    /**
     * Errors count as completion, so a failed Health Connect link never blocks the primary result.
     */
    private final ExternalAccountListener healthConnectLoadListener = new ExternalAccountListener() {
        @Override
        public void onError(ErrorInfo errorInfo) {
            onLoaded();
        }

        @Override
        public void onLoaded() {
            externalLoadDone = true;
            checkExternalAccountConnection();
        }
    };

    /**
     * Proceeds only after both requests finish, so whichever listener completes last does the
     * work. Example: the primary loads first, externalLoadDone is still false, and it returns.
     * Then Health Connect finishes, both flags are true, and the method continues.
     */
    private void checkExternalAccountConnection() {
        if (!externalAccountConnected || !externalLoadDone) {
            return;
        }

        final FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        final ExternalAccountInfo accountInfo = ExternalAccountManager.getAccountInfo(externalSource);

        if (accountInfo == null) {
            return;
        }

        // Passes the account info to the scheduler before any UI choice. handleNewRows also gets
        // this fragment and the permission launcher registered in onCreate.
        healthDataManager.removeLinkedDevice(activity, accountInfo);
        healthDataManager.handleNewRows(accountInfo, this, healthConnectPermissionLauncher);

        if (accountInfo.isConnected()) {
            // For a linked GOOGLE_FIT source, if Health Connect is connected and onboarding is
            // due, the onboarding deep link replaces the connect dialog. Its result arrives in
            // onActivityResult with code 9791, and the return skips the dialog here.
            if (externalSource == FlowsheetReadingExternalSource.GOOGLE_FIT
                    && (healthDataManager.hasLinkedAccount() || healthDataManager.isLinkedToSource(externalSource))) {
                final ExternalAccountInfo healthConnectInfo = ExternalAccountManager.getAccountInfo(FlowsheetReadingExternalSource.HEALTH_CONNECT);
                if (healthConnectInfo != null
                        && healthConnectInfo.isConnected()
                        && HealthConnectUtils.shouldShowOnboarding(activity)) {
                    final WebDeepLink webDeepLink = DeepLinkManager.createDeepLink("epichttp://", DeepLinkFeatureIdentifier.HEALTH_CONNECT_ONBOARDING, null);
                    DeepLinkManager.executeDeepLink(requireContext(), webDeepLink, 9791, this);
                    return;
                }
            }
            showConnectDialog(activity);
        } else if (singleFlowsheetReady) {
            // Account not connected: the flowsheets are shown directly, with no prompt and no
            // manage button.
            listener.onFlowsheetSelected(activeFlowsheets.get(0), sourceDisconnected);
        } else {
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Common endpoint after the dialog and after health links returns. In list mode it adds the
     * manage button and, if the user chose disconnect, opens health links with the disconnect
     * workflow.
     */
    private void showFlowsheetList() {
        if (singleFlowsheetReady){
            listener.onFlowsheetSelected(activeFlowsheets.get(0), sourceDisconnected);
        } else {
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            setupManageButton();
            if (sourceDisconnected) {
                openHealthLinks(HealthLinksActivity.SourceWorkflow.JOB_SCHEDULER_DISCONNECT);
            }
        }
    }

    private void showConnectDialog(@NonNull final Activity activity) {
        // The prompt appears only when the scheduler is linked to the current source; otherwise
        // the flowsheets are shown right away.
        if (healthDataManager.isLinkedToSource(externalSource)) {
            ExternalSourceHelper.showDisconnectDialog(activity, externalSource, new DialogHelper.DialogButtonListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                    // Keeping the source clears the flag and saves that source's prompt key
                    // through AppSettings.
                    sourceDisconnected = false;
                    AppSettings.savePromptKey(ExternalSourceHelper.getPromptKey(externalSource));
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {
                    // This button only sets the flag; showFlowsheetList acts on it once the dialog
                    // is dismissed.
                    sourceDisconnected = true;
                }

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The flag set by either button is read by showFlowsheetList here.
                    showFlowsheetList();
                }
            });
        } else {
            showFlowsheetList();
        }
    }

    /**
     * Interface to handle selecting flowsheets.
     */
    public interface FlowsheetSelectionListener {
        /**
         * Receives the chosen flowsheet and whether the user chose to disconnect the external
         * source.
         */
        void onFlowsheetSelected(Flowsheet flowsheet, boolean sourceDisconnected);
    }
}
