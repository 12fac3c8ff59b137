/*
 * Binds the app-info menu row: its title comes from the app_version format string filled with a
 * fixed version, and the row's feature goes to the layout.
 */
package com.health.ddmfv.ui.featurelist

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowMenuAppInfoBinding
import com.health.ddmfv.model.menu.Feature
import org.welmevel.mychart.R

class AppInfoViewHolder(private val binding: RowMenuAppInfoBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val context: Context = binding.root.context

    fun bind(feature: Feature) {
        // The version is a literal in this line, so it changes only when this line is edited.
        binding.setTitle(String.format(context.getString(R.string.app_version), "5.2.3"))
        binding.setFeature(feature)
    }
}
