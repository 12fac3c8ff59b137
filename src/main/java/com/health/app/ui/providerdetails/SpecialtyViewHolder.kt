/*
 * Row holder that shows a speciality's name and reports a tap on the row to the given listener.
 */
package com.health.app.ui.providerdetails

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.SpecialtyBase
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.location.Speciality

class SpecialtyViewHolder(
    val rowSpecialtyBinding: SpecialtyBase,
    val specialtyListener: SpecialitySelectListener
) : RecyclerView.ViewHolder(rowSpecialtyBinding.root) {
    fun bindSpecialty(specialty: Speciality) {
        rowSpecialtyBinding.setSpecialtyText(specialty.name)
        // The click handler is set again on every bind, so a recycled row reports the speciality
        // it now shows, not an earlier one.
        rowSpecialtyBinding.specialtyView.setOnDebouncedClick(false) { specialtyListener.onSpecialitySelected(specialty) }
    }
}
