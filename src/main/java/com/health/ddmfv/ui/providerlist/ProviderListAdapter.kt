/*
 * Shows providers in a RecyclerView, one data-bound row each, and sends every row interaction to
 * the ProviderListListener given at construction. submitProviders replaces the whole list, and
 * each bind fills a row from its provider. Taps on the details button and the navigate icon, and
 * up swipes, down swipes and single taps on the footer, are passed to that listener together with
 * the row's provider. A new swipe listener is made on each bind, so a recycled row always reports
 * the provider it currently shows.
 */
package com.health.ddmfv.ui.providerlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.health.app.util.SwipeTouchListener
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.mychart.databinding.ProviderBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.SearchCategory
import com.health.ddmfv.enums.SlidingAnimType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.provider.Provider
import org.welmevel.mychart.R
import androidx.databinding.DataBindingUtil

class ProviderListAdapter (private val providerSelection : ProviderListListener
) : RecyclerView.Adapter<ProviderListAdapter.ProviderViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 and no rows exist until submitProviders is called.
     */
    private var providers: List<Provider> = listOf()

    inner class ProviderViewHolder(val binding: ProviderBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds provider data and sets up interaction listeners.
         */
        fun bind(provider: Provider) {
            binding.setProvider(provider)
            // Applies the binding at once rather than on the next frame, so a recycled row never
            // briefly shows the previous provider.
            binding.executePendingBindings()

            // Setup view details button click
            binding.btnViewDetails.setOnDebouncedClick(
                eventName = "${SearchCategory.RESOURCE_PROVIDER.value}:${provider.fullName}",
                contentType = ContentType.Button.value,
                contentDescription = binding.btnViewDetails.text.toString()
            ) { onDetailsClicked(provider) }

            // Setup navigate icon click
            binding.ivNavigate.setOnDebouncedClick { onNavigateClicked(provider) }

            // Setup footer swipe gestures
            binding.layout5.apply {
                // Rebuilt on every bind because the listener holds the provider; reusing an old
                // one would report whichever provider the recycled row showed before.
                val swipeListener =
                    ProviderSwipeTouchListener(context, this@ProviderListAdapter, provider, this@ProviderViewHolder)

                setOnTouchListener(swipeListener)
            }
        }

        /**
         * Notifies the listener that the details button of the provider was tapped.
         */
        private fun onDetailsClicked(provider: Provider) {
            // The position is read at tap time, so it follows later moves; it can be
            // RecyclerView.NO_POSITION when the row is being removed.
            providerSelection.onProviderAction(bindingAdapterPosition, provider)
        }

        /**
         * Notifies the listener that the navigate icon of the provider was tapped.
         */
        private fun onNavigateClicked(provider: Provider) {
            providerSelection.onProviderClick(provider)
        }

    }

    inner class ProviderSwipeTouchListener(
        context: Context,
        private val adapter: ProviderListAdapter,
        private val provider: Provider,
        private val holder: ProviderViewHolder
    ) : SwipeTouchListener(context) {

        /**
         * Up swipes send SLIDE_IN and down swipes send SLIDE_OUT; returning true marks each
         * gesture as consumed.
         */
        override fun onSwipeUp(): Boolean {
            adapter.providerSelection.onProviderSlide(SlidingAnimType.SLIDE_IN, provider)
            return true
        }

        override fun onSwipeDown(): Boolean {
            adapter.providerSelection.onProviderSlide(SlidingAnimType.SLIDE_OUT, provider)
            return true
        }

        override fun onSingleTap(): Boolean {
            // Logs the same name, content type and description that the details button passes to
            // setOnDebouncedClick, then reports the same action, so a footer tap acts like
            // pressing the button.
            AnalyticsTracker.logMessage(
                "${SearchCategory.RESOURCE_PROVIDER.value}:${provider.fullName}",
                ContentType.Button.value,
                holder.binding.btnViewDetails.text.toString()
            )
            adapter.providerSelection.onProviderAction(holder.bindingAdapterPosition, provider)
            return true
        }
    }

    override fun onBindViewHolder(holder: ProviderViewHolder, position: Int) {
            // position runs from 0 to providers.size - 1, within the bounds that getItemCount
            // reports.
            holder.bind(providers[position])
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderViewHolder {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            val binding = DataBindingUtil.inflate<ProviderBinding>(
                LayoutInflater.from(parent.context),
                R.layout.row_provider_in_map,
                parent,
                false
            )
            return ProviderViewHolder(binding)
        }

    fun submitProviders(dataList: List<Provider>) {
        providers = dataList
        // Rebinds every row with no diffing, since the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = providers.size
}
