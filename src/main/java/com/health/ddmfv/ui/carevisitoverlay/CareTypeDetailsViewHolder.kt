/*
 * Binds one care category card in a list: it sets the bound details, shows the flag on every row
 * except the last, and fills a nested bullet list laid out by a flexbox manager. It also wires two
 * debounced click handlers. A header click logs an accordion event, flips the entry's expanded
 * flag and rebinds. A learn-more click logs a text-button event and passes the entry to the
 * overlay listener.
 */
package com.health.ddmfv.ui.carevisitoverlay

import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.analytic.AnalyticsTracker
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.JustifyContent
import com.google.android.flexbox.FlexboxLayoutManager
import com.health.mychart.databinding.CardCareTypeDetailsBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.care.CareCategoryDetails

class CareTypeDetailsViewHolder(val cardCareTypeDetailsBinding: CardCareTypeDetailsBinding, val careList: ArrayList<CareCategoryDetails>,
                                val careTypeDetailsSelection: CareVisitOverlayListener)
    : RecyclerView.ViewHolder(cardCareTypeDetailsBinding.root) {

    fun bind(careType: CareCategoryDetails, position: Int) {
        cardCareTypeDetailsBinding.setCategoryDetails(careType)
        // The flag is hidden only at the last position; with three entries, positions 0 and 1 show
        // it and position 2 does not.
        cardCareTypeDetailsBinding.setShowFlag(position != careList.size-1)
        // A fresh adapter and layout manager are built on every bind, so a recycled holder never
        // keeps the previous entry's options.
        val bulletPointAdapter = BulletPointAdapter()
        bulletPointAdapter.setOptions(ArrayList(careType.options))
        val flexboxLayoutManager = FlexboxLayoutManager(cardCareTypeDetailsBinding.root.context)
        // ROW_REVERSE lays the bullet items out from right to left along each row.
        flexboxLayoutManager.flexDirection = FlexDirection.ROW_REVERSE
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START
        cardCareTypeDetailsBinding.expandIndicator.layoutManager = flexboxLayoutManager
        cardCareTypeDetailsBinding.expandIndicator.adapter = bulletPointAdapter

        (cardCareTypeDetailsBinding.headerLayout).setOnDebouncedClick(false) {
            // The open or close word is computed before the toggle below, so it names the state
            // the card is moving to.
            AnalyticsTracker.logMessage(
                tag = ContentType.Accordion.value,
                message = careType.title + ":" + cardCareTypeDetailsBinding.optionsText.text + ":"
                        + (if (!careType.expanded) "open" else "close")
            )  // Log event
            // Writes through the bound entry itself, so the toggle affects the card that was clicked.
            careType.expanded = !careType.expanded
            // Rebinding and executing the pending bindings right away redraws the card in its new
            // state within the same click.
            cardCareTypeDetailsBinding.setCategoryDetails(careType)
            cardCareTypeDetailsBinding.executePendingBindings()
        }
        (cardCareTypeDetailsBinding.learnMoreText).setOnDebouncedClick(false) {
            AnalyticsTracker.logMessage(
                tag = ContentType.TextButton.value,
                message = cardCareTypeDetailsBinding.learnMoreText.text.toString() + ":" + cardCareTypeDetailsBinding.titleText.text
            )  // Log event
            careTypeDetailsSelection.onCareCategorySelected(careType)
        }
        // Flushes the bindings now so the row has its final content before RecyclerView measures
        // it.
        cardCareTypeDetailsBinding.executePendingBindings()
    }

}
