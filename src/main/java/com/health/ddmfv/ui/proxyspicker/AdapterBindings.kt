/*
 * Binding adapter that passes a non-null profiles list and the selected id to the RecyclerView's
 * ProfileAdapter, and does nothing while no adapter is attached.
 */
package com.health.ddmfv.ui.proxyspicker

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

object ProxyPickerBindingAdapters {
    @JvmStatic
    @BindingAdapter(value = ["profiles", "profiles_selected_id"])
    fun bindProfiles(recyclerView: RecyclerView, profiles: List<Any>?, selectedId: String?) {
        if (profiles != null && recyclerView.adapter != null) {
            (recyclerView.adapter as ProfileAdapter).submitAccounts(profiles, selectedId)
        }
    }
}
