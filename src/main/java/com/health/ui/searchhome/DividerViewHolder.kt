package com.health.ui.searchhome

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.DividerBinding

/**
 * View holder for divider.
 * @param rowDividerBinding binding
 */
class DividerViewHolder(rowDividerBinding: DividerBinding) :
    RecyclerView.ViewHolder(rowDividerBinding.root)
