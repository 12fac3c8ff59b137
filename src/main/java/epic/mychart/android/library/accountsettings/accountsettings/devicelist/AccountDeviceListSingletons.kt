/*
 * Holds the composable lazy-list item that shows the "no devices" message in the account device
 * list. The text is centered, takes the full width and is padded by 8 dp.
 */
package epic.mychart.android.library.accountsettings.accountsettings.devicelist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp

import epic.mychart.android.library.R

internal object AccountDeviceListSingletons {
    /**
     * This is a mutable field exposed to Java, so reassigning it changes what every caller
     * renders. The string is read from the composition's current context each time the item
     * composes.
     */
    @JvmField
    var `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        val emptyText =
            LocalContext.current.getString(R.string.wp_account_settings_no_devices)
        MyChartText(
            emptyText,
            Modifier.padding(8.dp).fillMaxWidth(),
            FontRamp.Body,
            TextAlign.Center,
        )
    }
}
