/*
 * Binding adapter that hands a specialty list to the RecyclerView's SpecialityAdapter.
 */
@file:JvmName("SpecialtyBindingsKt")

package com.health.ddmfv.ui.locationspeclialtytopmc

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.model.location.SpecialityListItem

@BindingAdapter("specialtyItems")
fun setSpecialtyItems(recyclerView: RecyclerView, posts: List<SpecialityListItem>?) {
    val adapter = recyclerView.adapter
    // A null list or a missing adapter is skipped, and an adapter of any other type fails the
    // cast.
    if (posts != null && adapter != null) {
        (adapter as SpecialityAdapter).setItems(posts)
    }
}
