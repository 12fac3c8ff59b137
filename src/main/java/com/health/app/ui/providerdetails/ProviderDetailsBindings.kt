/*
 * Data-binding adapters for the provider details screen turn provider, address, distance,
 * specialty, language, location and visit-type values into text, visibility and icons on the views
 * named in layout attributes. Generated binding code calls each static function whenever a bound
 * value changes, and each one rebuilds the view state from its arguments alone. The two list
 * adapters do not inflate rows themselves. They pass data to a RecyclerView adapter that must
 * already be attached, casting it to SpecialitiesRecyclerViewAdapter or
 * ProviderLocationsRecyclerViewAdapter.
 */
package com.health.app.ui.providerdetails

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.extension.setVisibleOrGone
import com.health.ddmfv.model.common.Address
import com.health.ddmfv.model.location.Speciality
import com.health.ddmfv.model.provider.ProviderLocation
import java.text.DecimalFormat
import org.welmevel.mychart.R

object ProviderDetailsBindings {
    /**
     * Builds a comma-joined address from the non-null, non-empty parts in the order
     * streetAddress2, streetAddress1, city, state, zip. For example, street 1 "12 Oak Ave", city
     * "Town", state "ST" and zip "12345" give "12 Oak Ave, Town, ST, 12345".
     */
    @BindingAdapter("app:bindAddress")
    @JvmStatic
    fun bindAddress(textView: MaterialTextView, address: Address?) {
        var addressString = ""
        // A null address clears any earlier text instead of leaving it on screen.
        if (address == null) {
            textView.text = addressString
            return
        }
        address.let {
            it.streetAddress2?.let {
                if (!it.isEmpty())
                    addressString += address.streetAddress2 + ", "
            }
            address.streetAddress1?.let {
                if (!it.isEmpty())
                    addressString += address.streetAddress1 + ", "
            }
            address.city?.let {
                if (!it.isEmpty())
                    addressString += address.city + ", "
            }
            address.state?.let {
                if (!it.isEmpty())
                    addressString += address.state + ", "
            }
            address.zipCode?.let {
                if (!it.isEmpty()) addressString += address.zipCode
            }
        }
        textView.text = addressString
    }

    /**
     * Both attributes must be set on the view for data binding to pick this adapter.
     */
    @BindingAdapter("app:bindDistance", "app:bindNearest")
    @JvmStatic
    fun bindDistance(textView: MaterialTextView, distance: Double?, nearest: Boolean) {
        if (distance == null) {
            textView.visibility = View.GONE
            return
        }
        // The "0.#" pattern keeps at most one decimal, so 2.46 shows as "2.5" and 3.0 shows as
        // "3".
        val df = DecimalFormat("0.#")
        val result = df.format(distance)

        // Parsing the formatted text back filters out negative values, so -1.2 hides the view
        // rather than showing a distance.
        if (result.isNotEmpty() && df.parse(result).toDouble() >= 0.0) {
            var text: String
            // use the nearest label when flagged as nearest
            if (nearest) {
                text = textView.resources.getString(R.string.nearest_distance_in_miles, result)
                text = String.format(text)
            } else {
                text = textView.resources.getString(R.string.distance_in_miles, result)
                text = String.format(text)
            }
            textView.text = text
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    /**
     * The view is shown only for (true, false, false); any other combination, such as
     * scheduleValue true, hides it.
     */
    @BindingAdapter("app:scheduleVisibility", "app:scheduleValue", "app:replaceValue")
    @JvmStatic
    fun setScheduleVisibility(
        textView: MaterialTextView,
        scheduleVisibility: Boolean,
        scheduleValue: Boolean,
        replaceValue: Boolean
    ) {
        if (scheduleVisibility && !scheduleValue && !replaceValue)
            textView.setVisibleOrGone(true)
        else
            textView.setVisibleOrGone(false)
    }

    @BindingAdapter("app:bindSpecialtiesSummary")
    @JvmStatic
    fun bindSpecialtiesSummary(materialTextView: MaterialTextView, specialties: List<Speciality>?) {
        val context = materialTextView.context
        // The summary link appears only for more than three items. Five specialties produce the
        // view_all_specialties string with "5", while three items, an empty list or null hide the
        // view.
        if (specialties != null && specialties.size > 3) {
            val text =
                context.getString(R.string.view_all_specialties, specialties.size.toString())
            val formatted = String.format(text)
            materialTextView.text = formatted
            materialTextView.visibility = View.VISIBLE
        } else {
            materialTextView.visibility = View.GONE
        }
    }

    @BindingAdapter("app:bindSpecialties")
    @JvmStatic
    fun bindSpecialties(recyclerView: RecyclerView, specialties: List<Speciality>?) {
        // A null list or a missing adapter leaves the current rows untouched. The attached adapter
        // must be a SpecialitiesRecyclerViewAdapter or the cast throws.
        if (specialties == null || recyclerView.adapter == null) return
        val adapter = recyclerView.adapter as SpecialitiesRecyclerViewAdapter
        adapter.setSpecialities(specialties)
    }

    @JvmStatic
    @BindingAdapter("app:bindLanguages")
    fun bindLanguages(textView: MaterialTextView, languages: List<String>?) {
        val context = textView.context
        // Sorting uses natural String order, which is case-sensitive; an exact "English" entry is
        // then moved to the front. For example, ["Spanish", "English", "French"] shows "English,
        // French, Spanish".
        val sortedLanguages: MutableList<String>? = languages?.sortedBy { it }?.toMutableList()
        sortedLanguages?.let {
            if (it.contains("English")) {
                it.remove("English")
                it.add(0, "English")
            }
            if (it.isNotEmpty()) {
                textView.text = it.joinToString(", ")
                return
            }
        }
        // Reached for a null or empty list, and both show the default_languages text.
        textView.text = context.resources.getString(R.string.default_languages)
    }


    // location start
    @BindingAdapter("app:bindLocationAddress")
    @JvmStatic
    fun bindLocationAddress(textView: MaterialTextView, location: ProviderLocation?) {
        // Joins parts the same way as bindAddress, with buildingName first. Unlike bindAddress, a
        // null location returns early and keeps the previous text.
        if (location == null) return
        var address = ""
        location.buildingName?.let {
            if (!it.isEmpty())
                address += location.buildingName + ", "
        }
        location.streetAddress2?.let {
            if (!it.isEmpty())
                address += location.streetAddress2 + ", "
        }
        location.streetAddress1?.let {
            if (!it.isEmpty())
                address += location.streetAddress1 + ", "
        }
        location.city?.let {
            if (!it.isEmpty())
                address += location.city + ", "
        }
        location.state?.let {
            if (!it.isEmpty())
                address += location.state + ", "
        }
        location.zipCode?.let {
            if (!it.isEmpty())
                address += location.zipCode
        }
        textView.text = address
    }

    @BindingAdapter("app:bindLocationCount")
    @JvmStatic
    fun bindLocationCount(textView: MaterialTextView, locationCount: Int?) {
        // A null count leaves the text unchanged.
        locationCount?.let {
            var value: String =
                textView.resources.getString(R.string.view_all_location, it.toString())
            value = String.format(value)
            textView.text = value
        }
    }

    @BindingAdapter("app:bindLocations")
    @JvmStatic
    fun bindLocations(recyclerView: RecyclerView, locations: List<ProviderLocation>?) {
        // A null list is passed through, and the adapter then reports zero items. Without an
        // attached adapter nothing happens.
        if (recyclerView.adapter == null) return
        val adapter = recyclerView.adapter as ProviderLocationsRecyclerViewAdapter
        adapter.setLocations(locations)
    }

    @BindingAdapter("app:expand")
    @JvmStatic
    fun setExpandIcon(imageView: AppCompatImageView, expand: Boolean) {
        // True shows the up arrow for the expanded state; false shows the down arrow.
        imageView.setImageResource(if (expand) R.drawable.ic_up_action else R.drawable.ic_down_action)
    }
    // ProviderLocations end

    @BindingAdapter("app:commonVisit", "app:directVisit")
    @JvmStatic
    fun bindVisitType(textView: MaterialTextView, commonVisit: Boolean, directVisit: Boolean) {
        val context = textView.context
        val text: String
        // Both flags pick common_visit, only commonVisit picks schedule_without_account, only
        // directVisit picks schedule_direct_visit, and neither clears the text.
        when {
            commonVisit && directVisit -> {
                text = context.resources.getString(R.string.common_visit)
            }
            commonVisit && !directVisit -> {
                text = context.resources.getString(R.string.schedule_without_account)
            }
            directVisit && !commonVisit -> {
                text = context.resources.getString(R.string.schedule_direct_visit)
            }
            else -> {
                text = ""
            }
        }
        textView.text = text
    }
}
