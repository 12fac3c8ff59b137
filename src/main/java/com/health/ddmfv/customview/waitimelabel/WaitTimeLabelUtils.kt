package com.health.ddmfv.customview.waitimelabel

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.enums.WaitTimeType
import com.health.app.util.DrawableHelper
import org.welmevel.mychart.R

/**
 * Contains DataBinding adapters for rendering logic on the [WaitTimeView]
 */
class WaitTimeLabelUtils {
    companion object {
        /**
         * Sets the proper icon for ED/UC at the top of [WaitTimeView]s
         *
         * @param imageView     The icon to set
         * @param type          ED or UC
         * @param atCapacity    Is it at capacity or not
         */
        @JvmStatic
        @BindingAdapter(
            value = ["waitTimeType", "isAtCapacity"],
            requireAll = true
        )
        /**
         * At capacity takes precedence over type; with neither, the current drawable is left as it
         * is.
         */
        fun applyIcon(imageView: AppCompatImageView, type: WaitTimeType?, atCapacity: Boolean?) {
            when {
                atCapacity == true -> imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        imageView.context,
                        R.drawable.ic_uc_at_capacity_red
                    ) as Drawable
                )
                type != null -> imageView.setImageDrawable(
                    DrawableHelper.getWaitTimeIcon(
                        imageView.context,
                        type
                    )
                )
            }
        }

        /**
         * Sets the proper style for the Text View at the bottom of the [WaitTimeView]
         *
         * @param textView              The [MaterialTextView] we are working with
         * @param waitTimeModel         [WaitTimeModel] object containing data
         * @param isAtCapacity          UCs only.  Is it atcapacity or not
         */
        @JvmStatic
        @BindingAdapter(
            value = ["waitTimeData", "isAtCapacity"],
            requireAll = true
        )
        fun applyTextStyle(
            textView: MaterialTextView,
            waitTimeModel: WaitTimeModel?,
            isAtCapacity: Boolean?
        ) {
            var stringId: Int? = null
            val context = textView.context

            // At capacity, the fixed alert text is shown and stringId stays null, so the model's
            // minutes are never written over it.
            @ColorRes val labelColor = if (isAtCapacity == true) {
                textView.isSingleLine = false
                textView.text = context.getString(R.string.uc_at_capacity)
                R.color.alert
            } else {
                textView.isSingleLine = false
                // A null model or an unmatched type leaves stringId null: the color is black and
                // the text is not touched.
                when (waitTimeModel?.waitTimeType) {
                    WaitTimeType.UC -> {
                        stringId = R.string.uc_current_avg_time
                        R.color.black
                    }
                    WaitTimeType.ED -> {
                        stringId = R.string.ec_current_avg_time
                        R.color.maroon_primary
                    }
                    else -> R.color.black
                }
            }

            textView.setTextColor(context.resources.getColor(labelColor))

            waitTimeModel?.apply {
                val minutes = minutes
                stringId?.let { string ->
                    if (waitTimeType == WaitTimeType.UC) {
                        textView.text = String.format(
                            context.getString(string),
                            formatDuration(
                                context,
                                minutes
                            )
                        )
                    } else {
                        textView.text = String.format(context.getString(string), minutes)
                    }
                }
            }
        }

        /**
         * Converts json value into user displayable string
         *
         * @param context   Context used to load the plural strings
         * @param minutes   JSON value coming from backend
         * @return  User displayable string
         */
        @JvmStatic
        fun formatDuration(context: Context, minutes: String): String {
            // Non-numeric text throws NumberFormatException. Example: "45" gives minutes only,
            // "120" gives 2 hours only, "135" gives 2 hours and 15 minutes.
            val totalMinutes = minutes.toInt()
            return if (totalMinutes < 60) {
                formatMinutes(context, totalMinutes)
            } else {
                val remainingMinutes = totalMinutes % 60
                val hours = totalMinutes / 60
                if (remainingMinutes == 0) {
                    formatHours(context, hours)
                } else {
                    "${formatHours(
                        context,
                        hours
                    )} ${formatMinutes(context, remainingMinutes)}"
                }
            }
        }

        @JvmStatic
        fun formatHours(context: Context, hours: Int): String {
            // hours picks the plural form and is also the format argument.
            return context.resources.getQuantityString(R.plurals.numberOfHours, hours, hours)
        }

        @JvmStatic
        fun formatMinutes(context: Context, minutes: Int): String {
            return context.resources.getQuantityString(R.plurals.numberOfMinutes, minutes, minutes)
        }
    }
}
