/*
 * Wraps a data-bound error banner layout, passing its type, title and body to binding variables
 * and optionally making its message text a refresh action. Like the other banner views, binding
 * exists only outside the layout editor, so callers use these setters after construction at
 * runtime.
 */
package com.health.ddmfv.customview.errorbanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.health.mychart.databinding.ErrorBannerBinding
import com.health.ddmfv.enums.ErrorBannerType
import org.welmevel.mychart.R

class ErrorBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ErrorBannerBinding
    fun setCardType(value: ErrorBannerType) {
        binding.type=value
    }

    fun setDescriptionText(value: String) {
        binding.setBody(value)
    }

    fun setHeaderText(value: String) {
        binding.setTitle(value)
    }

    /**
     * A null callback hides messageText and clears its click listener; a non-null one shows the
     * text and makes it clickable.
     */
    fun setRefreshHandler(callback:View.OnClickListener?){
        binding.messageText.apply {
            visibility=if (callback==null)GONE else VISIBLE
            setOnClickListener(callback)
        }
    }

    init {
        if (isInEditMode) {
            inflate(context, R.layout.card_error_banner_layout, this)
        } else {
            binding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.card_error_banner_layout,
                    this,
                    true)
        }

    }
}
