/*
 * Shows a list of Phone entries in a RecyclerView, with one data-bound contact row per phone. The
 * list starts empty and is replaced wholesale by setPhones. Every view holder it creates gets the
 * same listener, so link taps in any row reach that one listener.
 */
package com.health.providersearch.ui.specialtydetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowContactInfoBinding
import com.health.ddmfv.model.location.Phone
import org.welmevel.mychart.R

class ContactInfoAdapter(val contactInfoSelection: SpecialtyDetailsListener) : RecyclerView.Adapter<ContactInfoViewHolder>() {
    private var phones: List<Phone> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactInfoViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<RowContactInfoBinding>(layoutInflater, R.layout.row_contact_info, parent, false)
        return ContactInfoViewHolder(binding, contactInfoSelection)
    }

    override fun onBindViewHolder(holder: ContactInfoViewHolder, position: Int) {
        val phone = phones[position]
        holder.bindPhone(phone)
    }

    override fun getItemCount(): Int {
        return phones.size
    }

    fun setPhones(data: List<Phone>) {
        phones = data
        // Redraws every row, since no difference between the old and new list is computed.
        notifyDataSetChanged()
    }
}
