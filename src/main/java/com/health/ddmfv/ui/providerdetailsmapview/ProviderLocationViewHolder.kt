/*
 * Binds one location card and wires its controls to ProviderMapListener: the navigate icon, the
 * distance text, and swipes or taps on the actions area. Each callback carries the location bound
 * to that card.
 */
package com.health.ddmfv.ui.providerdetailsmapview

import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.mychart.databinding.RowProviderDetailsMapViewBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.SlidingAnimType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.provider.ProviderLocation
import com.health.app.util.SwipeTouchListener

internal class ProviderLocationViewHolder(
    private val rowProviderLocationInDetailsBinding: RowProviderDetailsMapViewBinding,
    private val listener: ProviderMapListener
) : RecyclerView.ViewHolder(rowProviderLocationInDetailsBinding.root) {

    /**
     * Each call sets new listeners that capture this location and replace those from the row's
     * previous binding, so a recycled row reports the location it now shows.
     */
    fun bind(providerLocation: ProviderLocation) {
        rowProviderLocationInDetailsBinding.setLocation(providerLocation)
        rowProviderLocationInDetailsBinding.ivNavigate.setOnDebouncedClick {
             listener.onMarkerClick(providerLocation)
         }

        // Before the info callback, the phone and distance texts shown on the row are logged
        // together as one analytics detail.
        rowProviderLocationInDetailsBinding.distanceText.setOnDebouncedClick(false) {
            val value = ContentType.TextButton.value
            val contentDesc = "${rowProviderLocationInDetailsBinding.phoneText.text} " +
                    "${rowProviderLocationInDetailsBinding.distanceText.text}"
            AnalyticsTracker.logMessage(tag = value, detail = contentDesc)
            listener.onInfoClick(providerLocation)
         }

        // Swipe down slides the panel out, while swipe up and a single tap both slide it in. Each
        // handler returns true to mark the gesture as consumed.
        rowProviderLocationInDetailsBinding.actionsLayout.setOnTouchListener(object : SwipeTouchListener(
            rowProviderLocationInDetailsBinding.actionsLayout.context
        ) {
            override fun onSwipeDown(): Boolean {
                listener.onMarkerSlide(SlidingAnimType.SLIDE_OUT, providerLocation)
                return true
            }

            override fun onSwipeUp(): Boolean {
                listener.onMarkerSlide(SlidingAnimType.SLIDE_IN, providerLocation)
                return true
            }

            override fun onSingleTap(): Boolean {
                listener.onMarkerSlide(
                    SlidingAnimType.SLIDE_IN,
                    providerLocation
                )
                return true
            }
        })

    }

}
