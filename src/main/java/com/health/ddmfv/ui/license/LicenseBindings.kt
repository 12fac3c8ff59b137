/*
 * Data-binding adapters for the "libraries" and "licenses" attributes, which hand a list to the
 * RecyclerView's existing adapter.
 */
package com.health.ddmfv.ui.license

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.model.licenses.Library
import com.health.ddmfv.model.licenses.License

@BindingAdapter("libraries")
fun bindLibraries(recyclerView: RecyclerView, libraries: List<Library>?) {
    // A null list, or a RecyclerView with no adapter yet, is skipped. Otherwise the cast requires
    // the adapter to be a LibraryRecyclerViewAdapter.
    if (libraries != null && recyclerView.adapter != null) {
        val viewAdapter = recyclerView.adapter as LibraryRecyclerViewAdapter
        viewAdapter.setLibraries(libraries)
    }
}

@BindingAdapter("licenses")
fun bindLicenses(recyclerView: RecyclerView, licenses: List<License>?) {
    if (licenses != null && recyclerView.adapter != null) {
        val viewAdapter = recyclerView.adapter as LicenseRecyclerViewAdapter
        viewAdapter.setLicenses(licenses)
    }
}
