/*
 * Records, for each observer, the observables it is bound to, so that all of an observer's
 * bindings can be undone in one call. The map holds weak references on both sides, so this
 * registry does not keep observers or observables alive. Each new binding first runs a purge that
 * drops dead pairs. The static entry points share one instance that is created on first use.
 * removeBindingsFromObserver discards that instance once no live binding remains. Observers are
 * found by comparing referents by identity, because a newly made WeakReference never equals a
 * stored key.
 */
package com.brivitra.patientengagement.core.mvvmObserver;

import com.brivitra.patientengagement.core.utilities.ListUtil;
import com.brivitra.patientengagement.core.utilities.MapUtil;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PEBindingManager manages all of the bindings that are stored so that they can be notified
 * correctly in the event of an observer exiting scope or being re-assigned.
 */
public final class PEBindingManager {
    /**
     * Shared state for the static methods; it is set back to null when no live binding is left, so
     * the next call starts over with a new instance whose map is null.
     */
    private static PEBindingManager instance;
    private PEBindingManager() {}

    /**
     * Every static entry point gets the instance here, and the first call creates it.
     */
    private static PEBindingManager getInstance() {
        if (instance == null) {
            instance = new PEBindingManager();
        }
        return instance;
    }

    /**
     * Maps each observer to its observables. It stays null until the first notifyStoredBinding,
     * and a key can outlive its referent until the next purge.
     */
    private HashMap<WeakReference<Object>, List<WeakReference<PEObservable>>> bindingInfo;

    /**
     * Scans the entries for the key whose referent is this exact observer, because a map lookup
     * would compare WeakReference objects, and a new reference never matches a stored one; a null
     * observer returns null at once.
     */
    private List<WeakReference<PEObservable>> getObservablesForObserver(final Object observer) {
        if (observer == null) {
            // nothing to do
            return null;
        }

        return MapUtil.getFirstValueWhere(
                bindingInfo,
                new MapUtil.IConditionalPredicate<WeakReference<Object>,List<WeakReference<PEObservable>>>() {
                    @Override
                    public boolean apply(WeakReference<Object> dictKey, List<WeakReference<PEObservable>> dictValue) {
                        return dictKey != null && dictKey.get() != null && dictKey.get() == observer;
                    }
                }
        );
    }

    private boolean isBindingInfoEntryEmpty(Map.Entry<WeakReference<Object>, List<WeakReference<PEObservable>>> entry) {
        return isBindingPairEmpty(entry.getKey(), entry.getValue());
    }

    /**
     * A pair is empty when the observer is gone or none of its observables is still reachable, so
     * an empty list also counts. Example: a live observer whose two observables were both
     * collected is empty.
     */
    private boolean isBindingPairEmpty(WeakReference<Object> weakObserver, List<WeakReference<PEObservable>> weakObservables) {
        if (weakObserver == null || weakObserver.get() == null) {
            return true;
        }

        for (WeakReference<PEObservable> weakObservable : weakObservables) {
            if (weakObservable != null && weakObservable.get() != null) {
                // found a non-empty observable
                return false;
            }
        }

        // no non-empty observables; weak observer is empty
        return true;
    }

    /**
     * Returns true as soon as one entry has a live observer with at least one live observable.
     */
    private boolean isStoringBindings() {
        for (Map.Entry<WeakReference<Object>, List<WeakReference<PEObservable>>> entry : bindingInfo.entrySet()) {
            if (!isBindingInfoEntryEmpty(entry)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes a binding between an observer and observable
     */

    public static void notifyRemovedBinding(final Object observer, final PEObservable observable) {
        PEBindingManager instance = getInstance();

        // Every key is kept; only the matching observer's list is filtered, dropping references to
        // this observable by identity. An entry left with no live observables stays until the next
        // purge.
        instance.bindingInfo = MapUtil.transform(
                instance.bindingInfo,
                new MapUtil.ITransformPredicate<WeakReference<Object>, List<WeakReference<PEObservable>>>() {
                    @Override
                    public AbstractMap.SimpleEntry<WeakReference<Object>, List<WeakReference<PEObservable>>> transform(WeakReference<Object> entryKey, List<WeakReference<PEObservable>> entryValue) {
                        if (entryKey != null && entryKey.get() != null && entryKey.get() == observer) {
                            List<WeakReference<PEObservable>> filteredValue = ListUtil.filter(entryValue, new ListUtil.IConditionalPredicate<WeakReference<PEObservable>>() {
                                @Override
                                public boolean apply(WeakReference<PEObservable> element) {
                                    return !(element != null && element.get() != null && element.get() == observable);
                                }
                            });

                            return new AbstractMap.SimpleEntry<>(entryKey, filteredValue);
                        }
                        return new AbstractMap.SimpleEntry<>(entryKey, entryValue);
                    }
                }
        );
    }

    /**
     * Stores a binding between an observer and an observable
     */
    public static void notifyStoredBinding(Object observer, PEObservable observable) {
        PEBindingManager instance = getInstance();

        // Purging first means the lookup and the list below work only with live entries.
        instance.purgeEmptyBindings();

        if (instance.bindingInfo == null) {
            instance.bindingInfo = new HashMap<>();
        }

        // Reuses the observer's existing list, so a new observable is appended to it.
        List<WeakReference<PEObservable>> weakObservables = instance.getObservablesForObserver(observer);
        if (weakObservables == null) {
            // nothing for this observer yet, create a new list to work with
            weakObservables = new ArrayList<>();
        }

        // Duplicates are checked by identity, so binding the same observable twice for one
        // observer keeps a single reference.
        if (!ListUtil.containsWhere(weakObservables, new ListUtil.IConditionalPredicate<WeakReference<PEObservable>>() {
            @Override
            public boolean apply(WeakReference<PEObservable> element) {
                PEObservable listObservable = element == null ? null : element.get();
                return listObservable != null && listObservable == observable;
            }
        })) {
            // only add if not already stored
            weakObservables.add(new WeakReference<>(observable));
        }

        // This chooses between replacing the matched entry and adding a key, because put alone
        // would add a second key for the same observer.
        if (MapUtil.containsKeyWhere(instance.bindingInfo, new MapUtil.IConditionalPredicate<WeakReference<Object>,List<WeakReference<PEObservable>>>() {
            @Override
            public boolean apply(WeakReference<Object> dictKey, List<WeakReference<PEObservable>> dictValue) {
                Object keyObject = dictKey == null ? null : dictKey.get();
                return keyObject != null && keyObject == observer;
            }
        })) {
            // The replacement pairs a new WeakReference to the same observer with the updated
            // list.
            instance.bindingInfo = MapUtil.replaceWhere(
                    instance.bindingInfo,
                    new WeakReference<>(observer),
                    weakObservables,
                    new MapUtil.IConditionalPredicate<WeakReference<Object>, List<WeakReference<PEObservable>>>() {
                        @Override
                        public boolean apply(WeakReference<Object> dictKey, List<WeakReference<PEObservable>> dictValue) {
                            Object keyObject = dictKey == null ? null : dictKey.get();
                            return keyObject != null && keyObject == observer;
                        }
                    }
            );
        } else {
            instance.bindingInfo.put(new WeakReference<>(observer), weakObservables);
        }
    }

    /**
     * Drops pairs that isBindingPairEmpty reports and strips cleared references from the lists it
     * keeps. Example: an observer O with [A, cleared] keeps [A]; an entry whose observer is gone
     * is removed.
     */
    private void purgeEmptyBindings() {
        bindingInfo = MapUtil.transform(bindingInfo, new MapUtil.ITransformPredicate<WeakReference<Object>, List<WeakReference<PEObservable>>>() {
            @Override
            public AbstractMap.SimpleEntry<WeakReference<Object>, List<WeakReference<PEObservable>>> transform(
                    WeakReference<Object> entryKey,
                    List<WeakReference<PEObservable>> entryValue) {
                if (isBindingPairEmpty(entryKey, entryValue)) {
                    // remove binding from map
                    return null;
                }

                List<WeakReference<PEObservable>> filteredValue = ListUtil.filter(entryValue, new ListUtil.IConditionalPredicate<WeakReference<PEObservable>>() {
                    @Override
                    public boolean apply(WeakReference<PEObservable> element) {
                        return element != null && element.get() != null;
                    }
                });

                return new AbstractMap.SimpleEntry<>(entryKey, filteredValue);
            }
        });
    }

    /**
     * Removes all bindings for a specific observer
     */
    public static void removeBindingsFromObserver(final Object observer) {
        PEBindingManager instance = getInstance();

        // The list must be read before the map is filtered, because the filter removes the entry
        // that names the observables to unbind from.
        List<WeakReference<PEObservable>> weakObservables = instance.getObservablesForObserver(observer);
        if (weakObservables == null) {
            // no observables stored for this observer and therefore no event sources to unbind from
            return;
        }

        // Each observable that is still live is told to drop this observer; cleared references are
        // skipped.
        for (WeakReference<PEObservable> weakObservable : weakObservables) {
            PEObservable observable = weakObservable == null ? null : weakObservable.get();
            if (observable != null) {
                observable.removeObserver(observer);
            }
        }

        // Keeps every entry except the one whose referent is this observer.
        instance.bindingInfo = MapUtil.filter(instance.bindingInfo, new MapUtil.IConditionalPredicate<WeakReference<Object>, List<WeakReference<PEObservable>>>() {
            @Override
            public boolean apply(WeakReference<Object> dictKey, List<WeakReference<PEObservable>> dictValue) {
                Object weakObserverObject = dictKey == null ? null : dictKey.get();
                return !(weakObserverObject != null && weakObserverObject == observer);
            }
        });

        // When nothing live remains, the singleton is dropped, and its map goes with it, dead
        // entries included.
        if (!instance.isStoringBindings()) {
            PEBindingManager.instance = null;
        }
    }
}
