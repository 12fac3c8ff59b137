/*
 * Data-binding adapters for the virtual visit screen. They join text lists, push FAQ and step
 * lists into adapters already attached to RecyclerViews, set an icon by name, and pick the
 * schedule button label.
 */
@file:JvmName("VirtualVisitBindings")

package com.health.ddmfv.ui.virtualvisits

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.model.virtualvisitpromotion.Faq
import com.health.app.util.DrawableHelper
import org.welmevel.mychart.R

/**
 * Puts a blank line between entries and none after the last: ["A","B","C"] becomes "A\n\nB\n\nC",
 * while a null or empty list sets empty text.
 */
@BindingAdapter("android:text")
fun bindTextJoined(textView: MaterialTextView, list: List<String>?) {
    val context = textView.context
    var string = ""
    list?.let { array ->
        array.forEachIndexed { index, s ->
            string += s
            if (index != array.size - 1) {
                string += "\n\n"
            }
        }
    }
    textView.text = string
}

@BindingAdapter("faqs")
fun bindFaqs(recyclerView: RecyclerView, faqs: List<Faq>?) {
    // Nothing happens until an adapter is attached, and the cast requires that adapter to be a
    // FaqsRecyclerViewAdapter.
    if (faqs != null && recyclerView.adapter != null) {
        (recyclerView.adapter as FaqsRecyclerViewAdapter).setFaqs(faqs)
    }
}

@BindingAdapter("imageName")
fun bindImage(imageView: AppCompatImageView, imageName: String?) {
    // A null name leaves the current drawable in place.
    imageName?.let {
        imageView.setImageDrawable(DrawableHelper.getVirtualVisitIcon(imageView.context, it))
    }
}

@BindingAdapter("workSteps")
fun bindSteps(recyclerView: RecyclerView, steps: List<String>?) {
    // Same rule as the FAQ binding, but the attached adapter must be a StepsRecyclerViewAdapter.
    if (steps != null && recyclerView.adapter != null) {
        (recyclerView.adapter as StepsRecyclerViewAdapter).setSteps(steps)
    }
}

@BindingAdapter("isOnlineCareType")
fun bindScheduleButton(materialButton: MaterialButton, isOnline: Boolean) {
    val context = materialButton.context
    // True selects the online label and false the virtual visit label.
    materialButton.text = if (isOnline)
        context.getString(R.string.schedule_a_visit_online)
    else
        context.getString(R.string.schedule_a_virtual_visit)
}
