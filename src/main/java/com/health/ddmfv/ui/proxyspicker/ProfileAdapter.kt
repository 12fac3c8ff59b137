/*
 * Shows a mixed list of profile rows in a RecyclerView, where UserContext items become profile
 * rows and a ProfileMoreState item becomes a "more" row. submitAccounts replaces the whole list
 * and redraws it. The view type chosen for each item decides which layout is inflated and which
 * holder is built, and onBindViewHolder then casts the item to match that holder. Both holder
 * kinds get the same ProxyPickerListener, and profile rows also get the current user id.
 */
package com.health.ddmfv.ui.proxyspicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.welmevel.mhealthfairview.model.UserContext
import com.health.mychart.databinding.RowProfileBinding
import com.health.mychart.databinding.RowProfileMoreBinding
import com.health.ddmfv.enums.ProfileType
import com.health.ddmfv.model.proxy.ProfileMoreState
import org.welmevel.mychart.R

class ProfileAdapter(
    private val selector: ProxyPickerListener,
    private val currentUserId: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var accounts : List<Any> = mutableListOf()
    private var selectedId: String? = null

    override fun getItemCount(): Int = accounts.size

    /**
     * Maps the item's class to a ProfileType value. onCreateViewHolder and onBindViewHolder both
     * compare that value against MORE to pick the matching holder and cast.
     */
    override fun getItemViewType(position: Int): Int {
        return when (accounts[position]) {
            is UserContext -> ProfileType.PROFILE.value
            is ProfileMoreState -> ProfileType.MORE.value
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Marks the holder as not recyclable, so RecyclerView does not reuse it for another
        // position.
        holder.setIsRecyclable(false)
        if (getItemViewType(position) == ProfileType.MORE.value) {
            (holder as ProfileMoreViewHolder).bind(
                accounts[position] as ProfileMoreState
            )
        } else {
            (holder as ProfileViewHolder).bind(
                accounts[position] as UserContext,
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == ProfileType.MORE.value) {
            val binding: RowProfileMoreBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.row_profile_more, parent, false
                )
            holder = ProfileMoreViewHolder(binding, selector)
        } else {
            val binding: RowProfileBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.row_profile, parent, false
                )
            holder = ProfileViewHolder(binding, currentUserId, selector)
        }
        return holder
    }

    /**
     * Keeps the caller's list reference and refreshes every row, since no per-item diff is
     * computed.
     */
    fun submitAccounts(accounts: List<Any>, selectedId: String?) {
        this.accounts = accounts
        this.selectedId = selectedId
        notifyDataSetChanged()
    }
}
