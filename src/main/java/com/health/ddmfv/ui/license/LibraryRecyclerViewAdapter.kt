/*
 * Shows a list of Library rows in a RecyclerView, inflating each row with data binding and passing
 * row taps to an optional listener. setLibraries replaces the whole list and redraws every row,
 * and each bind sets the row's library variable and a debounced click handler for that library.
 */
package com.health.ddmfv.ui.license

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowLibraryInfoBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.licenses.Library
import org.welmevel.mychart.R

class LibraryRecyclerViewAdapter(
    private val listener: LicenseLibraryListener? = null
) : RecyclerView.Adapter<LibraryRecyclerViewAdapter.LibraryViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setLibraries is called.
     */
    private var libraries: List<Library> = ArrayList()

    override fun getItemCount(): Int = libraries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: RowLibraryInfoBinding = DataBindingUtil.inflate(inflater, R.layout.row_library_info, parent, false)
        return LibraryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LibraryViewHolder, position: Int) {
        holder.bindLibrary(libraries[position])
    }

    fun setLibraries(libraryList: List<Library>) {
        this.libraries = libraryList
        // The new list is not diffed against the old one, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Declared inner so that the click handler can reach the adapter's listener.
     */
    inner class LibraryViewHolder(private val rowLibraryInfoBinding: RowLibraryInfoBinding) :
        RecyclerView.ViewHolder(rowLibraryInfoBinding.root) {

        fun bindLibrary(library: Library) {
            rowLibraryInfoBinding.setLibrary(library)
            // The handler is set again on every bind because holders are recycled across
            // positions, so a tap always reports the library currently shown. With a null listener
            // a tap does nothing.
            rowLibraryInfoBinding.clRootContainer.setOnDebouncedClick(
                contentType = ContentType.TextButton.value,
                contentDescription = library.name
            ) {
                listener?.onLibrarySelected(library)
            }
        }
    }
}
