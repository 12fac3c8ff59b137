/*
 * Shows a list of places. setPlaces swaps in a new list and redraws every row, and setQuery stores
 * the text that each row gets when it is bound. Tapping a row sends that row's place to the
 * listener given to the constructor.
 */
package com.health.ddmfv.ui.searchplace

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.PlaceBase
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.places.ApiPlace
import org.welmevel.mychart.R

/**
 * A adapter for places list.
 */
class PlaceAdapter(private val placeSelector: PlaceSelectListener) : RecyclerView.Adapter<PlaceViewHolder>() {

    /**
     * Stays null until setQuery is called. setQuery does not notify the list, so a new query only
     * reaches rows that are bound afterwards.
     */
    private var query: String? = null
    private var places: ArrayList<ApiPlace> = arrayListOf()

    fun setQuery(query: String) {
        this.query = query
    }

    fun setPlaces(dataList: ArrayList<ApiPlace>) {
        // The caller's list becomes the backing list as it is, so changes the caller makes later
        // show up here only after a redraw.
        this.places = dataList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = places.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val binding: PlaceBase =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_place_suggestion, parent, false)
        return PlaceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        val data = places[position]
        holder.bind(data, query)
        holder.itemView.setOnDebouncedClick(false) {
            placeSelector.onPlaceSelected(places[position])
        }
    }
}
