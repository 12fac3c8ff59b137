/*
 * Callback receiving a picked Category together with its int position.
 */
package com.health.ddmfv.ui.openscheduling;

import com.health.ddmfv.model.openscheduling.Category;

public interface CategoryPickListener {
    void onCategoryPicked(Category category, int position);
}
