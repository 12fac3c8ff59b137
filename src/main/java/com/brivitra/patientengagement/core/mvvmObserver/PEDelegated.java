package com.brivitra.patientengagement.core.mvvmObserver;

import java.lang.ref.WeakReference;

/**
 * This handles callbacks and references the observer, so that callbacks can be bound and unbound.
 * @param <Outputs> Any type, the event call outputs
 */
final class PEDelegated<Outputs> {
    /**
     * Only one callback is held. Calling delegate again replaces it.
     */
    private IPEDelegatedCallbackInternal<Outputs> _callback;

    public PEDelegated() {}

    /**
     * The callback interface for binding. Each callback is handled differently, but some of the binding methods do similar things.
     * @param <ObserverType> Any type, the observer that will be bound.
     * @param <Outputs> Any type, the output from the binding
     */
    public interface IPEDelegatedCallback<ObserverType, Outputs> {
        void onCallback(ObserverType observer, Outputs outputs);
    }

    /**
     * The callback interface that is used to fire events
     * @param <Outputs> Any type, the output for an event fired
     */
    public interface IPEDelegatedCallbackInternal<Outputs> {
        void fire(Outputs outputs);
    }

    /**
     * Binds an observer and a callback (from the observer class)
     * @param observer The observer that will be bound
     * @param callback The callback that will be assigned to the observer
     * @param <ObserverType> Any type, the observer that will be bound
     */
    public <ObserverType> void delegate(final ObserverType observer, final IPEDelegatedCallback<ObserverType, Outputs> callback) {
        // we'll keep a weak reference to the observer so that an observable holding onto a delegate
        // won't keep the observer from being garbage collected.
        final WeakReference<ObserverType> weakObserver = new WeakReference<>(observer);
        // The callback itself is held strongly, and only the observer is weak.
        _callback = new IPEDelegatedCallbackInternal<Outputs>() {
            @Override
            public void fire(Outputs outputs) {
                ObserverType activeObserver = weakObserver.get();
                // Once the observer is collected, firing does nothing.
                if (activeObserver != null) {
                    callback.onCallback(activeObserver, outputs);
                }
            }
        };
    }

    /**
     * Fires an event based on whatever callback is bound to the observer.
     * @param outputs The output from the event being fired.
     */
    public void fire(Outputs outputs) {
        // delegate must be called first. Otherwise _callback is null and this throws
        // NullPointerException.
        _callback.fire(outputs);
    }
}
