/*
 * Drives the screen where a patient links Google Fit or Health Connect as a source of health
 * readings, chooses which reading types sync, and runs or schedules syncs. onCreate starts up to
 * two account loads through ExternalAccountLinker. Their listeners set dataLoaded and
 * connectionChecked, and checkLinkReady goes on only when both are set. It may then prompt about a
 * source switch or Health Connect onboarding before processWorkflow builds the UI and acts once on
 * sourceWorkflow. Linking runs either a Google Sign-In round trip or a Health Connect permission
 * request, and both end in updateLinkUi, which creates or removes the server link and saves job
 * settings through HealthDataJobScheduler. The requested, enabled and disabled data-type sets, the
 * tokens and linkedAccountId are shared state that the row switches, the sync job extras and
 * manual sync all read.
 */
package epic.mychart.android.library.externalaccounts.shared.healthlinks;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.PermissionController;
import androidx.health.connect.client.permission.HealthPermission;

import com.brivitra.patientengagement.authentication.login.models.MyChartPerson;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.permissions.IOnProminentDisclosuresCompleted;
import com.brivitra.patientengagement.core.permissions.PermissionProminentDisclosure;
import com.brivitra.patientengagement.core.permissions.PermissionUtil;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.ui.buttons.CoreButtonSet;
import com.brivitra.patientengagement.core.utilities.AuditUtil;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.dialogs.DialogHelper;
import epic.mychart.android.library.externalaccounts.googlefit.GoogleFitCredentials;
import epic.mychart.android.library.externalaccounts.googlefit.GoogleFitScope;
import epic.mychart.android.library.externalaccounts.googlefit.GoogleFitUtils;
import epic.mychart.android.library.externalaccounts.healthconnect.HealthConnectUtils;
import epic.mychart.android.library.externalaccounts.shared.enums.FlowsheetReadingsSyncResult;
import epic.mychart.android.library.externalaccounts.shared.healthdata.HealthDataSyncService;
import epic.mychart.android.library.externalaccounts.shared.healthdata.HealthDataJobScheduler;
import epic.mychart.android.library.externalaccounts.shared.healthdata.HealthConnectDataReader;
import epic.mychart.android.library.externalaccounts.shared.healthdata.HealthReadingsStore;
import epic.mychart.android.library.externalaccounts.shared.interfaces.ActionCallback;
import epic.mychart.android.library.externalaccounts.shared.interfaces.ExternalAccountListener;
import epic.mychart.android.library.externalaccounts.shared.interfaces.HealthDataCallback;
import epic.mychart.android.library.externalaccounts.shared.interfaces.LinkCallback;
import epic.mychart.android.library.externalaccounts.shared.models.ExternalAccountInfo;
import epic.mychart.android.library.externalaccounts.shared.models.LinkedDevice;
import epic.mychart.android.library.externalaccounts.shared.supportclasses.DataTypeLabels;
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountLinker;
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountManager;
import epic.mychart.android.library.fragments.AppointmentArrivalOnboardingFragment;
import epic.mychart.android.library.general.AuditEntry;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.general.WebDeepLink;
import epic.mychart.android.library.general.WPUser;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource;
import epic.mychart.android.library.trackmyhealth.supportclasses.ExternalSourceHelper;
import epic.mychart.android.library.utilities.AppSettings;
import epic.mychart.android.library.utilities.AuditLogger;
import epic.mychart.android.library.utilities.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.reflect.KClass;

/**
 * Fragment for linking, managing, and syncing external health data sources
 * (Google Fit and Health Connect).
 */
public class HealthLinksFragment extends AppointmentArrivalOnboardingFragment {

    /**
     * Google account email shown in place of the source name once the account is linked.
     * resetAccountFields clears it together with the token fields below.
     */
    private String accountName = "";
    /**
     * For Google Fit this holds either a freshly fetched access token or, when blank, the stored
     * refresh token that refreshLinkSettings or startSync copies in. buildSyncJobExtras writes it
     * under the refresh token key, and only for Google Fit.
     */
    private String accessToken = "";
    /**
     * Saved with tokenExpiry under the linked id when createLink succeeds, and only when not
     * blank.
     */
    private String idToken = "";
    private long tokenExpiry = 0L;
    /**
     * clientId and clientSecret are read from GoogleFitUtils in onCreate. They feed the sign-in
     * options, the token fetch, manual sync and the job extras.
     */
    private String clientId = "";
    private String clientSecret = "";
    /**
     * orgId followed by wprId is the value stored under the source's preference key when a link is
     * kept or created. Example: orgId "A" and wprId "7" store "A7".
     */
    private String orgId = "";
    private String wprId = "";
    /**
     * Persisted linking state: the linked id, the refresh token, the enabled and disabled rows,
     * the stored source and the scheduled sync job. It is created in onCreate only after a context
     * is found, and most methods below read it.
     */
    private HealthDataJobScheduler healthDataSettings;
    /**
     * Mirrors dataSwitch. onDataSwitchClick flips it, and buildSyncJobExtras writes it as 1 or 0
     * while manual sync passes it as a boolean.
     */
    private boolean wifiOnly;
    /**
     * Starts from stored settings, then setLinkedUi overwrites it. It decides whether the Sync now
     * menu item is inflated and whether the web help text is hidden.
     */
    private boolean hasLinkedAccount;
    /**
     * Current source. setDataSource can switch it to Health Connect during onboarding or when
     * Google Fit is unlinked, and nearly every ExternalAccountInfo lookup in this class keys on
     * it.
     */
    private FlowsheetReadingExternalSource dataSource;

    // Cache to update latest reading information without re-instantiating them
    private final Map<Integer, TextView> dataTypeSubtitles = new HashMap<>();
    /**
     * Only Google Fit rows are added, because Health Connect rows hide their switch.
     * syncSwitchStates walks this map to match each switch to enabledDataTypes.
     */
    private final Map<Integer, SwitchCompat> dataTypeSwitches = new HashMap<>();

    /**
     * Supported row ids of the current source, reloaded by loadDataTypesFromInfo. A type can be in
     * enabled, in disabled or in neither. For Health Connect, neither means its permission has not
     * been asked yet, and requestHealthConnectPermissions asks only for those types.
     */
    private final Set<Integer> requestedDataTypes = new HashSet<>();
    private final Set<Integer> enabledDataTypes = new HashSet<>();
    private final Set<Integer> disabledDataTypes = new HashSet<>();
    /**
     * Google scopes seen on the last applied account. applyGoogleAccount compares a new account's
     * scopes against this set to re-enable types whose scope was just granted.
     */
    private final Set<Scope> grantedScopes = new HashSet<>();

    private TextView helpText;
    private ImageView connectingImage;
    private ImageView deviceImage;
    private TextView syncSourceText;
    private CoreButton disconnectButton;
    private SwitchCompat dataSwitch;
    private View googleFitContainer;
    private LinearLayout onboardingBanner;
    private CoreButton launchHealthConnectButton;
    private LinearLayout availableRowsRoot;
    private TextView availableRowsHeader;
    private LinearLayout availableRows;
    private TextView lastSyncText;
    private TextView linkedDevicesHeader;
    private LinearLayout linkedDevicesRoot;

    private TextView checkPermissionsHelpText;
    private CoreButton linkHealthConnectButton;
    /**
     * Hidden while loading or syncing. showContent, updateLinkUi and onFitPermissionCheck make it
     * visible again.
     */
    private View contentRoot;
    private ProgressBar progressBar;
    private TextView loadingText;
    /**
     * One view serves three states: loading with a spinner, a load error with the spinner hidden,
     * and syncing with the spinner and a source-specific message.
     */
    private View loadingView;
    private View dataSwitchRoot;
    private CoreButtonSet connectedButtonSet;

    // Onboarding and background access
    private GoogleSignInClient googleSignInClient;
    private HealthConnectClient healthConnectClient;
    /**
     * Both launchers use the same Health Connect permission contract. Separate callbacks send a
     * regular grant to onPermissionsResult and a background grant to handleBackgroundAccessResult.
     */
    private ActivityResultLauncher<Set<String>> healthConnectLauncher;
    private ActivityResultLauncher<Set<String>> backgroundLauncher;
    private ActivityResultCallback<Set<String>> healthConnectCallback;
    private ActivityResultCallback<Set<String>> backgroundCallback;

    // Id of the linked account, used for syncing
    private String linkedAccountId;

    // Sync progress tracking
    private boolean syncing;
    /**
     * syncCompleted is set true when createLink succeeds and set back to false when a manual sync
     * finishes either way. isSyncCompleted exposes it.
     */
    private boolean syncCompleted;

    /**
     * Parsed from the arguments in onCreate. processWorkflow resets most values to OTHER once it
     * has handled them, so each runs once. HEALTH_CONNECT_ONBOARDING is cleared by
     * determinePostLinkAlert, and a declined disconnect dialog sets JOB_SCHEDULER_DISCONNECT.
     */
    private HealthLinksActivity.SourceWorkflow sourceWorkflow = HealthLinksActivity.SourceWorkflow.OTHER;
    /**
     * Chosen by determinePostLinkAlert and consumed by showPostLinkAlert, which always resets it
     * to NONE after its switch.
     */
    private PostLinkingAlertType postLinkingAlert = PostLinkingAlertType.NONE;

    /**
     * Set by startSourceLink. It makes updateLinkUi leave the link buttons and the source alone
     * during the unlink that comes before relinking. connectSourceAndRefresh then clears it and
     * calls startLinking.
     */
    private boolean pendingFirstSync;
    /**
     * One intent is reused as the activity result. Its extras accumulate across link, unlink and
     * sync, so a later setResult also carries the earlier reload or connection-status extras.
     */
    private final Intent resultIntent = new Intent();
    /**
     * True when account info for dataSource was already cached in onCreate, or once loadListener
     * reports. It gates both onViewCreated and checkLinkReady.
     */
    private boolean dataLoaded = false;
    /**
     * Starts true, so that when no Health Connect status check is issued, checkLinkReady waits on
     * dataLoaded alone. loadLinkState sets it false only when it starts that check.
     */
    private boolean connectionChecked = true;

    // Listener for the Health Connect status check
    private final ExternalAccountListener linkListener = new ExternalAccountListener() {
        @Override
        public void onLoaded() {
            // Marks the check as done and retries. checkLinkReady still returns early until the
            // other load has also reported.
            connectionChecked = true;
            checkLinkReady();
        }

        @Override
        public void onError(ErrorInfo error) {
            // Don't fail if the status check fails
            onLoaded();
        }
    };

    /**
     * Receives the result of loading the stored link for dataSource. An error leaves dataLoaded
     * false and shows the load error where the content would be.
     */
    private final ExternalAccountListener loadListener = new ExternalAccountListener() {
        @Override
        public void onLoaded() {
            dataLoaded = true;
            checkLinkReady();
        }

        @Override
        public void onError(ErrorInfo error) {
            showDataLoadError();
        }
    };

    /**
     * Controls the first time prompt that can show post linking
     */
    public enum PostLinkingAlertType {
        NONE,
        /**
         * Shows the sync-enabled message, at most once per install as decided by
         * isFirstLinkPrompt.
         */
        FIRST_LINK,
        /**
         * Shows the message that follows relinking through the Health Connect onboarding workflow.
         */
        HEALTH_CONNECT_ONBOARDING
    }


    /**
     * Creates a new instance of the fragment with the specified initial workflow.
     * @param sourceWorkflow Initial flowsheet workflow
     * @return Health links fragment instance
     */
    public static HealthLinksFragment newInstance(HealthLinksActivity.SourceWorkflow sourceWorkflow) {
        // The workflow travels as its string value under a fixed key, and onCreate parses it back
        // with getEnum. Keeping it in the arguments lets it survive the fragment being recreated.
        Bundle bundle = new Bundle();
        bundle.putString("extras_health_links_source_workflow", sourceWorkflow.getValue());
        HealthLinksFragment fragment = new HealthLinksFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu runs and can add the Sync now item.
        setHasOptionsMenu(true);

        // Health connect permission launcher
        ActivityResultContract<Set<String>, Set<String>> action = PermissionController.createRequestPermissionResultContract();
        // Both launchers are registered during onCreate because activity-result registration has
        // to happen before the fragment is started. Click handlers and dialogs launch these same
        // instances later.
        healthConnectCallback = this::onPermissionsResult;
        healthConnectLauncher = registerForActivityResult(action, healthConnectCallback);

        // Background access launcher
        backgroundCallback = this::handleBackgroundAccessResult;
        backgroundLauncher = registerForActivityResult(action, backgroundCallback);

        Bundle arguments = getArguments();
        if (arguments != null) {
            sourceWorkflow = HealthLinksActivity.SourceWorkflow.getEnum(arguments.getString("extras_health_links_source_workflow"));
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        clientId = GoogleFitUtils.getClientId(context);
        clientSecret = GoogleFitUtils.getClientSecret(context);
        orgId = CustomStrings.getOrgId();
        MyChartPerson currentPerson = WPUser.getCurrentPerson();
        if (currentPerson != null) {
            wprId = currentPerson.accountId;
        }

        healthDataSettings = new HealthDataJobScheduler(context);
        wifiOnly = healthDataSettings.isWifiOnlySetting();
        hasLinkedAccount = healthDataSettings.hasLinkedAccount();

        // The source comes from the device platform and the stored settings. When account info for
        // it is already cached, dataLoaded is true, so loadLinkState skips the load and
        // onViewCreated goes straight to processWorkflow.
        dataSource = HealthConnectUtils.getDevicePlatform(context, healthDataSettings);
        ExternalAccountInfo accountInfo = ExternalAccountManager.getAccountInfo(dataSource);
        dataLoaded = accountInfo != null;

        loadLinkState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_health_links, container, false);

        loadingView = view.findViewById(R.id.wp_health_links_loading_view);
        loadingText = loadingView.findViewById(R.id.wp_loading_message);
        progressBar = loadingView.findViewById(R.id.Loading_Progress);
        contentRoot = view.findViewById(R.id.wp_health_links_root);

        // While info still has to load, the content stays hidden behind the spinner. It appears
        // when processWorkflow calls showContent, or the load error replaces the spinner.
        if (!dataLoaded) {
            showLoading();
        }

        Activity activity = requireActivity();

        // Link button containers
        googleFitContainer = view.findViewById(R.id.wp_google_fit_connection_container);

        // Help text
        helpText = view.findViewById(R.id.wp_health_links_help_text_view);

        // Device & Health Connect buttons
        linkHealthConnectButton = view.findViewById(R.id.wp_link_health_connect_button);
        connectedButtonSet = view.findViewById(R.id.wp_health_links_connected_button_set);
        launchHealthConnectButton = view.findViewById(R.id.wp_launch_health_connect_button);
        disconnectButton = view.findViewById(R.id.wp_health_links_disconnect_button);
        deviceImage = view.findViewById(R.id.wp_health_links_device);
        connectingImage = view.findViewById(R.id.wp_google_mychart_connecting);
        syncSourceText = view.findViewById(R.id.wp_health_data_sync_source);

        // Each handler captures the activity resolved above, so every click works with the
        // activity that was current when the view was built.
        googleFitContainer.setOnClickListener(v -> onGoogleFitLinkClick(activity, v));
        linkHealthConnectButton.setOnClickListener(v -> onHealthConnectLinkClick(activity, v));
        launchHealthConnectButton.setOnClickListener(v -> openHealthConnectSettings(activity, v));
        disconnectButton.setOnClickListener(v -> onDisconnectClick(activity, v));

        // Mirror the connecting image for right to left languages
        if (LocaleUtil.isRightToLeft(getContext())) {
            // In right-to-left locales the connector image is flipped on both axes.
            connectingImage.setScaleX(-1.0f);
            connectingImage.setScaleY(-1.0f);
        }

        TextView nickNameTextView = view.findViewById(R.id.wp_patient_nickname);
        // Falls back to an empty WPUser when no person is signed in, so getNickname is always
        // called on an object.
        MyChartPerson currentPerson = Optional.ofNullable(WPUser.getCurrentPerson()).orElse(new WPUser());
        nickNameTextView.setText(currentPerson.getNickname());

        // Sync switches
        dataSwitchRoot = view.findViewById(R.id.wp_data_switch_root);
        View dataSwitchContainer = view.findViewById(R.id.wp_data_switch_container);
        dataSwitch = view.findViewById(R.id.wp_data_switch);

        // Switch Initial State
        dataSwitch.setChecked(wifiOnly);

        // The click goes to the container, not the switch. onDataSwitchClick sets the switch
        // itself and saves the settings.
        dataSwitchContainer.setOnClickListener(v -> onDataSwitchClick(v));

        onboardingBanner = view.findViewById(R.id.wp_health_connect_onboarding_banner);
        CoreButton button = view.findViewById(R.id.wp_health_links_launch_onboarding_button);
        button.setOnClickListener(v -> onOnboardingButtonClick(v));
        TextView onboardingBannerTitle = view.findViewById(R.id.wp_health_connect_onboarding_banner_title);
        String appName = MyChartManager.getApplicationName(activity);
        onboardingBannerTitle.setText(getString(R.string.wp_health_connect_onboarding_banner_title, appName));

        // Sync rows
        availableRowsRoot = view.findViewById(R.id.wp_health_links_available_rows_root);
        availableRowsHeader = view.findViewById(R.id.wp_health_links_available_rows_header);
        availableRows = view.findViewById(R.id.wp_health_links_available_rows);
        checkPermissionsHelpText = view.findViewById(R.id.wp_health_links_check_permissions_help_text);
        String healthConnectName = getString(R.string.wp_health_connect_name);
        checkPermissionsHelpText.setText(getString(R.string.wp_health_links_check_permissions_help_text, appName, healthConnectName));
        lastSyncText = view.findViewById(R.id.wp_health_links_last_sync);

        // Linked devices
        linkedDevicesRoot = view.findViewById(R.id.wp_health_links_linked_devices_root);
        linkedDevicesHeader = view.findViewById(R.id.wp_health_links_linked_devices_header);

        // Theme
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            // Background color
            view.setBackgroundColor(theme.getBrandedColor(activity, IPETheme.BrandedColor.BACKGROUND_COLOR));

            // Header text color
            availableRowsHeader.setTextColor(theme.getBrandedColor(activity, IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            linkedDevicesHeader.setTextColor(theme.getBrandedColor(activity, IPETheme.BrandedColor.HEADER_TEXT_COLOR));

            // Banner background color
            onboardingBanner.setBackgroundColor(theme.getBrandedColor(activity, IPETheme.BrandedColor.INFORMATIONAL_BACKGROUND_COLOR));
        }

        // The link container is read as one accessibility node. Its description is rebuilt each
        // time node info is requested, so it reflects the syncing flag at that moment.
        View root = view.findViewById(R.id.wp_health_links_link_container);
        root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        ViewCompat.setAccessibilityDelegate(root, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (syncing) {
                    info.setContentDescription(getString(R.string.wp_health_links_acc_healthapp_is_syncing, appName, getSourceDisplayName()));
                } else {
                    info.setContentDescription(getString(R.string.wp_health_links_acc_healthapp_sync, appName, getSourceDisplayName()));
                }
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The findItem check keeps the Sync now item from being inflated twice when
        // invalidateOptionsMenu rebuilds the menu. When hasLinkedAccount is false the item is not
        // added.
        if (hasLinkedAccount && menu.findItem(R.id.wp_health_links_sync_now) == null) {
            inflater.inflate(R.menu.wp_health_links_sync, menu);
        }
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        UiUtil.applyThemeToMenuItems(getContext(), menu, theme);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.wp_health_links_sync_now) {
            // A manual sync: the screen stays open and results appear in a snackbar or a dialog
            // instead of finishing the activity.
            startSync(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // When data is still loading, processWorkflow runs later from checkLinkReady or
        // confirmSourceSwitch instead.
        if (!dataLoaded) {
            return;
        }
        processWorkflow();
    }

    /**
     * Starts loading the stored link for dataSource unless it is cached. Both listeners later meet
     * in checkLinkReady.
     */
    private void loadLinkState() {
        if (dataLoaded) {
            return;
        }

        ExternalAccountLinker.linkAccount(healthDataSettings.getLinkedId(), dataSource, loadListener);

        // With Google Fit as the source, also check the Health Connect status when it is installed
        if (dataSource == FlowsheetReadingExternalSource.GOOGLE_FIT && HealthConnectUtils.isAvailable(getContext())) {
            // Cleared so that checkLinkReady also waits for linkListener. This load is given an
            // empty linked id.
            connectionChecked = false;
            ExternalAccountLinker.linkAccount("", FlowsheetReadingExternalSource.HEALTH_CONNECT, linkListener);
        }
    }

    /**
     * Runs after each load callback and goes on only when both loads have reported, an activity is
     * attached and account info exists. It reconciles stored settings with the info, then takes
     * one of four exits: the load error, processWorkflow for onboarding, launching Health Connect
     * onboarding, or confirmSourceSwitch.
     */
    private void checkLinkReady() {
        if (!dataLoaded || !connectionChecked) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ExternalAccountInfo accountInfo = ExternalAccountManager.getAccountInfo(dataSource);
        if (accountInfo == null) {
            return;
        }

        healthDataSettings.removeLinkedDevice(activity, accountInfo);
        healthDataSettings.handleNewRows(accountInfo, this, null);

        // An account that loaded but is not connected shows the load error instead of the link
        // screen.
        if (!accountInfo.isConnected()) {
            showDataLoadError();
            return;
        }

        // The onboarding workflow skips the source-switch prompt and goes straight to
        // processWorkflow.
        if (sourceWorkflow == HealthLinksActivity.SourceWorkflow.HEALTH_CONNECT_ONBOARDING) {
            processWorkflow();
            return;
        }

        // With Google Fit linked and Health Connect available, launch the Health Connect onboarding
        if (dataSource == FlowsheetReadingExternalSource.GOOGLE_FIT && (healthDataSettings.hasLinkedAccount() || healthDataSettings.isLinkedToSource(dataSource))) {
            // Onboarding is launched only when Google Fit is the source and is linked here, Health
            // Connect info reports connected, and shouldShowOnboarding agrees. Its result returns
            // as request code 9791 in onActivityResult.
            ExternalAccountInfo healthAccountInfo = ExternalAccountManager.getAccountInfo(FlowsheetReadingExternalSource.HEALTH_CONNECT);
            boolean isHealthConnectLinked = healthAccountInfo != null && healthAccountInfo.isConnected();
            if (isHealthConnectLinked && HealthConnectUtils.shouldShowOnboarding(activity)) {
                launchHealthConnectOnboarding();
                return;
            }
        }

        confirmSourceSwitch(activity);
    }

    /**
     * When the stored settings show a link to dataSource, a disconnect dialog asks first, and its
     * onDismiss runs processWorkflow. Confirming removes the stored preference key. Declining sets
     * JOB_SCHEDULER_DISCONNECT, whose branch in processWorkflow removes the key and starts
     * linking.
     */
    private void confirmSourceSwitch(Activity activity) {
        // Prompt user if they're already linked to the opposite source
        if (healthDataSettings.isLinkedToSource(dataSource)) {

            ExternalSourceHelper.showDisconnectDialog(activity, dataSource, new DialogHelper.DialogButtonListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                    FlowsheetReadingExternalSource storedSourceToRemove = dataSource;
                    String key = ExternalSourceHelper.getPreferenceKey(storedSourceToRemove);
                    AppSettings.remove(key);
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {
                    sourceWorkflow = HealthLinksActivity.SourceWorkflow.JOB_SCHEDULER_DISCONNECT;
                }

                @Override
                public void onDismiss(DialogInterface dialog) {
                    processWorkflow();
                }
            });

        } else {
            processWorkflow();
        }
    }

    /**
     * Builds the whole UI for the current source, then acts once on sourceWorkflow. It can be
     * reached several times: from onViewCreated, checkLinkReady, dialog dismissal and the
     * onboarding result. Each pass rebuilds the rows from account info.
     */
    private void processWorkflow() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (sourceWorkflow == HealthLinksActivity.SourceWorkflow.HEALTH_CONNECT_ONBOARDING) {
            setDataSource(activity, FlowsheetReadingExternalSource.HEALTH_CONNECT);
        }

        // Both flags are read before the switch below changes anything. When Health Connect needs
        // a provider update, the unlinked UI is forced even if settings say linked.
        boolean isJobSchedulerCreated = healthDataSettings.hasLinkedAccount();
        boolean isHealthConnectUpdateRequired = isHealthConnectSource() && HealthConnectClient.getSdkStatus(activity) == HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED;

        // Initialize UI
        refreshLinkState(activity);
        // The rows must be loaded before buildGoogleFitOptions turns requestedDataTypes into
        // sign-in scopes. The client it builds must exist before startLinking takes the Google Fit
        // path.
        if (dataSource == FlowsheetReadingExternalSource.GOOGLE_FIT) {
            buildGoogleFitOptions(activity);
        }
        populateLinkedDevices(activity);
        updateSourceHeader();
        // The linked UI shows when a link is stored or any workflow other than OTHER is active.
        // Example: nothing stored with OTHER gives false, while nothing stored with
        // NEW_PERMISSIONS_REQUIRED gives true.
        setLinkedUi(activity, (isJobSchedulerCreated || sourceWorkflow != HealthLinksActivity.SourceWorkflow.OTHER) && !isHealthConnectUpdateRequired);
        updateWebHelpText();

        // Handle flowsheet workflow
        switch (sourceWorkflow) {
            // Onboarding with a stored link relinks through startSourceLink. Without one, the
            // stored Google Fit linked-user key is removed and linking starts fresh with Health
            // Connect.
            case HEALTH_CONNECT_ONBOARDING:
                if (isJobSchedulerCreated) {
                    startSourceLink(activity);
                } else {
                    AppSettings.remove("epic.mychart.android.library.trackmyhealth#KEY_GOOGLE_FIT_LINKED_USER");
                    startLinking(activity);
                }
                break;
            // Reached after the patient declines the disconnect dialog: the preference key is
            // dropped and linking restarts.
            case JOB_SCHEDULER_DISCONNECT:
                sourceWorkflow = HealthLinksActivity.SourceWorkflow.OTHER;
                String preferenceKey = ExternalSourceHelper.getPreferenceKey(dataSource);
                AppSettings.remove(preferenceKey);
                startLinking(activity);
                break;
            // requestFitPermissions does nothing unless a link is stored.
            case NEW_PERMISSIONS_REQUIRED:
                sourceWorkflow = HealthLinksActivity.SourceWorkflow.OTHER;
                requestFitPermissions(activity);
                break;
            // Background access is offered only with a stored link: startLinking re-requests
            // permissions, then the background disclosure is shown at once.
            case REQUEST_BACKGROUND_ACCESS:
                sourceWorkflow = HealthLinksActivity.SourceWorkflow.OTHER;
                if (isJobSchedulerCreated) {
                    startLinking(activity);
                    showBackgroundAccessDisclosure();
                }
                break;
            case OTHER:
            default:
                if (isJobSchedulerCreated) {
                    startLinking(activity);
                }
                break;
        }
        showContent();
    }

    /**
     * The rows are rebuilt from the reloaded sets, so each switch matches enabledDataTypes.
     */
    private void refreshLinkState(Activity activity) {
        loadDataTypesFromInfo();
        buildDataTypeRows(activity);
    }

    /**
     * For Health Connect it acts on the SDK status: an alert when an update is required or the app
     * is uninstalled, the permission request when available, and nothing for other statuses. For
     * Google Fit it reuses the last signed-in account without fetching a new token when a link and
     * a refresh token are stored. Otherwise it starts the sign-in intent, whose result returns as
     * request code 1979.
     */
    private void startLinking(Activity activity) {
        if (isHealthConnectSource()) {
            HealthConnectUtils.HealthConnectSdkStatus sdkStatus = HealthConnectUtils.getSdkStatus(activity);
            switch (sdkStatus) {
                case UPDATE_REQUIRED:
                case UNINSTALLED:
                    showHealthConnectStatusAlert(activity, sdkStatus);
                    break;
                case AVAILABLE:
                    requestHealthConnectPermissions();
                    break;
            }
        } else {
            // Only reuse the signed in account if we have an active google fit account and valid linked google fit account
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            boolean hasLinkedAccount = healthDataSettings.hasLinkedAccount();
            boolean isRefreshTokenNullOrBlank = StringUtils.isNullOrWhiteSpace(healthDataSettings.getRefreshToken());
            if (account != null && hasLinkedAccount && !isRefreshTokenNullOrBlank) {
                applyGoogleAccount(activity, account, false);
            } else {
                // googleSignInClient must already have been built by buildGoogleFitOptions during
                // processWorkflow.
                startActivityForResult(googleSignInClient.getSignInIntent(), 1979);
            }
        }
    }

    private void requestHealthConnectPermissions() {
        // The client is created once and kept, from the same factory the background reader uses. If
        // creating it throws, nothing is requested and no permission callback fires.
        if (healthConnectClient == null) {
            try {
                healthConnectClient = HealthConnectDataReader.getClientFactory().invoke(requireContext());
            } catch (Exception e) {
                // No client available
                return;
            }
        }

        // Only types in neither set are asked for. Example: requested {A, B, C}, enabled {A} and
        // disabled {B} give {C}. An empty set is still passed on.
        Set<Integer> newTypes = new HashSet<>();
        for (Integer type : requestedDataTypes) {
            if (!enabledDataTypes.contains(type) && !disabledDataTypes.contains(type)) {
                newTypes.add(type);
            }
        }

        // Results from this launcher arrive in onPermissionsResult, the callback it was registered
        // with in onCreate.
        HealthConnectUtils.requestPermissions(newTypes, healthConnectClient, this,
            healthConnectLauncher, healthConnectCallback);
    }

    /**
     * Both link buttons go through checkExistingConnection, which decides between the override
     * dialog and linking directly.
     */
    private void onGoogleFitLinkClick(Activity activity, View view) {
        checkExistingConnection(activity);
    }

    private void onHealthConnectLinkClick(Activity activity, View view) {
        checkExistingConnection(activity);
    }

    private void onDisconnectClick(Activity activity, View view) {
        showDisconnectDialog(activity);
    }

    /**
     * With no current server nothing happens. When a sync job is scheduled while no link is
     * recorded here, a dialog names the new source, the existing one, the person and the
     * organization. Override relinks through startSourceLink, and leave-as-is does nothing.
     * Otherwise linking starts at once.
     */
    private void checkExistingConnection(Activity activity) {
        if (WebServer.getCurrentServer() == null) {
            return;
        }

        MyChartPerson currentPerson = WPUser.getCurrentPerson();
        if (currentPerson != null && !healthDataSettings.hasLinkedAccount() && healthDataSettings.isScheduled()) {
            String title = getString(R.string.wp_health_links_existing_connection_title);
            String sourceName = getSourceDisplayName();
            String existingSourceName = getString(healthDataSettings.getExternalSource() == FlowsheetReadingExternalSource.HEALTH_CONNECT
                    ? R.string.wp_health_connect_name : R.string.wp_google_fit_name);
            String message = getString(R.string.wp_health_links_existing_connection_message,
                    MyChartManager.getApplicationName(activity), sourceName, existingSourceName, currentPerson.getFullname(),
                    WebServer.getCurrentServer().getOrganizationName());
            String overrideText = getString(R.string.wp_health_links_override_existing_connection_button);
            String leaveText = getString(R.string.wp_health_links_leave_as_is_button);

            DialogHelper.showConfirmationDialog(activity, title, message, overrideText, leaveText, true, new DialogHelper.DialogButtonListener() {
                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {

                }

                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                    startSourceLink(activity);
                }

                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        } else {
            startLinking(activity);
        }
    }

    /**
     * Returning from the settings screen arrives as request code 7783 and re-requests permissions.
     * That request covers only types that are still undecided.
     */
    private void openHealthConnectSettings(Activity activity, View view) {
        // Launch health connect settings
        DeepLinkManager.executeDeepLink(activity, DeepLinkManager.createDeepLink("epichttp://", DeepLinkFeatureIdentifier.HEALTH_CONNECT_SETTINGS, null), Integer.valueOf(7783), this);
    }

    /**
     * Reads the current switch state and sets the opposite, then saves the job settings with the
     * new Wi-Fi flag. Example: a checked switch becomes unchecked and wifiOnly becomes false.
     */
    private void onDataSwitchClick(View view) {
        wifiOnly = !dataSwitch.isChecked();
        dataSwitch.setChecked(wifiOnly);
        refreshLinkSettings();
    }

    /**
     * Handles the regular Health Connect permission result. With a stored link, the grants are
     * applied, and when any type is enabled and the background decision is still UNKNOWN, the
     * disclosure follows and holds back the post-link alert. Without a link, an empty grant set
     * shows a denial alert. Any other grant set is applied and updateHealthConnectStatus picks the
     * follow-up.
     */
    private void onPermissionsResult(Set<String> granted) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (healthDataSettings.hasLinkedAccount()) {
            // Already linked: request background access only if it has not been decided yet
            boolean needsToRequestBackgroundAccess = !enabledDataTypes.isEmpty()
                    && HealthConnectUtils.getBackgroundAccessStatus() == IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus.UNKNOWN;
            // showAlert is the opposite of the background request, so the post-link alert does not
            // appear ahead of the disclosure.
            applyPermissions(granted, activity, !needsToRequestBackgroundAccess);
            if (needsToRequestBackgroundAccess) {
                showBackgroundAccessDisclosure();
            }
            return;
        }

        if (granted.isEmpty()) {
            // If we have not linked an account (no previous job scheduler) and the user denied
            // all permissions, then display a denial alert to update permissions in Health Connect.
            String title = getString(R.string.wp_health_links_permissions_denied_title, getSourceDisplayName());
            String message = getString(R.string.wp_health_links_permissions_denied_message, getSourceDisplayName(), getString(R.string.wp_launch_health_connect_button));
            DialogHelper.showAlert(activity, title, message, null, new PermissionsDeniedListener(this, granted, activity));
            return;
        }

        applyPermissions(granted, activity, false);
        updateHealthConnectStatus();
    }

    /**
     * Grants here always disable missing types. The UI is then updated as a linked Health Connect
     * source with shouldSaveSettings false, and showAlert decides whether the post-link alert may
     * show now.
     */
    private void applyPermissions(Set<String> granted, Activity activity, boolean showAlert) {
        updateGrantedPermissions(granted, true);
        updateLinkUi(activity, true, false, FlowsheetReadingExternalSource.HEALTH_CONNECT, showAlert);
    }

    /**
     * Updates the enabled and disabled data types from the granted Health Connect permissions.
     * @param granted Granted permissions
     * @param disableMissing Whether data types without a granted permission get disabled
     */
    public void updateGrantedPermissions(Set<String> granted, boolean disableMissing) {
        // For each requested type that has a Health Connect record type, a granted read permission
        // moves it into enabled. A missing permission adds it to disabled only when disableMissing
        // is set and the type is not already enabled, so missing grants never demote an enabled
        // type. Example: requested {A, B}, both sets empty, only A's read permission granted,
        // disableMissing true: A becomes enabled, B disabled, and changed is true.
        boolean changed = false;
        for (Integer type : requestedDataTypes) {
            KClass recordType = DataTypeLabels.getRecordType(type);
            if (recordType == null) {
                continue;
            }
            if (granted.contains(HealthPermission.getReadPermission(recordType))) {
                boolean added = enabledDataTypes.add(type);
                boolean removed = disabledDataTypes.remove(type);
                if (!added && !removed) {
                    continue;
                }
            } else if (!disableMissing || enabledDataTypes.contains(type) || !disabledDataTypes.add(type)) {
                // Skips when missing types are to be left alone, when the type is enabled, or when
                // it was already disabled, since add then returns false.
                continue;
            }
            changed = true;
        }
        // Job settings are saved only when a set actually changed and a link is stored.
        if (changed && healthDataSettings.hasLinkedAccount()) {
            refreshLinkSettings();
        }
        // Background access: a grant marks GRANTED. When it is absent, only a previous GRANTED is
        // downgraded to PERMISSION_DECLINED. Any other status returns before the activity is told
        // that data changed.
        if (granted.contains("android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND")) {
            HealthConnectUtils.setBackgroundAccessStatus(IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus.GRANTED);
        } else {
            if (HealthConnectUtils.getBackgroundAccessStatus() != IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus.GRANTED) {
                return;
            }
            HealthConnectUtils.setBackgroundAccessStatus(IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus.PERMISSION_DECLINED);
        }
        HealthLinksActivity activity = (HealthLinksActivity) getActivity();
        if (activity != null) {
            activity.setDataChanged(true);
        }
    }

    /**
     * Runs after a Google sign-out. The result counts as signed out when the task succeeded,
     * carried no exception, or failed with SIGN_IN_REQUIRED. Any other failure just shows the
     * content again. Signed out clears the account fields and marks Google Fit unlinked, and a
     * pending relink then starts linking.
     */
    private void onFitPermissionCheck(Activity activity, Task<Void> task) {
        ApiException exception = (ApiException) task.getException();
        boolean signedOut = task.isSuccessful() || exception == null || exception.getStatus().getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED;
        if (!signedOut) {
            contentRoot.setVisibility(View.VISIBLE);
            return;
        }
        resetAccountFields();
        connectSourceAndRefresh(activity, FlowsheetReadingExternalSource.GOOGLE_FIT);
    }

    /**
     * Asks Google for scopes again by signing out and then signing in. The current account's
     * scopes are captured first, and only when none are recorded, so applyGoogleAccount can tell
     * which scopes the new sign-in added.
     */
    private void requestFitPermissions(Activity activity) {
        if (!healthDataSettings.hasLinkedAccount()) {
            return;
        }

        if (grantedScopes.isEmpty()) {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            if (account != null) {
                grantedScopes.addAll(account.getGrantedScopes());
            }
        }

        googleSignInClient.signOut().addOnCompleteListener(activity, task -> onFitSignInResult(activity, task));
    }

    /**
     * Runs after sign-out whatever its outcome. It clears the tokens, reloads the stored linked
     * id, stops the scheduled job, then links again.
     */
    private void onFitSignInResult(Activity activity, Task<Void> task) {
        resetAccountFields();
        linkedAccountId = healthDataSettings.getLinkedId();
        healthDataSettings.cancelSyncJob();
        startLinking(activity);
    }

    private void resetAccountFields() {
        accountName = "";
        accessToken = "";
        idToken = "";
        tokenExpiry = 0L;
    }

    /**
     * Signs the Google client out. onFitPermissionCheck handles the outcome and decides whether
     * the source counts as unlinked.
     */
    private void requestGoogleFitSignIn(Activity activity) {
        googleSignInClient.signOut().addOnCompleteListener(activity, task -> onFitPermissionCheck(activity, task));
    }

    /**
     * Needs both a current server and a current person, because the message names the person and
     * the organization. Confirming calls disconnectSource, and declining does nothing.
     */
    private void showDisconnectDialog(Activity activity) {
        MyChartPerson currentPerson = WPUser.getCurrentPerson();
        if (WebServer.getCurrentServer() == null || currentPerson == null) {
            return;
        }

        String applicationName = MyChartManager.getApplicationName(activity);
        String title = getString(R.string.wp_health_links_disconnect_current_account_title);
        String message = getString(R.string.wp_health_links_disconnect_current_account_message, applicationName, getSourceDisplayName(), currentPerson.getFullname(), WebServer.getCurrentServer().getOrganizationName());
        String disconnectText = getString(R.string.wp_health_links_disconnect_current_account_button);
        String noText = getString(R.string.wp_health_links_leave_as_is_button);

        DialogHelper.showConfirmationDialog(activity, title, message, disconnectText, noText, true, new DialogHelper.DialogButtonListener() {
            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {

            }

            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                disconnectSource(activity);
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * Disconnects the current source. Google Fit signs out first and updates the UI once sign-out
     * completes. Health Connect goes straight to connectSourceAndRefresh, which marks it unlinked.
     */
    private void disconnectSource(Activity activity) {
        connectSource(activity, dataSource);
    }

    // Unlinks the currently linked source and links again afterwards
    private void startSourceLink(Activity activity) {
        // Uses the source stored in settings, which may differ from dataSource. pendingFirstSync
        // keeps the link UI unchanged during the unlink and makes connectSourceAndRefresh call
        // startLinking afterwards.
        FlowsheetReadingExternalSource linkedSource = healthDataSettings.getExternalSource();
        healthDataSettings.cancelSyncJob();
        pendingFirstSync = true;
        connectSource(activity, linkedSource);
    }

    /**
     * isInitialSync true makes the activity finish when the sync ends and sends messages to
     * toasts. False keeps the screen open and uses snackbars or dialogs. A call made while a sync
     * is running returns at once.
     */
    public void startSync(boolean isInitialSync) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (WebServer.getCurrentServer() == null || syncing) {
            return;
        }
        syncing = true;

        // Resets the skipinitialsync setting that a successful createLink sets to true.
        AppSettings.put("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#skipinitialsync", false);

        // The loading view shows the syncing text, and the content is then set INVISIBLE, so it
        // keeps its layout space while hidden.
        showSyncingState();
        contentRoot.setVisibility(View.INVISIBLE);

        // If health connect is the data source, then we handle RefreshToken differently
        if (!isHealthConnectSource() && StringUtils.isNullOrWhiteSpace(accessToken)) {
            // The field is filled only for Google Fit, where the token is passed to the sync
            // below.
            accessToken = healthDataSettings.getRefreshToken();
        }

        final View view = getView();
        ExternalAccountInfo accountInfo = ExternalAccountManager.getAccountInfo(dataSource);
        String clinicName = WebServer.getCurrentServer().getMyChartBrandName();

        // Without account info the sync is abandoned: syncing is cleared so a later sync can
        // start, and the content is shown again.
        if (accountInfo == null) {
            syncing = false;
            showContent();
            return;
        }

        // onDataRead uploads the read rows to the server and finishes in handleSyncResult.
        // onResult ends a sync without any upload from this class.
        HealthDataCallback callback = new HealthDataCallback() {
            @Override
            public void onDataRead(Map rowData, Map latestSyncTimes) {
                ExternalAccountLinker.uploadReadings(MyChartManager.getUrlForWebServices(),
                    linkedAccountId, rowData, true, dataSource,
                    accountReadings -> handleSyncResult(activity, isInitialSync, latestSyncTimes,
                        clinicName, view, accountReadings)
                );
            }

            // Maps the upload response to a sync result and reports it. For a manual sync the
            // content returns first, and the row subtitles and last-sync text are refreshed
            // whatever the result.
            private void handleSyncResult(Activity activity, boolean isInitialSync,
                                          Map latestSyncTimes, String clinicName,
                                          View view, Map accountReadings) {
                // syncing is cleared first, and the activity is flagged as link changed whatever
                // the result.
                syncing = false;
                ((HealthLinksActivity) activity).setLinkChanged(true);
                if (!isInitialSync) {
                    showContent();
                }
                final String applicationName = MyChartManager.getApplicationName(activity);
                FlowsheetReadingsSyncResult syncResult = HealthDataSyncService.handleUploadResponse(
                    accountReadings, latestSyncTimes, linkedAccountId, dataSource);
                refreshSyncLabels();
                // SUCCESS adds the reload flag to resultIntent and sets RESULT_OK. A toast is used
                // when the activity is about to finish or there is no view to anchor a snackbar.
                if (syncResult == FlowsheetReadingsSyncResult.SUCCESS) {
                    // Reload readings when the result is OK
                    resultIntent.putExtra("epic.mychart.android.library.healthlinks.HealthLinksFragment#KEY_RELOAD_READINGS", true);
                    activity.setResult(Activity.RESULT_OK, resultIntent);
                    String successMessage = getString(R.string.wp_health_links_sync_now_message, getSourceDisplayName(), clinicName);
                    // Use snackbar for successful syncs
                    if (isInitialSync || view == null) {
                        Toast.makeText(activity, successMessage, Toast.LENGTH_LONG).show();
                    } else {
                        Snackbar.make(view, successMessage, Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    String errorMessage = "";
                    // DISCONNECTED and BAD_VERSION also disconnect the source locally. The other
                    // cases only pick a message, and a result not listed leaves the message empty.
                    switch (syncResult) {
                        case DISCONNECTED:
                            disconnectSource(activity);
                            errorMessage = getString(R.string.wp_health_links_disconnected_another_device,
                                    getSourceDisplayName(), clinicName);
                            break;
                        case BAD_VERSION:
                            disconnectSource(activity);
                            errorMessage = getString(R.string.wp_background_sync_upgrade_message, applicationName);
                            break;
                        case PARTIAL_SUCCESS:
                            errorMessage = getString(R.string.wp_background_sync_partial_success_message, applicationName);
                            break;
                        case INVALID_DATA:
                            errorMessage = getString(R.string.wp_background_sync_invalid_data_message, applicationName);
                            break;
                        case TIMEOUT:
                            errorMessage = getString(R.string.wp_background_sync_network_error_message, applicationName);
                            break;
                        case FAILURE:
                            errorMessage = getString(R.string.wp_background_sync_failure_message, applicationName);
                            break;
                    }

                    if (isInitialSync) {
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                    } else {
                        // Use dialog for errors
                        DialogHelper.showAlert(activity, null, errorMessage);
                    }
                }

                // An initial sync finishes the activity whether or not the upload succeeded.
                syncCompleted = false;
                if (isInitialSync) {
                    activity.finish();
                }
            }

            // Ends the sync without an upload. The last-sync text is refreshed only for a manual
            // sync with hasNewData set, and an initial sync closes the activity after its toast.
            @Override
            public void onResult(boolean hasNewData) {
                syncing = false;
                syncCompleted = false;

                if (!isInitialSync) {
                    showContent();
                    if (hasNewData) {
                        updateLastSyncText();
                    }
                }

                int messageResId = hasNewData ? R.string.wp_health_links_sync_now_no_new_data_message : R.string.wp_health_links_sync_now_error_message;
                String message = getString(messageResId, getSourceDisplayName());

                // Use snackbar for no new data/errors
                if (!isInitialSync && view != null) {
                    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
                if (isInitialSync) {
                    activity.finish();
                }
            }
        };

        // If Health Connect is source, call Health Connect specific sync method
        if (isHealthConnectSource()) {
            // Health Connect needs no token or client credentials. Google Fit passes the access or
            // refresh token together with clientId and clientSecret. Both pass the enabled row
            // ids, which are null when none are enabled.
            HealthReadingsStore.sync(activity, orgId, linkedAccountId, accountInfo.getMaxSyncDays(),
                getEnabledRowIds(), accountInfo.getSyncFrequency(), wifiOnly, callback
            );
        } else {
            HealthReadingsStore.sync(activity, orgId, linkedAccountId, accessToken, clientId,
                clientSecret, accountInfo.getMaxSyncDays(), getEnabledRowIds(), accountInfo.getSyncFrequency(),
                wifiOnly, callback
            );
        }
    }

    /**
     * Marks the source unlinked without saving settings. During a relink it then clears
     * pendingFirstSync and links again. The flag is still set during updateLinkUi, which is what
     * keeps the link buttons unchanged.
     */
    private void connectSourceAndRefresh(Activity activity, FlowsheetReadingExternalSource source) {
        updateLinkUi(activity, false, false, source);
        if (pendingFirstSync) {
            pendingFirstSync = false;
            startLinking(activity);
        }
    }

    // Method to handle google fit sign in result
    private void handleFitSignIn(Activity activity, Task<GoogleSignInAccount> task) {
        // A successful sign-in applies the account and fetches tokens from its server auth code.
        // An ApiException is logged and Google Fit is marked unlinked, which may switch the screen
        // to Health Connect inside updateLinkUi.
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            applyGoogleAccount(activity, account, true);
        } catch (ApiException e) {
            GoogleFitUtils.logSignInFailure(activity, orgId, e);
            boolean googleFitAccountIsLinked = false;
            boolean isFirstLink = false;
            updateLinkUi(activity, googleFitAccountIsLinked, isFirstLink, FlowsheetReadingExternalSource.GOOGLE_FIT);
        }
    }

    // Validates the granted scopes of the signed in account
    private void applyGoogleAccount(Activity activity, GoogleSignInAccount account,
                                    boolean shouldFetchToken) {
        // An account without an Android account object counts as not linked.
        if (account.getAccount() == null) {
            boolean isLinked = false;
            updateLinkUi(activity, isLinked, false, FlowsheetReadingExternalSource.GOOGLE_FIT);
            return;
        }

        Set<Scope> currentGrantedScopes = account.getGrantedScopes();
        // grantedScopes is non-empty only when scopes were recorded earlier, by
        // requestFitPermissions or an earlier call. Disabled types whose scope is new in this
        // account are enabled. Example: recorded {S1}, account {S1, S2}, and T disabled with scope
        // S2: T becomes enabled.
        if (!grantedScopes.isEmpty()) {
            Set<Integer> enablingTypes = new HashSet<>();
            for (Integer type : disabledDataTypes) {
                GoogleFitScope fitScope = DataTypeLabels.getGoogleFitScope(type);
                if (fitScope == null) {
                    continue;
                }
                Scope typeScope = fitScope.getScope();
                if (!grantedScopes.contains(typeScope) && currentGrantedScopes.contains(typeScope)) {
                    enablingTypes.add(type);
                }
            }

            for (Integer type : enablingTypes) {
                enabledDataTypes.add(type);
                disabledDataTypes.remove(type);
            }
            grantedScopes.clear();
        }
        grantedScopes.addAll(currentGrantedScopes);

        // Next, every enabled type whose scope is not granted, or that has no Google Fit scope at
        // all, moves to disabled. Example: enabled {T1 with S1, T3 with no scope} and granted {S1}
        // keep T1 and disable T3.
        Set<Integer> disablingTypes = new HashSet<>();
        for (Integer type : enabledDataTypes) {
            GoogleFitScope fitScope = DataTypeLabels.getGoogleFitScope(type);
            if (fitScope == null) {
                disablingTypes.add(type);
                continue;
            }
            Scope typeScope = fitScope.getScope();
            if (!grantedScopes.contains(typeScope)) {
                disablingTypes.add(type);
            }
        }

        for (Integer type : disablingTypes) {
            enabledDataTypes.remove(type);
            disabledDataTypes.add(type);
        }
        // The row switches are updated to the reconciled sets before any network call.
        syncSwitchStates();

        accountName = account.getEmail();

        String authCode = account.getServerAuthCode();
        // Tokens are fetched only for a fresh sign-in that carries an auth code. Reusing the last
        // account, or a blank code, goes straight to the linked UI with shouldSaveSettings false.
        if (shouldFetchToken && !StringUtils.isNullOrWhiteSpace(authCode)) {
            GoogleFitUtils.GoogleFitAuthListener authListener = new GoogleFitUtils.GoogleFitAuthListener() {
                @Override
                public void onSuccess(GoogleFitCredentials credentials) {
                    // The fetched credentials are kept for the job extras and for the id-token
                    // save after createLink. The UI is then updated with shouldSaveSettings true.
                    accessToken = credentials.getAccessToken();
                    idToken = credentials.getIdToken();
                    tokenExpiry = credentials.getTokenExpiry();

                    updateLinkUi(activity, true, true, FlowsheetReadingExternalSource.GOOGLE_FIT);
                }

                @Override
                public void onFailed() {
                    // A failed token fetch shows a generic server error and closes the activity
                    // when the dialog is dismissed.
                    DialogHelper.showMessageDialog(getContext(),
                        0,
                        R.string.wp_generic_servererror,
                        0,
                        new DialogHelper.DialogDismissListener() {
                            @Override
                            public void onButtonClick(DialogInterface dialog, int which) {

                            }

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                activity.finish();
                            }
                        });
                }
            };
            GoogleFitUtils.fetchToken(orgId, clientId, clientSecret, authCode, authListener);
        } else {
            boolean isLinked = true;
            updateLinkUi(activity, isLinked, false, FlowsheetReadingExternalSource.GOOGLE_FIT);
        }
    }

    /**
     * Shorthand that always lets the post-link alert show.
     */
    private void updateLinkUi(Activity activity, boolean isLinked, boolean shouldSaveSettings,
                              FlowsheetReadingExternalSource source) {
        updateLinkUi(activity, isLinked, shouldSaveSettings, source, true);
    }

    /**
     * Central link state change for both sources. isLinked true keeps or creates the server link
     * and stores the preference key. False cancels the job, removes the key and unlinks on the
     * server. shouldSaveSettings applies only when a linked id is already known, because a newly
     * created link always saves settings.
     */
    private void updateLinkUi(Activity activity, boolean isLinked, boolean shouldSaveSettings,
                              FlowsheetReadingExternalSource source, boolean showAlert) {
        // During a relink the source and the link buttons are left as they are.
        if (!pendingFirstSync) {
            boolean isGoogleFitUnlinked = !isLinked && source == FlowsheetReadingExternalSource.GOOGLE_FIT;
            boolean canUseHealthConnect = HealthConnectUtils.isAvailable(activity)
                    && ExternalAccountManager.getAccountInfo(FlowsheetReadingExternalSource.HEALTH_CONNECT) != null;
            // Switch to Health Connect once Google Fit is unlinked
            if (isGoogleFitUnlinked && canUseHealthConnect) {
                // The switch happens only when Health Connect is available and its account info is
                // loaded. The header is then refreshed for the new source.
                setDataSource(activity, FlowsheetReadingExternalSource.HEALTH_CONNECT);
                setLinkedUi(activity, isLinked);
                updateSourceHeader();
            } else {
                setLinkedUi(activity, isLinked);
            }
        }
        updateWebHelpText();
        // The content becomes visible before the account-info check, so missing info still leaves
        // the screen showing.
        contentRoot.setVisibility(View.VISIBLE);
        ExternalAccountInfo accountInfo = ExternalAccountManager.getAccountInfo(source);
        if (accountInfo == null) {
            return;
        }
        String preferenceKey = ExternalSourceHelper.getPreferenceKey(source);
        if (isLinked) {
            connectingImage.setImageResource(R.drawable.wp_health_links_arrow);
            if (!StringUtils.isNullOrWhiteSpace(accountName)) {
                syncSourceText.setText(accountName);
            }
            dataSwitchRoot.setVisibility(View.VISIBLE);
            // Existing-link path: the status must be connected and sync-enabled, and a linked id
            // must be known, from the field or from settings. The key then stores orgId followed
            // by wprId, and settings are saved only when shouldSaveSettings is set.
            if (accountInfo.getStatus().isConnected() && accountInfo.getStatus().isSyncEnabled()) {
                if (StringUtils.isNullOrWhiteSpace(linkedAccountId)) {
                    linkedAccountId = healthDataSettings.getLinkedId();
                }
                if (!StringUtils.isNullOrWhiteSpace(linkedAccountId)) {
                    refreshSyncLabels();
                    AppSettings.put(preferenceKey, orgId + wprId);
                    if (shouldSaveSettings) {
                        saveSyncSettings();
                    }
                    availableRowsRoot.setVisibility(View.VISIBLE);
                    determinePostLinkAlert();
                    if (showAlert) {
                        showPostLinkAlert();
                    }
                }
            }
            // With no linked id there is no server link yet: the rows hide and createLink runs. On
            // error they reappear and the failure is reported.
            if (StringUtils.isNullOrWhiteSpace(linkedAccountId)) {
                availableRowsRoot.setVisibility(View.INVISIBLE);
                ExternalAccountLinker.createLink(activity, source, new LinkCallback() {
                    @Override
                    public void onError(ErrorInfo error) {
                        availableRowsRoot.setVisibility(View.VISIBLE);
                        onWebServiceTaskFailed(error, true);
                    }

                    @Override
                    public void onSucceeded(String linkedId) {
                        // Success records the id, sets skipinitialsync, marks the source connected
                        // and sync-enabled, reports connection status 1 in the result and sets
                        // syncCompleted. It then saves settings and may show the post-link alert.
                        linkedAccountId = linkedId;
                        ((HealthLinksActivity) activity).setLinkChanged(true);
                        refreshSyncLabels();
                        AppSettings.put("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#skipinitialsync", true);
                        AppSettings.put(preferenceKey, orgId + wprId);
                        accountInfo.getStatus().setConnected(true);
                        accountInfo.getStatus().setSyncEnabled(true);

                        resultIntent.putExtra("epic.mychart.android.library.healthlinks.HealthLinksFragment#KEY_CONNECTION_STATUS", 1);
                        activity.setResult(Activity.RESULT_OK, resultIntent);
                        syncCompleted = true;

                        // A failure to store the Google id token is logged and does not stop the
                        // link.
                        try {
                            if (!StringUtils.isNullOrWhiteSpace(idToken)) {
                                GoogleFitUtils.saveAccessToken(linkedAccountId, idToken, tokenExpiry);
                            }
                        } catch (Exception e) {
                            Optional.ofNullable(getContext()).ifPresent(GoogleFitUtils::logTokenStorageFailure);
                        }

                        saveSyncSettings();
                        availableRowsRoot.setVisibility(View.VISIBLE);
                        determinePostLinkAlert();
                        if (showAlert) {
                            showPostLinkAlert();
                        }
                    }
                });
            }
        } else {
            // Local state is cleared before, and independently of, the server unlink: the job is
            // cancelled and the preference key removed.
            healthDataSettings.cancelSyncJob();
            AppSettings.remove(preferenceKey);
            // The rows are rebuilt, except during onboarding.
            if (sourceWorkflow != HealthLinksActivity.SourceWorkflow.HEALTH_CONNECT_ONBOARDING) {
                refreshLinkState(activity);
            }
            connectingImage.setImageResource(R.drawable.wp_health_links_arrow_dotted);
            syncSourceText.setText(getSourceDisplayName());
            dataSwitchRoot.setVisibility(View.GONE);
            // Onboarding drops the id and unlinks without waiting for a result. Otherwise the
            // server unlink runs only when an id is known, and its success reports connection
            // status -1.
            if (sourceWorkflow == HealthLinksActivity.SourceWorkflow.HEALTH_CONNECT_ONBOARDING) {
                linkedAccountId = null;
                ExternalAccountLinker.unlink(activity, source, null);
            } else if (!StringUtils.isNullOrWhiteSpace(linkedAccountId)) {
                ExternalAccountLinker.unlink(activity, source, new ActionCallback() {
                    @Override
                    public void onError(ErrorInfo error) {
                        onWebServiceTaskFailed(error, true);
                    }

                    @Override
                    public void onSucceeded() {
                        linkedAccountId = null;
                        ((HealthLinksActivity) activity).setLinkChanged(true);
                        accountInfo.getStatus().setConnected(false);
                        accountInfo.getStatus().setSyncEnabled(false);
                        resultIntent.putExtra("epic.mychart.android.library.healthlinks.HealthLinksFragment#KEY_CONNECTION_STATUS", -1);
                        activity.setResult(Activity.RESULT_OK, resultIntent);
                    }
                });
            }
            availableRowsRoot.setVisibility(View.GONE);
        }
        // Rebuilding the menu lets onCreateOptionsMenu see the hasLinkedAccount value that
        // setLinkedUi just stored.
        activity.invalidateOptionsMenu();
        // RESULT_OK is set on every call that gets past the account-info check, carrying whatever
        // extras resultIntent holds by then.
        activity.setResult(Activity.RESULT_OK, resultIntent);
    }

    // Grouped rows are toggled together
    private void disableDataTypes() {
        // The three grouped ids move between the sets together. A toggle on any row for which
        // isGroupedRow is true ends up here.
        enabledDataTypes.remove(32007);
        enabledDataTypes.remove(32008);
        enabledDataTypes.remove(32105);
        disabledDataTypes.add(32007);
        disabledDataTypes.add(32008);
        disabledDataTypes.add(32105);
    }

    /**
     * The counterpart of disableDataTypes: all three grouped ids become enabled and leave the
     * disabled set.
     */
    private void enableDataTypes() {
        enabledDataTypes.add(32007);
        enabledDataTypes.add(32008);
        enabledDataTypes.add(32105);
        disabledDataTypes.remove(32007);
        disabledDataTypes.remove(32008);
        disabledDataTypes.remove(32105);
    }

    private int[] getEnabledRowIds() {
        return toIntArray(enabledDataTypes);
    }

    private int[] getDisabledRowIds() {
        return toIntArray(disabledDataTypes);
    }

    /**
     * Returns null, not an empty array, for an empty set, and callers check for null. The order
     * follows HashSet iteration, so it is unspecified. Example: {5, 9} gives a two-element array
     * in either order.
     */
    private int[] toIntArray(Set<Integer> set) {
        if (set.isEmpty()) {
            return null;
        }
        int[] result = new int[set.size()];
        int i = 0;
        for (Integer val : set) {
            result[i++] = val;
        }
        return result;
    }

    /**
     * Resets the three sets from the source's supported rows. With no info, or no rows, it leaves
     * the sets as they were.
     */
    private void loadDataTypesFromInfo() {
        ExternalAccountInfo accountInfo = ExternalAccountManager.getAccountInfo(dataSource);
        if (accountInfo == null) {
            return;
        }
        int[] dataTypes = accountInfo.getSupportedRows();
        if (dataTypes == null || dataTypes.length == 0) {
            return;
        }
        requestedDataTypes.clear();
        enabledDataTypes.clear();
        disabledDataTypes.clear();
        Set<Integer> requestedSet = Arrays.stream(dataTypes).boxed().collect(Collectors.toSet());
        requestedDataTypes.addAll(requestedSet);

        // During onboarding the stored disabled rows are ignored.
        int[] disabledTypes = sourceWorkflow == HealthLinksActivity.SourceWorkflow.HEALTH_CONNECT_ONBOARDING ? null : healthDataSettings.getDisabledRows();
        int[] enabledTypes = healthDataSettings.getEnabledRows();

        // Check if the data types were already linked and stored in preferences
        boolean hasLinkedAccount = healthDataSettings.hasLinkedAccount();
        if (hasLinkedAccount) {
            // With a stored link, a type listed as enabled is enabled. Any other type is always
            // disabled for Google Fit, while Health Connect disables it only if it is listed as
            // disabled and leaves the rest undecided so their permission is requested. Example for
            // Health Connect: supported {A, B, C}, stored enabled {A} and disabled {B} give A
            // enabled, B disabled and C in neither set.
            for (int type : dataTypes) {
                if (ArrayUtils.contains(enabledTypes, type)) {
                    enabledDataTypes.add(type);
                } else if (!isHealthConnectSource() || ArrayUtils.contains(disabledTypes, type)) {
                    disabledDataTypes.add(type);
                }
            }
        } else { // If the data types were not linked, Google Fit types are all enabled
            for (int type : dataTypes) {
                // Health Connect types all stay undecided here, so the first permission request
                // covers every one of them.
                if (!isHealthConnectSource()) {
                    enabledDataTypes.add(type);
                }
            }
        }
    }

    /**
     * Clears and rebuilds the rows and both widget caches. The ids come from getDataTypeRowIds
     * filtered by getDataTypesFor, and a type whose icon resource is 0 gets no row.
     */
    private void buildDataTypeRows(Activity activity) {
        dataTypeSubtitles.clear();
        dataTypeSwitches.clear();
        availableRows.removeAllViews();
        LayoutInflater inflater = activity.getLayoutInflater();
        for (int dataType : HealthConnectUtils.getDataTypesFor(activity, getDataTypeRowIds())) {
            int iconResId = DataTypeLabels.getIconResId(dataType);
            if (iconResId == 0) {
                continue;
            }
            LinearLayout root = (LinearLayout) inflater.inflate(R.layout.wp_health_links_data_type_cell, availableRows, false);
            ImageView image = root.findViewById(R.id.wp_health_links_data_type_image);
            image.setImageResource(iconResId);
            TextView title = root.findViewById(R.id.wp_health_links_data_type_title);

            String label = DataTypeLabels.getLabel(dataType, activity);
            // The systolic row is shown with the blood pressure label
            if (dataType == 32007) {
                label = activity.getString(R.string.wp_trackmyhealth_link_row_name_blood_pressure);
            }
            title.setText(label);
            TextView subtitle = root.findViewById(R.id.wp_health_links_data_type_subtitle);
            // Subtitles are cached for every row shown, so updateDataTypeReadings can refresh them
            // in place.
            dataTypeSubtitles.put(dataType, subtitle);
            SwitchCompat switchCompat = root.findViewById(R.id.wp_health_links_data_type_switch);

            // Health Connect rows have no switch
            if (isHealthConnectSource()) {
                switchCompat.setVisibility(View.GONE);
            } else {
                // Only Google Fit rows get a tracked switch and a click handler, and the handler
                // sits on the whole row.
                switchCompat.setChecked(enabledDataTypes.contains(dataType));
                dataTypeSwitches.put(dataType, switchCompat);
                root.setOnClickListener(v -> onDataTypeSwitchToggled(dataType, activity, switchCompat, v));
            }

            // The subtitle keeps its layout text unless this id has a latest reading time above 0.
            long syncTime = HealthReadingsStore.getLatestReadingTime(linkedAccountId, dataType);
            if (syncTime > 0) {
                Date lastUpdate = new Date(syncTime);
                String updateText = DateUtil.formatDateTime(activity, lastUpdate, DateUtil.DateFormatType.DATETIME);
                subtitle.setText(getString(R.string.wp_health_links_enabled_row_text_latest_reading_date_time, updateText));
            }
            availableRows.addView(root);
        }
    }

    /**
     * Needs a Google Fit scope for the type, a signed-in account and a current server. Otherwise
     * the tap does nothing and the switch stays as it was. The switch is set by hand from its
     * previous state.
     */
    private void onDataTypeSwitchToggled(int dataType, Activity activity, SwitchCompat switchCompat, View view) {
        GoogleFitScope googleFitScope = DataTypeLabels.getGoogleFitScope(dataType);
        if (googleFitScope == null) {
            return;
        }

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account == null) {
            return;
        }

        if (WebServer.getCurrentServer() == null) {
            return;
        }

        // Turning on with the scope already granted enables the type at once. Without it, a dialog
        // offers to sign in again, and the switch, already shown on, goes back off if that is
        // declined. Turning off disables the type.
        boolean wasToggledOn = switchCompat.isChecked();
        switchCompat.setChecked(!wasToggledOn);
        if (!wasToggledOn) {
            if (!GoogleSignIn.hasPermissions(account, googleFitScope.getScope())) {
                String applicationName = MyChartManager.getApplicationName(activity);
                String healthAppName = DataTypeLabels.getLabel(dataType, activity);
                String clinicName = WebServer.getCurrentServer().getMyChartBrandName();
                String title = activity.getString(R.string.wp_google_fit_missing_permissions_title);
                String message = activity.getString(R.string.wp_google_fit_missing_permissions_message,
                        applicationName, healthAppName, clinicName
                );
                DialogHelper.showConfirmationDialog(activity, title, message, null, null, true, new MissingPermissionsListener(this, activity, switchCompat));
            }
            else {
                onDataTypeToggled(dataType);
            }
        } else {
            disableDataType(dataType);
        }
    }

    /**
     * A grouped row enables all three grouped ids. Settings are saved either way.
     */
    private void onDataTypeToggled(int dataType) {
        if (ExternalSourceHelper.isGroupedRow(dataType)) {
            enableDataTypes();
        } else {
            enabledDataTypes.add(dataType);
            disabledDataTypes.remove(dataType);
        }
        refreshLinkSettings();
    }

    /**
     * The disabling counterpart of onDataTypeToggled, also ending in a settings save.
     */
    private void disableDataType(int dataType) {
        if (ExternalSourceHelper.isGroupedRow(dataType)) {
            disableDataTypes();
        } else {
            enabledDataTypes.remove(dataType);
            disabledDataTypes.add(dataType);
        }
        refreshLinkSettings();

    }

    /**
     * Fills the token and the id from stored settings when they are blank, so the job extras carry
     * the stored values when the fields were never set on this screen.
     */
    private void refreshLinkSettings() {
        // Fall back to the stored refresh token
        if (!isHealthConnectSource() && StringUtils.isNullOrWhiteSpace(accessToken)) {
            accessToken = healthDataSettings.getRefreshToken();
        }

        if (StringUtils.isNullOrWhiteSpace(linkedAccountId)) {
            linkedAccountId = healthDataSettings.getLinkedId();
        }

        saveSyncSettings();
    }

    /**
     * Only Google Fit switches are in the map, so Health Connect rows are untouched.
     */
    private void syncSwitchStates() {
        for (Integer type : dataTypeSwitches.keySet()) {
            SwitchCompat switchCompat = dataTypeSwitches.get(type);
            if (switchCompat != null) {
                switchCompat.setChecked(enabledDataTypes.contains(type));
            }
        }
    }

    /**
     * Settings changes end here: the extras are rebuilt from the current fields and the job is
     * scheduled again. Nothing happens without account info.
     */
    private void saveSyncSettings() {
        ExternalAccountInfo accountInfo = ExternalAccountManager.getAccountInfo(dataSource);
        if (accountInfo == null) {
            return;
        }

        PersistableBundle persistableBundle = buildSyncJobExtras(accountInfo);

        healthDataSettings.scheduleJob(persistableBundle);
    }

    /**
     * Row arrays are put only when non-empty, so an absent key means no rows of that kind. The
     * refresh token key is written only for Google Fit. Wi-Fi only is stored as 1 or 0, and the
     * source as its numeric value.
     */
    private PersistableBundle buildSyncJobExtras(ExternalAccountInfo accountInfo) {
        PersistableBundle pb = new PersistableBundle();
        pb.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#serverurl", MyChartManager.getUrlForWebServices());
        pb.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#linkedid", linkedAccountId);
        if (!isHealthConnectSource()) {
            pb.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#refreshtoken", accessToken);
        }
        pb.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#clientid", clientId);
        pb.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#clientsecret", clientSecret);
        pb.putInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#maxsyncdays", accountInfo.getMaxSyncDays());
        int[] enabledRows = getEnabledRowIds();
        if (enabledRows != null && enabledRows.length > 0) {
            pb.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows", enabledRows);
        }
        int[] disabledRows = getDisabledRowIds();
        if (disabledRows != null && disabledRows.length > 0) {
            pb.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows", disabledRows);
        }
        pb.putInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wifionly", wifiOnly ? 1 : 0);
        pb.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#unit", HealthDataJobScheduler.serializeRowMap(accountInfo));
        pb.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#orgid", orgId);
        pb.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wprid", wprId);
        pb.putInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#externalsource", dataSource.getValue());
        return pb;
    }

    private void refreshSyncLabels() {
        updateDataTypeReadings();
        updateLastSyncText();
    }

    /**
     * Switches the visible controls between the Health Connect button set and the Google Fit link
     * container, and sets the source name in both labels.
     */
    private void updateSourceHeader() {
        final String sourceDisplayName = getSourceDisplayName();

        syncSourceText.setText(sourceDisplayName);
        availableRowsHeader.setText(getString(R.string.wp_health_links_enabled_rows_header, sourceDisplayName));

        boolean isHealthConnectSource = isHealthConnectSource();
        if (isHealthConnectSource) {
            connectedButtonSet.setVisibility(View.VISIBLE);
            googleFitContainer.setVisibility(View.GONE);
            deviceImage.setImageResource(R.drawable.wp_health_connect_device);
            checkPermissionsHelpText.setVisibility(View.VISIBLE);
            onboardingBanner.setVisibility(View.GONE);
        } else {
            googleFitContainer.setVisibility(View.VISIBLE);
            connectedButtonSet.setVisibility(View.GONE);
            deviceImage.setImageResource(R.drawable.wp_gft_device);
            checkPermissionsHelpText.setVisibility(View.GONE);

            // Show the onboarding banner when the Health Connect account info is connected
            ExternalAccountInfo healthConnectInfo = ExternalAccountManager.getAccountInfo(FlowsheetReadingExternalSource.HEALTH_CONNECT);
            boolean isHealthConnectLinked = healthConnectInfo != null && healthConnectInfo.isConnected();
            if (isHealthConnectLinked){
                onboardingBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hidden whenever the field marks a link, which needs no context. Otherwise it is shown once
     * account info exists.
     */
    private void updateWebHelpText() {
        // If a device is linked, hide the web help text view
        if (hasLinkedAccount) {
            helpText.setVisibility(View.GONE);
            return;
        }

        // Return if the fragment is not attached to an activity
        Context context = getContext();
        if (context == null) {
            return;
        }

        ExternalAccountInfo accountInfo = ExternalAccountManager.getAccountInfo(dataSource);
        if (accountInfo == null) {
            return;
        }

        String applicationName = MyChartManager.getApplicationName(context);
        helpText.setText(getString(R.string.wp_health_links_help_text, applicationName, getSourceDisplayName()));
        helpText.setVisibility(View.VISIBLE);

    }

    /**
     * A stored time of 0 or less hides the label.
     */
    private void updateLastSyncText() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        long syncTime = HealthReadingsStore.getLastSyncTime(linkedAccountId);
        if (syncTime > 0) {
            Date lastUpdate = new Date(syncTime);
            String updateText = DateUtil.formatDateTime(context, lastUpdate, DateUtil.DateFormatType.MEDIUM_DATE_AND_TIME);
            lastSyncText.setText(getString(R.string.wp_health_links_last_sync_date_time_text, updateText));
            lastSyncText.setVisibility(View.VISIBLE);
        } else {
            lastSyncText.setVisibility(View.GONE);
        }
    }

    /**
     * Only rows with a cached subtitle are updated, so types skipped in buildDataTypeRows are
     * skipped here too.
     */
    private void updateDataTypeReadings() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        for (int dataType : getDataTypeRowIds()) {
            TextView subtitle = dataTypeSubtitles.get(dataType);
            if (subtitle == null) {
                continue;
            }

            long syncTime = HealthReadingsStore.getLatestReadingTime(linkedAccountId, dataType);
            if (syncTime > 0) {
                Date lastUpdate = new Date(syncTime);
                String updateText = DateUtil.formatDateTime(context, lastUpdate, DateUtil.DateFormatType.MEDIUM_DATE_AND_TIME);
                subtitle.setText(getString(R.string.wp_health_links_enabled_row_text_latest_reading_date_time, updateText));
            }
        }
    }

    /**
     * Turns the requested types into Google scopes, deduplicated by the set. It builds the sign-in
     * client asking for the email and a server auth code for clientId, which applyGoogleAccount
     * exchanges for tokens.
     */
    private void buildGoogleFitOptions(Context context) {
        Set<GoogleFitScope> requiredScopes = new HashSet<>();
        for (Integer type : requestedDataTypes) {
            GoogleFitScope fitScope = DataTypeLabels.getGoogleFitScope(type);
            if (fitScope != null) {
                requiredScopes.add(fitScope);
            }
        }

        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode(clientId, true);

        if (!requiredScopes.isEmpty()) {
            Scope firstScope = null;
            // requestScopes takes one scope plus an array, so the array holds the set size minus
            // one. Example: three scopes give firstScope and a two-element array, while one scope
            // gives an empty array.
            Scope[] remaining = new Scope[requiredScopes.size() - 1];
            int index = 0;
            for (GoogleFitScope fitScope : requiredScopes) {
                if (firstScope == null) {
                    firstScope = fitScope.getScope();
                } else {
                    remaining[index++] = fitScope.getScope();
                }
            }
            builder.requestScopes(firstScope, remaining);
        }

        googleSignInClient = GoogleSignIn.getClient(context, builder.build());
    }

    /**
     * Removes the linked device on the server and animates its row out of the list.
     */
    private void unlinkDevice(Activity activity, LinkedDevice device, LinearLayout root) {
        // The list comes from account info, or is a new empty list when there is no info.
        ExternalAccountInfo accountInfo = ExternalAccountManager.getAccountInfo(dataSource);
        final List<LinkedDevice> linkedDeviceList = accountInfo != null ? accountInfo.getLinkedDevices() : new ArrayList<>();
        // The server call and the slide-out start together, and the animation does not wait for
        // the result.
        ExternalAccountLinker.removeLinkedDevice(activity, device, new ActionCallback() {
            @Override
            public void onError(ErrorInfo error) {
                // The UI is not updated when the call fails.
            }

            @Override
            public void onSucceeded() {
                linkedDeviceList.remove(device);

                activity.setResult(Activity.RESULT_OK, resultIntent);

                // When the last device is removed, the header hides and the activity is flagged as
                // link changed.
                if (linkedDeviceList.isEmpty()) {
                    linkedDevicesHeader.setVisibility(View.GONE);
                    ((HealthLinksActivity) activity).setLinkChanged(true);
                }
            }
        });
        // Slides the row left by its own width over 500 ms, then removes it from the container.
        root.animate()
                .translationXBy(-root.getWidth())
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        linkedDevicesRoot.removeView(root);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * Adds one row per device, walking from the last device to the first, so the rows appear in
     * reverse list order. With no info or no devices the section keeps its layout visibility.
     */
    private void populateLinkedDevices(Activity activity) {
        ExternalAccountInfo accountInfo = ExternalAccountManager.getAccountInfo(dataSource);
        if (accountInfo == null) {
            return;
        }

        List<LinkedDevice> deviceList = accountInfo.getLinkedDevices();
        if (deviceList.isEmpty()) {
            return;
        }

        linkedDevicesRoot.setVisibility(View.VISIBLE);
        LayoutInflater inflater = activity.getLayoutInflater();
        for (int i = deviceList.size() - 1; i >= 0; i--) {
            final LinkedDevice device = deviceList.get(i);
            final LinearLayout root = (LinearLayout) inflater.inflate(R.layout.wp_health_links_device_cell, linkedDevicesRoot, false);
            TextView title = root.findViewById(R.id.wp_health_links_device_title);
            title.setText(device.getName());
            View unlinkButton = root.findViewById(R.id.wp_health_links_unlink_device_button);
            unlinkButton.setOnClickListener(v -> confirmDeviceUnlink(device, activity, root, v));
            linkedDevicesRoot.addView(root);
        }
    }

    /**
     * Confirming through UnlinkDeviceListener removes this device and its row.
     */
    private void confirmDeviceUnlink(final LinkedDevice device, final Activity activity, final LinearLayout root, View view) {
        String disconnectTitle = getString(R.string.wp_health_links_disconnect_other_connection_title);
        String disconnectMessage = getString(R.string.wp_health_links_disconnect_other_connection_message, device.getName());
        String disconnectPositiveText = getString(R.string.wp_health_links_disconnect_other_connection_positive);
        String disconnectNegativeText = getString(R.string.wp_health_links_disconnect_other_connection_negative);
        DialogHelper.showConfirmationDialog(
            getContext(),
            disconnectTitle,
            disconnectMessage,
            disconnectPositiveText,
            disconnectNegativeText,
            true,
            new UnlinkDeviceListener(this, activity, device, root)
        );
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.wp_generic_loading_message);
        loadingView.setVisibility(View.VISIBLE);
        contentRoot.setVisibility(View.GONE);
    }

    /**
     * Uses the same view as loading, with the spinner hidden and an error message. The content
     * stays hidden.
     */
    private void showDataLoadError() {
        progressBar.setVisibility(View.GONE);
        loadingText.setText(R.string.wp_generic_data_cannot_be_loaded_message);
        loadingView.setVisibility(View.VISIBLE);
        contentRoot.setVisibility(View.GONE);
    }

    /**
     * Show content and dismiss the loading indicator or data retrieval error.
     */
    private void showContent() {
        loadingView.setVisibility(View.GONE);
        contentRoot.setVisibility(View.VISIBLE);
    }

    private void showSyncingState() {
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setText(getString(R.string.wp_health_links_syncing, getSourceDisplayName()));
        loadingView.setVisibility(View.VISIBLE);
        contentRoot.setVisibility(View.GONE);
    }

    /**
     * Only update-required and uninstalled produce a dialog, and a missing server shows none.
     * Continue opens the install intent, whose result returns as request code 2023. Cancel marks
     * Health Connect unlinked through connectSource.
     */
    private void showHealthConnectStatusAlert(Activity activity, HealthConnectUtils.HealthConnectSdkStatus sdkStatus) {
        if (WebServer.getCurrentServer() == null) {
            return;
        }

        String clinicName = WebServer.getCurrentServer().getMyChartBrandName();
        String message;
        switch (sdkStatus) {
            case UPDATE_REQUIRED:
                message = getString(R.string.wp_update_health_connect_alert, clinicName);
                break;
            case UNINSTALLED:
                message = getString(R.string.wp_install_health_connect_alert, clinicName);
                break;
            default:
                return;
        }

        String continueText = getString(R.string.wp_generic_continue);
        String cancelText = getString(R.string.wp_generic_cancel);
        DialogHelper.showConfirmationDialog(activity, null, message, continueText, cancelText, true, new DialogHelper.DialogButtonListener() {
            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                connectSource(activity, FlowsheetReadingExternalSource.HEALTH_CONNECT);
            }

            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                startActivityForResult(HealthConnectUtils.getInstallIntent(), 2023);
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Returns a boxed Boolean, which is unboxed wherever it is used as a condition.
     */
    private Boolean isHealthConnectSource() {
        return dataSource == FlowsheetReadingExternalSource.HEALTH_CONNECT;
    }

    /**
     * Empty when detached, so string formatting that uses it still succeeds.
     */
    private String getSourceDisplayName() {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        return HealthConnectUtils.getAppName(context, dataSource);
    }

    /**
     * Google Fit goes through sign-out first. Any other source updates the UI right away.
     */
    private void connectSource(Activity activity, FlowsheetReadingExternalSource source) {
        if (source == FlowsheetReadingExternalSource.GOOGLE_FIT) {
            requestGoogleFitSignIn(activity);
        } else {
            connectSourceAndRefresh(activity, source);
        }
    }

    // Switches the data source and broadcasts the new device platform
    private void setDataSource(Context context, FlowsheetReadingExternalSource source) {
        dataSource = source;
        // Receivers get the source's numeric value as a string under devicePlatform.
        Intent intent = new Intent("UPDATE_DEVICE_PLATFORM");
        intent.putExtra("devicePlatform", String.valueOf(dataSource.getValue()));
        BroadcastManager.sendLocalBroadcast(context, intent);
    }

    /**
     * An empty array is returned when there is no info or no rows, so callers can loop without a
     * null check.
     */
    private int[] getDataTypeRowIds() {
        ExternalAccountInfo accountInfo = ExternalAccountManager.getAccountInfo(dataSource);
        if (accountInfo == null) {
            return new int[0];
        }
        int[] ids = accountInfo.getSupportedRows();
        if (ids == null || ids.length == 0) {
            return new int[0];
        }

        return ExternalSourceHelper.mapRowIds(ids);
    }

    /**
     * Stores the flag read by the menu and the help text, then switches between the connected
     * buttons and the link controls for the current source.
     */
    private void setLinkedUi(Activity activity, boolean hasLinkedAccount) {
        this.hasLinkedAccount = hasLinkedAccount;
        if (hasLinkedAccount) {
            connectedButtonSet.setVisibility(View.VISIBLE);
            disconnectButton.setText(getString(R.string.wp_health_links_unlink_account_button, getSourceDisplayName()));

            if (isHealthConnectSource()) {
                linkHealthConnectButton.setVisibility(View.GONE);
                launchHealthConnectButton.setVisibility(View.VISIBLE);
            } else {
                googleFitContainer.setVisibility(View.GONE);
                launchHealthConnectButton.setVisibility(View.GONE);
            }


        } else {
            connectedButtonSet.setVisibility(View.GONE);
            if (isHealthConnectSource()) {
                linkHealthConnectButton.setVisibility(View.VISIBLE);
                int messageId;
                String messageText;
                // The unlinked Health Connect button reads as update, install or link depending on
                // the SDK status. Any other status leaves it blank.
                switch (HealthConnectUtils.getSdkStatus(activity)) {
                    case UPDATE_REQUIRED:
                        messageId = R.string.wp_update_health_connect_button;
                        messageText = getString(messageId);
                        break;
                    case UNINSTALLED:
                        messageId = R.string.wp_install_health_connect_button;
                        messageText = getString(messageId);
                        break;
                    case AVAILABLE:
                        messageId = R.string.wp_health_links_link_account_button;
                        messageText = getString(messageId, getString(R.string.wp_health_connect_name));
                        break;
                    default:
                        messageText = "";
                        break;
                }
                linkHealthConnectButton.setText(messageText);
            } else {
                googleFitContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Routes results by request code: 1979 for sign-in, 2023 for install or update, 7783 for
     * settings and 9791 for onboarding. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (requestCode == 1979) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleFitSignIn(activity, task);
        } else if (requestCode == 2023) {
            // After the store returns, the unlinked UI is redrawn for the new SDK status, and
            // permissions are requested if Health Connect is now available.
            setLinkedUi(activity, false);
            if (HealthConnectUtils.getSdkStatus(activity) == HealthConnectUtils.HealthConnectSdkStatus.AVAILABLE) {
                requestHealthConnectPermissions();
            }
        } else if (requestCode == 7783) {
            requestHealthConnectPermissions();
        } else if (requestCode == 9791) {
            // Completed onboarding switches to the onboarding workflow. Any other result continues
            // as if onboarding had not been offered.
            if (resultCode == Activity.RESULT_OK) {
                sourceWorkflow = HealthLinksActivity.SourceWorkflow.HEALTH_CONNECT_ONBOARDING;
                processWorkflow();
            } else {
                confirmSourceSwitch(activity);
            }
        }
    }

    /**
     * The onboarding result returns to onActivityResult as request code 9791.
     */
    private void launchHealthConnectOnboarding() {
        WebDeepLink deepLink = DeepLinkManager.createDeepLink("epichttp://", DeepLinkFeatureIdentifier.HEALTH_CONNECT_ONBOARDING, null);
        DeepLinkManager.executeDeepLink(requireContext(), deepLink, Integer.valueOf(9791), this);
    }

    private void onOnboardingButtonClick(View view) {
        launchHealthConnectOnboarding();
    }

    /**
     * Any non-empty grant set counts as granted. Both answers are audited, stored as the
     * background status and flagged as data changed. The follow-up dialogs end in
     * showPostLinkAlert.
     */
    private void handleBackgroundAccessResult(Set<String> granted) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (granted.isEmpty()) {
            AuditEntry auditEvent = new AuditEntry(AuditUtil.LogType.PatientEnteredFlowsheet, AuditUtil.CommandActionType.Put, "Declined Health Connect background access permission");
            AuditLogger.log(auditEvent);
            HealthConnectUtils.setBackgroundAccessStatus(IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus.PERMISSION_DECLINED);
            showBackgroundAccessDenied();
        } else {
            AuditUtil.logFeatureUse(AuditUtil.FeatureTrackingMetric.HEALTH_CONNECT_BACKGROUND_ACCESS_PERMISSION_GRANTED);
            AuditEntry auditEvent = new AuditEntry(AuditUtil.LogType.PatientEnteredFlowsheet, AuditUtil.CommandActionType.Put, "Granted Health Connect background access permission");
            AuditLogger.log(auditEvent);
            HealthConnectUtils.setBackgroundAccessStatus(IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus.GRANTED);
            showPostLinkAlert();
        }
        ((HealthLinksActivity) activity).setDataChanged(true);
    }

    /**
     * Shows the dialogs that follow the result of the user linking the account
     */
    private void showPostLinkAlert() {
        // The type resets to NONE after the switch, so each chosen alert shows once. A FIRST_LINK
        // for Health Connect without granted background access also resets without showing.
        switch (postLinkingAlert) {
            case NONE: {
                return;
            } case FIRST_LINK: {

                // Skipped for Health Connect until background access is granted
                if (isHealthConnectSource() && HealthConnectUtils.getBackgroundAccessStatus() != IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus.GRANTED) {
                    break;
                }

                String syncDescription = getString(R.string.wp_health_links_data_switch_text);
                String messageText = getString(R.string.wp_health_links_sync_enabled, syncDescription, getSourceDisplayName());
                DialogHelper.showAlert(getContext(), null, messageText);
                 break;
            } case HEALTH_CONNECT_ONBOARDING: {
                String messageText = getString(R.string.wp_health_connect_app_permissions_google_fit_message);
                DialogHelper.showAlert(getContext(), null, messageText);
                break;
            }
        }
        postLinkingAlert = PostLinkingAlertType.NONE;
    }

    /**
     * Onboarding takes priority and ends the onboarding workflow. Otherwise FIRST_LINK is chosen
     * only if isFirstLinkPrompt allows it, and the current value is kept if not.
     */
    private void determinePostLinkAlert() {
        if (sourceWorkflow == HealthLinksActivity.SourceWorkflow.HEALTH_CONNECT_ONBOARDING) {
            sourceWorkflow = HealthLinksActivity.SourceWorkflow.OTHER;
            postLinkingAlert = PostLinkingAlertType.HEALTH_CONNECT_ONBOARDING;
        } else if (isFirstLinkPrompt()) {
            postLinkingAlert = PostLinkingAlertType.FIRST_LINK;
        }
    }

    /**
     * Returns true at most once, because the new key is set false on the first check. An older key
     * that is already false also suppresses the prompt and is removed. Example: with both keys
     * unset, true is returned and the next call returns false.
     */
    private boolean isFirstLinkPrompt() {
        String firstPromptKey = AppSettings.getPrefix() + "epic.mychart.android.library.healthlinks.HealthLinksFragment#KEY_SHOW_FIRST_TIME_PROMPT";
        if (!AppSettings.getBoolean(firstPromptKey, true)) {
            return false;
        }
        AppSettings.put(firstPromptKey, false);
        String oldFirstPromptKey = AppSettings.getPrefix() + "epic.mychart.android.library.googlefit.GoogleFitLinksFragment#ARG_FIRST_TIME_PROMPT";
        boolean oldFirstPrompt = AppSettings.getBoolean(oldFirstPromptKey, true);

        if (!oldFirstPrompt){
            AppSettings.remove(oldFirstPromptKey);
            return false;
        }

        return true;
    }

    /**
     * Dismissing the alert continues to showPostLinkAlert.
     */
    private void showBackgroundAccessDenied() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String appDisplayName = MyChartManager.getApplicationName(activity);
        String healthConnectName = getString(R.string.wp_health_connect_name);
        String launchHealthConnectButton = getString(R.string.wp_launch_health_connect_button);
        String message = getString(R.string.wp_health_links_background_access_permission_denied_message, appDisplayName, healthConnectName, launchHealthConnectButton);
        String positiveText = null;
        String title = getString(R.string.wp_health_links_background_access_permission_denied_title);
        DialogHelper.showAlert(activity, title, message, positiveText, new DialogHelper.DialogDismissListener() {
            @Override
            public void onButtonClick(DialogInterface dialog, int which) {

            }
            @Override
            public void onDismiss(DialogInterface dialog) {
                showPostLinkAlert();
            }
        });
    }

    /**
     * Shows the post link alert, the background access denial or the background access disclosure,
     * depending on the Health Connect background access status.
     */
    private void updateHealthConnectStatus() {
        // When isBackgroundAccessDecided reports true, the post-link alert shows at once.
        // Otherwise the stored status picks the alert, the denial or the disclosure, with the
        // disclosure for any other status.
        if (HealthConnectUtils.isBackgroundAccessDecided()) {
            showPostLinkAlert();
        } else {
            IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus status = HealthConnectUtils.getBackgroundAccessStatus();
            switch (status) {
                case GRANTED:
                    showPostLinkAlert();
                    break;
                case PERMISSION_DECLINED:
                    showBackgroundAccessDenied();
                    break;
                default:
                    showBackgroundAccessDisclosure();
                    break;
            }
        }
    }

    /**
     * Accepting opens the background request with the client created by
     * requestHealthConnectPermissions, and the result comes to handleBackgroundAccessResult.
     * Dismissing records the declined disclosure and moves on to the post-link alert.
     */
    private void showBackgroundAccessDisclosure() {
        AuditUtil.logFeatureUse(AuditUtil.FeatureTrackingMetric.HEALTH_CONNECT_BACKGROUND_ACCESS_PD_SHOWN);
        PermissionProminentDisclosure pd = PermissionProminentDisclosure.READ_HEALTH_DATA_IN_BACKGROUND;
        PermissionUtil.showProminentDisclosures(requireActivity(), pd.getPermissions(), false, new IOnProminentDisclosuresCompleted() {
            @Override
            public void onCompleted() {
                AuditUtil.logFeatureUse(AuditUtil.FeatureTrackingMetric.HEALTH_CONNECT_BACKGROUND_ACCESS_PD_ACCEPTED);
                HealthConnectUtils.requestBackgroundAccess(healthConnectClient, HealthLinksFragment.this,
                        backgroundLauncher, backgroundCallback);
            }

            @Override
            public void onDismissed() {
                AuditEntry auditEvent = new AuditEntry(AuditUtil.LogType.PatientEnteredFlowsheet, AuditUtil.CommandActionType.Put, "Declined Health Connect background access prominent disclosure");
                AuditLogger.log(auditEvent);
                HealthConnectUtils.setBackgroundAccessStatus(IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus.PROMINENT_DISCLOSURE_DECLINED);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ((HealthLinksActivity) activity).setDataChanged(true);
                }
                showPostLinkAlert();
            }
        });
    }

    /**
     * True from the moment createLink succeeds on this screen until a manual sync finishes.
     */
    public boolean isSyncCompleted() {
        return syncCompleted;
    }

    /**
     * Closing the permissions denied alert links with the (empty) grants, so the patient can then
     * open Health Connect from the screen to grant them.
     */
    private static class PermissionsDeniedListener implements DialogHelper.DialogListener {
        private final HealthLinksFragment fragment;
        private final Set<String> granted;
        private final Activity activity;

        PermissionsDeniedListener(HealthLinksFragment fragment, Set<String> granted, Activity activity) {
            this.fragment = fragment;
            this.granted = granted;
            this.activity = activity;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // The empty grants go through applyPermissions with disableMissing set, so every
            // requested type that is not enabled becomes disabled and the screen shows as linked.
            fragment.applyPermissions(granted, activity, true);
        }
    }

    /**
     * Asks whether to sign in to Google again to grant a row's missing scope; otherwise the row's
     * switch goes back off.
     */
    private static class MissingPermissionsListener implements DialogHelper.DialogButtonListener {
        private final HealthLinksFragment fragment;
        private final Activity activity;
        private final SwitchCompat switchCompat;

        MissingPermissionsListener(HealthLinksFragment fragment, Activity activity, SwitchCompat switchCompat) {
            this.fragment = fragment;
            this.activity = activity;
            this.switchCompat = switchCompat;
        }

        @Override
        public void onPositiveButtonClick(DialogInterface dialog, int which) {
            // Signing in again may grant the scope. applyGoogleAccount then enables disabled types
            // whose scope is new.
            fragment.requestFitPermissions(activity);
        }

        @Override
        public void onNegativeButtonClick(DialogInterface dialog, int which) {
            // onDataTypeSwitchToggled had already turned the switch on, so declining turns it back
            // off.
            switchCompat.setChecked(false);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    }

    /** Unlinks the device once the patient confirms. */
    private static class UnlinkDeviceListener implements DialogHelper.DialogButtonListener {
        private final HealthLinksFragment fragment;
        private final Activity activity;
        private final LinkedDevice device;
        private final LinearLayout root;

        UnlinkDeviceListener(HealthLinksFragment fragment, Activity activity, LinkedDevice device, LinearLayout root) {
            this.fragment = fragment;
            this.activity = activity;
            this.device = device;
            this.root = root;
        }

        @Override
        public void onPositiveButtonClick(DialogInterface dialog, int which) {
            // Starts the server removal and the row animation.
            fragment.unlinkDevice(activity, device, root);
        }

        @Override
        public void onNegativeButtonClick(DialogInterface dialog, int which) {
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    }
}
