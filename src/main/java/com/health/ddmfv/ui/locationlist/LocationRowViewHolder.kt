/*
 * Shows one location row with a small, non-interactive map preview and passes taps back to a
 * LocationListListener. The MapView is created in init and requests its GoogleMap asynchronously.
 * bind stores the location and marker position, and refreshMap draws only once both the map and a
 * position exist, so bind and onMapReady each call it and whichever runs last draws the marker.
 * Until then, and for locations without coordinates, the hours icon is shown instead of the map.
 * Accessibility descriptions are set in posted runnables, which run after executePendingBindings
 * has set the bound text.
 */
package com.health.ddmfv.ui.locationlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.mychart.databinding.LocationDetailBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.MarkerType
import com.health.ddmfv.enums.SearchCategory
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.ui.locationDetails.LocationDetailsCountListener
import com.health.app.util.MapMarkerHelper.MarkerFactory
import org.welmevel.mychart.R

class LocationRowViewHolder (
    val binding: LocationDetailBinding,
    val listener: LocationListListener?,
    val detailsCallback: LocationDetailsCountListener?
) : RecyclerView.ViewHolder(binding.root), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Null until onMapReady runs. refreshMap does nothing before then, and onMapReady calls it again once the map
     * arrives.
     */
    var googleMap: GoogleMap? = null
    /**
     * Set by bind from the location's coordinates; when it is null no marker is drawn and the
     * hours icon stays shown.
     */
    var markerLatLng: LatLng? = null
    val mapView: MapView = binding.mapView
    /**
     * The latest bound location, read when the map or the marker is tapped.
     */
    var location: Location? = null
    init {
        binding.hoursIcon.visibility = View.VISIBLE
        binding.mapView.visibility = View.GONE
        // A MapView must receive onCreate before it loads; null means there is no saved state to
        // restore.
        mapView.onCreate(null)
        mapView.getMapAsync(this)
    }

    fun clearMap() {
        // Runs when a row gets a location without coordinates, so the previous location's marker
        // and tiles are not shown.
        googleMap?.apply {
            clear()
            // no map tiles
            mapType = GoogleMap.MAP_TYPE_NONE
        }
    }

    fun openLocationDetails() {
        location?.let {
            listener?.onLocationDetailsRequested(it)
        }
    }

    fun refreshMap() {
        googleMap?.let { map ->
            markerLatLng?.let {
                // Centres the camera on the marker at a fixed zoom of 13.
                val update = CameraUpdateFactory.newLatLngZoom(it, 13.0f)
                map.moveCamera(update)
                val markerOptions = MarkerOptions()
                markerOptions.position(it)
                val marker = markerOptions.icon(
                    MarkerFactory.getMarkerIcon(
                        mapView.context,
                        MarkerType.DEFAULT
                    )
                )
                map.addMarker(marker)
                // normal map tiles
                map.mapType = GoogleMap.MAP_TYPE_NORMAL
                // Gestures are disabled below, so a tap anywhere on the map acts as a button that
                // opens details.
                map.setOnMapClickListener {
                    openLocationDetails()
                }
                // The map replaces the hours icon only after a marker has been placed.
                binding.hoursIcon.visibility = View.GONE
                binding.mapView.visibility = View.VISIBLE

            }

            val mapSettings = map.uiSettings
            mapSettings.isCompassEnabled = false
            mapSettings.isMyLocationButtonEnabled = false
            // With all gestures off, the preview stays still while the list scrolls.
            mapSettings.setAllGesturesEnabled(false)
            mapSettings.isMapToolbarEnabled = false
            mapSettings.isZoomControlsEnabled = false
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        openLocationDetails()
        // Returning false also lets the map run its default marker click handling after details
        // are opened.
        return false
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Initialises the maps classes before refreshMap uses CameraUpdateFactory and builds a
        // marker icon.
        MapsInitializer.initialize(mapView.context.applicationContext)
        this.googleMap = googleMap
        this.googleMap?.setOnMarkerClickListener(this)
        refreshMap()
    }

    fun bind(location: Location) {
        this.location = location
        // Assigned when both coordinates are present, cleared otherwise.
        if (location.latitude != null && location.longitude != null) {
            markerLatLng = LatLng(location.latitude!!, location.longitude!!)
        } else {
            markerLatLng = null
            clearMap()
            binding.hoursIcon.visibility = View.VISIBLE
            binding.mapView.visibility = View.GONE
        }
        binding.setLocation(location)
        binding.setShowDirections(
            !(location.labAppointment?.appointmentText.isNullOrEmpty()))
        // bindingAdapterPosition is read at click time, so it gives the row's current position.
        // The analytics event name is the category value, a colon and the location name.
        binding.btnViewDetails.setOnDebouncedClick(eventName = SearchCategory.RESOURCE_LOCATION.value + ":" +location.locationName, contentType = ContentType.Button.value, contentDescription = binding.btnViewDetails.text.toString()) {
                listener?.onLocationPositionSelected(
                    bindingAdapterPosition,
                    location
                )
            }

        binding.clLocationListRowContainer.setOnDebouncedClick(eventName = SearchCategory.RESOURCE_LOCATION.value +":" +location.locationName, contentType = ContentType.Button.value, contentDescription = binding.btnViewDetails.text.toString()) {
            listener?.onLocationPositionSelected(
                bindingAdapterPosition,
                location
            )
        }

        binding.tvServiceDesc.setOnDebouncedClick(false) {
            AnalyticsTracker.logMessage(
                SearchCategory.RESOURCE_LOCATION.value + ":" + location.locationName,
                ContentType.TextButton.value, "${binding.servicesText.text} ${binding.tvServiceDesc.text}"
            )
            // Uses a fixed fallback number when the location has none; the number is passed to the
            // listener as a search query change.
            val phone =
                if (location.appointmentNumber.isNullOrEmpty()) "1-800-555-0100" else location.appointmentNumber.toString()
            listener?.onSearchQueryChanged(phone)
        }

        binding.imgNavigate.setOnDebouncedClick { listener?.onLocationSelected(location) }

        var labelTalkBack = ""
        // The name and tags texts are appended with no separator. The tags runnable is queued
        // second and sets the combined text as the hours layout description.
        binding.tvLocationName.post { labelTalkBack += binding.tvLocationName.text }
        binding.tvLocationTags.post {
            labelTalkBack += binding.tvLocationTags.text
            binding.hoursLayout.contentDescription = labelTalkBack
        }
        binding.tvServiceDesc.post {
            val text =
                    if (binding.tvServiceDesc.text != binding.tvServiceDesc.context.getString(R.string.help_line_without_call))
                        binding.tvServiceDesc.text
                    else binding.tvServiceDesc.context.getString(R.string.help_line_talk_back)
            val value = binding.tvServiceDesc.context.getString(R.string.phone_number_description)
            binding.tvServiceDesc.contentDescription = String.format(value, text)
        }

        binding.setShowTimings(
            location.edWaitTime?.visibility == true || location.ucWaitTime?.visibility == true || location.atCapacity == true)
        // Applies the bound values now, so the posted runnables above read this location's texts
        // and not those of the row's previous location.
        binding.executePendingBindings()
        // Draws the marker now if the map was already delivered to onMapReady.
        refreshMap()
    }
}
