/*
 * Binding adapters that push filter-sheet state from layout attributes into views. They hand lists
 * to the category, subcategory and chip adapters, swap icons for expanded, arrow, checked and
 * filter-applied states, and set button labels and accessibility text. @file:JvmName names the
 * generated Java class FilterViewBindings, and the per-function @JvmName annotations rename only
 * the JVM methods, so layouts still bind through the attribute names. A null value leaves the view
 * unchanged in most adapters here, except where a nullable value is explicitly defaulted.
 */
@file:JvmName("FilterViewBindings")

package com.health.ddmfv.ui.filterselection

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.model.filter.FilterCategory
import com.health.ddmfv.model.filter.FilterSubCategory
import org.welmevel.mychart.R

/**
 * A null list is ignored, and so is any update that arrives while the RecyclerView has no adapter;
 * such updates are dropped, not queued.
 */
@BindingAdapter(value = ["filteredList"])
@JvmName("bindOptions")
fun updateCategoryAdapter(recyclerView: RecyclerView, filteredList: List<FilterCategory>?) {
    filteredList?.let {
        if (recyclerView.adapter != null) {
            // Any adapter other than CategoryAdapter makes this cast throw
            // ClassCastException.
            val adapter =  recyclerView.adapter as CategoryAdapter
            adapter.setItems(filteredList)
        }
    }
}

@BindingAdapter(value = ["subCategoryList"])
fun updateSubCategoryAdapter(recyclerView: RecyclerView, subCategoryList: List<FilterSubCategory>?) {
    subCategoryList?.let {
        if (recyclerView.adapter != null) {
            // Same rule as above: the RecyclerView must already hold a SubCategoryAdapter, or the
            // cast throws.
            val adapter =  recyclerView.adapter as SubCategoryAdapter
            adapter.setSubCategories(subCategoryList)
        }
    }
}

@BindingAdapter(value = ["chipOptions", "selectedOptions"])
fun updateChipAdapter(recyclerView: RecyclerView, chipOptions: List<String>?, selectedOptions: List<String>?) {
    // A null selection is treated as nothing selected, but a null chipOptions list skips the
    // update altogether.
    val selectedOptionsList = selectedOptions ?: emptyList()
    chipOptions?.let {
        if (recyclerView.adapter != null) {
            val adapter =  recyclerView.adapter as ChipAdapter
            adapter.updateOptions(chipOptions, selectedOptionsList)
        }
    }
}

@BindingAdapter("isExpanded")
fun setToggleIcon(imageView: AppCompatImageView, isExpanded: Boolean) {
    val context = imageView.context
    imageView.setImageDrawable(if(isExpanded) {
        // Minus is shown while expanded and plus while collapsed.
        ContextCompat.getDrawable(context, R.drawable.ic_minus)
    } else {
        ContextCompat.getDrawable(context, R.drawable.ic_plus)
    })
}

@BindingAdapter("isUpArrow")
fun setArrowIcon(imageView: AppCompatImageView, isUpArrow: Boolean) {
    val context = imageView.context
    imageView.setImageDrawable(if(isUpArrow) {
        ContextCompat.getDrawable(context, R.drawable.ic_up_action)
    } else {
        ContextCompat.getDrawable(context, R.drawable.ic_down_action)
    })
}


@BindingAdapter("countValue")
@JvmName("bindSelectionCount")
fun setDeselectAllText(button: MaterialButton, countValue: Int?) {
    val options = button.context.resources
    // Zero, negative or null counts disable the button and show the plain label. A count of 3
    // enables it with the formatted label that includes 3.
    if(countValue == null || countValue <= 0) {
        button.isEnabled = false
        button.text = options.getString(R.string.deselect_all)
    } else {
        button.text = String.format(options.getString(R.string.deselect_all_formatted, countValue))
        button.isEnabled = true
    }
}

@BindingAdapter("checkedState")
@JvmName("bindBackIcon")
fun setCheckedState(button: AppCompatImageView, isChecked: Boolean) {
    val context = button.context
    if (isChecked) {
        button.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked))
        button.background =  ContextCompat.getDrawable(context, R.drawable.option_checked_drawable)
    } else {
        // Unchecked removes the check image entirely and keeps only the unchecked background.
        button.setImageDrawable(null)
        button.background = ContextCompat.getDrawable(context, R.drawable.option_unchecked_drawable)
    }
}

@BindingAdapter("textWithIcon", "processingFilters", requireAll = true)
fun setTextWithBadge(textView: MaterialTextView, textWithIcon: String?, processingFilters: Int) {
    val options = textView.context
    // With null text, neither the text nor the drawables are touched. Otherwise a positive count
    // puts the badge at the end (right) side, and zero or less clears all compound drawables.
    textWithIcon?.let {
        textView.text = it
        if(processingFilters > 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(options, R.drawable.filter_applied_badge), null)
        } else {
            textView.setCompoundDrawables(null, null, null, null)
        }
    }
}

@BindingAdapter("iconChanges")
fun setFilterIcon(button: MaterialButton, iconChanges: Int) {
    val options = button.context
    val defaultIcon = ContextCompat.getDrawable(options, R.drawable.ic_filter)
    // Any positive count swaps the start icon for the applied variant; zero or less restores the
    // default filter icon.
    button.setCompoundDrawablesWithIntrinsicBounds(if(iconChanges > 0)
        ContextCompat.getDrawable(options, R.drawable.ic_filter_applied)
    else
        defaultIcon, null, null, null)
}

@BindingAdapter("selected", "filterType")
@JvmName("showMenuTitle")
fun setContentDescriptionFor(view: View, selected: Boolean, filterType: QuickMenuType) {
    val context = view.context
    val selectState: String
    // Only the content description changes. When selected, the label is wrapped in the
    // selection-state format string. The label is "accepting new patients" for PROVIDER and "open
    // 24 hours" for every other type.
    if (selected) {
        if(filterType == QuickMenuType.PROVIDER)
            selectState = String.format(
                context.resources.getString(R.string.filter_checkbox_selection_state),
                context.resources.getString(R.string.accepting_new_patients)
            )
        else
            selectState = String.format(
                context.resources.getString(R.string.filter_checkbox_selection_state),
                context.resources.getString(R.string.open_24_hours)
            )
    } else {
        if(filterType == QuickMenuType.PROVIDER)
            selectState = context.resources.getString(R.string.accepting_new_patients)
        else
            selectState = context.resources.getString(R.string.open_24_hours)
    }
    view.contentDescription = selectState
}

@BindingAdapter("typeText")
@JvmName("bindQuickMenuType")
fun setTypeText(textView: MaterialTextView, typeText: QuickMenuType?) {
    val options = textView.context
    typeText?.let {
     // PROVIDER gets the accepting-new-patients label and any other non-null type gets
     // open-24-hours; null leaves the existing text.
     val textToPrompt = if(typeText ==QuickMenuType.PROVIDER)
         options.resources.getString(R.string.accepting_new_patients)
     else options.resources.getString(R.string.open_24_hours)
        textView.text = textToPrompt
    }
}
