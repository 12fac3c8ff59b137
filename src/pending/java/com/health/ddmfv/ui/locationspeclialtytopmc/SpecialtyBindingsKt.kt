package com.health.ddmfv.ui.locationspeclialtytopmc

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("specialtyItems")
fun setSpecialtyItems(recyclerView: RecyclerView, posts: List<SpecialityData?>?) {
    val adapter = recyclerView.adapter
    // A null list or a missing adapter leaves the rows already shown untouched.
    if (posts != null && adapter != null) {
        (adapter as SpecialityItemDisplayAdapter).setItems(posts)
    }
}
