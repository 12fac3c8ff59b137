/*
 * Renders a header and a bullet list through a RecyclerView, collapsing long lists behind a
 * toggle. Assigning bulletItemList wires the shared BulletPointAdapter, shows the first
 * defaultVisibleItem entries and sets the see-more label. A click on that label runs
 * toggleSeeMore, which flips isExpanded, swaps the adapter contents and tells the optional
 * listener. The binding is created in init, so setters and the model must be applied after
 * construction.
 */
package com.health.ddmfv.customview.bulletlistview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.health.mychart.databinding.TextListBindingBase
import com.health.ddmfv.extension.setOnDebouncedClick
import org.welmevel.mychart.R

class BulletListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: TextListBindingBase
    fun setHeaderText(value: String) {
        binding.setText(value)
        headerText = value
    }

    var bulletItemList: BulletListModel? = null
        set(value) {
            field = value
            val items = value?.items
            // A null model or an empty or null list only stores the field, and the setup below is
            // skipped.
            if (value != null && items?.isNotEmpty() == true) {
                binding.recyclerView.run {
                    adapter = this@BulletListView.adapter
                    layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                }
                // Each new model starts collapsed, so toggleSeeMore's first flip always expands.
                isExpanded = false
                adapter.setItems(items.take(value.defaultVisibleItem))
                // Example: 9 items with defaultVisibleItem 6 shows 6 rows and a see-more label
                // formatted with 3; with 6 or fewer items, or the feature off, the label is
                // hidden.
                when {
                    value.wantSeeMoreFeature.and(
                            items.size > value.defaultVisibleItem) -> {
                        binding.tvSeeMoreLess.visibility = View.VISIBLE
                        binding.tvSeeMoreLess.text =
                            String.format(
                                context.getString(R.string.see_more_placeholder),
                                items.size - value.defaultVisibleItem)
                    }
                    else -> binding.tvSeeMoreLess.visibility = View.GONE
                }
                // The click handler is registered again on every non-empty assignment, whether or
                // not the label is visible.
                bindSeeMoreClick()
            }
        }


    /**
     * Routes label clicks through the debounced-click extension to toggleSeeMore with this view.
     */
    fun bindSeeMoreClick() {
        binding.tvSeeMoreLess.setOnDebouncedClick(false) {
            toggleSeeMore(this)
        }
    }

    private var isExpanded = false
    val adapter = BulletPointAdapter()
    private var headerText: String? = null
    private var actionListener: BulletListListener? = null

    fun setActionListener(listener: BulletListListener) {
        actionListener = listener
    }

    companion object {
        // Switches between the full list and the first defaultVisibleItem entries.
        fun toggleSeeMore(view: BulletListView) {
            view.bulletItemList?.let { bulletList ->
                view.run {
                    // isExpanded is private to the view but reachable here because the companion
                    // sits inside the class.
                    isExpanded = !isExpanded
                    when {
                        isExpanded -> {
                            // Expanding reports the binding's text, the value setHeaderText
                            // stores, through onItemRemoved, then shows every item and the
                            // see-less label.
                            actionListener?.onItemRemoved(binding.getText())
                            adapter.setItems(bulletList.items)
                            binding.tvSeeMoreLess.text = context.getString(R.string.see_less)
                        }
                        else -> bulletList.items?.let { items ->
                            actionListener?.onItemSelected(binding.getText())
                            adapter.setItems(items.take(bulletList.defaultVisibleItem))
                            binding.tvSeeMoreLess.text =
                                String.format(context.getString(R.string.see_more_placeholder),
                                    items.size - bulletList.defaultVisibleItem)
                        }
                    }
                }
            }
        }
    }


    init {
        // In the layout editor the layout is inflated without data binding, so binding stays
        // unassigned and any setter would fail there.
        if (isInEditMode) {
            inflate(context, R.layout.bullet_list_layout, this)
        } else {
            binding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.bullet_list_layout, this, true)
        }
    }
}
