/*
 * Shows License titles in a RecyclerView through data-bound rows. It hands its optional listener
 * to each LicenseViewHolder, and setLicenses replaces the whole list and redraws every row.
 */
package com.health.ddmfv.ui.license

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowLicenseTitleBinding
import com.health.ddmfv.model.licenses.License
import org.welmevel.mychart.R

class LicenseRecyclerViewAdapter(
    private val listener: LicenseListener? = null
) : RecyclerView.Adapter<LicenseViewHolder>() {
    /**
     * Starts empty, so no rows exist until setLicenses is called.
     */
    private var licenses: List<License> = ArrayList()

    override fun getItemCount(): Int = licenses.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenseViewHolder {
        val binding: RowLicenseTitleBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.row_license_title,
            parent, false
        )
        // The listener is given to each holder once, when the holder is created, rather than on
        // each bind.
        return LicenseViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: LicenseViewHolder, position: Int) {
        holder.bindLicense(licenses[position])
    }

    fun setLicenses(licensesList: List<License>) {
        this.licenses = licensesList
        // The list is not diffed against the old one, so every row is rebound.
        notifyDataSetChanged()
    }
}
