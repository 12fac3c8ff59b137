/*
 * Shows a list of locations as map rows and forwards every user action on a row to a
 * LocationListListener. The details button and a single tap on the website area both report the
 * row's position and location. The phone text passes on a number, the navigate icon selects the
 * location, and vertical swipes on the website area ask for a slide-in or slide-out. setItems
 * replaces the whole list and rebinds every row.
 */
package com.health.ddmfv.ui.locationlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.mychart.databinding.LocationTimingsBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.SearchCategory
import com.health.ddmfv.enums.SlidingAnimType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.location.Location
import com.health.app.util.ProviderHelper
import com.health.app.util.SwipeTouchListener
import org.welmevel.mychart.R
import org.koin.core.KoinComponent
import org.koin.core.inject

class LocationAdapter (private val locationSelection: LocationListListener) :
RecyclerView.Adapter<LocationAdapter.LocationViewHolder>(), KoinComponent {
    private var items: List<Location> = arrayListOf()
    /**
     * This is resolved lazily from Koin the first time it is accessed.
     */
    private val viewModel: ProviderHelper by inject()

    inner class LocationViewHolder(private val rowLocationInMapBinding: LocationTimingsBinding)
        : RecyclerView.ViewHolder(rowLocationInMapBinding.root) {

        fun bind(location: Location) {
            rowLocationInMapBinding.setLocation(location)
            rowLocationInMapBinding.executePendingBindings()
            // The open flag is reset to false on each bind, so a recycled row starts closed.
            // Because it is set after executePendingBindings, it takes effect on the binding's
            // next pass.
            rowLocationInMapBinding.setOpen(false)
            // The analytics event name is the resource-location category joined with the location
            // name by a colon, and the button's own text is used as the description.
            rowLocationInMapBinding.btnViewDetails.setOnDebouncedClick(eventName = SearchCategory.RESOURCE_LOCATION.value + ":" + location.locationName, contentType = ContentType.Button.value, contentDescription = rowLocationInMapBinding.btnViewDetails.text.toString()) {
                // bindingAdapterPosition is read when the click happens, not at bind time, so it
                // reflects the row's current position. It is RecyclerView.NO_POSITION if the row
                // is no longer bound to the adapter.
                locationSelection.onLocationPositionSelected(bindingAdapterPosition, location)
            }

            // Call phone number on number press
            rowLocationInMapBinding.tvNumberValue.setOnDebouncedClick {
                // Falls back to a fixed number when appointmentNumber is null or empty, so the
                // listener always receives a non-empty string.
                val phone = if(location.appointmentNumber.isNullOrEmpty()) "1-800-555-0100" else location.appointmentNumber
                locationSelection.onSearchQueryChanged(phone)
            }

            // Navigate icon press
            rowLocationInMapBinding.imgNavigate.setOnDebouncedClick {
                locationSelection.onLocationSelected(location)
            }

            // On tap, swipe up or down
            rowLocationInMapBinding.websiteLayout.setOnTouchListener(object: SwipeTouchListener(rowLocationInMapBinding.websiteLayout.context) {
                override fun onSingleTap() : Boolean {
                    // A tap logs the same event name, content type and description as the details
                    // button, then reports the same selection.
                    AnalyticsTracker.logMessage(SearchCategory.RESOURCE_LOCATION.value + ":" + location.locationName, ContentType.Button.value, rowLocationInMapBinding.btnViewDetails.text.toString())
                    locationSelection.onLocationPositionSelected(bindingAdapterPosition, location)
                    return true
                }

                override fun onSwipeDown(): Boolean {
                    // Swiping down asks for the slide-out animation and swiping up asks for the
                    // slide-in, both for this row's location.
                    locationSelection.onLocationSlideRequested(SlidingAnimType.SLIDE_OUT, location)
                    return true
                }

                override fun onSwipeUp(): Boolean {
                    locationSelection.onLocationSlideRequested(SlidingAnimType.SLIDE_IN, location)
                    return true
                }

            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val binding: LocationTimingsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.row_location_in_map, parent, false)
        return LocationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun setItems(dataList: List<Location>) {
        // The whole list is replaced, and every row is rebound because no per-item changes are
        // reported.
        items = dataList
        notifyDataSetChanged()
    }
}
