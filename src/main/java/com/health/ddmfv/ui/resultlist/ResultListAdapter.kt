/*
 * Shows providers, locations, quick tips and ER descriptions together in one RecyclerView.
 * getItemViewType maps each item's class to a ResultRowType value. onCreateViewHolder builds the
 * holder for that value, and onBindViewHolder casts the holder and the item back using the same
 * check. Provider rows get providerActions and location rows get locationActions. detailsListener
 * goes both to each location row and to that row's badge adapter. setItems replaces the whole list
 * and redraws every row.
 */
package com.health.ddmfv.ui.resultlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.google.android.flexbox.FlexboxLayoutManager
import com.health.mychart.databinding.RowLocationInListBinding
import com.health.mychart.databinding.RowErDescriptionBinding
import com.health.mychart.databinding.RowProviderInListBinding
import com.health.mychart.databinding.CardTipInformationBinding
import com.health.ddmfv.enums.ResultRowType
import com.health.ddmfv.model.erdescription.ERDescription
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.provider.Provider
import com.health.ddmfv.model.quicktip.QuickTip
import com.health.ddmfv.ui.locationDetails.LocationDetailsCountListener
import com.health.ddmfv.ui.locationDetails.ServiceBadgeAdapter
import com.health.ddmfv.ui.locationlist.ERDescriptionViewHolder
import com.health.ddmfv.ui.locationlist.LocationListListener
import com.health.ddmfv.ui.locationlist.LocationRowViewHolder
import com.health.ddmfv.ui.providerlist.ProviderListListener
import com.health.ddmfv.ui.providerlist.ProviderRowViewHolder
import com.health.ddmfv.ui.resulttip.QuickTipViewHolder
import org.welmevel.mychart.R

class ResultListAdapter(private val providerActions: ProviderListListener? = null, private val locationActions: LocationListListener? = null, val detailsListener: LocationDetailsCountListener? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null list is allowed and counts as zero rows.
     */
    private var items: List<Any>? = ArrayList()

    fun setItems(list: List<Any>?) {
        items = list
        // Rebinds every visible row without item animations, since no finer change is reported.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Checks run in this order; an item of any other class gets -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items?.get(position) is Provider -> ResultRowType.PROVIDER.value
            items?.get(position) is Location -> ResultRowType.LOCATION.value
            items?.get(position) is QuickTip -> ResultRowType.QUICK_TIP.value
            items?.get(position) is ERDescription -> ResultRowType.DISCLAIMER.value
            else -> -1
        }
    }

    /**
     * The type worked out again here must match the one used when the holder was created, because
     * each branch casts both the holder and the item to that row's classes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ResultRowType.PROVIDER.value) {
            (holder as ProviderRowViewHolder).bind(items?.get(position) as Provider)
        } else if (getItemViewType(position) == ResultRowType.LOCATION.value) {
            (holder as LocationRowViewHolder).bind(items?.get(position) as Location)
        } else if (getItemViewType(position) == ResultRowType.QUICK_TIP.value) {
            (holder as QuickTipViewHolder).bind(items?.get(position) as QuickTip)
        } else if (getItemViewType(position) == ResultRowType.DISCLAIMER.value) {
            (holder as ERDescriptionViewHolder).bind(items?.get(position) as ERDescription)
        }
    }

    /**
     * QUICK_TIP has no branch of its own: it and every other value, including -1, fall to the else
     * and get a quick-tip card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ResultRowType.PROVIDER.value -> {
                val binding = DataBindingUtil.inflate<RowProviderInListBinding>(LayoutInflater.from(parent.context), R.layout.row_provider_in_list, parent, false)
                ProviderRowViewHolder(binding, providerActions)
            }
            ResultRowType.LOCATION.value -> {
                val binding = DataBindingUtil.inflate<RowLocationInListBinding>(LayoutInflater.from(parent.context), R.layout.row_location_in_list, parent, false)
                // Each location holder gets its own badge adapter, built once and kept while
                // RecyclerView reuses the holder for other locations.
                val manager = ServiceBadgeAdapter(detailsListener)
                // Badges fill left to right from the start edge and wrap onto new lines when a row
                // is full, so the badge list grows in height rather than scrolling sideways.
                val layoutManager = FlexboxLayoutManager(parent.context).apply {
                    flexWrap = FlexWrap.WRAP
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.FLEX_START
                }
                binding.serviceBadgesRecycler.run {
                    adapter = manager
                    this.layoutManager = layoutManager
                }
                LocationRowViewHolder(binding, locationActions, detailsListener)
            }
            ResultRowType.DISCLAIMER.value -> {
                // The disclaimer type uses the ER description layout and holder, which take no
                // listeners.
                val binding = DataBindingUtil.inflate<RowErDescriptionBinding>(LayoutInflater.from(parent.context), R.layout.row_er_description, parent, false)
                ERDescriptionViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<CardTipInformationBinding>(LayoutInflater.from(parent.context), R.layout.card_tip_information, parent, false)
                QuickTipViewHolder(binding)
            }
        }
    }
}
