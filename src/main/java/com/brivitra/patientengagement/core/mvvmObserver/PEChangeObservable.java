package com.brivitra.patientengagement.core.mvvmObserver;

/**
 * Observable on a value, and can set or get values.
 * @param <Value> Any type, the value to become observable
 */
public final class PEChangeObservable<Value> extends PEObservable<PEChangeBinding<Value>> {
    /**
     * Returns the current value of an observable
     * @param thisObservable The observable to read
     * @return The stored value of the observable
     */
    private static <StoredValue> StoredValue peekValue(PEChangeObservable<StoredValue> thisObservable) {
        // Reads the field when each binding fires, not when setValue began.
        return thisObservable._value;
    }

    private Value _value;

    /**
     * The observable value constructor, which stores the initial value.
     * @param _value The observed value
     */
    public PEChangeObservable(Value _value) {
        this._value = _value;
    }

    /**
     * Notifies an observer binding to _value when a changed value occurs.
     * @param observer The object receiving the event, and will be updated when the object is bound
     * @param callbacks The implementation of IPEChangeEventListener, which will be the observed value
     * @param <ObserverType> The observer, any type
     */
    public <ObserverType> void bind(ObserverType observer, IPEChangeEventListener<ObserverType, Value> callbacks) {
        // Binding alone does not fire. The observer first hears about the value on the next
        // setValue.
        storeBinding(new PEChangeBinding<>(observer, callbacks));
    }

    /**
     * Notifies an observer binding to _value when a changed value occurs, and fires an event with the current value right after binding.
     * @param observer The object receiving the event, and will be updated when the object is bound
     * @param callbacks The implementation of IPEChangeEventListener, an observable value bound to an object
     * @param <ObserverType> The observer, any type
     */
    public <ObserverType> void bindAndFire(ObserverType observer, IPEChangeEventListener<ObserverType, Value> callbacks) {
        PEChangeBinding<Value> binding = new PEChangeBinding<>(observer, callbacks);
        // The binding is stored before the initial fire.
        storeBinding(binding);

        // The initial fire passes null as the old value, which looks the same as a change from
        // null.
        binding._changeDelegate.fire(new PEChangeBinding.PEChangeOutputs<>(null, _value));
    }

    /**
     * Get an observable value
     * @return The stored observable value
     */
    public Value getValue() {
        return _value;
    }

    /**
     * Change the value of the stored observable value
     * @param value The new value of the observable value
     */
    public void setValue(final Value value) {
        final Value oldValue = _value;
        // The value is assigned before notifying, so callbacks calling getValue already see it.
        _value = value;

        // Every binding fires even when the new value equals the old one.
        performActionOnEachBinding(new IAction<PEChangeBinding<Value>>() {
            @Override
            public void performAction(PEChangeBinding<Value> binding) {
                // If a callback calls setValue, that call has already told every binding of the
                // newer value, so the remaining bindings of this call are skipped. For example,
                // A→B with a callback setting C delivers only (B, C) to the later bindings.
                if (peekValue(PEChangeObservable.this) != value) {
                    return;
                }
                binding._changeDelegate.fire(new PEChangeBinding.PEChangeOutputs<>(oldValue, value));
            }
        });
    }
}
