/*
 * Holds the radius sheet's two display flags; they default to provider mode and list view until
 * the fragment sets them from its arguments.
 */
package com.health.ddmfv.ui.radiuspicker

import com.health.app.base.ErrorViewModel
import com.health.ddmfv.enums.QuickMenuType

class RadiusPickerViewModel : ErrorViewModel() {
    /**
     * Every type other than PROVIDER counts as location mode.
     */
    private var quickMenuType: QuickMenuType = QuickMenuType.PROVIDER
    private var listView: Boolean = true

    fun isProviderMode(): Boolean {
        return quickMenuType == QuickMenuType.PROVIDER
    }

    fun isListView(): Boolean {
        return listView
    }

    fun setQuickMenuType(quickMenuType: QuickMenuType) {
        this.quickMenuType = quickMenuType
    }

    fun setListView(listView: Boolean) {
        this.listView = listView
    }
}
