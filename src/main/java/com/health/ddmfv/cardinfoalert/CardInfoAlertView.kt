/*
 * Shows an alert card whose message comes from a data-bound layout, set through
 * setDescriptionText. In the layout editor it inflates the same layout without data binding, so
 * binding stays unassigned there.
 */
package com.health.ddmfv.cardinfoalert

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.health.mychart.databinding.CardAlertBase
import org.welmevel.mychart.R

class CardInfoAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: CardAlertBase

    init {
        if (isInEditMode) {
            View.inflate(context, R.layout.card_info_alert_layout, this)
        } else {
            binding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.card_info_alert_layout,
                    this,
                    true
                )
        }
    }

    /**
     * Call this only outside edit mode, because reading the unassigned lateinit binding throws.
     */
    fun setDescriptionText(text: String?) {
        binding.setMessage(text)
    }
}
