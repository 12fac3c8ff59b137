/*
 * Callback receiving the Scheduler that became selected.
 */
package com.health.ddmfv.ui.openscheduling;

import com.health.ddmfv.model.openscheduling.Scheduler;

public interface SchedulerChangeListener {
    void onSchedulerSelected(Scheduler scheduler);
}
