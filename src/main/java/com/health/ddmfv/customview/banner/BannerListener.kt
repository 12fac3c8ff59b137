package com.health.ddmfv.customview.banner

/**
 * Told about taps on a BannerView, with the banner's model.
 */
interface BannerListener {
    fun onBannerDismissed(bannerModel: BannerModel)
    fun onBannerClicked(bannerModel: BannerModel)
}
