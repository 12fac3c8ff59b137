package epic.mychart.android.library.preferences.date

import epic.mychart.android.library.preferences.MyChartPreference
import epic.mychart.android.library.preferences.PreferenceItem

import java.time.ZonedDateTime

/**
 * @property dateSupplier Supplier for the Date of this preference
 * @property onSetDate Function used to set the Date for this preference
 */
class DatePreference(key: MyChartPreference,
                     position: Int,
                     value: Int? = null,
                     enabled: Boolean = true,
                     visible: Boolean = true,
                     allowed: Boolean = true,
                     val dateSupplier: () -> ZonedDateTime?,
                     val onSetDate: (ZonedDateTime?) -> Unit)
    : PreferenceItem(key, position, value, enabled, visible, allowed)
