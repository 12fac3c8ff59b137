/*
 * Provides a clickable accordion row whose expanded state, title and enabled flag live in its data
 * binding. A click does not toggle the row itself. Instead it sends the listener an
 * AccordionSelectionModel holding the item type, the shown title and the opposite of the current
 * expanded state, and the listener decides whether to call setIsExpanded. Without a listener, a
 * click does nothing.
 */
package com.health.ddmfv.customview.accordion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.health.ddmfv.enums.AccordionItemType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.mychart.databinding.ToggleBase
import org.welmevel.mychart.R

class AccordionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: ToggleBase
    private var listener: AccordionListener? = null
    private var itemType: AccordionItemType? = null

    interface AccordionListener {
        fun onSelectionChanged(selectionModel: AccordionSelectionModel)
    }

    init {
        if (isInEditMode) {
            View.inflate(context, R.layout.layout_accordion, this)
        } else {
            binding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.layout_accordion,
                    this,
                    true
                )
            // Every runtime row starts collapsed with setDividerVisibility(true) applied.
            setIsExpanded(false)
            setDividerVisibility(true)
            binding.root.setOnDebouncedClick(false) {
                notifySelection(accordion = this)
            }
        }
    }

    /**
     * The getter reads the rendered title view rather than a stored value.
     */
    var accordionTitle: String
        set(value) {
            binding.setLabel(value)
        }
        get() = binding.titleText.text.toString()

    fun setAccordionItemType(value: AccordionItemType) {
        itemType = value
    }

    fun setAccordionListener(value: AccordionListener) {
        listener = value
    }

    /**
     * An unset binding value counts as collapsed.
     */
    fun getIsExpanded(): Boolean {
        return binding.getSelected() ?: false
    }

    fun setIsExpanded(value: Boolean) {
        binding.setSelected(value)
    }

    fun setDividerVisibility(value: Boolean) {
        binding.setEnabled(value)
    }

    /**
     * expandedState is the requested state, so a collapsed row reports true and an expanded one
     * reports false.
     */
    private fun notifySelection(accordion: AccordionItemView) {
        accordion.listener?.let { mListener ->
            mListener.onSelectionChanged(
                selectionModel = AccordionSelectionModel(
                    itemType = accordion.itemType,
                    accordionTitle = accordion.accordionTitle,
                    expandedState = !accordion.getIsExpanded()
                )
            )
        }
    }
}
