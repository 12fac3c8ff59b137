/*
 * A value object handed to AccordionListener that describes which accordion row was clicked and
 * the expanded state it asks for. Its equality covers all three fields.
 */
package com.health.ddmfv.customview.accordion

import com.health.ddmfv.enums.AccordionItemType

class AccordionSelectionModel(
    val itemType: AccordionItemType?,
    val accordionTitle: String,
    val expandedState: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccordionSelectionModel) return false
        return itemType == other.itemType &&
                accordionTitle == other.accordionTitle &&
                expandedState == other.expandedState
    }

    /**
     * The fields are combined with a multiplier of 31, and a null itemType contributes 0, so
     * models that are equal hash equally.
     */
    override fun hashCode(): Int {
        var hashResult = itemType?.hashCode() ?: 0
        hashResult = 31 * hashResult + accordionTitle.hashCode()
        hashResult = 31 * hashResult + expandedState.hashCode()
        return hashResult
    }

    override fun toString(): String {
        return "AccordionSelectionModel(type=$itemType, " +
                "accordionTitle=$accordionTitle, " +
                "expandedState=$expandedState)"
    }
}
