package epic.mychart.android.library.accountsettings.accountsettings.devicelist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brivitra.patientengagement.core.compat.getParcelableArrayCompat
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.util.getAuthenticationApi
import com.brivitra.patientengagement.core.compose.ComposableHostComponentFragment
import com.brivitra.patientengagement.core.compose.MyChartCard
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.Device
import epic.mychart.android.library.accountsettings.DeviceService
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.customobjects.DeviceListData
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.utilities.CurrentDeviceStore
import epic.mychart.android.library.utilities.SecondaryLoginUtils
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AccountDeviceListFragment : ComposableHostComponentFragment() {

    companion object DeviceListLauncher {
        fun createIntent(
            context: Context,
            availableDevices: List<Device>?
        ): Intent {
            val fragment = AccountDeviceListFragment()
            val bundle: Bundle = Bundle()
            // The key is left out for a null list rather than stored empty, so getDevices falls
            // back to the server instead of showing "no devices".
            if (availableDevices != null) {
                bundle.putParcelableArray(
                    "EXTRA_DEVICE_LIST",
                    availableDevices.toTypedArray()
                )
            }
            fragment.arguments = bundle
            return ComponentActivity.makeIntent(context, fragment)
        }

        fun startDeviceRemoval(
            context: Context,
            device: Device,
            onRemoved: () -> Unit,
            onFailed: () -> Unit
        ) {
            DeviceService.removeDevice(
                device.deviceId,
                device.deviceKey,
                object : DeviceService.RemoveDeviceListener {
                    override fun onDeviceRemoved() {
                        // Removing this device also ends its local session
                        if (device == CurrentDeviceStore.getCurrentDevice()) {
                            CurrentDeviceStore.clearCurrentDevice()
                            SecondaryLoginUtils.clearSession(context)
                            // Tolerates a missing authentication component, in which case no token
                            // is removed.
                            clearPreloginToken()
                        }
                        onRemoved()
                    }

                    override fun onDeviceRemovalFailed(errorInfo: ErrorInfo?) {
                        onFailed()
                    }

                    override fun onRequestFailed() {
                        onFailed()
                    }
                }
            )
        }

        private fun clearPreloginToken() {
            getAuthenticationApi()?.removeRestrictedAccessTokenFromDevice(
                IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus
            )
        }
    }

    @Composable
    override fun ComposableContent(contentPadding: Float) {
        var devices by rememberSaveable { mutableStateOf(emptyList<Device>()) }
        // Starts true so the overlay covers the list until the first load finishes.
        var loading by rememberSaveable { mutableStateOf(true) }
        val coroutineScope = rememberCoroutineScope()

        // Keyed on Unit, so it runs once when this content enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            devices = toDisplayList(getDevices())
            loading = false
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(
                    Color(
                        PEThemeProvider.currentTheme
                            .getBrandedColor(LocalContext.current, IPETheme.BrandedColor.BACKGROUND_COLOR)
                    )
                )
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                state = expandBasedOnLazyList()
            ) {
                // Leading spacer keeps the first card clear of the host's content padding.
                item {
                    Spacer(modifier = Modifier.height(contentPadding.dp))
                }

                // The message replaces an empty list; the items call below then adds nothing.
                if (devices.isEmpty()) {
                    item {
                        MyChartText(
                            LocalContext.current.getString(R.string.wp_account_settings_no_devices),
                            Modifier.padding(8.dp),
                            FontRamp.Body
                        )
                    }
                }

                items(devices) { device ->
                    DeviceView(device) { context, removeDevice ->
                        this@AccountDeviceListFragment.removeDevice(removeDevice) { remove ->
                            loading = true
                            // The overlay is shown for the request and cleared either in onFailed
                            // or after the refetch completes.
                            startDeviceRemoval(
                                context,
                                remove,
                                onRemoved = {
                                    loading = true
                                    coroutineScope.launch {
                                        // Refetches from the server rather than rereading the
                                        // arguments, which still hold the list from before the
                                        // removal.
                                        devices = toDisplayList(getDevicesFromServer())
                                        loading = false
                                        // Announces the result for TalkBack users, because the
                                        // refreshed list gives no spoken cue on its own.
                                        AccessibilityUtil.announceWithTalkBack(
                                            context,
                                            context.getString(R.string.wp_account_settings_device_removed)
                                        )
                                    }
                                },
                                onFailed = {
                                    loading = false
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.wp_account_settings_remove_device_failed),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            )
                        }
                    }
                }
            }

            // Dimmed overlay with a spinner while loading
            if (loading) {
                // Translucent black at 30% alpha dims the list, and filling the box keeps the
                // spinner centered over the whole screen.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(red = 0f, green = 0f, blue = 0f, alpha = 0.3f)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = Color(
                            PEThemeProvider.currentTheme
                                .getBrandedColor(LocalContext.current, IPETheme.BrandedColor.TINT_COLOR)
                        )
                    )
                }
            }
        }
    }

    @Composable
    override fun getTitle(): String = LocalContext.current.getString(R.string.wp_account_settings_device_list)

    override fun shouldShowCloseButton() = false

    override fun shouldShowUserInfoInNavBar() = true

    private suspend fun getDevices(): List<Device> {
        val arguments = arguments
        val availableDevices: Array<Parcelable>? = arguments?.getParcelableArrayCompat(
            "EXTRA_DEVICE_LIST",
            Device::class.java
        )
        // A list passed in the arguments takes priority, even an empty one; the server is queried
        // only when the extra is absent. The cast holds because the compat lookup is given the
        // Device class.
        return availableDevices?.map {
            it as Device
        } ?: getDevicesFromServer()
    }

    /**
     * Bridges the callback API to a suspend call; each callback path resumes the continuation
     * exactly once. On failure it shows a server-error toast, resumes with an empty list and then
     * finishes the hosting activity.
     */
    private suspend fun getDevicesFromServer(): List<Device> = suspendCoroutine { continuation ->
        DeviceService.getDevices(object : DeviceService.GetDevicesListener {
            override fun onGetDevicesFailed(info: ErrorInfo) {
                Toast.makeText(
                    requireContext(),
                    R.string.wp_generic_failed_servererror,
                    Toast.LENGTH_LONG
                ).show()
                continuation.resume(emptyList<Device>())
                activity?.finish()
            }

            override fun onGetDevicesSucceeded(data: DeviceListData<Device>) {
                val devices = mutableListOf<Device>()
                for (device in data.objectList) {
                    // Entries are expected to be non-null; a null entry throws here instead of
                    // being skipped.
                    devices.add(device!!)
                }
                continuation.resume(devices)
            }
        })
    }

    @Composable
    private fun DeviceView(
        device: Device,
        onRemoveDevice: (Context, Device) -> Unit
    ) {
        MyChartCard(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
        ) {
            Column(
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
            ) {
                Column(
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp)
                ) {
                    // Marks the device in use so the user can tell which entry ends their own
                    // session.
                    if (isCurrentDevice(device)) {
                        MyChartText(
                            LocalContext.current.getString(
                                R.string.wp_account_settings_device_this_device,
                                device.name
                            ),
                            Modifier,
                            FontRamp.Body
                        )
                    } else {
                        MyChartText(device.name, Modifier, FontRamp.Body)
                    }
                    // The model line is skipped when it matches the name, so the same text is not
                    // shown twice.
                    if (device.model != device.name) {
                        MyChartText(device.model, Modifier, FontRamp.Subtle)
                    }
                }
                Spacer(modifier = Modifier.height(6.dp))
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .background(Color.LightGray)
                        .fillMaxWidth()
                )
                // Captured during composition because the clickable lambda cannot read
                // LocalContext itself.
                val context = LocalContext.current
                Row(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 4.dp)
                        .fillMaxWidth()
                        .clickable { onRemoveDevice(context, device) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is decorative; the text beside it labels the clickable row.
                    Image(
                        painter = painterResource(R.drawable.action_x),
                        contentDescription = null,
                        modifier = Modifier.size(width = 24.dp, height = 24.dp),
                        colorFilter = ColorFilter.tint(Color.Gray)
                    )
                    MyChartText(
                        LocalContext.current.getString(R.string.wp_account_settings_device_forget),
                        Modifier.padding(start = 8.dp),
                        FontRamp.Link
                    )
                }
            }
        }
    }

    private fun removeDevice(
        device: Device,
        onRemove: (Device) -> Unit
    ) {
        // Removing the device in use needs confirmation first
        if (isCurrentDevice(device)) {
            // The confirm action sits on the negative button and cancel on the neutral one. A null
            // listener on cancel just dismisses the dialog.
            AlertDialog
                .Builder(requireContext())
                .setTitle(R.string.wp_account_settings_remove_current_device_title)
                .setMessage(R.string.wp_account_settings_remove_current_device_description)
                .setNegativeButton(R.string.wp_account_settings_remove_current_device_button) { _, _ ->
                    onRemove(device)
                }
                .setNeutralButton(R.string.wp_generic_button_title_cancel, null)
                .create()
                .show()
        } else {
            // Other devices are removed without asking.
            onRemove(device)
        }
    }
}
