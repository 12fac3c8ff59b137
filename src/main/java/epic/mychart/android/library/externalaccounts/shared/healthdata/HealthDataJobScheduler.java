package epic.mychart.android.library.externalaccounts.shared.healthdata;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.PersistableBundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.permission.HealthPermission;

import com.brivitra.patientengagement.authentication.login.models.MyChartPerson;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import epic.mychart.android.library.R;
import epic.mychart.android.library.dialogs.DialogHelper;
import epic.mychart.android.library.externalaccounts.googlefit.GoogleFitScope;
import epic.mychart.android.library.externalaccounts.googlefit.GoogleFitUtils;
import epic.mychart.android.library.externalaccounts.healthconnect.ChangeTokenStore;
import epic.mychart.android.library.externalaccounts.healthconnect.HealthConnectUtils;
import epic.mychart.android.library.externalaccounts.shared.enums.FlowsheetReadingsSyncResult;
import epic.mychart.android.library.externalaccounts.shared.healthlinks.HealthLinksActivity;
import epic.mychart.android.library.externalaccounts.shared.interfaces.HealthDataCallback;
import epic.mychart.android.library.externalaccounts.shared.interfaces.ActionCallback;
import epic.mychart.android.library.externalaccounts.shared.models.ExternalAccountInfo;
import epic.mychart.android.library.externalaccounts.shared.models.LinkedDevice;
import epic.mychart.android.library.externalaccounts.shared.supportclasses.DataTypeLabels;
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountLinker;
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountManager;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.general.WPUser;
import epic.mychart.android.library.general.WebDeepLink;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource;
import epic.mychart.android.library.trackmyhealth.supportclasses.ExternalSourceHelper;
import epic.mychart.android.library.utilities.AppSettings;
import epic.mychart.android.library.utilities.AppContextHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Interfaces with JobScheduler on behalf of other managers to schedule, run, cancel, and read the status of a periodic job that performs external data sync in the background.
 * JobScheduler starts a background service that performs this function.
 */
public final class HealthDataJobScheduler {
    /**
     * Every method finds the sync job by this id, and scheduling with it replaces the single
     * pending job.
     */
    public static final int JOB_ID = 993314966;
    private final Context context;
    private final JobScheduler jobScheduler;

    public HealthDataJobScheduler(Context context) {
        this.context = context;
        jobScheduler = (JobScheduler) context.getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE);
    }

    /**
     * @return true if the OrgID's associated with this job's scheduled account match the requested orgID
     */
    public boolean isScheduledForOrg(String requestedOrgID) {
        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        for (JobInfo job : jobs) {
            if (job.getId() == JOB_ID) {
                PersistableBundle extras = job.getExtras();
                // Only the org is checked here; isScheduledForAccount also checks the account.
                String jobOrgID = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#orgid", "");
                return orgIdsMatch(jobOrgID, requestedOrgID);
            }
        }

        return false;
    }

    public String getLinkedId() {
        return getExtraString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#linkedid");
    }

    public boolean hasLinkedAccount() {
        MyChartPerson currentUser = WPUser.getCurrentPerson();
        if (currentUser == null) {
            return false;
        }

        // True only when a pending job's org, compared up to '-', and its wprid both match the
        // current person.
        String orgId = CustomStrings.getOrgId();
        return isScheduledForAccount(orgId, currentUser.accountId);
    }

    public boolean isScheduled() {
        return hasScheduledJob();
    }

    public FlowsheetReadingExternalSource getExternalSource() {
        // UNKNOWN when no job is pending. JobScheduler keeps at most one job per id, so at most
        // one match is found.
        FlowsheetReadingExternalSource source = FlowsheetReadingExternalSource.UNKNOWN;
        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        for (JobInfo job : jobs) {
            if (job.getId() == JOB_ID) {
                source = getExternalSource(job.getExtras());
            }
        }
        return source;
    }

    public boolean isWifiOnlySetting() {
        // Wi-Fi only is assumed when no job exists for the current person.
        if (!hasLinkedAccount()) {
            return true;
        }

        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        for (JobInfo job : jobs) {
            if (job.getId() == JOB_ID) {
                PersistableBundle extras = job.getExtras();
                return readWifiOnly(extras);
            }
        }

        return true;
    }

    /**
     * The orgID for google is cut off at the '-' character and the ID used in system settings is simply 0. Therefore the substrings
     * before the '-' need to be compared to correctly match them.
     */
    private boolean orgIdsMatch(String jobOrgID, String requestedOrgID) {
        int jobLength = jobOrgID.indexOf('-');
        int requestedOrgIDLength = requestedOrgID.indexOf('-');

        String jobSub = jobLength > -1 ? jobOrgID.substring(0, jobLength) : jobOrgID;
        String requestedSub = requestedOrgIDLength > -1 ? requestedOrgID.substring(0, requestedOrgIDLength) : requestedOrgID;

        return requestedSub.equals(jobSub);
    }

    /**
     * @return true if the WPRID associated with this job's scheduled account matches the requested wprID
     */
    public boolean isScheduledForAccount(String orgID, String wprID) {
        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        for (JobInfo job : jobs) {
            if (job.getId() == JOB_ID) {
                PersistableBundle extras = job.getExtras();
                String jobOrgID = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#orgid", "");
                // Missing keys read as "". A job without a wprid therefore matches only an empty
                // wprID.
                String jobWprID = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wprid", "");
                boolean orgIdMatches = orgIdsMatch(jobOrgID, orgID);
                boolean wprMatches = jobWprID.equals(wprID);
                if (orgIdMatches && wprMatches) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Schedules a periodic job that runs in the background. Cancels any existing jobs so that extras can be updated.
     *
     * @param extras a bundle containing info that determine which rows are enabled and other necessary information
     *               needed to perform a sync
     */
    public void scheduleJob(PersistableBundle extras) {
        // The network constraint comes from the new extras, so a changed wifionly value takes
        // effect on this reschedule.
        boolean wifiOnly = readWifiOnly(extras);
        ComponentName componentName = new ComponentName(context, HealthDataSyncService.class);
        // The period is 30 minutes, i.e. 1,800,000 ms. JobScheduler does not run periodic jobs
        // more often than every 15 minutes. A persisted job survives reboots, which requires the
        // RECEIVE_BOOT_COMPLETED permission.
        JobInfo info = new JobInfo.Builder(JOB_ID, componentName)
                .setRequiredNetworkType(networkTypeFor(wifiOnly))
                .setRequiresCharging(false)
                .setRequiresDeviceIdle(false)
                .setPersisted(true)
                .setPeriodic(TimeUnit.MINUTES.toMillis(30))
                .setExtras(extras)
                .build();

        // JobScheduler.schedule would replace a job with the same id on its own. Cancelling first
        // also runs cancelSyncJob's cleanup, so every extras update clears the Health Connect
        // change tokens and calls clearSyncSettings.
        boolean previousJobScheduled = hasScheduledJob();
        if (previousJobScheduled) {
            cancelSyncJob();
        }

        jobScheduler.schedule(info);
    }

    private int networkTypeFor(boolean wifiOnly) {
        if (wifiOnly) {
            // Unmetered networks are usually Wi-Fi. While only metered connections are available,
            // the job waits.
            return JobInfo.NETWORK_TYPE_UNMETERED;
        } else {
            return JobInfo.NETWORK_TYPE_ANY;
        }
    }

    /**
     * Checks the extras bundle for a wifiOnly value
     *
     * @return true if wifi only setting is true
     */
    private boolean readWifiOnly(PersistableBundle extras) {
        // The int defaults to 1, so a bundle without the key means Wi-Fi only. Any non-zero value
        // counts as true.
        return extras.getInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wifionly", 1) != 0;
    }

    /**
     * Generic method for retrieving a string value from a persisted bundle contained in a pending job
     */
    private String getExtraString(String key) {
        // Returns "" unless the pending job belongs to the current person's org and account, so
        // values stored for another account are not returned.
        if (!hasLinkedAccount()) {
            return "";
        }

        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        for (JobInfo job : jobs) {
            if (job.getId() == JOB_ID) {
                return job.getExtras().getString(key, "");
            }
        }

        return "";
    }

    /**
     * Reads Health Connect data for the scheduled job and uploads it to the job's server
     *
     * @param onDone run once a sync that was started has read and sent its readings (or failed)
     * @return whether a sync was started; false when it ended at once
     */
    public boolean syncHealthConnectData(Context context, @Nullable Runnable onDone) {
        // A missing job, a source other than Health Connect, or a missing or blank org id, linked
        // id or server URL each ends the sync silently.
        PersistableBundle extras = getPendingExtras();
        if (extras == null) {
            return false;
        }

        FlowsheetReadingExternalSource source = getExternalSource(extras);
        if (source != FlowsheetReadingExternalSource.HEALTH_CONNECT) {
            return false;
        }

        String orgId = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#orgid");
        if (StringUtils.isNullOrWhiteSpace(orgId)) {
            return false;
        }

        String linkedId = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#linkedid");
        if (StringUtils.isNullOrWhiteSpace(linkedId)) {
            return false;
        }

        String serverUrl = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#serverurl");
        if (StringUtils.isNullOrWhiteSpace(serverUrl)) {
            return false;
        }

        int[] enabledRows = extras.getIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows");
        String unitStr = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#unit");
        HashMap<Integer, String> units = new HashMap<>();
        parseRowMap(unitStr, units);
        // maxsyncdays defaults to 90 when absent. Unit names are parsed from the same "id:name"
        // form used for row names.
        HealthConnectDataReader.readData(context, orgId, linkedId,
                extras.getInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#maxsyncdays", 90),
                enabledRows, units, readWifiOnly(extras), new HealthDataCallback() {
            // The overall result is ignored; uploading happens in onDataRead, so a sync that read
            // nothing ends here.
            @Override
            public void onResult(boolean success) {
                if (onDone != null) {
                    onDone.run();
                }
            }

            @Override
            public void onDataRead(Map readings, Map readingDetails) {
                // Readings are sent to the server URL stored in the job, not to
                // WebServer.currentServer.
                ExternalAccountLinker.uploadReadings(serverUrl, linkedId, readings, false, source,
                        response -> {
                            onReadingsUploaded(readingDetails, linkedId, source, response);
                            if (onDone != null) {
                                onDone.run();
                            }
                        });
            }
        });
        return true;
    }

    private static void onReadingsUploaded(Map readingDetails, String linkedId, FlowsheetReadingExternalSource source, Map response) {
        FlowsheetReadingsSyncResult result = HealthDataSyncService.handleUploadResponse(response, readingDetails, linkedId, source);
        new StringBuilder().append("Health Connect data synced with status: ").append(result.name());
    }

    /**
     * Cancels the scheduled job if it exists
     */
    public void cancelSyncJob() {
        String linkedId = getLinkedId();
        if (hasScheduledJob()) {
            if (getExternalSource() == FlowsheetReadingExternalSource.HEALTH_CONNECT) {
                // This runs before the cancel because getExternalSource and getLinkedId both read
                // the pending job, which no longer exists once it is cancelled.
                ChangeTokenStore.clearChanges(getLinkedId());
            }

            jobScheduler.cancel(JOB_ID);
        }
        // These run even when no job was pending.
        AppContextHolder.clearSyncSettings(linkedId);
        HealthConnectUtils.onSyncJobCancelled();
    }

    /**
     * Iterates through all pending jobs to see if a job with ID: JOB_ID is scheduled
     */
    private boolean hasScheduledJob() {
        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        for (JobInfo job : jobs) {
            if (job.getId() == JOB_ID) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the bundle contained in the first job that matches the JOB_ID to use as extras of a new job
     *
     * @return pending extras for the service
     */
    private PersistableBundle getPendingExtras() {
        // Callers edit the returned bundle and pass it back to scheduleJob. Null means no job is
        // pending.
        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        for (JobInfo job : jobs) {
            if (job.getId() == JOB_ID) {
                return job.getExtras();
            }
        }

        return null;
    }

    /**
     * @return array of enabled rows or null if no scheduled jos
     */
    public int[] getEnabledRows() {
        return getRowsFromJob(false);
    }

    public int[] getDisabledRows() {
        return getRowsFromJob(true);
    }

    public String getRefreshToken() {
        return getExtraString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#refreshtoken");
    }

    private int[] getRowsFromJob(boolean disabledRows) {
        if (!hasLinkedAccount()) {
            return null;
        }

        String key = "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows";
        if (disabledRows) {
            key = "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows";
        }

        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        for (JobInfo job : jobs) {
            if (job.getId() == JOB_ID) {
                PersistableBundle extras = job.getExtras();
                int[] enabledRows = extras.getIntArray(key);
                // An empty array is reported as null, the same as when no job exists.
                if (enabledRows == null || enabledRows.length == 0) {
                    break;
                }
                return enabledRows;
            }
        }

        return null;
    }

    /**
     * Serializes a map of Row IDs to Row Names by joining them with a colon
     *
     * @return a string that can be parsed to map back into a list of row ids and names
     */
    public static String serializeRowMap(ExternalAccountInfo externalAccountInfo) {
        // Produces the flat "id:name:id:name" form that parseRowMap reads back. The order follows
        // the HashMap's key iteration.
        StringBuilder result = new StringBuilder();
        HashMap<Integer, String> rowNames = externalAccountInfo.getRowNames();
        boolean firstEntry = true;
        for (int key : rowNames.keySet()) {
            if (firstEntry) {
                firstEntry = false;
            } else {
                result.append(":");
            }
            result.append(key);
            result.append(":");
            result.append(rowNames.get(key));
        }

        return result.toString();
    }

    /**
     * Called internally to avoid retrieving multiple lists in parallel, or to concatenate to the current lists
     *
     * @return list of values associated with key
     */
    private List readRowList(PersistableBundle extras, String key) {
        int[] rowsIds = extras.getIntArray(key);
        // A missing or empty array yields a new ArrayList, because callers add rows to the
        // returned list.
        if (rowsIds == null || rowsIds.length == 0) {
            return new ArrayList<>();
        }

        return Arrays.stream(rowsIds).boxed().collect(Collectors.toList());
    }

    /**
     * Called internally to parse a string
     */
    public static void parseRowMap(String rowStr, Map<Integer, String> rowNames) {
        if (StringUtils.isNullOrWhiteSpace(rowStr)) {
            return;
        }

        String[] details = rowStr.split(":");
        // Fields are read as id/name pairs, so "5:Weight:7:Steps" gives {5=Weight, 7=Steps}. A
        // trailing unpaired field is dropped. A pair whose id is not an integer is skipped without
        // shifting the pairing of later fields. A name containing ':' would split into two fields
        // and shift every later pair.
        for (int i = 0; i < details.length; i += 2) {
            try {
                if (i + 1 < details.length) { // Safety check
                    int dataRowID = Integer.parseInt(details[i]);
                    String rowName = details[i + 1];
                    rowNames.put(dataRowID, rowName);
                }
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public void removeLinkedDevice(Context context, ExternalAccountInfo externalAccountInfo) {
        List<LinkedDevice> linkedDevices = externalAccountInfo.getLinkedDevices();
        for (int i = 0; i < linkedDevices.size(); i++) {
            if ((AppContextHolder.getDeviceId().equals(linkedDevices.get(i).getId()))) {
                linkedDevices.remove(i);

                // With this device removed and no job for the current person, unlink is
                // called with no callback and the saved link key is removed.
                if (!hasLinkedAccount()) {
                    ExternalAccountLinker.unlink(context, externalAccountInfo.getExternalSource(), (ActionCallback) null);
                    String syncStatusKey = ExternalSourceHelper.getPreferenceKey(externalAccountInfo.getExternalSource());
                    AppSettings.remove(syncStatusKey);
                }
                return;
            }
        }

        // This is reached only when this device is not in the list. A job owned by the current
        // person is then cancelled.
        if (hasLinkedAccount()) {
            cancelSyncJob();
        }
    }

    public static void updateServerUrl(Context context, String orgId, String serverUrl) {
        if (StringUtils.isNullOrWhiteSpace(orgId) || StringUtils.isNullOrWhiteSpace(serverUrl)) {
            return;
        }

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        for (JobInfo job : jobs) {
            // Only the first job with JOB_ID is considered. The job is rescheduled only when its
            // org matches and its URL differs.
            if (job.getId() == JOB_ID) {
                PersistableBundle extras = job.getExtras();
                // Org ids are compared exactly here, not through orgIdsMatch, so a prefix-only
                // match leaves the URL unchanged.
                boolean correctOrgId = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#orgid", "").equals(orgId);
                boolean urlIsNew = !extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#serverurl", "").equals(serverUrl);
                if (!correctOrgId) {
                    return;
                }

                if (!urlIsNew) {
                    return;
                }

                HealthDataJobScheduler scheduler = new HealthDataJobScheduler(context);
                // The pending job's own bundle is edited and handed to scheduleJob, which replaces
                // the job so that the new URL is persisted.
                extras.putString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#serverurl", serverUrl);
                scheduler.scheduleJob(extras);
                return;
            }
        }
    }

    /**
     * Drops rows that are no longer supported from the scheduled job and asks for permission on newly supported rows
     *
     * @param externalAccountInfo Info about your supported data types
     * @param fragment fragment to show dialog for scheduling
     * @param resultCallback used to request Health Connect permissions
     */
    public void handleNewRows(ExternalAccountInfo externalAccountInfo, Fragment fragment, ActivityResultLauncher<Set<String>> resultCallback) {
        MyChartPerson currentUser = WPUser.getCurrentPerson();
        // Both a current server and a current person are needed, because the job's org and account
        // must match them.
        if (WebServer.getCurrentServer() == null || currentUser == null) {
            return;
        }

        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        String wprID = WPUser.getCurrentPerson().accountId;
        if (StringUtils.isNullOrWhiteSpace(wprID)) {
            return;
        }

        for (JobInfo job : jobs) {
            if (job.getId() == JOB_ID) {
                PersistableBundle extras = job.getExtras();

                String jobOrgID = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#orgid", "");
                String serverOrgID = CustomStrings.getOrgId();
                boolean orgIdMatches = orgIdsMatch(jobOrgID, serverOrgID);

                String jobWprID = extras.getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#wprid", "");
                boolean wprMatches = jobWprID.equals(wprID);


                // A job that belongs to another org or account is left as it is.
                if (!orgIdMatches || !wprMatches) {
                    return;
                }

                int[] dataRows = externalAccountInfo.getSupportedRows();
                List supportedRows = Arrays.stream(dataRows).boxed().collect(Collectors.toList());

                List enabledRows = readRowList(extras, "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows");
                List disabledRows = readRowList(extras, "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows");

                // New rows are those that are supported but in neither list. They are computed
                // before pruning, which only touches rows already in the lists.
                ArrayList<Integer> newRows = new ArrayList<>();
                for (Object row : supportedRows) {
                    if (!enabledRows.contains(row) && !disabledRows.contains(row)) {
                        newRows.add((Integer)row);
                    }
                }


                // Remove enabled and disabled rows that are no longer supported
                boolean rowsChanged = false;
                // Walks backwards so that removing by index does not skip the element that slides
                // into the freed slot. On this raw List, remove(i) removes by position, not by
                // value.
                for (int i = enabledRows.size() - 1; i >= 0; i--) {
                    if (!supportedRows.contains(enabledRows.get(i))) {
                        enabledRows.remove(i);
                        rowsChanged = true;
                    }
                }

                for (int i = disabledRows.size() - 1; i >= 0; i--) {
                    if (!supportedRows.contains(disabledRows.get(i))) {
                        disabledRows.remove(i);
                        rowsChanged = true;
                    }
                }

                // Re-schedule the job with the newly trimmed down rows lists
                if (rowsChanged) {
                    extras.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows", enabledRows.stream().mapToInt(i -> (Integer) i).toArray());
                    extras.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows", disabledRows.stream().mapToInt(i -> (Integer) i).toArray());
                    scheduleJob(extras);
                }

                Context context = fragment.getContext();
                // The pruned lists are already saved at this point, so they persist even when no
                // dialog or permission request follows.
                if (context == null || newRows.isEmpty()) {
                    return;
                }

                if (externalAccountInfo.getExternalSource() == FlowsheetReadingExternalSource.GOOGLE_FIT) {
                    // updateGoogleFitScopes reschedules the job again with the new rows sorted
                    // into enabled or disabled. It returns only the rows whose scope is not
                    // granted, so the dialog names just those.
                    List unauthorizedRows = updateGoogleFitScopes(context, newRows);
                    if (unauthorizedRows.isEmpty()) {
                        return;
                    }

                    Object[] formatArgs = new Object[4];
                    formatArgs[0] = GoogleFitUtils.getDataTypeNames(context, unauthorizedRows);
                    formatArgs[1] = WebServer.getCurrentServer().getMyChartBrandName();
                    formatArgs[2] = ExternalSourceHelper.getLinkedAccountDescription(context, hasLinkedAccount());
                    formatArgs[3] = context.getString(R.string.wp_google_fit_name);

                    String message = context.getString(R.string.wp_health_links_new_rows_available_to_sync, formatArgs);
                    // The title and button texts are empty; only the message carries content.
                    String title = "";
                    String withText = "";
                    String withoutText = "";
                    DialogHelper.showConfirmationDialog(fragment.getContext(), title, message, withoutText, withText, true, new DialogHelper.DialogButtonListener() {
                        // Performing this action will move the user to the Health Links screen
                        @Override public void onPositiveButtonClick(DialogInterface dialogInterface, int i) {
                            // The deep link opens Health Links in the NEW_PERMISSIONS_REQUIRED
                            // workflow.
                            HashMap extras = new HashMap<>();
                            extras.put("sourceWorkflow", HealthLinksActivity.SourceWorkflow.NEW_PERMISSIONS_REQUIRED.getValue());
                            WebDeepLink deepLink = DeepLinkManager.createDeepLink("epichttp://", DeepLinkFeatureIdentifier.HEALTH_LINKS, extras);
                            DeepLinkManager.executeDeepLink(context, deepLink);
                        }
                        @Override public void onNegativeButtonClick(DialogInterface dialogInterface, int i) {}
                        @Override public void onDismiss(DialogInterface dialogInterface) {}
                    });
                } else if (resultCallback != null){

                    // permissionLauncher is bound to syncPermissions, so a result delivered to it
                    // sorts the new rows by the granted permission set.
                    HealthConnectUtils.requestPermissions(
                        new HashSet<>(newRows),
                        HealthConnectClient.getOrCreate(this.context),
                        fragment,
                        resultCallback,
                    permissionLauncher);
                }
                return;
            }
        }
    }

    public void syncPermissions(Set<String> permissions) {
        PersistableBundle extras = getPendingExtras();
        if (extras == null) {
            return;
        }

        List enabledRows = readRowList(extras, "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows");
        List disabledRows = readRowList(extras, "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows");
        ExternalAccountInfo externalAccountInfo = ExternalAccountManager.getAccountInfo(getExternalSource(extras));
        if (externalAccountInfo == null) {
            return;
        }

        for (Integer rowId : externalAccountInfo.getSupportedRows()) {
            kotlin.reflect.KClass dataType = DataTypeLabels.getRecordType(rowId);
            // Rows without a Health Connect record type, and rows already in either list, keep
            // their state. Only unclassified rows are sorted by the granted set.
            if (dataType == null || enabledRows.contains(rowId) || disabledRows.contains(rowId)) {
                continue;
            }

            if (permissions.contains(HealthPermission.getReadPermission(dataType))) {
                enabledRows.add(rowId);
            } else {
                disabledRows.add(rowId);
            }
        }

        extras.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows", enabledRows.stream().mapToInt(i -> (Integer)i).toArray());
        extras.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows", disabledRows.stream().mapToInt(i -> (Integer)i).toArray());
        // The job is rescheduled even when no row changed, which also runs cancelSyncJob's
        // cleanup.
        scheduleJob(extras);
    }

    /**
     * Sorts supported rows that are not yet enabled or disabled by whether the signed-in Google account
     * has granted their scope, and re-schedules the job with the updated lists
     *
     * @param applicationContext used to get the signed-in Google account
     * @return the newly seen rows whose scope has not been granted
     */
    public List updateGoogleFitScopes(Context applicationContext, ArrayList<Integer> supportedRows) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(applicationContext);
        // Without a signed-in Google account or a pending job, nothing changes and an empty list
        // is returned.
        if (account == null) {
            return Collections.emptyList();
        }

        PersistableBundle extras = getPendingExtras();
        if (extras == null) {
            return Collections.emptyList();
        }

        ArrayList<Integer> newRows = new ArrayList<>();
        List enabledRows = readRowList(extras, "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows");
        List disabledRows = readRowList(extras, "epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows");

        for (Integer rowID : supportedRows) {
            GoogleFitScope scope = DataTypeLabels.getGoogleFitScope(rowID);
            // Rows without a Google Fit scope stay out of both lists.
            if (scope == null) {
                continue;
            }

            if (!enabledRows.contains(rowID) && !disabledRows.contains(rowID)) {
                if (GoogleSignIn.hasPermissions(account, scope.getScope())) {
                    enabledRows.add(rowID);
                } else {
                    disabledRows.add(rowID);
                    newRows.add(rowID);
                }
            }
        }

        extras.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#enabledrows", enabledRows.stream().mapToInt(i -> (Integer)i).toArray());
        extras.putIntArray("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#disabledrows", disabledRows.stream().mapToInt(i -> (Integer)i).toArray());
        // The job is always rescheduled once an account and a pending job exist, even if no row
        // was added.
        scheduleJob(extras);

        return newRows;
    }

    /**
     * @return the external source stored in the job extras, Google Fit if none is stored
     */
    private FlowsheetReadingExternalSource getExternalSource(PersistableBundle extras) {
        int externalSourceId = extras.getInt("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#externalsource", FlowsheetReadingExternalSource.GOOGLE_FIT.getValue());
        return FlowsheetReadingExternalSource.getExternalSource(externalSourceId);
    }

    /**
     * Determines whether the saved link for an external source belongs to the current org and account
     * while no sync job is scheduled for them
     *
     * @param source The external source to check
     * @return true if the saved link matches and no job is scheduled for the current account
     */
    public boolean isLinkedToSource(FlowsheetReadingExternalSource source) {
        MyChartPerson user = WPUser.getCurrentPerson();
        if (user == null) {
            return false;
        }

        String accountId = user.accountId;
        String linkedOrgId = AppSettings.getString(ExternalSourceHelper.getPreferenceKey(source), "");
        // The saved value is the org id followed directly by the account id; for example, org
        // "ABC" and account "42" give "ABC42". This returns true only while no job is scheduled
        // for the current person.
        return !hasLinkedAccount() && linkedOrgId.equals(CustomStrings.getOrgId() + accountId);
    }

    /**
     * Required permission launch set result listener callback
     */
    public final ActivityResultCallback<Set<String>> permissionLauncher = this::syncPermissions;
}
