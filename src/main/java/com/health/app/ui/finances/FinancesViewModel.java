/*
 * Holds one untyped LiveData pair that starts with no value: financeData is the writable handle
 * and finances is a read-only view of the same object.
 */
package com.health.app.ui.finances;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.health.app.base.ErrorViewModel;

public final class FinancesViewModel extends ErrorViewModel {
    public final MutableLiveData financeData;
    public final LiveData finances;

    public FinancesViewModel() {
        this.financeData = new MutableLiveData();
        this.finances = financeData;
    }
}
