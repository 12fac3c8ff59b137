/*
 * Callback receiving a selected Scheduler through onSchedulerSelected.
 */
package com.health.ddmfv.ui.openscheduling;

import com.health.ddmfv.model.openscheduling.Scheduler;

public interface SchedulerSelectListener {
    void onSchedulerSelected(Scheduler scheduler);
}
