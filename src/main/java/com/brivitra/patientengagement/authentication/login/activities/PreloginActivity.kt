package com.brivitra.patientengagement.authentication.login.activities

import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.brivitra.patientengagement.core.general.CoreActivity

/**
 * Base of the screens shown before the user is signed in (login, SSO and prelogin web pages).
 */
open class PreloginActivity : CoreActivity() {

    /**
     * Colors the action bar and its title.
     */
    fun setActionBarColor(backgroundColor: Int, textColor: Int) {
        val actionBar = supportActionBar ?: return
        actionBar.setBackgroundDrawable(ColorDrawable(backgroundColor))
        val title = actionBar.title?.toString() ?: return
        val spannable = SpannableString(title)
        spannable.setSpan(ForegroundColorSpan(textColor), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        actionBar.title = spannable
    }
}
