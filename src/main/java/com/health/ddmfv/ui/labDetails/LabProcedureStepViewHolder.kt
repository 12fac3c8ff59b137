/*
 * Binds one lab procedure step row: the top divider shows only on the first row and the bottom
 * divider only on the last, and links tapped in the title text are passed to handleLink.
 */
package com.health.ddmfv.ui.labDetails

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowLabProcedureStepBinding
import com.health.ddmfv.extension.setVisibleOrGone
import com.health.ddmfv.model.location.LabProcedureStep
import com.health.ddmfv.util.htmlcontent.UrlTouchMovementMethod

class LabProcedureStepViewHolder(
    private val binding: RowLabProcedureStepBinding,
    private val steps: List<LabProcedureStep>,
    val handleLink: (String) -> Unit
) : RecyclerView.ViewHolder(
    binding.root
) {
    fun bind(value: LabProcedureStep) {
        binding.dividerTop.setVisibleOrGone(bindingAdapterPosition == 0)
        // With three items, only position 2 gets the bottom divider; the stored list size is used
        // only when the holder has no adapter.
        binding.dividerBottom.setVisibleOrGone(bindingAdapterPosition == (bindingAdapter?.itemCount ?: steps.size) - 1)
        binding.setProcedureStep(value)
        binding.titleText.movementMethod = object : UrlTouchMovementMethod() {
            override fun onUrlClicked(url: String) {
                url?.let {
                    handleLink.invoke(url)
                }
            }

        }
    }

}
