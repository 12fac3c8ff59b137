/*
 * Draws one bordered, tappable card for a single Bluetooth LE scan result, showing its name and a
 * checkmark when it matches the selected device. The list view creates one card per result and
 * supplies the current selection and the callback that changes it.
 */
package epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.views

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.core.compose.MyChartCard
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp

import epic.mychart.android.library.R
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.extensions.getScanResultName

@Composable
internal fun BluetoothDeviceListItemView(result: ScanResult, device: BluetoothDevice?, didSelectDevice: (BluetoothDevice) -> Unit) {
    MyChartCard(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 8.dp)
        .border(1.dp, Color.Black)
    ) {
        // Padding comes before clickable in the modifier chain, so only the area inside the 8 dp
        // vertical and 12 dp horizontal padding reacts to taps.
        Row(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp, start = 12.dp, end = 12.dp)
                .fillMaxWidth()
                .clickable {
                    // Reports the scan result's own device rather than the device parameter; the
                    // caller updates its selection, and recomposition then moves the checkmark.
                    didSelectDevice(result.device)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MyChartText(result.getScanResultName(), fontRamp = FontRamp.Body)
            // Mark the row of the currently selected device
            if (device == result.device) {
                Image(
                    painter = painterResource(R.drawable.wp_checkmark),
                    contentDescription = "Selected",
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(Color.Black)
                )
            }
        }
    }
}
