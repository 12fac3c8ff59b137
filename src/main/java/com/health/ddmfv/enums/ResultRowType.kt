package com.health.ddmfv.enums

import androidx.annotation.Keep

/**List of the row with view type **/
@Keep
enum class ResultRowType(val value: Int) {
    /**
     * Values start at 1, so value is ordinal plus one (PROVIDER: ordinal 0, value 1).
     */
    PROVIDER(1),
    LOCATION(2),
    QUICK_TIP(3),
    DISCLAIMER(4)
}
