/*
 * Data-binding adapters for location rows and result screens: each takes a Location, list or flag
 * bound in layout XML and sets a view's text, visibility or adapter items. Several adapters build
 * the same address string: streetAddress2, then ", ", then streetAddress1. So "Suite 4" and "12
 * Main St" give "Suite 4, 12 Main St", and "Suite 4" alone gives "Suite 4, ". The RecyclerView
 * adapters cast the attached adapter to a fixed type, so the layout must set that adapter before
 * binding; nothing is submitted while it is null.
 */
@file:JvmName("LocationListBindings")

package com.health.ddmfv.ui.locationlist

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.customview.waitimelabel.WaitTimeView
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.ServiceFields
import com.health.ddmfv.ui.locationDetails.ServiceBadgeAdapter
import com.health.ddmfv.ui.resultlist.ResultListAdapter
import org.welmevel.mychart.R

@BindingAdapter("submitServices")
fun submitServiceBadges(recyclerView: RecyclerView, list: List<ServiceFields>?) {
    // Skipped when no adapter is attached yet or the list is null; otherwise the attached adapter
    // must be a ServiceBadgeAdapter.
    if (recyclerView.adapter != null && list != null) {
        val tmp: MutableList<ServiceFields> = ArrayList()
        // Badges with a null or empty title are dropped, so a list of only untitled services
        // submits an empty list.
        for (item in list) if (!item.title.isNullOrEmpty()) tmp.add(item)
        (recyclerView.adapter as ServiceBadgeAdapter).setItems(tmp)
    }
}

@BindingAdapter("updateAddressVisibility")
fun updateAddressVisibility(view: View, item: Location?) {
    // A null location leaves the visibility as it was.
    item?.let { location ->
        if (location.buildingName.isNullOrEmpty() &&
            (location.address?.streetAddress2.isNullOrEmpty() && location.address?.streetAddress1.isNullOrEmpty())
        )
            // Hidden only when the building name and both street lines are all empty; any one of
            // them keeps the view visible.
            view.visibility = View.GONE
        else view.visibility = View.VISIBLE
    }
}

@BindingAdapter("bindAddressLine")
fun bindAddressLine(textView: MaterialTextView, item: Location?) {

    // Filled only when the location has both a building name and an address; otherwise it stays
    // empty and the view turns invisible below.
    var locationValue: String = ""
    item?.let { location ->
        if (!location.buildingName.isNullOrEmpty()) {
            location.address?.run {
                locationValue = if (!streetAddress2.isNullOrEmpty()) {
                    "${streetAddress2}, "
                } else ""

                locationValue = if (!streetAddress1.isNullOrEmpty()) {
                    locationValue + streetAddress1
                } else locationValue
                // Text is written only here, so without a building name or address the earlier
                // text remains and only the visibility changes.
                textView.text = locationValue

            }
        }
    }

    // INVISIBLE rather than GONE, so the view keeps its space when there is no street line.
    textView.visibility = if (locationValue.isEmpty()) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter("bindBuildingName")
fun bindBuildingName(textView: MaterialTextView, location: Location) {
    // The location parameter is non-null here, unlike in the other adapters, so the binding
    // expression must supply one.
    textView.visibility = if (location.buildingName.isNullOrEmpty()) View.GONE
    else View.VISIBLE

    textView.text = location.buildingName
}

@BindingAdapter("bindAddressOrBuilding")
fun bindAddressOrBuilding(textView: MaterialTextView, item: Location?) {
    var locationValue: String = ""
    // A location without an address yields an empty string even if it has a building name, because
    // the whole choice sits inside address?.let.
    item?.let { location ->
        location.address?.let { address ->
            if (!location.buildingName.isNullOrEmpty()) {
                // The building name takes precedence; the street lines are used only when the name
                // is empty.
                locationValue = location.buildingName!!
            } else {
                locationValue = if (!address.streetAddress2.isNullOrEmpty()) {
                    "${address.streetAddress2}, "
                } else ""

                locationValue = if (!address.streetAddress1.isNullOrEmpty()) {
                    locationValue + address.streetAddress1
                } else locationValue
            }
        }

        // Text and visibility are updated only for a non-null location.
        textView.text = locationValue
        textView.visibility = if (locationValue.isEmpty()) View.GONE else View.VISIBLE
    }
}

@BindingAdapter("app:applyFilter", "app:isUrgentResult")
fun setInfoIconVisibility(
    infoIcon: AppCompatImageView,
    isFiltered: Boolean?,
    isUrgentResult: Boolean?
) {
    val isUrgentSearch = isUrgentResult ?: false
    val isAppliedFilter = isFiltered ?: false
    // Shown only for a filtered search that is not urgent; a null flag counts as false, so unset
    // bindings hide the icon.
    infoIcon.visibility = if (isAppliedFilter && !isUrgentSearch) View.VISIBLE else View.GONE
}

@BindingAdapter("app:applyFilter", "app:isUrgentResult")
fun setTextVisibility(textView: MaterialTextView, isFiltered: Boolean?, isUrgentResult: Boolean?) {
    val isUrgentSearch = isUrgentResult ?: false
    val isAppliedFilter = isFiltered ?: false
    textView.visibility = if (isAppliedFilter && !isUrgentSearch) View.VISIBLE else View.GONE
}

@BindingAdapter("bindSearchQuery", "bindCount", "bindOriginalResultCount")
fun bindResultCountText(
    textView: MaterialTextView,
    query: String,
    locationResultCount: Int?,
    originalLocationResultCount: Int?
) {
    val context = textView.context
    val defaultResultCount = context.getString(R.string.no_number_value)

    // A count of 100 with an original count of 250 shows the hundred-plus string. A count of 100
    // with an original count of null or 100 shows "100". A null count shows the no-number string.
    val resultCount =
        locationResultCount?.let { if (it == 100 && (originalLocationResultCount ?: 0) > 100) context.getString(R.string.hundred_plus_result) else it.toString() }
            ?: defaultResultCount

    val locationsFound =
        if (query.isNotEmpty()) "${context.getString(R.string.locations_for)}  $query"
        else context.getString(R.string.locations_found)
    textView.text = "$resultCount $locationsFound"
}

@BindingAdapter("submitLocations")
fun submitHorizontalLocations(recyclerView: RecyclerView, list: List<Location?>?) {
    // Null entries are removed before submission, and the attached adapter must be a
    // LocationAdapter.
    if (list != null && recyclerView.adapter != null) {
        (recyclerView.adapter as LocationAdapter).setItems(list.filterNotNull())
    }
}

@BindingAdapter("bindAddressSummary")
fun bindAddressSummary(textView: MaterialTextView, item: Location?) {
    var locationValue: String = ""
    item?.let { location ->
        location.address?.run {
            locationValue = if (!streetAddress2.isNullOrEmpty()) {
                "${streetAddress2}, "
            } else ""

            locationValue = if (!streetAddress1.isNullOrEmpty()) {
                locationValue + streetAddress1
            } else locationValue
        }
    }
    textView.text = locationValue
    textView.visibility = if (locationValue.isNotEmpty()) View.VISIBLE else View.GONE
}

@BindingAdapter("bindHelpLine")
fun bindHelpLine(textView: MaterialTextView, item: String?) {
    // A null or empty help line falls back to help_line_without_call; LocationRowViewHolder
    // compares its text against that same string to choose its spoken description.
    if (item.isNullOrEmpty()) {
        item.run {
            textView.text = textView.context.getString(R.string.help_line_without_call)
        }
    }else{
        textView.text = item?.trim()
    }
}

@BindingAdapter("submitResults")
fun submitResults(recyclerView: RecyclerView, list: List<Any?>?) {
    // Unlike the other list adapters, a null list is still passed on, as null, to the
    // ResultListAdapter.
    if (recyclerView.adapter != null) {
        (recyclerView.adapter as ResultListAdapter).setItems(list?.filterNotNull())
    }
}

@BindingAdapter("bindServiceList")
fun bindServiceList(textView: MaterialTextView, item: List<*>?) {
    // Elements are joined by their toString, so [Lab, X-ray] gives "Lab, X-ray"; a null or empty
    // list hides the view.
    val locationValue = item?.let { it.joinToString(", ") } ?: ""
    textView.visibility = if (locationValue.isNotEmpty()) View.VISIBLE else View.GONE

    textView.text = locationValue
}

@BindingAdapter("setNavigateVisibility")
fun setNavigateVisibility(imageView: AppCompatImageView, location: Location?) {
    // Visible by default; hidden only when both the pediatric and the primary care department ids
    // are set, and a null location leaves it visible.
    imageView.visibility = View.VISIBLE
    location?.let {
        if (it.pediatricDepartmentId != null && it.primaryCareDepartmentId != null) {
            imageView.visibility = View.GONE
        }
    }
}

@BindingAdapter("setServiceBadgesVisibility")
fun setServiceBadgesVisibility(layout: ConstraintLayout, services: List<ServiceFields>?) {
    var isVisible = false
    // Becomes visible as soon as one service has a non-empty title. This matches the filter in
    // submitServiceBadges, so the container hides whenever that adapter would get no items.
    if (!services.isNullOrEmpty()) {
        for (service in services) {
            if (!service.title.isNullOrEmpty()) {
                isVisible = true
                break
            }
        }
    }

    layout.visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter("setWaitTimeVisibility", "setIsUrgentResult")
fun setWaitTimeVisibility(
    waitTimeView: WaitTimeView,
    setWaitTime: Boolean?,
    setIsUrgentResult: Boolean?
) {
    val isWaitTime = setWaitTime ?: false
    val isUrgentResult = setIsUrgentResult ?: false
    // Follows the same rule as the filter icon: shown only when a wait time is requested and the
    // result is not urgent, with null counting as false.
    waitTimeView.visibility = if (isWaitTime && !isUrgentResult) View.VISIBLE else View.GONE
}
