package com.brivitra.patientengagement.core.utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for common operations on lists.
 */
public final class ListUtil {

    //region Constructor

    /**
     * Creates a new instance of {@link com.brivitra.patientengagement.core.utilities.ListUtil}
     */
    private ListUtil() {}

    //endregion

    // region Public Static Interfaces

    /**
     * Interface defining a predicate
     *
     * @param <T> the type to be checked
     */
    public interface IConditionalPredicate<T> {
        /**
         * Does this predicate apply?
         *
         * @param param - the item that is being checked
         * @return true or false depending on whether the criteria was met.
         */
        boolean apply(T param);
    }

    /**
     * Interface that provides a function to transform/map an item from one type to another.
     *
     * @param <T> the input type.
     * @param <OutputType> the output type.
     */
    public interface IMapping<T, OutputType> {
        /**
         * Map the item of type T to the output type.
         *
         * @param input - item to be mapped.
         * @return the mapped input.
         */
        OutputType map(T input);
    }

    /**
     * Interface that provides a method to detect duplicate items
     *
     * @param <T> the item type
     */
    public interface IDuplicateDetector<T> {
        /**
         * Compare to items to see if they are duplicates.
         * @param item1 - first item to compare
         * @param item2 - second item to compare
         * @return whether the two items are duplicates.
         */
        boolean isDuplicate(T item1, T item2);
    }

    // endregion

    //region Public Static Methods

    /**
     * Does this collection have one or more items that satisfy the condition?
     *
     * @param items - the collection.
     * @param predicate - the predicate that defines this condition.
     * @param <T> - the type contained in the collection.
     * @return whether there is at least one item in the collection that matches the predicate.
     */
    public static <T> boolean containsWhere(List<T> items, IConditionalPredicate<T> predicate) {
        if (items == null) {
            return false;
        }

        for (T item : items) {
            if (predicate.apply(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Filters the collection to contain only items that match the predicate.
     *
     * @param items - the collection.
     * @param predicate - the predicate to apply.
     * @param <T> - the type contained in the collection.
     * @return a new collection containing only items that matched the predicate.
     */
    public static <T> List<T> filter(List<T> items, IConditionalPredicate<T> predicate) {
        if (items == null) {
            return new ArrayList<>();
        }

        List<T> copy = new ArrayList<>();
        for (T item : items) {
            if (predicate.apply(item)) {
                copy.add(item);
            }
        }
        return copy;
    }

    /**
     * Returns the first index that matches the predicate, or -1 if the predicate didn't match any items.
     *
     * @param items - the collection.
     * @param predicate - the predicate to apply.
     * @param <T> - the type contained in the collection.
     * @return the index of the first item that matches the predicate (or -1 if no items match).
     */
    public static <T> int firstIndexWhere(List<T> items, IConditionalPredicate<T> predicate) {
        if (items == null) {
            return -1;
        }

        int i = 0;
        for (T item : items) {
            if (predicate.apply(item)) {
                return i;
            }
            i++;
        }

        return -1;
    }

    /**
     * Returns the first item in the collection that matches the predicate.
     *
     * @param items - the collection.
     * @param predicate - the predicate to apply.
     * @param <T> - the type contained in the collection.
     * @return the first item in the collection that matches the predicate.
     */
    public static <T> T firstWhere(List<T> items, IConditionalPredicate<T> predicate) {
        if (items == null) {
            return null;
        }

        for (T item : items) {
            if (predicate.apply(item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Transform each item in the collection from one type to another using the provided function.
     *
     * @param items - the collection.
     * @param mapping - the function that maps the item in the collection to another collection.
     * @param <T> - the type contained in the initial collection.
     * @param <OutputType> - the type being mapped to.
     * @return the new collection containing all items from the initial collection, but mapped to the
     * new type.
     */
    public static <T, OutputType> List<OutputType> map(List<T> items, IMapping<T, OutputType> mapping) {
        if (items == null) {
            return new ArrayList<>();
        }

        List<OutputType> mapped = new ArrayList<>();
        for (T item : items) {
            mapped.add(mapping.map(item));
        }
        return mapped;
    }

    /**
     * Remove items from the collection that match the detector.
     *
     * @param items - the collection.
     * @param detector - the function to use to detect duplicates.
     * @param <T> - the type contained in the collection.
     * @return the new collection containing no duplicate items.
     */
    public static <T> List<T> removeDuplicates(List<T> items, final IDuplicateDetector<T> detector) {
        List<T> uniqueItems = new ArrayList<>();

        for (final T item : items) {
            if (!containsWhere(uniqueItems, new IConditionalPredicate<T>() {
                @Override
                public boolean apply(T newItem) {
                    return detector.isDuplicate(item, newItem);
                }
            })) {
                uniqueItems.add(item);
            }
        }
        return uniqueItems;
    }

    // endregion
}
