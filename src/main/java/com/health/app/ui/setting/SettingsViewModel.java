/*
 * Holds a settings list. setSettings ignores null, so it can replace the list but never clear it.
 */
package com.health.app.ui.setting;

import com.health.app.base.ErrorViewModel;

import java.util.List;

public final class SettingsViewModel extends ErrorViewModel {
    public List settings;

    public SettingsViewModel() {
        super();
    }

    public final List getSettings() {
        return this.settings;
    }

    public final void setSettings(List settings) {
        if (settings != null) {
            this.settings = settings;
        }
    }
}
