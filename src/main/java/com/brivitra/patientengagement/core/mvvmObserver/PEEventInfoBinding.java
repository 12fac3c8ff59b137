/*
 * Binds an observer to an event that carries a payload, passing each fired EventInfo to the
 * listener's onEvent.
 */
package com.brivitra.patientengagement.core.mvvmObserver;

class PEEventInfoBinding<EventInfo> extends PEBinding {
    final PEDelegated<EventInfo> _eventDelegate;

    public <ObserverType> PEEventInfoBinding(ObserverType observer, final IPEEventInfoListener<ObserverType, EventInfo> callbacks) {
        super(observer);
        _eventDelegate = new PEDelegated<>();

        // The delegate holds the observer weakly, so an event fired after the observer is
        // collected skips the listener.
        _eventDelegate.delegate(
                observer,
                new PEDelegated.IPEDelegatedCallback<ObserverType, EventInfo>() {
                    @Override
                    public void onCallback(ObserverType observer, EventInfo eventInfo) {
                        callbacks.onEvent(observer, eventInfo);
                    }
                });
    }
}
