package com.brivitra.patientengagement.core.mvvmObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Something observers bind to. It keeps one binding per bind call, drops bindings whose observer
 * was collected, and tells {@link PEBindingManager} which observers it holds, so an observer can
 * drop all its bindings at once.
 */
public abstract class PEObservable<BindingType extends PEBinding> {

    /**
     * An action run for each live binding.
     */
    interface IAction<BindingType> {
        void performAction(BindingType binding);
    }

    private final List<BindingType> _bindings = new ArrayList<>();

    protected final void storeBinding(BindingType binding) {
        synchronized (_bindings) {
            _bindings.add(binding);
        }
        PEBindingManager.notifyStoredBinding(binding.getObserver(), this);
    }

    /**
     * Drops every binding of the observer.
     */
    public final void removeObserver(Object observer) {
        synchronized (_bindings) {
            for (int i = _bindings.size() - 1; i >= 0; i--) {
                if (_bindings.get(i).containsObserver(observer)) {
                    _bindings.remove(i);
                }
            }
        }
        PEBindingManager.notifyRemovedBinding(observer, this);
    }

    /**
     * Runs the action for each binding whose observer is still alive, on a copy of the bindings,
     * so an action may bind or unbind.
     */
    final void performActionOnEachBinding(IAction<BindingType> action) {
        List<BindingType> liveBindings = new ArrayList<>();
        synchronized (_bindings) {
            for (int i = _bindings.size() - 1; i >= 0; i--) {
                if (!_bindings.get(i).observerStillAllocated()) {
                    _bindings.remove(i);
                }
            }
            liveBindings.addAll(_bindings);
        }
        for (BindingType binding : liveBindings) {
            action.performAction(binding);
        }
    }
}
