/*
 * Data-binding adapters that turn an optional Hours value into the hours status text, open-status
 * text, status icon and icon visibility. Each adapter checks isOpen24Hours before the status
 * fields and treats only true as open all day; a null or false value goes through status and
 * statusMessage. The two text adapters reset their view to visible first, so a view hidden by an
 * earlier binding reappears when new hours arrive.
 */
package com.health.ddmfv.customview.timingsview

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter

import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.model.location.Hours

import org.welmevel.mychart.R

object HoursBindings {
    @BindingAdapter("hoursStatusText")
    @JvmStatic
    fun setStatusText(textView: MaterialTextView, hours: Hours?) {
        val context = textView.context
        textView.visibility = View.VISIBLE


        if (hours == null) {
            textView.text = context.getString(R.string.call_for_hours)
            return
        }


        if (hours.isOpen24Hours == true) {
            textView.visibility = View.GONE
        } else {
            // Worked example: statusMessage "Closes at 6" shows that message. statusMessage null
            // with status "Closed" shows empty text, and both null or empty show the
            // call-for-hours string.
            val statusMessage = when {

                !hours.statusMessage.isNullOrEmpty() -> hours.statusMessage
                // A status without a message leaves the text empty
                !hours.status.isNullOrEmpty() -> ""

                hours.statusMessage.isNullOrEmpty() && hours.status.isNullOrEmpty()->
                    context.getString(R.string.call_for_hours)

                else -> ""
            }

            textView.text = statusMessage
        }

    }

    @BindingAdapter("hoursStatusOpenText")
    @JvmStatic
    fun setOpenStatusText(textView: MaterialTextView, hours: Hours?) {
        val context = textView.context
        textView.visibility = View.VISIBLE


        if (hours == null) {
            //no opening hours details yet
            //don't add any text
            return
        }

        if (hours.isOpen24Hours == true) {
            textView.text = context.getString(R.string.open_24_hours)
        } else {
            // Only a null status hides the view. An empty status is still set as the text and
            // leaves the view visible.
            hours.status?.let {
                textView.text = it
            } ?: run {
                textView.visibility = View.GONE
            }
        }
    }

    @BindingAdapter("hoursStatusTextVisibility")
    @JvmStatic
    fun updateVisibility(imageView: AppCompatImageView, hours: Hours?) {
        // ✅ إذا الساعات مفتوحة 24 ساعة  → إخفاء الأيقونة
        if (hours?.isOpen24Hours == true) {
            imageView.visibility = View.GONE
            return
        }

        // The icon shows only when both status and statusMessage are non-empty. With null hours,
        // the safe calls make both checks true, so the icon is hidden.
        val shouldHide = hours?.status.isNullOrEmpty() || hours?.statusMessage.isNullOrEmpty()

        imageView.visibility = if (shouldHide) View.GONE else View.VISIBLE
    }

    @BindingAdapter("hoursStatusIcon")
    @JvmStatic
    fun setStatusIcon(imageView: AppCompatImageView, hours: Hours?) {
        val context = imageView.context

        val iconResId =
            if (hours == null) {
                R.drawable.ic_status_unknown
            } else if (hours.isOpen24Hours == true) {
                R.drawable.ic_status_open
            } else {
                // Matching is a case-insensitive substring test with Open checked before Closed.
                // "Open until 5 PM" gives the open icon, "closed now" gives the closed icon, and a
                // null or unmatched status gives the unknown icon.
                hours.status?.let { status ->
                    when {
                        status.contains("Open", ignoreCase = true) -> R.drawable.ic_status_open
                        status.contains("Closed", ignoreCase = true) -> R.drawable.ic_status_closed
                        else -> R.drawable.ic_status_unknown
                    }
                } ?: R.drawable.ic_status_unknown
            }

        imageView.setImageResource(iconResId)
    }
}
