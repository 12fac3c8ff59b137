/*
 * Runs the pre-login screen where the user picks a health organization from a phonebook list,
 * narrows it by country or US state, or lets device location choose the country. Setup starts the
 * phonebook load from onCreate. The load callback fills the shared orgSelectionState, then the
 * search configuration, then the country list. The location path goes from
 * requestLocationPermission through LocationProvider callbacks into resolveLocation, which selects
 * a country or ends in showLocationFailure. Two local broadcast receivers only set flags: one
 * makes onResume reload everything, and the other makes the next load add demo servers to the
 * managed list.
 */
package epic.mychart.android.library.prelogin.organizationSelection

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData
import com.brivitra.patientengagement.authentication.login.utilities.PreloginDeeplinkManager
import com.brivitra.patientengagement.core.component.util.getApplicationApi
import com.brivitra.patientengagement.core.permissions.PermissionGroup
import com.brivitra.patientengagement.core.search.SearchConfiguration
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.google.android.gms.common.api.ResolvableApiException
import epic.mychart.android.library.R
import epic.mychart.android.library.customactivities.PreLoginMyChartActivity
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.customobjects.DeviceListData
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.general.GeneralHelper
import epic.mychart.android.library.location.LocationProvider
import epic.mychart.android.library.location.interfaces.LocationCallback
import epic.mychart.android.library.prelogin.OrgIdStore
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.prelogin.organizationSelection.models.CountryEntry
import epic.mychart.android.library.prelogin.organizationSelection.models.OrgSelectionState
import epic.mychart.android.library.prelogin.organizationSelection.views.OrgSelectionButtonView
import epic.mychart.android.library.prelogin.organizationSelection.views.OrgSelectionContent
import epic.mychart.android.library.prelogin.organizationSelection.views.OrgSelectionLocationSheet
import epic.mychart.android.library.prelogin.organizationSelection.views.LoadingView
import epic.mychart.android.library.prelogin.organizationSelection.views.OrgSelectionTopBar
import epic.mychart.android.library.prelogin.phonebook.PhonebookManager
import epic.mychart.android.library.utilities.PermissionUtil
import epic.mychart.android.library.utilities.StringUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Implements the location and dialog listener interfaces so that the location provider, the
 * permission flow and the loading dialog can all call back into this one activity.
 */
class OrgSelectionActivity : PreLoginMyChartActivity(),
    LocationCallback,
    DialogInterface.OnClickListener,
    DialogInterface.OnCancelListener {
    /**
     * Set once in onCreate. It stays readable from outside, but only this class can assign it.
     */
    var locationHelper: LocationProvider? = null
        private set

    /**
     * Runs after the user answers the system prompt to turn on location settings. On OK the
     * permission request is repeated without the never-ask-again error, and any other result ends
     * in the failure toast. Activity result registration has to happen before the activity is
     * started, which is why this is a field initializer rather than a call made on demand.
     */
    private val locationSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            showLocationFailure()
        } else {
            requestLocationPermission(false)
        }
    }

    private val backPressedCallback = BackPressedCallback()
    /**
     * The latest fix from onLocationUpdated. resolveLocation reads it, and showLocationFailure
     * resets it to null.
     */
    private var currentLocation: Location? = null
    /**
     * Set by PhonebookChangedReceiver and consumed by the next onResume, which clears the state
     * and reloads.
     */
    private var needsRefresh = false
    /**
     * Set by DemoModeChangedReceiver. It does not start a load by itself; the next loadPhonebook
     * callback consumes it.
     */
    private var pendingSearchRefresh = false
    /**
     * The lazy delegates make onCreate register the same receiver instance that onDestroy later
     * unregisters.
     */
    private val phonebookReceiver : BroadcastReceiver by lazy { PhonebookChangedReceiver(this) }
    private val demoModeReceiver : BroadcastReceiver by lazy { DemoModeChangedReceiver(this) }
    /**
     * Maps ISO country codes to display names. It must be assigned before buildCountryList runs,
     * and any code missing from this map never appears in the country list.
     */
    private lateinit var countryCodeMap: Map<String, String>

    companion object {
        // Shared through the companion so that code outside the activity can reach it via
        // getOrgSelectionState. Each onCreate replaces it with a fresh instance, so a new activity
        // never sees lists left over from an earlier one.
        internal var orgSelectionState = OrgSelectionState.create()
        private val generalHelper = GeneralHelper()

        // Marked SINGLE_TOP, so launching again while this screen is already on top reuses the
        // existing instance instead of stacking another one.
        @JvmStatic
        fun createIntent(context: Context?) = Intent(context, OrgSelectionActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // The context must be an Activity; any other context fails the cast with a
        // ClassCastException.
        @JvmStatic
        fun openCamera(context: Context) {
            val intent = Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
            (context as Activity).startActivity(intent)
        }

        // Starts the login workflow for the chosen orgId and tags it as the internal org-selection
        // workflow.
        fun launchWorkflow(context: Context, orgId: String) {
            PreloginDeeplinkManager.launchLoginWorkflow(context, LoginWorkflowData(
                orgId,
                LoginWorkflowData.Workflow.OrgSelectInternal))
        }

        fun getGeneralHelper(): GeneralHelper {
            return generalHelper
        }

        fun getOrgSelectionState(): OrgSelectionState {
            return orgSelectionState
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    public override fun onCreate(savedInstanceState: Bundle?) {

        // Call super
        super.onCreate(savedInstanceState)

        // Hide default toolbar
        supportActionBar?.hide()
        // The provider is fetched before any UI exists, so the location callbacks always have a
        // helper to call startLocationUpdates on.
        locationHelper = LocationProvider.getInstance(this)
        // The callback only finishes the screen when saved organizations exist, so back stays
        // captured while the list is empty.
        onBackPressedDispatcher.addCallback(backPressedCallback)
        backPressedCallback.isEnabled = true
        // Resetting the state here, before the load starts and before setContent, means
        // composables and the phonebook callback all work on the same new object.
        orgSelectionState = OrgSelectionState()

        // Fifteen countries have display names. A phonebook server whose country is not listed
        // here is still searchable, but it never gets a country entry.
        this.countryCodeMap = mapOf("US" to getString(R.string.wp_org_selection_location_us),
            "AE" to getString(R.string.wp_org_selection_location_ae),
            "AU" to getString(R.string.wp_org_selection_location_au),
            "BE" to getString(R.string.wp_org_selection_location_be),
            "CA" to getString(R.string.wp_org_selection_location_ca),
            "CH" to getString(R.string.wp_org_selection_location_ch),
            "DK" to getString(R.string.wp_org_selection_location_dk),
            "FI" to getString(R.string.wp_org_selection_location_fi),
            "GB" to getString(R.string.wp_org_selection_location_gb),
            "IE" to getString(R.string.wp_org_selection_location_ie),
            "LB" to getString(R.string.wp_org_selection_location_lb),
            "NL" to getString(R.string.wp_org_selection_location_nl),
            "NO" to getString(R.string.wp_org_selection_location_no),
            "SA" to getString(R.string.wp_org_selection_location_sa),
            "SG" to getString(R.string.wp_org_selection_location_sg))

        // Both receivers only flip flags on this activity; the actual reload happens later, in
        // onResume or the next load callback.
        BroadcastManager.registerLocalReceiver(this,phonebookReceiver,
            "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_INTERNAL_PHONEBOOK_CHANGED")
        BroadcastManager.registerLocalReceiver(this,demoModeReceiver,
            "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_DEMO_MODE_CHANGED")

        // Started before setContent, so the first frame shows LoadingView until webServers is
        // filled.
        loadOrgsAsync()

        setContent {
            val scope = rememberCoroutineScope()
            val onSettingsClick = { openSettings() }
            val onRequestLocation = { requestLocationPermission(true) }
            // Both values are remembered references to objects held in orgSelectionState. Because
            // the state is replaced only in onCreate, they stay valid for the life of this
            // composition.
            val focusRequester = remember { orgSelectionState.focusRequester }
            val isSheetExpanded = remember { orgSelectionState.isSheetExpanded }
            val scaffoldState = rememberBottomSheetScaffoldState(
                bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed))

            // With edge-to-edge enabled the bars are made transparent and the content pads itself
            // through addCustomWindowInsetPadding below; otherwise the theme colors the bars.
            if (SystemBarsUtils.isEdgeToEdgeEnabled()) {
                SystemBarsUtils.ApplyColorToSystemBars(Color.Transparent)
            } else {
                SystemBarsUtils.ApplyThemeToSystemBars()
            }

            // Keep the shared expanded flag in sync with the sheet
            LaunchedEffect(Unit) {
                // This effect and the one keyed on the flag further down form a two-way sync
                // between the sheet and isSheetExpanded. The inequality check writes only on a
                // real change, which keeps a user drag from re-triggering an expand or collapse it
                // already caused.
                snapshotFlow { scaffoldState.bottomSheetState.isCollapsed }.collect { isCollapsed ->
                    if (orgSelectionState.isSheetExpanded.value != !isCollapsed) {
                        orgSelectionState.isSheetExpanded.value = !isCollapsed
                    }
                }
            }

            // Give focus back to the screen once the sheet is collapsed
            LaunchedEffect(isSheetExpanded.value) {
                if (!isSheetExpanded.value) {
                    // The 200 ms pause lets the collapse settle before focus moves back to the
                    // main scaffold.
                    delay(200L)
                    focusRequester.requestFocus()
                }
            }

            // Drives the sheet from the shared flag, so any code that sets isSheetExpanded opens
            // or closes the location sheet. Expand and collapse are suspending animations, so they
            // run in the remembered scope.
            LaunchedEffect(orgSelectionState.isSheetExpanded.value) {
                scope.launch {
                    if (orgSelectionState.isSheetExpanded.value) {
                        scaffoldState.bottomSheetState.expand()
                    } else {
                        scaffoldState.bottomSheetState.collapse()
                    }
                }
            }

            // A peek height of zero hides the sheet completely while it is collapsed; it appears
            // only when the flag or a gesture expands it.
            BottomSheetScaffold(
                sheetContent = { OrgSelectionLocationSheet(onRequestLocation) },
                scaffoldState = scaffoldState,
                sheetPeekHeight = 0.dp,
            ) {
                val keyboardController = LocalSoftwareKeyboardController.current
                // The focusable, focus-requesting modifier gives the refocus effect above
                // something to take focus from the sheet and the text field.
                Scaffold(
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .focusable()
                        .pointerInput(Unit) {
                            // Hide the keyboard when the user touches outside of it
                            detectDragGestures(
                                onDragStart = { keyboardController?.hide() },
                                onDrag = { _, _ -> keyboardController?.hide() })
                            detectTapGestures(onTap = { keyboardController?.hide() })
                        },
                    topBar = { OrgSelectionTopBar(onSettingsClick) },
                    bottomBar = {
                        Box {
                            // Finishing is passed as the button action, so this button closes the
                            // screen without the managed-list check that back applies.
                            OrgSelectionButtonView({ finish() })
                        }
                    },
                ) { innerPadding ->
                    var customInsetPadding by remember { mutableStateOf(PaddingValues(0.dp)) }
                    val view = LocalView.current
                    val density = LocalDensity.current
                    // Inner scaffold padding is applied first. Extra window insets reported by the
                    // callback are then added through customInsetPadding, which updates after the
                    // first layout.
                    Box(
                        modifier = with(SystemBarsUtils) {
                            Modifier
                                .background(colorResource(R.color.wp_ExtremelyLightGrey))
                                .padding(innerPadding)
                                .addCustomWindowInsetPadding(view, density, true, false, true, false) { newPadding ->
                                    customInsetPadding = newPadding
                                }
                        }.padding(customInsetPadding)
                    ) {
                        OrgSelectionContent(onRequestLocation)
                        // The overlay shows while the location sheet is open or no servers have
                        // loaded yet, for example during the first load and right after onResume
                        // clears the list.
                        if (orgSelectionState.isSheetExpanded.value || orgSelectionState.webServers.isEmpty()) {
                            LoadingView()
                        }
                    }
                }
            }
        }
    }

    /**
     * The receivers and back callback are detached after the base teardown, so flags stop being
     * set on a destroyed activity.
     */
    public override fun onDestroy() {
        super<PreLoginMyChartActivity>.onDestroy()
        BroadcastManager.unregisterReceiver(this,phonebookReceiver)
        BroadcastManager.unregisterReceiver(this,demoModeReceiver)
        backPressedCallback.remove()
    }

    public override fun onResume() {
        super<PreLoginMyChartActivity>.onResume()
        // Clears every list and the selection before reloading, so a phonebook change cannot leave
        // stale servers, countries or a country the new data lacks.
        if (needsRefresh) {
            needsRefresh = false
            orgSelectionState.webServers.clear()
            orgSelectionState.countries.clear()
            orgSelectionState.searchText.value = ""
            orgSelectionState.countryStore.countries.clear()
            orgSelectionState.selectedCountry.value = null
            loadOrgsAsync()
        }
    }

    /**
     * Implementation of [DialogInterface.OnClickListener]. This is required to implement
     * custom behavior on location error dialog buttons
     * @param dialog The [DialogInterface] that received a click
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Neutral and negative both count as giving up on location. Only the positive branch
        // dismisses the dialog itself.
        when (which) {
            DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE -> showLocationFailure()
            DialogInterface.BUTTON_POSITIVE -> {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // NEW_TASK lets the settings screen open as its own task. A device with no
                // matching settings screen gets a message instead of a crash.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    showMessage(R.string.wp_webserver_nosettings)
                }
                dialog.dismiss()
            }
        }
    }

    /**
     * Implementation of [DialogInterface.OnCancelListener]. This is required to implement
     * custom behavior on location error dialog cancellations
     * @param dialog The [DialogInterface] that was cancelled
     */
    override fun onCancel(dialog: DialogInterface) {
        // Cancelling the location or loading dialog is treated the same as declining, so the
        // loading state is always cleared.
        showLocationFailure()
    }

    /***********************************************************************************/
/* Location Methods                                                                */
/***********************************************************************************/
    /**
     * When the [LocationProvider] finds a location.
     * @param location The object that represents the current location.
     */
    override fun onLocationUpdated(location: Location?) {
        // The location is stored before branching because resolveLocation reads the field rather
        // than taking a parameter. A null fix goes straight to the failure path.
        currentLocation = location
        if (location != null) {
            resolveLocation()
        } else {
            showLocationFailure()
        }
    }

    /**
     * onSettingsResolvable
     * @param resolvableApiException [ResolvableApiException]
     */
    override fun onResolutionRequired(resolvableApiException: ResolvableApiException) {
        if (resolvableApiException != null) {
            // The resolution's intent sender is wrapped in a request and sent to
            // locationSettingsLauncher, whose result either retries the permission request or
            // shows the failure.
            val intentSender = resolvableApiException.resolution.intentSender
            val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
            locationSettingsLauncher.launch(intentSenderRequest)
        }
    }

    /**
     * The location API failed.
     */
    override fun onLocationSettingsUnavailable() {
        // show location failure
        showLocationFailure()
    }

    /**
     * Private method to request location permission
     * @param showNeverAskAgainError A boolean to check if show never ask again error on permission dialog
     */
    private fun requestLocationPermission(showNeverAskAgainError: Boolean) {
        // The flag picks how a permanently denied permission is handled. The compose buttons pass
        // true so the user sees the error, while the retry after a settings resolution passes
        // false to avoid a second prompt.
        PermissionUtil.requestPermission(this, PermissionGroup.APPROXIMATE_LOCATION, 0, 0,
                if (showNeverAskAgainError) PermissionUtil.DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN
                else PermissionUtil.DeniedPermissionBehaviorEnum.NEVER_SHOW_ERROR,
                R.string.wp_permissions_location_error_title,
                R.string.wp_permissions_location_error_message, R.string.wp_generic_yes, R.string.wp_generic_no, true,
                object : PermissionUtil.PermissionCallback {
                    // Only acceptance starts work here; denial, grant and dismissal leave the
                    // screen unchanged.
                    override fun onDenied() {}
                    override fun onGranted() {}
                    override fun onDismissed() {}

                    override fun onAccepted() {
                        val message = getString(R.string.wp_webserver_findinglocation)
                        // The loading dialog gets this activity as its listener, so cancelling it
                        // reaches onCancel and shows the failure toast.
                        showLoadingState(message, this@OrgSelectionActivity, true, this@OrgSelectionActivity)

                        if (locationHelper != null) {
                            // The activity is both the context and the LocationCallback, so
                            // results arrive in onLocationUpdated, onResolutionRequired or
                            // onLocationSettingsUnavailable.
                            locationHelper?.startLocationUpdates(this@OrgSelectionActivity, this@OrgSelectionActivity)
                        }
                    }
                })
    }


    /** Handles a phonebook load error, offering to change a custom phonebook if one is in use.
     * @param info the error that occurred
     */
    fun handlePhonebookError(info: ErrorInfo?) {
        // A failure while a custom phonebook is in use offers a jump to settings. Declining or
        // cancelling closes the screen, and any other server type uses the standard error display.
        if (WebServer.getCustomServerType() == WebServer.CustomServerType.CUSTOM_SERVER_PHONEBOOK) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(R.string.wp_splash_customphonebook)
                    .setTitle(R.string.wp_alert_customphonebook_error_load_title)
                    .setPositiveButton(R.string.wp_generic_yes) { _, _ -> openSettings() }
                    .setNegativeButton(R.string.wp_generic_no) { _, _ -> finish() }
                    .setOnCancelListener { finish() }
            val dialog = builder.create()
            dialog.show()
        } else {
            showError(info, true)
        }
    }
    /**
     * A method that given a specific location, attempts to find a matching address and pull out the country or state.
     * Once this is found, it selects that country (and state) for the organization list.
     */
    private fun resolveLocation() {
        // Guards against a fix that was cleared, for example by showLocationFailure, before this
        // ran.
        if (currentLocation == null) {
            hideLoadingState()
            return
        }
        try {
            val geoCoder = Geocoder(this, Locale.getDefault())
            // Asks for at most one address, matched with the device's default locale. Any
            // exception from the geocoder lands in the catch block below.
            val addresses = geoCoder.getFromLocation(currentLocation!!.latitude, currentLocation!!.longitude, 1)
            // An empty or null result throws at this line and is handled by the catch below as a
            // location failure.
            val address = addresses!![0]
            if (address != null) {
                with(orgSelectionState) {
                    // The entry is fetched before the branch so the US path can set its region on
                    // it.
                    val countryEntry = countryStore.getEntry(address.countryCode)
                    if (address.countryCode == "US") {
                        // US states
                        var state: String? = address.adminArea
                        if (!StringUtil.isNullOrEmpty(state)) {
                            // adminArea will sometimes return the district which isn't in our list
                            if (state == "District of Columbia") {
                                // If it's a district, return Maryland
                                state = "Maryland"
                            }
                            // Only an exact match among the US regions counts. For example,
                            // adminArea "Texas" selects "Texas" if some server listed it, while
                            // "Maine" with no Maine servers sets selectedRegion to null and still
                            // selects the US.
                            val consolidatedState = countryEntry.regions?.firstOrNull { it == state }
                            countryEntry.selectedRegion = consolidatedState
                            // The country is selected only after the region is set, so the update
                            // sees both together.
                            updateSelectedCountry(countryEntry)
                        } else {
                            // A US address without a state is treated as a failure rather than as
                            // the whole US.
                            showLocationFailure()
                        }
                    } else if (countryStore.hasCountry(address.countryCode)) {
                        updateSelectedCountry(countryEntry)
                    } else {
                        // A country with no servers falls back to the device locale's country
                        // instead of showing nothing.
                        fallbackToCountry()
                    }
                }
            } else {
                fallbackToCountry()
            }
            // Runs on every path that does not throw, even when showLocationFailure already hid
            // the loading state.
            hideLoadingState()
        } catch (e: Exception) {
            // The failure toast and loading change are posted to the UI thread, because this
            // method can be reached from whatever thread delivered the location.
            runOnUiThread { showLocationFailure() }
        }
    }

    /**
     * Fallback to showing the default country based on the Locale.
     */
    private fun fallbackToCountry() {
        // Uses the default locale's region code. For example, a device set to en_CA tries "CA",
        // which works only if some server is in Canada.
        val country = Locale.getDefault().country
        orgSelectionState.apply {
            if (!countryStore.hasCountry(country)) {
                showLocationFailure()
                // Because apply is inline, this return leaves fallbackToCountry itself, so
                // selectCountry is skipped.
                return
            }
        }
        selectCountry(country)
    }

    /**
     * Selects the country with the given code
     * @param countryCode the country code to be selected
     */
    private fun selectCountry(countryCode: String) {
        // Looks the entry up in countryStore, so the code must match one built by
        // buildCountryList.
        val country = orgSelectionState.countryStore.getEntry(countryCode)
        orgSelectionState.updateSelectedCountry(country)
    }

    private inner class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back is ignored while there are no saved organizations
            if (!orgSelectionState.managedWebServers.isEmpty()) {
                finish()
            }
        }
    }

    /**
     * Shows a location failure to the user saying that we can't find organization based on location
     */
    private fun showLocationFailure() {
        Toast.makeText(this, R.string.wp_org_selection_location_failure_message, Toast.LENGTH_LONG).show()
        // Clearing the fix makes a later resolveLocation call stop at its null guard instead of
        // reusing an old location.
        currentLocation = null
        hideLoadingState()
    }

    /**
     * Checks the action string before setting the flag; broadcasts with any other action are
     * ignored.
     */
    private class PhonebookChangedReceiver(private val activity: OrgSelectionActivity): BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_INTERNAL_PHONEBOOK_CHANGED" == intent?.action) {
                activity.needsRefresh = true
            }
        }
    }

    /**
     * Only records that demo mode changed. The managed list picks up demo servers on the next
     * phonebook load.
     */
    private class DemoModeChangedReceiver(private val activity: OrgSelectionActivity): BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_DEMO_MODE_CHANGED" ==
                    intent?.action) {
                activity.pendingSearchRefresh = true
            }
        }
    }


    /**
     * Orders servers by organizationName. compareValues places a null name before any non-null
     * name.
     */
    private class WebServerNameComparator : Comparator<WebServer> {
        override fun compare(first: WebServer, second: WebServer) = compareValues(first.organizationName, second.organizationName)
    }

    private fun loadOrgsAsync() {
        // The coroutine is tied to the activity lifecycle. loadPhonebook is an ordinary call, so
        // the launch only starts the request, and the result arrives through the callback.
        lifecycleScope.launch {
            loadPhonebook()
        }
    }

    private fun loadPhonebook() {
        PhonebookManager.getPhonebook(this, object : PhonebookManager.GetPhonebookCallback {
            override fun onGetPhonebook(phonebook: DeviceListData<WebServer>, isLoadingFromCache: Boolean, shouldBypassAccessCheck: Boolean) {
                val orgs = phonebook.objectList
                // The saved org IDs decide which servers count as managed, and that in turn
                // decides whether back may close the screen.
                val managementList = OrgIdStore.getOrgIds()
                // The flag is cleared before it is used, so demo servers are merged at most once
                // for each demo-mode broadcast.
                if (pendingSearchRefresh) {
                    pendingSearchRefresh = false
                    // In demo mode, every demo server counts as a saved organization
                    val applicationApi = getApplicationApi()
                    if (applicationApi != null && applicationApi.isDemoModeEnabled) {
                        // Each demo server's orgId is added at most once, so repeated loads do not
                        // duplicate entries.
                        for (server in orgs.filter { it.isDemoServer }) {
                            if (!managementList.contains(server.orgId)) {
                                managementList.add(server.orgId)
                            }
                        }
                    }
                }

                with(orgSelectionState) {
                    this.webServers.clear()
                    this.managedWebServers.clear()
                    // Managed servers keep phonebook order and are not sorted like webServers.
                    this.managedWebServers.addAll(orgs.filter { org -> managementList.contains(org.orgId) })
                    if (MyChartManager.isBrandedApp()) {
                        val defaultServer = WebServer.getDefault(this@OrgSelectionActivity)
                        orgs.forEach { org ->
                            var comparisonServer = if (org.orgId == getString(R.string.Branding_OrganizationID)) {
                                defaultServer
                            } else {
                                org
                            }
                            this.webServers.add(comparisonServer)
                        }
                    } else {
                        this.webServers.addAll(orgs)
                    }
                    // Sorting by name runs only when there are at least two servers.
                    if (this.webServers.size > 1) { // No reason to order 1 or anything less
                        this.webServers.sortWith(WebServerNameComparator())
                    }
                }
                // Configure the search now that there are orgs to search through client side
                configureSearch()
                // Runs after webServers is final, because both the search and the country list are
                // built from it.
                buildCountryList()
            }
            override fun onPhonebookError(error: ErrorInfo) {
                // Errors go to handlePhonebookError, which may close the screen or offer settings.
                handlePhonebookError(error)
            }
        })
    }

    /**
     * Builds the list of countries that relates the country codes provisioned in the phonebook to a display name.
     * The United States is listed first, with its states, and the rest are sorted by name.
     */
    private fun buildCountryList() {
        // For example, servers US with states [WI, TX], US with no states, CA, and a code missing
        // from countryCodeMap produce regions {TX, WI} and codes {US, CA, the unmapped code}. The
        // final list is US with regions [TX, WI] followed by Canada, and the unmapped code is
        // dropped.
        val regions = HashSet<String>()
        val codes = HashSet<String>()
        for (org in orgSelectionState.webServers) {
            if (org.country == "US") {
                val regionalServers = org.states
                // A US server with no states is skipped completely, including its country code. If
                // every US server is stateless, the US is never listed.
                if (regionalServers.isEmpty()) {
                    continue
                }
                regions.addAll(regionalServers)
            }
            codes += org.country // Kotlin shorthand for add
        }
        val unitedStatesRegions = regions.sorted().toMutableList()
        var unitedStates: CountryEntry? = null
        val countryList = ArrayList<CountryEntry>()
        for (code in codes) {
            // Codes with no display name in countryCodeMap are skipped.
            val name = countryCodeMap[code] ?: continue
            if (code == "US") {
                unitedStates = CountryEntry(name=name, code=code, regions=unitedStatesRegions)
                continue
            }
            countryList.add(CountryEntry(name=name, code=code))
        }

        // Other countries are sorted by display name, and then the US, if present, is put at index
        // 0.
        var finalList = countryList.sortedWith(CountryNameComparator()).toMutableList()
        unitedStates?.let { finalList.add(0, it) }
        orgSelectionState.countryStore.countries = finalList
    }

    /**
     * Compares display names from the resource strings, so the order follows the translated text.
     */
    private class CountryNameComparator: Comparator<CountryEntry> {
        override fun compare(o1: CountryEntry, o2: CountryEntry) = compareValues(o1.name, o2.name)
    }

    // Makes every loaded web server searchable
    private fun configureSearch() {
        // A fresh configuration replaces the old one on each load, so servers removed from the
        // phonebook stop being searchable.
        val searchConfiguration = SearchConfiguration()
        orgSelectionState.webServers.forEach { server ->
            searchConfiguration.addSearchableObject(server)
        }
        orgSelectionState.searchConfigurationHolder.searchConfiguration = searchConfiguration
    }

    /**
     * Save, restore and retained-object handling are left empty. State lives in the companion's
     * orgSelectionState and is rebuilt from onCreate and onResume.
     */
    override fun saveState(savedInstanceState: Bundle?) {}

    override fun restoreState(savedInstanceState: Bundle?) {}

    /**
     * Always reports success, and there is never a retained object to hand over.
     */
    override fun restoreRetainedObject(data: Any?): Boolean {
        return true
    }

    override fun getRetainedObject(): Any? {
        return null
    }

    /**
     * The base class data and view hooks do nothing here, because loading and UI are driven by
     * loadOrgsAsync and setContent.
     */
    override fun loadData() {}

    override fun onDataLoaded() {}

    override fun setupView() {}

    override fun refreshView() {}

    /**
     * Always reports ready, whatever state the phonebook load is in.
     */
    override fun isDataReady(): Boolean {
        return true
    }

    override fun isViewReady(): Boolean {
        return true
    }

}
