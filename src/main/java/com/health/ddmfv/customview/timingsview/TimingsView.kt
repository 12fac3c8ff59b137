/*
 * A LinearLayout that inflates the timings layout into itself and passes an optional Hours value
 * into that layout's data binding through setHours.
 */
package com.health.ddmfv.customview.timingsview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.health.mychart.databinding.HoursBinding
import com.health.ddmfv.model.location.Hours

import org.welmevel.mychart.R

class TimingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: HoursBinding
    init {

        // In the layout editor, plain inflation is used and binding stays uninitialized, so
        // calling setHours there would throw.
        if (isInEditMode) {
            inflate(context, R.layout.view_timings, this)
        } else {
            val layoutInflater = LayoutInflater.from(context)
            // attachToRoot is true, so the inflated views become children of this LinearLayout.
            binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.view_timings, this, true
            )
        }
    }

    fun setHours(hours: Hours?){
        binding.hours = hours
    }
}
