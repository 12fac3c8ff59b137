/*
 * Wraps a data-bound info banner layout, exposing title, message, banner type and a web-link
 * visibility flag as plain properties. Every accessor reads or writes the binding created in init,
 * so none may be used in the layout editor, where binding is never assigned.
 */
package com.health.ddmfv.customview.cardinfobanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.health.mychart.databinding.CardInfoBannerBinding
import com.health.ddmfv.enums.CardInfoBannerType
import org.welmevel.mychart.R

class CardInfoBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: CardInfoBannerBinding

    var headerText: String
        get() = binding.getTitle() ?: ""
        set(value) {
            binding.setTitle(value)
        }
    fun setCardType(value: CardInfoBannerType) {
        binding.type=value
    }

    fun setDescriptionText(value: String) {
        binding.setMessage(value)
    }

    /**
     * The flag is stored in the binding's visible variable, which the layout uses for its own
     * visibility rules.
     */
    fun setIsWebLink(value: Boolean) {
        binding.visible=value
    }

    init {
        if (isInEditMode) {
            inflate(context, R.layout.card_info_banner_layout, this)
        } else {
            binding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.card_info_banner_layout,
                    this,
                    true)
        }

    }
}
