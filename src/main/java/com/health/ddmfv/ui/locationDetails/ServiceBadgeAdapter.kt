/*
 * Shows a location's services as a short row of chips: up to three service badges with a remote
 * icon, then a "more" chip with the count of the rest, plus an empty trailing chip in card mode.
 * setItems drops services without a title, picks card mode from the listener's type and, in that
 * mode, pads the list. getItemCount, getItemViewType and onBindViewHolder then map positions 0 to
 * 2 to badges, 3 to the more chip and 4 to the dummy. Tapping the more chip reports the hidden
 * count, with sourceId, to the listener.
 */
package com.health.ddmfv.ui.locationDetails

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.health.ddmfv.data.source.remote.util.ServerConfig
import com.health.mychart.databinding.RowServiceChipDummyLayoutBinding
import com.health.mychart.databinding.RowServiceChipLayoutBinding
import com.health.mychart.databinding.RowServiceChipMoreLayoutBinding
import com.health.ddmfv.enums.ServiceBadgeRowType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.location.ServiceFields
import com.health.ddmfv.ui.locationlist.LocationResultListFragment
import org.welmevel.mychart.R

class ServiceBadgeAdapter(
    private val listener : LocationDetailsCountListener?,
    val sourceId: Int? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds titled services only. In card mode this is the padded list from addMoreSeparator,
     * which is one entry longer than the filtered input when that input held more than three.
     */
    private var items: List<ServiceFields> = arrayListOf()
    /**
     * Selects the card layout: five rows instead of four, and a more-count offset of 4 instead of
     * 3. setItems resets it from the listener on each call, while checkCardLocation can only turn
     * it on.
     */
    private var isInCardLocation = false

    companion object

    // Marks the adapter as shown inside the location card when the third ancestor is card_location
    private fun checkCardLocation(parent: ViewGroup) {
        // Each level is null-checked and type-checked, so a parent chain shorter than three
        // ViewGroups leaves the flag unchanged.
        val parentView = parent.parent
        if (parentView != null && parentView is ViewGroup) {
            val parentLayout = parentView.parent
            if (parentLayout != null && parentLayout is ViewGroup) {
                val findViewByIdId = parentLayout.parent;
                if (findViewByIdId != null
                    && findViewByIdId is ViewGroup && findViewByIdId.id == R.id.card_location) {
                    isInCardLocation = true
                }
            }
        }
    }

    /**
     * Copies the list. Past three entries, it inserts the fourth entry a second time at index 3,
     * so the copy holds n + 1 entries; for example, A,B,C,D,E becomes A,B,C,D,D,E. With three or
     * fewer entries it is a plain copy.
     */
    @Suppress("UNCHECKED_CAST")
    private fun addMoreSeparator(items: List<ServiceFields>): ArrayList<ServiceFields> {
        val out = ArrayList<ServiceFields>()
        if (items.size > 3) {
            out.addAll(items.subList(0, 3))
            out.add(items[3])
            out.addAll(items.subList(3, items.size))
        } else {
            out.addAll(items)
        }
        return out
    }
    /**
     * With more than three items, card mode shows three badges, the more chip and a dummy (5
     * rows), and other modes leave out the dummy (4 rows). Otherwise every item gets a badge.
     */
    override fun getItemCount(): Int {
        return if (isInCardLocation) {
            if(items.size > 3) 5 else items.size
        } else {
            if(items.size > 3) 4 else items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on position, and this matches getItemCount: positions past 2 exist
        // only when there are more than three items, and position 4 exists only in card mode.
        return if (position in 0..2) {
            ServiceBadgeRowType.BADGE.value
        } else if (position == 3) {
            ServiceBadgeRowType.MORE.value
        } else {
            ServiceBadgeRowType.DUMMY.value
        }
    }

    /**
     * An empty list gives zero rows. Titles that are null or empty are filtered out in both modes
     * before anything is counted, so they never take a badge slot or add to the more count.
     */
    @Suppress("UNCHECKED_CAST")
    fun setItems(list: List<ServiceFields>) {
        isInCardLocation = listener is LocationResultListFragment
        items = if (isInCardLocation) {
            addMoreSeparator(list.filter { !it.title.isNullOrEmpty() })
        } else {
            arrayListOf<ServiceFields>().apply {
                list.filter { !it.title.isNullOrEmpty() }.forEach {
                    add(it)
                }
            }
        }
        // The whole data set is redrawn because the count and every row type may change.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(getItemViewType(position) == ServiceBadgeRowType.BADGE.value) {
            (holder as BadgeViewHolder).bind(items[position])
        } else if(getItemViewType(position) == ServiceBadgeRowType.MORE.value
            ) {
            // Both branches give the number of filtered services beyond the first three, since in
            // card mode items holds one extra entry. Example: 7 titled services make 8 entries in
            // card mode, and 8 - 4 = 4; otherwise 7 - 3 = 4.
            val count = if (isInCardLocation) items.size - 4 else items.size - 3
            (holder as MoreViewHolder).bindCount(count)
        } else if(getItemViewType(position) == ServiceBadgeRowType.DUMMY.value){
            (holder as DummyViewHolder).bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This runs for every new holder, so card mode can also be switched on from the view
        // hierarchy after setItems.
        checkCardLocation(parent)
        return if(viewType == ServiceBadgeRowType.BADGE.value) {
            val binding: RowServiceChipLayoutBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.row_service_chip_layout,
                parent, false
            )
            BadgeViewHolder(binding)
        } else if (viewType == ServiceBadgeRowType.MORE.value) {
            val binding: RowServiceChipMoreLayoutBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.row_service_chip_more_layout,
                parent, false
            )
            MoreViewHolder(binding)
        } else {
            // Any view type other than badge or more gets the empty dummy layout.
            val binding: RowServiceChipDummyLayoutBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.row_service_chip_dummy_layout,
                parent, false
            )
            DummyViewHolder(binding)
        }
    }

    inner class DummyViewHolder(private val rowServiceChipDummy: RowServiceChipDummyLayoutBinding
    ): RecyclerView.ViewHolder(rowServiceChipDummy.root) {
        fun bind() {
        }
    }

    inner class MoreViewHolder (private val rowServiceChipMore: RowServiceChipMoreLayoutBinding
    ): RecyclerView.ViewHolder(rowServiceChipMore.root) {
        /**
         * Body holds the visible text and title holds the accessibility text, both filled from
         * string resources with the count. The click passes the same count and sourceId, and does
         * nothing when there is no listener.
         */
        fun bindCount (count: Int) {
            // Set Text
            val context = rowServiceChipMore.root.context
            rowServiceChipMore.setBody(String.format(context.resources.getString(R.string.more_services_text), count))
            rowServiceChipMore.setTitle(String.format(context.resources.getString(R.string.more_services_text_accessibility), count))
            rowServiceChipMore.chip.setOnDebouncedClick(false) {
                listener?.onCountChanged(sourceId, count)
            }
            rowServiceChipMore.executePendingBindings()
        }
    }

    inner class BadgeViewHolder(private val rowServiceBadgeChip: RowServiceChipLayoutBinding
    ): RecyclerView.ViewHolder(rowServiceBadgeChip.root) {

        /**
         * Holds the request now loading this row's icon. It is kept so that a rebind can cancel
         * it, and so that the delayed icon update can tell whether it still belongs to this row.
         */
        private var imageTarget: FutureTarget<Bitmap>? = null

        fun bind(value: ServiceFields) {
            // Set Text
            rowServiceBadgeChip.setText(value.title)
            val context = rowServiceBadgeChip.badgeView.context
            // The icon is reset to the placeholder first, so a recycled row never shows the
            // previous service's icon while loading or when url is null. The previous request is
            // then cleared before a new one starts.
            rowServiceBadgeChip.badgeView.icon = ContextCompat.getDrawable(context, R.drawable.ic_services_placeholder)
            imageTarget?.let { Glide.with(context).clear(it) }
            imageTarget = null
            //get image
            value.url?.let {
                // The image URL is the server base joined to the relative path. With no url, no
                // request is made and the placeholder icon stays.
                imageTarget = Glide.with(context)
                    .asBitmap()
                    .load( ServerConfig.sitecoreUrl + it)
                    .apply(RequestOptions())
                    .placeholder(ContextCompat.getDrawable(rowServiceBadgeChip.root.context, R.drawable.ic_services_placeholder))
                    .listener(object: RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            ContextCompat.getDrawable(
                                rowServiceBadgeChip.root.context,
                                R.drawable.ic_services_placeholder
                            )
                            // Returning false lets Glide go on with its normal failure handling
                            // for the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The icon is set on the main looper 100 ms after the bitmap arrives,
                            // whatever thread delivers this callback, unless the row was rebound.
                            resource?.let { bitmap ->
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (imageTarget === target) {
                                        rowServiceBadgeChip.badgeView.icon = BitmapDrawable(
                                            context.resources,
                                            bitmap
                                        )
                                    }
                                }, 100)
                            }
                            // Returning false lets the target receive the bitmap as well, so the
                            // submitted future still completes.
                            return false
                        }

                    })
                    .submit()
            }
            // Applies the title binding at once instead of waiting for the next frame.
            rowServiceBadgeChip.executePendingBindings()
        }
    }
}
