/*
 * Row holder that shows a speciality's name as the caption of a captioned container, with no click
 * handling attached.
 */
package com.health.app.ui.providerdetails

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.CaptionedContainerBinding
import com.health.ddmfv.model.location.Speciality

class SpecialityNonTappableViewHolder(val rowSpecialityNonTappableBinding: CaptionedContainerBinding) : RecyclerView.ViewHolder(rowSpecialityNonTappableBinding.root) {

    fun bindSpeciality(specialty: Speciality) {
        rowSpecialityNonTappableBinding.caption = specialty.name
    }
}
