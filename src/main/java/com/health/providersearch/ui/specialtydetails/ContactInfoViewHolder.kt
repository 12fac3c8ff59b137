/*
 * Binds one Phone to a contact row and turns taps on links in its label into listener calls. Each
 * bind installs a new movement method that captures that phone, so a recycled holder reports the
 * phone it currently shows.
 */
package com.health.providersearch.ui.specialtydetails

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowContactInfoBinding
import com.health.ddmfv.model.location.Phone
import com.health.ddmfv.util.htmlcontent.UrlTouchMovementMethod

class ContactInfoViewHolder(val rowContactInfoBinding: RowContactInfoBinding, val contactInfoSelection: SpecialtyDetailsListener) : RecyclerView.ViewHolder(rowContactInfoBinding.root) {

    fun bindPhone(value: Phone) {
        rowContactInfoBinding.setPhone(value)
        // Forward link clicks in the label to the listener
        rowContactInfoBinding.labelText.movementMethod = object : UrlTouchMovementMethod() {
            override fun onUrlClicked(url: String) {
                if (url != null) {
                    // Passes the phone's name as text, together with the tapped URL.
                    contactInfoSelection.onSpecialtySelected(value.phoneName.toString(), url)
                }
            }
        }
    }
}
