/*
 * Custom LinearLayout that shows a banner through data binding and reports taps to a listener.
 * setBannerData derives a model's linkage type and action flags, then binds the model to the
 * layout. setActionListener stores the listener and attaches the tap handlers, which only fire
 * once a model has been set. In the layout editor only a plain inflation runs, so binding stays
 * uninitialized there and any method that touches it would throw.
 */
package com.health.ddmfv.customview.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.health.mychart.databinding.CustomBannerLayoutBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import org.welmevel.mychart.R

class BannerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  LinearLayout(
      context,
      attrs, defStyleAttr
  ) {
  lateinit var binding: CustomBannerLayoutBinding
  init {
    if (isInEditMode) {
      View.inflate(context, R.layout.custom_banner_layout, this)
    } else {
      binding = DataBindingUtil.inflate(
          LayoutInflater.from(context),
          R.layout.custom_banner_layout,
          this,
          true
      )
    }
  }
  lateinit var bannerModel: BannerModel

  /**
   * Matching ignores case, so "External" becomes "external" and maps to EXTERNAL; null and unknown
   * strings fall back to STATIC.
   */
  fun parseLinkageType(linkage: String?) : LinkageType {
    return when (linkage?.lowercase()) {
      LinkageType.EXTERNAL.value -> LinkageType.EXTERNAL
      LinkageType.INTERNAL.value -> LinkageType.INTERNAL
      LinkageType.DIALER.value -> LinkageType.DIALER
      LinkageType.STATIC.value -> LinkageType.STATIC
      else -> LinkageType.STATIC
    }
  }

  /**
   * Both handlers send the same model to onBannerClicked. The content descriptions are read from
   * the text as it is at the time of this call.
   */
  fun bindActionButtons() {
    this.apply {
      binding.container.setOnDebouncedClick (
        contentDescription = binding.titleText8.text.toString(),
        contentType = ContentType.TextButton.value,
        action = {
          this.onNavigationClick()
        }
      )
      binding.root.setOnDebouncedClick (
        contentDescription = binding.subtitle.text.toString(),
        contentType = ContentType.TextButton.value,
        action = {
          this.onDialClick()
        }
      )
    }
  }

  fun isDialer(linkage: LinkageType?) : Boolean {
    return linkage == LinkageType.DIALER
  }

  /**
   * A null linkage counts as neither navigable nor dialer.
   */
  fun isNavigable(linkage: LinkageType?) : Boolean {
    return linkage == LinkageType.INTERNAL || linkage == LinkageType.EXTERNAL
  }

  /**
   * A null model leaves bannerModel unassigned, and the click handlers then do nothing. The linkage
   * fields derived here overwrite any values that came from JSON.
   */
  fun setBannerData(model: BannerModel?) {
    model?.let {
     // The type must be assigned before the two flags, which are derived from it.
     it.linkageType = parseLinkageType(it.linkage)
     it.navigationAction = isNavigable(it.linkageType)
     it.dialerAction = isDialer(it.linkageType)
    bannerModel = it
      binding.banner = it
    }
    // The close handler is reattached on every call, even when the model is null.
    binding.ivClose.setOnDebouncedClick(
      action = {
        this.onCloseClick()
      }
    )
  }

  private fun BannerView.onNavigationClick() {
    // Taps that arrive before any model has been set are ignored.
    if (!this::bannerModel.isInitialized) return
    actionListener?.onBannerClicked(this.bannerModel)
  }

  private fun BannerView.onDialClick() {
    if (!this::bannerModel.isInitialized) return
    actionListener?.onBannerClicked(this.bannerModel)
  }

  private fun BannerView.onCloseClick() {
    if (!this::bannerModel.isInitialized) return
    actionListener?.onBannerDismissed(this.bannerModel)
  }

  private var actionListener: BannerListener? = null

  fun setActionListener(listener: BannerListener) {
    actionListener = listener
    // Relies on binding, so it fails if called in edit mode.
    bindActionButtons()
  }
}
