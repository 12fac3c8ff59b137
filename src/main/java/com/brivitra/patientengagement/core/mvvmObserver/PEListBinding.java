package com.brivitra.patientengagement.core.mvvmObserver;

import com.brivitra.patientengagement.core.model.PEIndexRange;

import java.util.List;

/**
 * PEListBinding contains the fields and implemented delegates for the IPEListEventListener class,
 *  in order to maintain the correct bindings and bind the appropriate objects.
 * @param <Element> Any type, usually representing the element type of the list
 */
final class PEListBinding<Element> extends PEBinding {
    /**
     * There is one delegate per kind of list change. Each holds the observer weakly and is fired
     * on its own.
     */
    final PEDelegated<PEChangeOutputs<Element>> _changeDelegate;
    final PEDelegated<PEInsertOutputs<Element>> _insertDelegate;
    final PEDelegated<PEDeleteOutputs<Element>> _deleteDelegate;
    final PEDelegated<PEReplaceOutputs<Element>> _replaceDelegate;

    /**
     * The PEReplaceOutputs class, which contains the same outputs as PEChangeOutputs,
     *  but allows for additional deleted and inserted row ranges.
     * @param <Element> Any type
     */
    public static class PEReplaceOutputs<Element> {
        List<Element> _oldList;
        List<Element> _newList;
        PEIndexRange _insertedRows;
        PEIndexRange _deletedRows;

        /**
         * The deleted range comes before the inserted range here, but the fields are assigned in
         * the other order.
         */
        public PEReplaceOutputs(List<Element> oldList, List<Element> newList, PEIndexRange deletedRows, PEIndexRange insertedRows) {
            _oldList = oldList;
            _newList = newList;
            _insertedRows = insertedRows;
            _deletedRows = deletedRows;
        }
    }

    /**
     * The PEDeleteOutputs class, which contains the same outputs as PEChangeOutputs,
     *  but allows for an additional deleted row range.
     * @param <Element> Any type
     */
    public static class PEDeleteOutputs<Element> {
        List<Element> _oldList;
        List<Element> _newList;
        PEIndexRange _deletedRows;

        public PEDeleteOutputs(List<Element> oldList, List<Element> newList, PEIndexRange deletedRows) {
            _oldList = oldList;
            _newList = newList;
            _deletedRows = deletedRows;
        }
    }

    /**
     * The PEInsertOutputs class, which contains the same outputs as PEChangeOutputs,
     *  but allows for an additional inserted row range.
     * @param <Element> Any type
     */
    public static class PEInsertOutputs<Element> {
        List<Element> _oldList;
        List<Element> _newList;
        PEIndexRange _insertedRows;

        public PEInsertOutputs(List<Element> oldList, List<Element> newList, PEIndexRange insertedRows) {
            _oldList = oldList;
            _newList = newList;
            _insertedRows = insertedRows;
        }
    }

    /**
     * The PEChangeOutputs class, which contains lists of the old and the new versions of the
     *   elements in the targeted list.
     * @param <Element> Any type
     */
    public static class PEChangeOutputs<Element> {
        List<Element> _oldList;
        List<Element> _newList;

        public PEChangeOutputs(List<Element> oldList, List<Element> newList) {
            _oldList = oldList;
            _newList = newList;
        }
    }

    /**
     * The binding constructor. Contains the methods for binding.
     * @param observer The observing object
     * @param callbacks The callbacks for the observing object
     * @param <ObserverType> Any type, the observer
     */
    public <ObserverType> PEListBinding(ObserverType observer, final IPEListEventListener<ObserverType, Element> callbacks) {
        super(observer);

        _changeDelegate = new PEDelegated<>();
        _changeDelegate.delegate(observer, new PEDelegated.IPEDelegatedCallback<ObserverType, PEChangeOutputs<Element>>() {
            @Override
            public void onCallback(ObserverType observer, PEChangeOutputs<Element> outputs) {
                // outputs is used without a null check here, so firing any of these delegates with
                // null throws NullPointerException.
                callbacks.onChange(observer, outputs._oldList, outputs._newList);
            }
        });

        _insertDelegate = new PEDelegated<>();
        _insertDelegate.delegate(observer, new PEDelegated.IPEDelegatedCallback<ObserverType, PEInsertOutputs<Element>>() {
            @Override
            public void onCallback(ObserverType observer, PEInsertOutputs<Element> outputs) {
                callbacks.onInsert(observer, outputs._oldList, outputs._newList, outputs._insertedRows);
            }
        });

        _deleteDelegate = new PEDelegated<>();
        _deleteDelegate.delegate(observer, new PEDelegated.IPEDelegatedCallback<ObserverType, PEDeleteOutputs<Element>>() {
            @Override
            public void onCallback(ObserverType observer, PEDeleteOutputs<Element> outputs) {
                callbacks.onDelete(observer, outputs._oldList, outputs._newList, outputs._deletedRows);
            }
        });

        _replaceDelegate = new PEDelegated<>();
        _replaceDelegate.delegate(observer, new PEDelegated.IPEDelegatedCallback<ObserverType, PEReplaceOutputs<Element>>() {
            @Override
            public void onCallback(ObserverType observer, PEReplaceOutputs<Element> outputs) {
                // The deleted range is passed before the inserted range, matching the constructor
                // order.
                callbacks.onReplace(observer, outputs._oldList, outputs._newList, outputs._deletedRows, outputs._insertedRows);
            }
        });
    }
}
