package com.brivitra.patientengagement.core.mvvmObserver;

import java.lang.ref.WeakReference;

/**
 * Contains the base logic for binding events
 */
abstract class PEBinding {
    /**
     * The binding holds the observer weakly, so it never keeps the observer alive.
     */
    private WeakReference<Object> _weakObserver;

    /**
     * Constructor which saves the given observer inside a WeakReference object.
     * @param observer The observer object backing the implementation of some IPEEventListener
     */
    public <ObserverType> PEBinding(ObserverType observer) {
        _weakObserver = new WeakReference<>(observer);
    }

    /**
     * Boolean check to see if the observer exists, and is the same as the given observer
     * @param observer The observer object to compare against
     * @return True if the binding contains the observer, otherwise False.
     */
    public final boolean containsObserver(Object observer) {
        // Comparison is by identity. Null never matches, and neither does a collected observer.
        return (observer != null && _weakObserver != null && _weakObserver.get() == observer);
    }

    /**
     * Gets the observer from the WeakReference object
     * @return The reference to the object observer
     */
    public final Object getObserver() {
        return _weakObserver == null ? null : _weakObserver.get();
    }

    /**
     * Boolean check to see if the observer exists
     * @return True if the observer is not null, otherwise False.
     */
    public final boolean observerStillAllocated() {
        // This turns false once the observer has been garbage collected.
        return _weakObserver != null && _weakObserver.get() != null;
    }
}
