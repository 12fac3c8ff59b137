/*
 * Pushes a bound insurance list into the RecyclerView's adapter; a null list or a missing adapter
 * is ignored, and any other adapter type fails the cast.
 */
package com.health.ddmfv.ui.acceptedinsurance

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.model.provider.InsuranceItem

@BindingAdapter("insuranceList")
fun bindInsuranceList(recyclerView: RecyclerView, list: List<InsuranceItem>?) {
    if (list != null && recyclerView.adapter != null) {
        (recyclerView.adapter as InsuranceListRecyclerViewAdapter).setItems(list)
    }
}
