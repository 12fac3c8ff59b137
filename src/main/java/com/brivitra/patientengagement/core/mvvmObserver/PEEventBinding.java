package com.brivitra.patientengagement.core.mvvmObserver;

/**
 * PEEventBinding contains the fields and implemented delegate for the IPEEventListener class,
 *   in order to maintain the correct bindings and bind the appropriate objects
 */
class PEEventBinding extends PEBinding {
    /**
     * This is package-visible so the observable can fire it.
     */
    final PEEventDelegated _eventDelegate;

    /**
     * Constructor which stores the observer passed to it in a WeakReference and delegates
     *   the implementation passed to it. The WeakReference is passed to the base constructor,
     *   which automatically stores it, see PEBinding.java
     * @param observer The observer object backing the implementation of some IPEEventListener
     * @param callbacks The implementation of an IPEEventListener accepting the observer as an
     *      argument
     */
    public <ObserverType> PEEventBinding(ObserverType observer, final IPEEventListener<ObserverType> callbacks) {
        super(observer);
        _eventDelegate = new PEEventDelegated();

        // The callback runs only while the observer is still reachable, and receives that
        // observer.
        _eventDelegate.delegate(
                observer,
                new PEEventDelegated.IPEDelegatedCallback<ObserverType>() {
                    @Override
                    public void onCallback(ObserverType observer) {
                        callbacks.onEvent(observer);
                    }
                });
    }
}
