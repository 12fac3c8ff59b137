/*
 * RecyclerView adapter for a provider's specialties, with two row layouts chosen per item by
 * isTappable. Tappable rows use row_specialty with a SpecialtyViewHolder wired to the listener;
 * the rest use row_specialty_non_tappable with a SpecialityNonTappableViewHolder. getItemViewType
 * picks the SpecialityRowType value, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder by the same type, so these three must stay in step.
 * setSpecialities replaces the list and refreshes every row.
 */
package com.health.app.ui.providerdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowSpecialtyBinding
import com.health.mychart.databinding.RowSpecialtyNonTappableBinding
import com.health.ddmfv.enums.SpecialityRowType
import com.health.ddmfv.model.location.Speciality
import org.welmevel.mychart.R

class SpecialitiesRecyclerViewAdapter(
    private val specialtyListener: SpecialitySelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list directly and starts empty, so getItemCount is 0 before the first
     * setSpecialities call.
     */
    private var specialities: List<Speciality> = ArrayList()

    fun setSpecialities(specialtyList: List<Speciality>) {
        this.specialities = specialtyList
        // Triggers a full refresh, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return specialities.size
    }

    override fun getItemViewType(position: Int): Int {
        // check if item at current position is tappable
        // it determines the row layout to use (either tappable or non-tappable)
        return when {
            specialities[position].isTappable -> {
                SpecialityRowType.TAPPABLE.value
            }
            !specialities[position].isTappable -> {
                SpecialityRowType.NON_TAPPABLE.value
            }
            else -> { // default
                SpecialityRowType.NON_TAPPABLE.value
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the current item. It matches the holder because RecyclerView
        // binds only holders created for the item's view type, so the casts hold.
        if (getItemViewType(position) == SpecialityRowType.TAPPABLE.value) {
            (holder as SpecialtyViewHolder).bindSpecialty(specialities[position])
        } else if (getItemViewType(position) == SpecialityRowType.NON_TAPPABLE.value) {
            (holder as SpecialityNonTappableViewHolder).bindSpeciality(specialities[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any unexpected view type falls back to the non-tappable layout, so no row is left
        // without a holder.
        return when (viewType) {
            // inflate specialty item based on the given view type
            SpecialityRowType.TAPPABLE.value -> {
                val view: ViewDataBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.row_specialty, parent, false
                    )
                SpecialtyViewHolder(view as RowSpecialtyBinding, specialtyListener)
            }
            SpecialityRowType.NON_TAPPABLE.value -> {
                val view: ViewDataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.row_specialty_non_tappable, parent, false
                )
                SpecialityNonTappableViewHolder(view as RowSpecialtyNonTappableBinding)
            }
            else -> {
                val view: ViewDataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.row_specialty_non_tappable, parent, false
                )
                SpecialityNonTappableViewHolder(view as RowSpecialtyNonTappableBinding)
            }
        }
    }

}
