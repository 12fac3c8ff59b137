/*
 * Callback interface that reports a filter item and whether it is now selected.
 */
package com.health.ddmfv.ui.filterselection;

import com.health.ddmfv.model.filter.FilterItemSelection;

public interface FilterSelectionListener
{
    void onFilterChanged(FilterItemSelection item, boolean isSelected);
}
