/*
 * A LinearLayout that inflates the specialty_textview layout into itself through data binding and
 * passes a text value to the binding's text variable.
 */
package com.health.ddmfv.customview.weblink

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.health.mychart.databinding.TextBinding
import org.welmevel.mychart.R

class SpecialtyTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    private lateinit var binding: TextBinding

    init {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        // With attachToRoot set to true, the inflated views become children of this layout, and
        // binding is ready before any setUrlText call.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.specialty_textview, this, true)
    }

    fun setUrlText(value: String?) {
        binding.setText(value)
    }
}
