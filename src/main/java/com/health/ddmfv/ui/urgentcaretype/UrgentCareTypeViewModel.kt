/*
 * Keeps two flags for the urgent care type screen. showOnMyWay is set from the enablement and
 * proxy-only inputs, and isSymptomChecker is recomputed whenever flowType is assigned.
 */
package com.health.ddmfv.ui.urgentcaretype

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.enums.UrgentCareNavFlow

class UrgentCareTypeViewModel : ErrorViewModel() {
    private val mutableShowOnMyWay = MutableLiveData<Boolean>(false)
    val showOnMyWay: LiveData<Boolean> = mutableShowOnMyWay

    /**
     * The initializer bypasses the setter, so isSymptomChecker stays null until the first
     * assignment.
     */
    var flowType: String = UrgentCareNavFlow.UrgentCareFlow.value
        set(value) {
            field = value
            updateSymptomCheckerFlag()
        }

    private val mutableIsSymptomChecker = MutableLiveData<Boolean>()
    val isSymptomChecker: LiveData<Boolean> = mutableIsSymptomChecker

    fun updateSymptomCheckerFlag() {
        mutableIsSymptomChecker.value = flowType == UrgentCareNavFlow.SymptomCheckerUrgentCareFlow.toString()
    }

    /** Returns the current on-my-way flag. */
    fun isSymptomCheckerFlow(): Boolean = showOnMyWay.value == true

    fun updateOnMyWayState(isUcEnabled: Boolean, isProxyOnly: Boolean) {
        // True when urgent care is disabled or the user is proxy-only. For example, isUcEnabled
        // false and isProxyOnly false gives true.
        mutableShowOnMyWay.value = !isUcEnabled || isProxyOnly
    }
}
