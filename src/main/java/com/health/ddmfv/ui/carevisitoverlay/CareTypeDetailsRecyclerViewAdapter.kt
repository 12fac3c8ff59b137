/*
 * Shows care categories as cards in a RecyclerView. setCareTypeList replaces the whole list and
 * redraws it. Each created holder is given the inflated card binding, the current list and the
 * selection listener, and each bind passes the item together with its position.
 */
package com.health.ddmfv.ui.carevisitoverlay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.CardCareTypeDetailsBinding
import com.health.ddmfv.model.care.CareCategoryDetails
import org.welmevel.mychart.R

/**
 * The listener is passed unchanged into every holder this adapter creates; the overlay fragment
 * supplies itself here.
 */
class CareTypeDetailsRecyclerViewAdapter(
    private val careTypeDetailsSelection: CareVisitOverlayListener,
) : RecyclerView.Adapter<CareTypeDetailsViewHolder>() {
    private var careTypeList: ArrayList<CareCategoryDetails> = arrayListOf()

    override fun getItemCount(): Int {
        return careTypeList.size
    }

    override fun onBindViewHolder(holder: CareTypeDetailsViewHolder, position: Int) {
        holder.bind(careTypeList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CareTypeDetailsViewHolder {
        return CareTypeDetailsViewHolder(
            DataBindingUtil.inflate<CardCareTypeDetailsBinding>(
                LayoutInflater.from(parent.context),
                R.layout.card_care_type_details,
                parent,
                false,
            ),
            careTypeList,
            careTypeDetailsSelection,
        )
    }

    /**
     * Fed by the optionsList binding adapter. It stores the given list object itself rather than a
     * copy, then rebinds every card.
     */
    fun setCareTypeList(quickLinkList: ArrayList<CareCategoryDetails>) {
        this.careTypeList = quickLinkList
        notifyDataSetChanged()
    }
}
