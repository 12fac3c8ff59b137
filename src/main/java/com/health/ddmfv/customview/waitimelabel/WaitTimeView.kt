package com.health.ddmfv.customview.waitimelabel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.health.mychart.databinding.WaitTimeLayoutBinding
import org.welmevel.mychart.R

/**
 * CustomView to render Wait/Urgent Care Current Average Times
 */
class WaitTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only outside edit mode; in the layout editor the setters below would throw, since a
     * lateinit read before assignment fails.
     */
    lateinit var binding: WaitTimeLayoutBinding

    init {
        // Layout preview inflates without data binding.
        if (isInEditMode) {
            View.inflate(context, R.layout.wait_time_layout, this)
        } else {
            val inflater = LayoutInflater.from(context)
            binding = DataBindingUtil.inflate(inflater, R.layout.wait_time_layout, this, true)
        }
    }

    /**
     * Sets the [isAtCapacity] field which will change the look and feel of this view.
     */
    fun setIsAtCapacity(isAtCapacity: Boolean?) {
        binding.setVisible(isAtCapacity)
    }

    /**
     * Sets the [WaitTimeModel] field which will change the look and feel of this view.
     */
    fun setWaitTimeData(waitTimeModel: WaitTimeModel?) {
        binding.setWaitTime(waitTimeModel)
    }
}
