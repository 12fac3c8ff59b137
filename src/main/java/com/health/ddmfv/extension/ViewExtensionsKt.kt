/*
 * View, text, network and navigation helpers for UI code. setOnDebouncedClick wraps an action in a
 * listener that drops taps arriving too soon after the last one. It can also log an analytics
 * event, taking the type and label from resolveContentType and resolveContentDescription when the
 * caller passes none. The other helpers stand alone: icon spans, scroll and list checks, keyboard
 * hiding, back-stack lookup, network check, visibility and slide animations.
 */
package com.health.ddmfv.extension

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.customview.weblink.CenteredImageSpan
import com.health.ddmfv.enums.ContentType

/**
 * Puts the drawable, sized to width by height, over the first occurrence of atText. A drawable
 * that fails to load returns early and leaves the text untouched.
 */
fun TextView.insertIconSpan(atText: String, icon: Int, width: Int, height: Int) {
    val builder = SpannableStringBuilder(this.text)

    val d = ContextCompat.getDrawable(context, icon) ?: return

    d.mutate()
    d.setBounds(0, 0, width, height)

    val index = text.indexOf(atText)
    // A missing match leaves the text as it is.
    if (index >= 0) {
        // The span covers exactly the matched characters, so the image is drawn in their place.
        builder.setSpan(
            CenteredImageSpan(d),
            index,
            index + atText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        setText(builder, TextView.BufferType.SPANNABLE)
    }
}

/**
 * Needs at least one child. Heights are 0 before layout, so calling this earlier gives false.
 */
fun NestedScrollView.isScrollable(): Boolean {
    val child: View = getChildAt(0)
    val childHeight = child.height
    return this.height < childHeight
}

/**
 * Needs a LinearLayoutManager, because the cast throws otherwise. With 10 items and last fully
 * visible position 8, 8 < 9 gives true; position 9 gives false. A null adapter gives false.
 */
fun RecyclerView.hasMoreItems(): Boolean {
    val mLayout = layoutManager as LinearLayoutManager
    val currentAdapter = adapter
    return currentAdapter != null && mLayout.findLastCompletelyVisibleItemPosition() < currentAdapter.itemCount - 1
}

fun View.setOnDebouncedClick(
    trackAnalytics: Boolean = true,
    eventName: String? = null,
    contentType: String? = null,
    contentDescription: String? = null,
    debounceMillis: Long = 500L,
    action: () -> Unit
) {
    setOnClickListener(object : View.OnClickListener {
        // Each listener has its own timestamp. It starts at 0, so the first tap always passes,
        // since elapsed time since boot is far larger than the window.
        private var lastClickTime: Long = 0L
        override fun onClick(v: View) {
            // If we are currently shielded from clicks, do nothing
            val currentTime = SystemClock.elapsedRealtime()
            // With 500 ms and a last click at 10000, a tap at 10300 is dropped (300 < 500), while
            // a tap at 10600 runs.
            if (currentTime - lastClickTime < debounceMillis) {
                return
            }

            if (trackAnalytics) {
                val type = resolveContentType(this@setOnDebouncedClick, contentType)
                val description = resolveContentDescription(this@setOnDebouncedClick, contentDescription)
                AnalyticsTracker.logMessage(eventName, type, description)
            }

            action()
            // The timestamp is taken after the action, so a slow action lengthens the blocked
            // window. An action that throws leaves the timestamp unchanged.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

/**
 * A provided value wins. Button is checked before TextView because Button extends TextView. A
 * Button with text is typed as Button, and one with empty text as Icon.
 */
fun resolveContentType(view: View, provided: String?): String? {
    if (provided != null) return provided
    return when (view) {
        is Button -> if (view.text.isNotEmpty()) ContentType.Button.value else ContentType.Icon.value
        is TextView -> ContentType.TextButton.value
        is ImageView -> ContentType.Icon.value
        is SwitchMaterial -> ContentType.Icon.value
        else -> null
    }
}

/**
 * Follows the same branch order: a Button's text, or its content description when the text is
 * empty, a TextView's text, and an ImageView's description.
 */
fun resolveContentDescription(view: View, provided: String?): String? {
    if (provided != null) return provided
    return when (view) {
        is Button -> {
            if (view.text.isNotEmpty()) {
                view.text.toString()
            } else {
                view.contentDescription?.toString()
            }
        }
        is TextView -> view.text?.toString()
        is ImageView -> view.contentDescription?.toString()
        is SwitchMaterial -> view.contentDescription?.toString()
        else -> null
    }
}

/**
 * Hides the soft keyboard associated with this view.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    // Use the token of the view to tell the IMM which window to dismiss
    imm.hideSoftInputFromWindow(windowToken, 0)
}

// Returns true if the lookup for the given entry id does not throw.
fun NavController.hasBackStackEntry(entryId : Int): Boolean {
    // getBackStackEntry throws when no entry with that destination id is on the back stack, and
    // runCatching turns that throw into false.
    return runCatching {
        getBackStackEntry(entryId)
    }.isSuccess
}

/**
* Checks if the active network uses a WiFi, cellular or Ethernet transport.
*/
fun isNetworkAvailable(context: Context?): Boolean {
    // A null context, or no capabilities for the active network such as when none is active, gives
    // false. Only the transport type is checked.
    if (context == null) return false
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false

    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}

/**
 * GONE also removes the view from layout, unlike INVISIBLE.
 */
fun View.setVisibleOrGone(result: Boolean){
    if (result) visibility = View.VISIBLE
    else visibility = View.GONE
}

/**
 * Moves the view down by its own height. fillAfter holds the end position on screen, but
 * visibility and layout position are not changed.
 */
fun View.slideOut(animationDuration: Long = 300L) {
    val slideOut = TranslateAnimation(0f, 0f, 0f, height.toFloat())
    slideOut.duration = animationDuration
    slideOut.fillAfter = true
    startAnimation(slideOut)
}

/**
 * The view is made visible first so the motion shows. It then slides up from one height below into
 * place, and a height of 0 before layout gives no visible motion.
 */
fun View.slideIn(animationDuration: Long = 300L) {
    visibility = View.VISIBLE
    val slideIn = TranslateAnimation(0f, 0f, height.toFloat(), 0f)
    slideIn.duration = animationDuration
    slideIn.fillAfter = true
    startAnimation(slideIn)
}
