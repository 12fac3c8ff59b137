/*
 * Lists Bluetooth LE scan results from the view model so the user can pick a device, and shows a
 * centered spinner until the first result arrives. Each result becomes a
 * BluetoothDeviceListItemView. A tap updates a local selection state, which recomposes the rows to
 * move the checkmark, and passes the device to the view model through onDeviceSelected.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider

import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.viewmodels.BluetoothDeviceViewModel

@Composable
internal fun BluetoothDeviceListView(viewModel: BluetoothDeviceViewModel) {
    // Seeded from viewModel.selectedDevice only on first composition, because remember keeps this
    // state across recompositions, so later changes made to the view model elsewhere are not read
    // back here.
    val selectedDevice = remember { mutableStateOf(viewModel.selectedDevice) }
    // Copies the current scan results into a list on each composition, so this pass renders a
    // fixed snapshot.
    val results = viewModel.scanResults.toList()
    // Remembered so the scroll position survives recompositions caused by new results or a changed
    // selection.
    val listState = rememberLazyListState()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorResource(R.color.wp_ExtremelyLightGrey)),
        contentAlignment = Alignment.Center
    ) {
        if (results.isEmpty()) {
            // No scan results yet, so show a spinner while scanning
            CircularProgressIndicator(
                modifier = Modifier.size(36.dp),
                color = Color(PEThemeProvider.currentTheme.getBrandedColor(LocalContext.current, IPETheme.BrandedColor.TINT_COLOR))
            )
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                state = listState
            ) {
                items(results) { result ->
                    BluetoothDeviceListItemView(result, selectedDevice.value) {
                        // Local state is set first so the checkmark moves on the next
                        // recomposition; the view model is told of the choice afterwards.
                        selectedDevice.value = result.device
                        viewModel.onDeviceSelected(result.device)
                    }
                }
            }
        }
    }
}
