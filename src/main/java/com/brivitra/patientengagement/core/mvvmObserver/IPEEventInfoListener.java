package com.brivitra.patientengagement.core.mvvmObserver;

/**
 * Told when an observed event happens, with what the event carries.
 */
public interface IPEEventInfoListener<ObserverType, EventInfo> {
    void onEvent(ObserverType observer, EventInfo eventInfo);
}
