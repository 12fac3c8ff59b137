/*
 * Binding adapter that pushes a language list into the RecyclerView's
 * LanguageListRecyclerViewAdapter. Null items or a missing adapter leave the list unchanged.
 */
package com.health.app.ui.languageassistance

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.model.languageassistance.Language

@BindingAdapter("languageListRecyclerViewAdapter")
fun setLanguageList(recyclerView: RecyclerView, items: ArrayList<Language>?) {
    items?.let {
        recyclerView.adapter?.let {
            (it as LanguageListRecyclerViewAdapter).setLanguages(items)
        }
    }
}
