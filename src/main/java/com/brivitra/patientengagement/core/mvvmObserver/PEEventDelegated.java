package com.brivitra.patientengagement.core.mvvmObserver;

import java.lang.ref.WeakReference;

/**
 * PEEventDelegated stores the callback for events that carry no outputs, keeping
 *   PEDelegated responsible only for the generic callbacks with outputs.
 */
final class PEEventDelegated {
    /**
     * Only one callback is held. Calling delegate again replaces it.
     */
    private IPEDelegatedCallbackInternal _callback;

    public PEEventDelegated() {}

    /**
     * The callback interface for binding. Each callback is handled differently, but some of the
     *   binding methods do similar things.
     * @param <ObserverType> The observer that will be bound.
     */
    public interface IPEDelegatedCallback<ObserverType> {
        void onCallback(ObserverType observer);
    }

    /**
     * The callback interface that is used to fire events
     */
    public interface IPEDelegatedCallbackInternal {
        void fire();
    }

    /**
     * Binds an observer and a callback (from the observer class)
     * @param observer The observer that will be bound
     * @param callback The callback that will be assigned to the observer
     */
    public <ObserverType> void delegate(final ObserverType observer, final IPEDelegatedCallback<ObserverType> callback) {
        // we'll keep a weak reference to the observer so that an observable holding onto a delegate
        // won't keep the observer from being garbage collected.
        final WeakReference<ObserverType> weakObserver = new WeakReference<>(observer);
        _callback = new IPEDelegatedCallbackInternal() {
            @Override
            public void fire() {
                ObserverType activeObserver = weakObserver.get();
                // Once the observer is collected, firing does nothing.
                if (activeObserver != null) {
                    callback.onCallback(activeObserver);
                }
            }
        };
    }

    /**
     * Fires an event based on whatever callback is bound to the observer.
     */
    public void fire() {
        // delegate must be called first. Otherwise _callback is null and this throws
        // NullPointerException.
        _callback.fire();
    }
}
