/*
 * Data-binding adapter for the changeNickName attribute that puts the user's nickname into a text
 * view. For the USER context type it wraps the nickname in the primary-user format string; for any
 * other type it uses the nickname as is.
 */
package com.health.ddmfv.ui.more

import androidx.databinding.BindingAdapter
import com.welmevel.mhealthfairview.enums.ContextType
import com.welmevel.mhealthfairview.model.UserContext
import com.google.android.material.textview.MaterialTextView
import org.welmevel.mychart.R

object MoreNicknameBinder {
    @BindingAdapter("changeNickName")
    @JvmStatic
    fun bindNickname(view: MaterialTextView, user: UserContext?) {
        // A null user leaves the view's current text unchanged.
        if (user != null) {
            view.text =
                if (user.contextType == ContextType.USER) {
                    view.resources
                        .getString(R.string.primary_user_display, user.nickName)
                } else {
                    user.nickName
                }
        }
    }
}
