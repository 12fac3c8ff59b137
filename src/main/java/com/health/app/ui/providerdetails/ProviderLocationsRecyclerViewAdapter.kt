/*
 * RecyclerView adapter for the provider location rows, fed by
 * ProviderDetailsBindings.bindLocations through setLocations. Rows are inflated from
 * row_provider_location_in_details, and every holder shares the one listener given to the adapter.
 */
package com.health.app.ui.providerdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowProviderLocationInDetailsBinding
import com.health.ddmfv.model.provider.ProviderLocation
import org.welmevel.mychart.R

public class ProviderLocationsRecyclerViewAdapter(private val listener: ProviderLocationListener) :
    RecyclerView.Adapter<ProviderLocationViewHolder>() {

    /**
     * Nullable; a null list counts as zero items.
     */
    private var locations: List<ProviderLocation>? = ArrayList<ProviderLocation>()

    override fun onBindViewHolder(holder: ProviderLocationViewHolder, position: Int) {
        locations?.let {
            val providerLocation = it[position]
            providerLocation?.let {
                holder.bind(providerLocation)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProviderLocationViewHolder {
        val view: ViewDataBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.row_provider_location_in_details, parent, false
            )

        return ProviderLocationViewHolder(view as RowProviderLocationInDetailsBinding, listener)
    }

    /**
     * Stores the given list reference as is, without copying it and without calling any notify
     * method.
     */
    fun setLocations(locations: List<ProviderLocation>?) {
        this.locations = locations
    }

    /**
     * Returns 0 for a null list, otherwise the list size.
     */
    override fun getItemCount() = if(locations != null) locations!!.size else 0
}
