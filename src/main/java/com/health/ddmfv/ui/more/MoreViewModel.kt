/*
 * Keeps More screen state across view recreation: the loaded feature list, the last scroll offset,
 * the scroll-to-top flag and whether the login is proxy-only. MoreFragment writes each value
 * through a setter. The LiveData values are set with setValue, so those setters must be called on
 * the main thread.
 */
package com.health.ddmfv.ui.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.enums.MSLoginCode
import com.health.ddmfv.model.menu.Feature

class MoreViewModel : ErrorViewModel() {

    var features: List<Feature>? = null
        set(value) {
            // Null assignments are ignored, so once a list is stored it can be replaced but never
            // cleared back to null.
            value?.let { field = it }
        }

    private val showScrollToTopData: MutableLiveData<Boolean> = MutableLiveData()
    val showScrollToTopLiveData: LiveData<Boolean> = showScrollToTopData

    private val scrollPositionData: MutableLiveData<Int> = MutableLiveData()
    val scrollPositionLiveData: MutableLiveData<Int> = scrollPositionData

    private val proxyLoginData: MutableLiveData<Boolean> = MutableLiveData()
    val proxyLoginLiveData: LiveData<Boolean> = proxyLoginData

    fun setShowScrollToTop(show: Boolean) {
        showScrollToTopData.value = show
    }

    fun setProxyLogin(proxyLogin: String?) {
        // True only for an exact match with PROXY_ONLY's value; a null code gives false.
        proxyLoginData.value = (proxyLogin == MSLoginCode.PROXY_ONLY.value)
    }

    fun setScrollPosition(position: Int) {
        scrollPositionData.value = position
    }
}
