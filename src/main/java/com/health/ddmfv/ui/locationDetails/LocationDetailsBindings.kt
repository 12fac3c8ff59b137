/*
 * Data-binding adapters for the location detail screen. Some push lists into the RecyclerView
 * adapter already attached to a view. Others build display text for the appointment number, weekly
 * hours, addresses, everyday visiting hours, the specialties count and button labels or icons. The
 * list adapters only take effect if the matching adapter type is set on the RecyclerView before
 * binding runs. Weekly hours rely on Day?.format to decide whether a day has a usable open–close
 * range.
 */
package com.health.ddmfv.ui.locationDetails

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.extension.translateDay
import com.health.ddmfv.model.common.Address
import com.health.ddmfv.model.location.AdditionalDetail
import com.health.ddmfv.model.awards.AwardsList
import com.health.app.ui.awards.AwardsAdapter
import com.health.ddmfv.model.location.Day
import com.health.ddmfv.model.location.Hours
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.PatientVisitingHours
import com.health.ddmfv.model.location.ServiceFields
import org.welmevel.mychart.R

/**
 * A null list leaves the adapter untouched, and an empty list is still passed to it. In both cases
 * the RecyclerView is hidden, and it is shown only when there is at least one item.
 */
@BindingAdapter("setListItem")
fun RecyclerView.setListItem(list: List<AdditionalDetail>?) {
    list?.let {
        if (this.adapter != null) {
            (this.adapter as AdditionalDetailsViewAdapter).setAdditionalDetails(it)
        }
    }
    this.visibility = if (!list.isNullOrEmpty()) View.VISIBLE else View.GONE
}

@BindingAdapter("setItemDetails")
fun MaterialTextView.setItemDetails(item: Location?) {
    // A missing or empty number falls back to help_line_without_call. A number made only of spaces
    // passes this check and trims to empty text.
    val appointmentNum = item?.appointmentNumber
    val text =
        if (appointmentNum.isNullOrEmpty())
            this.context.getString(R.string.help_line_without_call)
        else appointmentNum.trim()
    this.text = text
}

/**
 * Unlike setListItem, this never changes visibility. A null list or a missing adapter leaves the
 * view as it was.
 */
@BindingAdapter("setListAwards")
fun RecyclerView.setListAwards(list: List<AwardsList>?) {
    list?.let {
        if (this.adapter != null) {
            (this.adapter as AwardsAdapter).setAwards(it)
        }
    }
}

@BindingAdapter("setListServiceBadges")
fun RecyclerView.setListServiceBadges(list: List<ServiceFields>?) {
    list?.let {
        if (this.adapter != null) {
            (this.adapter as ServiceBadgeAdapter).setItems(it)
        }
    }
}

/**
 * A null Hours leaves the current text unchanged. For example, if Monday to Friday have "9:00 -
 * 17:00" and the weekend has no range, the result is five "Day: 9:00 - 17:00" lines, then
 * "Saturday, Sunday" and openText, with day names taken from translateDay.
 */
@BindingAdapter("setLocationHours")
fun MaterialTextView.setLocationHours(hours: Hours?) {
    // The ": " prefix joins this text to the list of days that have no hours.
    val openText = ": ${context.getString(R.string.call_for_hours)}"
    hours?.let { location ->
        if (location.status.isNullOrEmpty()) {
            this.text = this.context.getString(R.string.call_for_hours)
            return@let
        }
        if (location.isOpen24Hours == true) {
            this.text = this.context.getString(R.string.open_24_hours)
            return@let
        }
        val mondayH = location.monday.format()
        val tuesdayH = location.tuesday.format()
        val wednesdayH = location.wednesday.format()
        val thursdayH = location.thursday.format()
        val fridayH = location.friday.format()
        val saturdayH = location.saturday.format()
        val sundayH = location.sunday.format()

        var nonAvailText = ""
        var availText = ""

        // Each available day adds a line ending in a newline, so any unavailable days that follow
        // start on a new line.
        if (mondayH != null) availText += "${"MONDAY".translateDay(context)}: $mondayH\n"
        else nonAvailText += "${"MONDAY".translateDay(context)}, "

        if (tuesdayH != null) availText += "${"TUESDAY".translateDay(context)}: $tuesdayH\n"
        else nonAvailText += "${"TUESDAY".translateDay(context)}, "

        if (wednesdayH != null) availText += "${"WEDNESDAY".translateDay(context)}: $wednesdayH\n"
        else nonAvailText += "${"WEDNESDAY".translateDay(context)}, "

        if (thursdayH != null) availText += "${"THURSDAY".translateDay(context)}: $thursdayH\n"
        else nonAvailText += "${"THURSDAY".translateDay(context)}, "

        if (fridayH != null) availText += "${"FRIDAY".translateDay(context)}: $fridayH\n"
        else nonAvailText += "${"FRIDAY".translateDay(context)}, "

        if (saturdayH != null) availText += "${"SATURDAY".translateDay(context)}: $saturdayH\n"
        else nonAvailText += "${"SATURDAY".translateDay(context)}, "

        if (sundayH != null) availText += "${"SUNDAY".translateDay(context)}: $sundayH\n"
        else nonAvailText += "${"SUNDAY".translateDay(context)}"
        nonAvailText = nonAvailText.removeSuffix(", ")

        // If all seven days have hours, only availText is shown. Otherwise, the else branch covers
        // "no day has hours", giving all seven names plus openText. The final trim drops the
        // newline after the last available day.
        this.text = when {
            availText.isNotEmpty() && nonAvailText.isNotEmpty() -> availText + nonAvailText + openText
            availText.isNotEmpty() && nonAvailText.isEmpty() -> availText
            else -> "$nonAvailText$openText"
        }.trim()
    }
}

/**
 * Parts are joined in this order: streetAddress2, then streetAddress1, then city, state and zip.
 * Each part except the zip adds ", ", so a missing zip leaves the text ending in ", ". A null
 * Address clears the text.
 */
@BindingAdapter("setLocationAddress")
fun MaterialTextView.setLocationAddress(item: Address?) {
    var address = ""
    item?.let {
        if (!item.streetAddress2.isNullOrEmpty()) address += "${item.streetAddress2}, "
        if (!item.streetAddress1.isNullOrEmpty()) address += "${item.streetAddress1}, "
        if (!item.city.isNullOrEmpty()) address += "${item.city}, "
        if (!item.state.isNullOrEmpty()) address += "${item.state}, "
        if (!item.zipCode.isNullOrEmpty()) address += item.zipCode
        this.text = address
    } ?: let { this.text = "" }
}

/**
 * This overload shares its attribute name with the Address version, and data binding picks one by
 * the type of the bound value. buildingName comes first, and a null address yields only the
 * building name.
 */
@BindingAdapter("setLocationAddress")
fun MaterialTextView.setLocationAddress(item: Location?) {
    var address = ""
    item?.let {
        if (!item.buildingName.isNullOrEmpty()) address += "${item.buildingName}, "
        if (!item.address?.streetAddress2.isNullOrEmpty()) address += "${item.address?.streetAddress2}, "
        if (!item.address?.streetAddress1.isNullOrEmpty()) address += "${item.address?.streetAddress1}, "
        if (!item.address?.city.isNullOrEmpty()) address += "${item.address?.city}, "
        if (!item.address?.state.isNullOrEmpty()) address += "${item.address?.state}, "
        if (!item.address?.zipCode.isNullOrEmpty()) address += item.address?.zipCode
        this.text = address
    } ?: let { this.text = "" }
}

@BindingAdapter("setEveryDayHours")
fun MaterialTextView.setEveryDayHours(item: PatientVisitingHours?) {
    // A null item or a null everyDay leaves the text unchanged. If both open and close are empty,
    // the text is set to empty.
    item?.everyDay?.let {
        val text = when {
            !it.open.isNullOrEmpty() && !it.close.isNullOrEmpty() -> {
                context.getString(R.string.everyday_text).format(it.open, it.close)
            }

            !it.open.isNullOrEmpty() -> {
                context.getString(R.string.everyday_open_text).format(it.open)
            }

            !it.close.isNullOrEmpty() -> {
                context.getString(R.string.everyday_close_text).format(it.close)
            }

            else -> ""
        }
        this.text = text
    }
}

@BindingAdapter("setSpecialtiesSummary")
fun MaterialTextView.setSpecialtiesSummary(list: List<String?>?) {
    // The summary appears only for more than three specialties; its count is passed to
    // view_all_specialties as a string, e.g. 5 entries gives "5".
    if (list != null && list.size > 3) {
        text = String.format(
            context.getString(R.string.view_all_specialties, list.size.toString())
        )
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

/**
 * Returns null unless both open and close are non-empty, e.g. open "8:00" and close "16:00" give
 * "8:00 - 16:00". setLocationHours treats null as "no hours that day".
 */
fun Day?.format(): String? {
    if (this == null) return null
    if (open.isNullOrEmpty() || close.isNullOrEmpty()) return null
    return "${this.open} - ${this.close}"
}

@BindingAdapter("visitButtonText")
fun MaterialButton.visitButtonText(text: String?) {
    // Both null and empty text fall back to the common_visit label.
    this.text = text.orEmpty().ifEmpty { this.context.getText(R.string.common_visit) }
}

@BindingAdapter("redirectIcon")
fun MaterialButton.redirectIcon(redirectIcon: Boolean) {
    // Passing false removes any icon set before.
    icon = if (redirectIcon) {
        AppCompatResources.getDrawable(this.context, R.drawable.ic_web_redirect_thick)
    } else null
}

@BindingAdapter("locationLabel")
fun MaterialTextView.locationLabel(label: String?) {
    // "Main" becomes "Main location.", and a null label gives empty text.
    this.text = label?.let {
        it.plus(" location.")
    }.orEmpty()
}
