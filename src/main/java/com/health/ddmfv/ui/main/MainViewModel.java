/*
 * Holds one loading flag as LiveData that starts false; setLoading updates it with setValue, so it
 * must be called on the main thread.
 */
package com.health.ddmfv.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.health.app.base.ErrorViewModel;

public final class MainViewModel extends ErrorViewModel
{
    public final MutableLiveData<Boolean> loadingData = new MutableLiveData<>(false);
    public final LiveData<Boolean> loading = loadingData;

    public LiveData<Boolean> getLoading() { return loading; }

    public void setLoading(boolean value) { this.loadingData.setValue(value); }
}
