/*
 * Data-binding adapters for the open-scheduling layouts. The list adapters hand a non-null list to
 * the RecyclerView adapter already attached, casting it to the type each one expects. A null list
 * or a missing adapter leaves the view as it was. Two more adapters build the call-line text and
 * look up a visit-type icon by name.
 */
package com.health.ddmfv.ui.openscheduling

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.health.app.ui.providerdetails.SpecialitiesRecyclerViewAdapter
import com.health.app.util.DrawableHelper
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.Speciality
import com.health.ddmfv.model.openscheduling.Category
import com.health.ddmfv.model.openscheduling.Scheduler
import org.welmevel.mychart.R

object OpenSchedulingBindingAdapters {

    @JvmStatic
    @BindingAdapter("setSpecialities")
    fun bindSpecialities(recyclerView: RecyclerView, list: List<Speciality>?) {
        // A null list or a missing adapter is a no-op, and the adapter must be a
        // SpecialitiesRecyclerViewAdapter for the cast to succeed.
        list?.let {
            if (recyclerView.adapter != null) {
                (recyclerView.adapter as SpecialitiesRecyclerViewAdapter).setSpecialities(it)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setVisitsTypes")
    fun bindVisitsTypes(recyclerView: RecyclerView, list: List<Scheduler>?) {
        // Same rules as above: null list or missing adapter is a no-op, and the adapter must be a
        // VisitTypeDetailsAdapter.
        list?.let {
            if (recyclerView.adapter != null) {
                (recyclerView.adapter as VisitTypeDetailsAdapter).visitTypes = it
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setCallLine")
    fun bindCallLine(textView: MaterialTextView, location: Location?) {
        val value = location?.appointmentNumber
        // A null location, a null number and an empty number all fall back to the help-line text.
        // A number made only of spaces is not empty, so it passes this check and is trimmed to
        // nothing inside the placeholder.
        val title: String = if (value.isNullOrEmpty()) {
            textView.context.getString(R.string.help_line)
        } else {
            val baseText = textView.context.getString(R.string.call_placeholder)
            // Surrounding spaces are trimmed before the number is put into the call placeholder,
            // so " 123 " shows as "123".
            String.format(baseText, value.trim())
        }
        textView.text = title
    }

    @JvmStatic
    @BindingAdapter("setSchedules")
    fun bindScheduleTypes(recyclerView: RecyclerView, list: List<Scheduler>?) {
        // A null list or a missing adapter is a no-op; the adapter must be a
        // ScheduleAdapter.
        list?.let {
            if (recyclerView.adapter != null) {
                (recyclerView.adapter as ScheduleAdapter).schedules = it
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setCareCategories")
    fun bindCareCategories(recyclerView: RecyclerView, list: List<Category>?) {
        list?.let {
            // The adapter must be a CareCategoryRecyclerViewAdapter. Its setItems redraws every
            // row but keeps the chip that was selected.
            if (recyclerView.adapter != null) {
                (recyclerView.adapter as CareCategoryRecyclerViewAdapter).setItems(it)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setVisitTypeIcon")
    fun bindIcon(imageView: AppCompatImageView, name:String?) {
        // A null name leaves whatever image was already set rather than clearing it.
        name?.let {
            val drawable = DrawableHelper.getCareTypeIcon(imageView.context,it)
            imageView.setImageDrawable(drawable)
        }
    }

}
