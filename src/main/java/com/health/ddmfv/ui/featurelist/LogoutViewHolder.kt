/*
 * Binds the logout row. A debounced tap on its title logs the title text through AnalyticsTracker
 * and then calls the listener's onRefresh.
 */
package com.health.ddmfv.ui.featurelist

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.mychart.databinding.RowMenuLogoutBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick

class LogoutViewHolder(private val binding: RowMenuLogoutBinding, private val listener: FeatureListListener?) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The cast requires that the row's inflating context is an Activity; otherwise creating the
     * holder throws ClassCastException.
     */
    private val activity = binding.root.context as Activity
    fun bind() {
        binding.tvTitle.setOnDebouncedClick(false) {
            // The analytics entry is written before the listener runs, and it is written even when
            // the listener is null.
            AnalyticsTracker.logMessage(
                tag = ContentType.TextButton.value,
                detail = binding.tvTitle.text.toString()
            )
            listener?.onRefresh()
        }
    }

}
