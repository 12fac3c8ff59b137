/*
 * Six pairs, each named first part then second part; PROVIDER only ever appears as the second
 * part.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class OrderFilterSortCombination {
    ALL_ALL,
    ALL_PROVIDER,
    ALL_SCHEDULING,
    SCHEDULING_ALL,
    SCHEDULING_PROVIDER,
    SCHEDULING_SCHEDULING
}
