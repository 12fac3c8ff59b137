/*
 * Fills one language row: the shown title comes from displayText and the label's spoken
 * description from voiceOverText.
 */
package com.health.app.ui.languageassistance

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.BulletPointLayoutBinding
import com.health.ddmfv.model.languageassistance.Language

class LanguageViewHolder(val bulletPointLayoutBinding: BulletPointLayoutBinding) : RecyclerView.ViewHolder(bulletPointLayoutBinding.root) {
    fun bind(option: Language) {
        bulletPointLayoutBinding.title = option.displayText
        bulletPointLayoutBinding.label.contentDescription = option.voiceOverText
        // Applies the title at once, so the row is measured with its new text.
        bulletPointLayoutBinding.executePendingBindings()
    }
}
