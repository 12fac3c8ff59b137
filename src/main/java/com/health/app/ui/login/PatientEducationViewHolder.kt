/*
 * Binds one patient education row: the item becomes the row's data, debounced row clicks send that
 * item to the listener, and the binding is flushed at once.
 */
package com.health.app.ui.login

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowLoginQuickLinksBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.patienteducation.PatientEducationData

class PatientEducationViewHolder(
    private val rowLoginQuickLinksBinding: RowLoginQuickLinksBinding,
    private val clickHandler: LoginPatientEducationListener
)
    : RecyclerView.ViewHolder(rowLoginQuickLinksBinding.root) {
    
    fun bind(item: PatientEducationData) {
        rowLoginQuickLinksBinding.data = item
        
        // Forward debounced row clicks to the handler
        rowLoginQuickLinksBinding.root.setOnDebouncedClick {
            clickHandler.onPatientEducationSelected(item)
        }
        
        // Applies the new data now rather than on the next frame, so a recycled row does not keep
        // showing its previous item.
        rowLoginQuickLinksBinding.executePendingBindings()
    }
}
