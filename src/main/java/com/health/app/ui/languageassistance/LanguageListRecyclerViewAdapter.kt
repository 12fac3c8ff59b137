/*
 * Shows Language items as rows inflated from bullet_point_layout, each filled through
 * LanguageViewHolder. The list starts empty and is replaced as a whole by setLanguages.
 */
package com.health.app.ui.languageassistance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.BulletPointLayoutBinding
import com.health.ddmfv.model.languageassistance.Language
import org.welmevel.mychart.R

class LanguageListRecyclerViewAdapter : RecyclerView.Adapter<LanguageViewHolder>() {
    private var languages: ArrayList<Language> = ArrayList()

    override fun getItemCount(): Int {
        return languages.size
    }

    fun setLanguages(languages: ArrayList<Language>) {
        // Keeps the caller's list rather than a copy, and redraws every row since no finer change
        // notice is sent.
        this.languages = languages
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(languages[position])
    }

    /**
     * The row is inflated unattached, and RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder = LanguageViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.bullet_point_layout, parent, false) as BulletPointLayoutBinding)
}
