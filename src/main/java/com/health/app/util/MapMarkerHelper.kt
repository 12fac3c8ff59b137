/*
 * Turns a MarkerType and an optional count into a map marker bitmap by inflating a marker layout
 * and drawing it off screen. It also gives the straight-line distance in miles between two points,
 * and a zoom level fitted to a circle's radius. These functions share no state.
 */
package com.health.app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.enums.MarkerType
import java.text.DecimalFormat
import kotlin.math.ln
import org.welmevel.mychart.R

class MapMarkerHelper {

    companion object MarkerFactory {
        /**
         * Inflates the layout with no parent and measures it with UNSPECIFIED specs so it takes
         * its natural size. It then lays it out at that size, because draw() needs positioned
         * children, and draws it onto an ARGB_8888 bitmap of the same size.
         */
        private fun createLabeledIcon(context: Context, iconResId: Int, labelText: String): BitmapDescriptor {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.custom_marker_icon_layout, null)

            val ivIcon = layout.findViewById<AppCompatImageView>(R.id.iv_marker_type)!!
            val tvLabel = layout.findViewById<MaterialTextView>(R.id.mt_count)!!

            // Set image and dynamic text
            ivIcon.setImageResource(iconResId)
            // A label of "1" or an empty label leaves the text blank, so only counts above one are
            // shown, such as "3" passed through map_text_format.
            tvLabel.text = if (labelText=="1" || labelText.isEmpty()) "" else {
                context.getString(R.string.map_text_format).format(labelText)
            }

            // Measure and draw bitmap
            layout.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)

            val bitmap = Bitmap.createBitmap(
                layout.measuredWidth,
                layout.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            layout.draw(canvas)

            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }

        fun calculateDistanceMiles(startLatLon: LatLng, endLatLon: LatLng): String {
            val startPoint = Location("startPoint").apply {
                latitude = startLatLon.latitude
                longitude = startLatLon.longitude
            }
            val endPoint = Location("endPoint").apply {
                latitude = endLatLon.latitude
                longitude = endLatLon.longitude
            }

            // Distance in meters
            val distanceMeters = startPoint.distanceTo(endPoint)
            // Converts meters to miles; "0.#" keeps at most one decimal and drops a trailing zero.
            // For example, 2500 m gives 1.553 mi and "1.6", and 1609 m gives "1".
            val miles = distanceMeters * 0.000621371

            return DecimalFormat("0.#").format(miles)
        }

        fun getMarkerIcon(
            context: Context,
            iconType: MarkerType,
            iconLabel: String = ""
        ): BitmapDescriptor {
            // DEFAULT and UNSELECTED share one pin; the default empty label draws no count.
            val iconResId = when (iconType) {
                MarkerType.DEFAULT,
                MarkerType.UNSELECTED -> R.drawable.ic_map_location_pin
                MarkerType.CURRENT -> R.drawable.ic_map_home_pin
                MarkerType.SELECTED -> R.drawable.ic_map_location_selected_pin
            }
            return createLabeledIcon(context, iconResId, iconLabel)
        }

        fun getZoomLevel(circle: Circle): Float {
            val radius = circle.radius
            val scale = radius + radius / 2
            // Zoom drops by one for each doubling of 1.5 times the radius past 500, starting from
            // 16, then is truncated and raised by 0.5. Radius 1000 gives a scale of 1500, 16 -
            // log2(3) ≈ 14.42, and a result of 14.5.
            val zoomLevel = 16 - ln(scale / 500) / ln(2.0)
            return (zoomLevel.toInt() + 0.5).toFloat()
        }
    }
}
