package com.brivitra.patientengagement.core.mvvmObserver;

/**
 * Told when an observed value changes.
 */
public interface IPEChangeEventListener<ObserverType, Value> {
    void onChange(ObserverType observer, Value oldValue, Value newValue);
}
