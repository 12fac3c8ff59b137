package com.brivitra.patientengagement.core.mvvmObserver;

import com.brivitra.patientengagement.core.model.PEIndexRange;

import java.util.List;

/**
 * Told how an observed list changed: replaced whole, or rows inserted, deleted or replaced.
 */
public interface IPEListEventListener<ObserverType, Element> {
    void onChange(ObserverType observer, List<Element> oldList, List<Element> newList);

    void onInsert(ObserverType observer, List<Element> oldList, List<Element> newList, PEIndexRange insertedRows);

    void onDelete(ObserverType observer, List<Element> oldList, List<Element> newList, PEIndexRange deletedRows);

    void onReplace(ObserverType observer, List<Element> oldList, List<Element> newList, PEIndexRange deletedRows, PEIndexRange insertedRows);
}
