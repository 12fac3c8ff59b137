/*
 * Holds one observable on/off flag: setEnabled writes it and observers of getEnabled see each
 * change.
 */
package com.health.app.ui.analyticpreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.health.app.base.ErrorViewModel;

public final class AnalyticPreferencesViewModel extends ErrorViewModel
{
    public final MutableLiveData<Boolean> enabledData;
    public final LiveData<Boolean> enabled;

    public AnalyticPreferencesViewModel()
    {
        // Starts as true, so observers get true before any setEnabled call; setValue must be
        // called on the main thread.
        this.enabledData = new MutableLiveData<>(true);
        this.enabled = enabledData;
    }

    public LiveData<Boolean> getEnabled() { return enabled; }

    public void setEnabled(boolean value) { this.enabledData.setValue(value); }
}
