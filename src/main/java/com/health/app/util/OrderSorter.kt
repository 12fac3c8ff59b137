/*
 * Puts orders in display order: booked orders (ticketGenStatus true) come before open ones
 * (false), and each part is split into tiers. Within a part, orders with a valid expected
 * completion date are grouped by that date in ascending order, followed by one group for orders
 * without such a date. Each group with more than one member is re-ordered by standing expiration
 * date. Each resulting group with more than one member is then ordered by priority flag and
 * case-insensitive display name. The groups live in the LinkedHashMap that mutableMapOf returns,
 * and its insertion order is what lets concatenating their values give the sorted result.
 */
package com.health.app.util

import com.health.ddmfv.model.ordersreferrals.Order
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

object OrderSorter {
    /**
     * This is a shared result buffer: every call clears and refills this same instance and returns
     * it, so a list returned earlier changes when sortOrders runs again.
     */
    private val sortedOrders = ArrayList<Order>()
    private var sourceOrders: List<Order>? = null

    fun sortOrders(
        originalOrderList: List<Order>
    ): List<Order> {
        sourceOrders = originalOrderList
        sortedOrders.clear()
        // Orders whose ticketGenStatus is null match neither filter and are left out of the
        // result.
        val sortedBookedOrders = groupByExpectedCompletion(
            originalOrderList.filter { it.ticketGenStatus == true }
        )
        val sortedOpenOrders = groupByExpectedCompletion(
            originalOrderList.filter { it.ticketGenStatus == false }
        )
        sortedOrders.addAll(sortedBookedOrders)
        sortedOrders.addAll(sortedOpenOrders)
        return sortedOrders
    }

    private fun isValidDate(date: String?): Boolean {
        // Null or empty is invalid; otherwise the string must parse against MM/dd/yyyy, where MM
        // and dd need two digits, so an unpadded month fails.
        return if (!date.isNullOrEmpty()) {
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
            try {
                formatter.parse(date)
                true
            } catch (e: DateTimeParseException) {
                false
            }
        } else {
            false
        }
    }

    private fun groupByExpectedCompletion(
        input: List<Order>
    ): List<Order> {
        val groupByMap = mutableMapOf<String, List<Order>>()
        val output = ArrayList<Order>()

        //filter valid data future expected completion date
        val withDates = filterByExpectedDate(input)

        //distinct future expected completion dates
        val expectedDateList = withDates.distinctBy {
            it.futureExpectedCompletionDate
        }

        // withDates is already sorted ascending, and distinctBy keeps the first order for each
        // date string, so keys are inserted, and later emitted, in ascending date order.
        if (expectedDateList.isNotEmpty()) {
            for (expectedDateItem in expectedDateList) {
                // The !! holds because every order in withDates passed isValidDate, which rejects
                // null.
                val key = expectedDateItem.futureExpectedCompletionDate!!
                val value = withDates.filter {
                    it.futureExpectedCompletionDate == expectedDateItem.futureExpectedCompletionDate
                }
                groupByMap[key] = value
            }
        }

        //sort standing expire date by input data
        val sortedWithoutDates = input
            .filter {
                // These orders have a null expected date but a valid standing date. They are
                // pre-sorted by standing date, but sortByStandingExpiration regroups them below
                // when this group has more than one member.
                it.futureExpectedCompletionDate == null
                        && isValidDate(it.standingExpirationDate)
            }.sortedWith(
                StandingExpirationComparator(
                    formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
                )
            )

        // An order with a non-null but unparseable expected date, or with a null expected date and
        // a non-null unparseable standing date, fits none of these filters and is dropped.
        val withoutDates = input
            .filter {
                it.futureExpectedCompletionDate == null
                        && it.standingExpirationDate == null
            }
        // This group is inserted after the dated groups, so orders without an expected date always
        // follow them.
        groupByMap["nullExpectedDate"] = mutableListOf<Order>().apply {
            addAll(sortedWithoutDates)
            addAll(withoutDates)
        }

        groupByMap.forEach {
            val mapValue = groupByMap[it.key]
            mapValue?.run {
                // Single-order groups stay as they are, while empty groups and groups of two or
                // more go through the standing-expiration pass. Replacing the value of an existing
                // key does not change the map's structure during forEach.
                if (size != 1) {
                    groupByMap[it.key] = sortByStandingExpiration(
                        input = this
                    )
                }
            }
        }

        groupByMap.forEach {
            output.addAll(it.value)
        }

        return output.toList()
    }

    private fun filterByExpectedDate(
        input: List<Order>
    ): List<Order> {
        // Validation runs before sorting, so the comparator's LocalDate.parse only sees parseable
        // values.
        return input.filter {
            isValidDate(it.futureExpectedCompletionDate)
        }.sortedWith(
            FutureExpectedComparator(
                formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
            )
        )
    }

    private class FutureExpectedComparator(val formatter: DateTimeFormatter) : Comparator<Order> {
        override fun compare(o1: Order, o2: Order): Int =
            compareValues(
                LocalDate.parse(o1.futureExpectedCompletionDate, formatter),
                LocalDate.parse(o2.futureExpectedCompletionDate, formatter)
            )
    }

    private fun sortByStandingExpiration(
        input: List<Order>
    ): List<Order> {
        val output = ArrayList<Order>()
        val groupByMap = mutableMapOf<String, List<Order>>()
        val formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

        // Standing dates inside the window are sorted ascending and grouped by date in the same
        // way as the expected-date groups, so the nearest expirations come first.
        val sortedWithin = input.filter {
            isValidDate(it.standingExpirationDate)
                    && isWithinStandingWindow(it.standingExpirationDate)
        }.sortedWith(
            StandingExpiryDateComparator(
                formatter = formatter
            )
        )

        val standingDateList = sortedWithin.distinctBy {
            it.standingExpirationDate
        }

        if (standingDateList.isNotEmpty()) {
            for (standingDateItem in standingDateList) {
                val key = standingDateItem.standingExpirationDate!!
                val value = sortedWithin.filter {
                    it.standingExpirationDate == standingDateItem.standingExpirationDate
                }
                groupByMap[key] = value
            }
        }

        // Valid standing dates outside the window, whether past or more than 83 days ahead, are
        // not ordered by date. They share the trailing group with null standing dates and are
        // ordered only by sortByPriority.
        val sortedWithout = input.filter {
            isValidDate(it.standingExpirationDate)
                    && !isWithinStandingWindow(it.standingExpirationDate)
        }

        // An empty or unparseable non-null standing date matches none of these three filters and
        // drops out here.
        val withoutDates = input.filter {
            it.standingExpirationDate == null
        }
        groupByMap["nullExpiryDate"] = mutableListOf<Order>().apply {
            addAll(sortedWithout)
            addAll(withoutDates)
        }

        groupByMap.forEach {
            val mapValue = groupByMap[it.key]
            mapValue?.run {
                if (size != 1) {
                    groupByMap[it.key] = sortByPriority(input = this)
                }
            }
        }

        groupByMap.forEach {
            output.addAll(it.value)
        }

        return output
    }

    private fun isWithinStandingWindow(standingDate: String?): Boolean {
        return if (!standingDate.isNullOrEmpty()) {
            // Callers check isValidDate first through a short-circuiting &&, so this parse only
            // sees valid strings.
            val standingDateObj = LocalDate.parse(
                standingDate,
                DateTimeFormatter.ofPattern("MM/dd/yyyy")
            )
            val now = LocalDate.now()
            // The window is inclusive, from today to 83 days ahead, in the system default zone:
            // today and day 83 are inside, while yesterday and day 84 are not.
            val lastDate = now.plusDays(83L)
            standingDateObj in (now..lastDate)
        } else {
            false
        }
    }

    /**
     * This comparator matches StandingExpiryDateComparator, and both are used only on lists
     * already filtered by isValidDate.
     */
    private class StandingExpirationComparator(val formatter: DateTimeFormatter) : Comparator<Order> {
        override fun compare(o1: Order, o2: Order): Int =
            compareValues(
                LocalDate.parse(o1.standingExpirationDate, formatter),
                LocalDate.parse(o2.standingExpirationDate, formatter)
            )
    }

    private class StandingExpiryDateComparator(val formatter: DateTimeFormatter) : Comparator<Order> {
        override fun compare(o1: Order, o2: Order): Int =
            compareValues(
                LocalDate.parse(o1.standingExpirationDate, formatter),
                LocalDate.parse(o2.standingExpirationDate, formatter)
            )
    }

    private fun sortByPriority(
        input: List<Order>
    ): List<Order> {
        val output = ArrayList<Order>()

        // Priority true comes first, then false. An order whose orderPriorityFlag is null matches
        // neither filter and is removed, which happens only in groups of more than one order.
        val firstSort = input.filter {
            it.orderPriorityFlag == true
        }.sortedWith(
            DisplayNameComparator()
        )

        val lastSort = input.filter {
            it.orderPriorityFlag == false
        }.sortedWith(
            LowercaseDisplayNameComparator()
        )

        output.addAll(firstSort)
        output.addAll(lastSort)

        return output
    }

    /**
     * compareValues puts a null display name before any non-null one. Both name comparators
     * compare lowercased names, and sortedWith is stable, so equal names keep their incoming
     * order.
     */
    private class DisplayNameComparator : Comparator<Order> {
        override fun compare(o1: Order, o2: Order): Int =
            compareValues(
                o1.orderDisplayName?.lowercase(),
                o2.orderDisplayName?.lowercase()
            )
    }

    private class LowercaseDisplayNameComparator : Comparator<Order> {
        override fun compare(o1: Order, o2: Order): Int =
            compareValues(
                o1.orderDisplayName?.lowercase(),
                o2.orderDisplayName?.lowercase()
            )
    }
}
