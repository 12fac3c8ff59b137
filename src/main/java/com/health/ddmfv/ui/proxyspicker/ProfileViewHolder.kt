/*
 * Binds one UserContext to a profile row. It sets the binding's user, marks the row enabled only
 * when the account is the current user, shows the avatar from the image URL or a grey background,
 * and reports clicks to the ProxyPickerListener.
 */
package com.health.ddmfv.ui.proxyspicker

import androidx.recyclerview.widget.RecyclerView
import com.welmevel.mhealthfairview.model.UserContext
import com.health.mychart.databinding.RowProfileBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.app.util.ProviderHelper
import org.welmevel.mychart.R

class ProfileViewHolder(
    private val binding: RowProfileBinding,
    private val currentUserId: String?,
    private val selector: ProxyPickerListener
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(account: UserContext) {
        binding.setUser(account)
        // Applies the user binding at once rather than waiting for the next frame.
        binding.executePendingBindings()
        val context = binding.root.context
        binding.setEnabled(
            account.id == currentUserId
        )

        account.imageUrl?.let { url ->
            val helper = ProviderHelper(context)
            val bitmap = helper.decodeBitmap(url)
            binding.profileHeader.avatar.setImageBitmap(bitmap)
        } ?: run {
            binding.profileHeader.avatar.setBackgroundColor(
                context.getColor(R.color.grey_4))
        }
        // The click handler is set again on every bind and sends the account bound in this call.
        binding.clMainContainer.setOnDebouncedClick(false) {
            selectProxy(account)
        }
    }

    private fun selectProxy(account: UserContext) {
        selector.onProxySelected(account)
    }
}
