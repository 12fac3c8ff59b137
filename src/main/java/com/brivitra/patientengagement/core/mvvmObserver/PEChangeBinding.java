package com.brivitra.patientengagement.core.mvvmObserver;

/**
 * Binding that passes the old and new value of a changed value to a listener.
 */
final class PEChangeBinding<Value> extends PEBinding {
    /**
     * This is package-visible so PEChangeObservable can fire it directly.
     */
    PEDelegated<PEChangeOutputs<Value>> _changeDelegate;

    /**
     * Event output class
     * @param <OutputValue> Any type, with the old value of the changed value and the new value
     */
    public static class PEChangeOutputs<OutputValue> {
        OutputValue _oldValue;
        OutputValue _newValue;

        public PEChangeOutputs(OutputValue oldValue, OutputValue newValue) {
            _oldValue = oldValue;
            _newValue = newValue;
        }
    }

    /**
     * The PEChangeBinding constructor. Contains the methods for binding.
     * @param observer Receives values or fires an event
     * @param callbacks Handles change events
     * @param <ObserverType> Any type, the observer
     */
    public <ObserverType> PEChangeBinding(ObserverType observer, final IPEChangeEventListener<ObserverType, Value> callbacks) {
        super(observer);

        _changeDelegate = new PEDelegated<>();
        // The delegate holds the observer weakly, so the callback is skipped once the observer is
        // collected.
        _changeDelegate.delegate(observer, new PEDelegated.IPEDelegatedCallback<ObserverType, PEChangeOutputs<Value>>() {
            @Override
            public void onCallback(ObserverType observer, PEChangeOutputs<Value> outputs) {
                // outputs may be null
                if (outputs == null) {
                    // Null outputs are reported as both old and new being null.
                    callbacks.onChange(observer, null, null);
                } else {
                    callbacks.onChange(observer, outputs._oldValue, outputs._newValue);
                }
            }
        });
    }
}
