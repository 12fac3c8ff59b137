/*
 * A LinearLayout that inflates row_weblink_layout and exposes its binding's text and its label's
 * font size. In the layout editor it inflates without data binding, so binding stays uninitialized
 * there and the accessors below would throw.
 */
package com.health.ddmfv.customview.weblink

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.health.mychart.databinding.TextValueBinding
import org.welmevel.mychart.R

class WebLinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    lateinit var binding: TextValueBinding

    init {
        if (isInEditMode) {
            inflate(context, R.layout.row_weblink_layout, this)
        } else {
            val layoutInflater = LayoutInflater.from(context)
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.row_weblink_layout, this, true)
        }
    }

    fun getWebText(): String {
        // The string template turns a null text into the string "null", not an empty string.
        return "${binding.text}"
    }

    fun setWebText(value: String?) {
        binding.text = value
    }

    fun setFontSize(size: Float) {
        // The size is taken in raw pixels, not scaled sp.
        binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
