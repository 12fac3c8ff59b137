/*
 * Callback interface with one method that receives the chosen AwardsList item.
 */
package com.health.app.ui.awards;

import com.health.ddmfv.model.awards.AwardsList;

public interface AwardsListener
{
    void onAwardSelected(AwardsList item);
}
