/*
 * Three filter or sort choices; OrderFilterSortCombination names pairs of them.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class OrderFilterAndSortingStatus {
    ALL,
    PROVIDER,
    SCHEDULING_TICKET_ONLY
}
