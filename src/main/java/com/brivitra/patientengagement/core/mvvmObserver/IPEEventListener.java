package com.brivitra.patientengagement.core.mvvmObserver;

/**
 * Told when an observed event happens.
 */
public interface IPEEventListener<ObserverType> {
    void onEvent(ObserverType observer);
}
