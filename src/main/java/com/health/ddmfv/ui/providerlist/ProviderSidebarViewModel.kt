/*
 * Holds the state of a provider sidebar as LiveData: a loading flag, the search URL to show and
 * whether the sidebar is open. Both flags start as false. The URL starts as null until
 * setSearchUrl() is called.
 */
package com.health.ddmfv.ui.providerlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.health.app.base.ErrorViewModel

class ProviderSidebarViewModel : ErrorViewModel() {

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _searchUrl = MutableLiveData<String?>()
    val searchUrl: LiveData<String?> = _searchUrl

    private val _sidebarOpen = MutableLiveData(false)
    val sidebarOpen: LiveData<Boolean> = _sidebarOpen

    fun setSidebarOpen(open: Boolean) {
        _sidebarOpen.value = open
        // Opening the sidebar also turns the loading flag off, but closing it leaves that flag as
        // it is.
        if( open ) setLoading(false)
    }

    fun setSearchUrl(searchUrl: String) {
        _searchUrl.value = searchUrl
    }

    fun setLoading(loading: Boolean) {
        _loading.value = loading
    }
}
