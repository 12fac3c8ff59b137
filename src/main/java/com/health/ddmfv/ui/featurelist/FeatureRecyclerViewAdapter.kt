/*
 * Drives the feature menu list. One list of Feature items supplies the count, and each item's type
 * value chooses both the row layout built in onCreateViewHolder and the holder cast used in
 * onBindViewHolder. The two methods must stay in step: every type that create maps to a holder
 * class must be bound as that same class. The optional listener is passed only to the description,
 * logout and web-link rows.
 */
package com.health.ddmfv.ui.featurelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowMenuAppInfoBinding
import com.health.mychart.databinding.RowMenuDescriptionBinding
import com.health.mychart.databinding.RowMenuHeaderBinding
import com.health.mychart.databinding.RowMenuLogoutBinding
import com.health.mychart.databinding.RowMenuWebLinkBinding
import com.health.ddmfv.enums.FeatureType
import com.health.ddmfv.model.menu.Feature
import org.welmevel.mychart.R

class FeatureRecyclerViewAdapter(
    private val listener: FeatureListListener? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list starts empty, so the adapter shows no rows until setFeatureList is called.
     */
    private var featureList: List<Feature> = ArrayList()

    fun setFeatureList(featureList: List<Feature>) {
        this.featureList = featureList
        // Every existing row is invalidated and rebuilt, with no per-item diff or animation, even
        // when only one item changed.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The item's own type number is used directly as the RecyclerView view type. Rows are
        // therefore recycled only among items whose type numbers are equal.
        return featureList[position].type
    }

    override fun getItemCount(): Int {
        return featureList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast assumes that onCreateViewHolder built the matching holder for this type. A
        // type that matches none of these branches is left unbound, so the row keeps whatever its
        // web-link layout or last bind put there.
        if (getItemViewType(position) == FeatureType.HEADING.value) {
            (holder as HeaderViewHolder).bind(featureList[position], position)
        } else if (getItemViewType(position) == FeatureType.NEW_SCREEN.value) {
            (holder as DescriptionViewHolder).bind(featureList[position])
        } else if (getItemViewType(position) == FeatureType.WEB_REDIRECT.value) {
            (holder as WebLinkViewHolder).bind(featureList[position])
        } else if (getItemViewType(position) == FeatureType.APP_INFO.value) {
            (holder as AppInfoViewHolder).bind(featureList[position])
        } else if (getItemViewType(position) == FeatureType.LOG_OUT.value) {
            (holder as LogoutViewHolder).bind()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The checks run in order. Any type other than HEADING, NEW_SCREEN, APP_INFO or LOG_OUT
        // falls to the last branch.
        return if (viewType == FeatureType.HEADING.value) {
            val binding: RowMenuHeaderBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.row_menu_header, parent, false
            )
            HeaderViewHolder(binding)
        } else if (viewType == FeatureType.NEW_SCREEN.value) {
            val binding: RowMenuDescriptionBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.row_menu_description, parent, false
            )
            DescriptionViewHolder(binding, listener)
        } else if (viewType == FeatureType.APP_INFO.value) {
            val binding: RowMenuAppInfoBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.row_menu_app_info, parent, false
            )
            AppInfoViewHolder(binding)
        } else if (viewType == FeatureType.LOG_OUT.value) {
            val binding: RowMenuLogoutBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.row_menu_logout, parent, false
            )
            LogoutViewHolder(binding, listener)
        } else {
            // WEB_REDIRECT and any unrecognized type both get the web-link layout here.
            val binding: RowMenuWebLinkBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.row_menu_web_link, parent, false
            )
            WebLinkViewHolder(binding, listener)
        }
    }

}
