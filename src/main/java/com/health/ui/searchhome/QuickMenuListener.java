/*
 * Callback receiving the QuickMenu entry that was selected.
 */
package com.health.ui.searchhome;

import com.health.ddmfv.model.common.QuickMenu;

public interface QuickMenuListener {
    public void onQuickMenuSelected(QuickMenu menu);
}
