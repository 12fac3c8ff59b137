/*
 * Binds one License to a title row and sets a debounced tap that reports that license to the
 * listener.
 */
package com.health.ddmfv.ui.license

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowLicenseTitleBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.licenses.License

class LicenseViewHolder(
    private val rowLicenseTitleBinding: RowLicenseTitleBinding,
    private val listener: LicenseListener?
) : RecyclerView.ViewHolder(rowLicenseTitleBinding.root) {
    fun bindLicense(license: License) {
        rowLicenseTitleBinding.setLicense(license)
        // Set again on each bind so that a recycled holder reports its current license. The
        // license type serves as the accessibility description, and a null listener makes the tap
        // a no-op.
        rowLicenseTitleBinding.clRootContainer.setOnDebouncedClick(
            contentType = ContentType.TextButton.value,
            contentDescription = license.type
        ) {
            listener?.onLicenseSelected(license)
        }
    }
}
