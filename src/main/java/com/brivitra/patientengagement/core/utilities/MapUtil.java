package com.brivitra.patientengagement.core.utilities;

import androidx.annotation.Nullable;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Map helpers that select entries by a predicate instead of by key equality.
 */
public final class MapUtil {

    private MapUtil() {
    }

    public interface IConditionalPredicate<K, V> {
        boolean apply(K key, V value);
    }

    public interface ITransformPredicate<K, V> {
        /**
         * @return the entry to keep in place of this one, or null to drop it
         */
        @Nullable
        AbstractMap.SimpleEntry<K, V> transform(K key, V value);
    }

    /**
     * @return the value of the first entry the predicate accepts, or null
     */
    @Nullable
    public static <K, V> V getFirstValueWhere(@Nullable Map<K, V> map, IConditionalPredicate<K, V> predicate) {
        if (map == null) {
            return null;
        }
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (predicate.apply(entry.getKey(), entry.getValue())) {
                return entry.getValue();
            }
        }
        return null;
    }

    public static <K, V> boolean containsKeyWhere(@Nullable Map<K, V> map, IConditionalPredicate<K, V> predicate) {
        if (map == null) {
            return false;
        }
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (predicate.apply(entry.getKey(), entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return a new map of the entries the predicate accepts; a null map gives null
     */
    @Nullable
    public static <K, V> HashMap<K, V> filter(@Nullable Map<K, V> map, IConditionalPredicate<K, V> predicate) {
        if (map == null) {
            return null;
        }
        HashMap<K, V> result = new HashMap<>();
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (predicate.apply(entry.getKey(), entry.getValue())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * @return a new map of the transformed entries; a null map gives null
     */
    @Nullable
    public static <K, V> HashMap<K, V> transform(@Nullable Map<K, V> map, ITransformPredicate<K, V> predicate) {
        if (map == null) {
            return null;
        }
        HashMap<K, V> result = new HashMap<>();
        for (Map.Entry<K, V> entry : map.entrySet()) {
            AbstractMap.SimpleEntry<K, V> transformed = predicate.transform(entry.getKey(), entry.getValue());
            if (transformed != null) {
                result.put(transformed.getKey(), transformed.getValue());
            }
        }
        return result;
    }

    /**
     * @return a new map in which every entry the predicate accepts is replaced by the one new entry
     */
    @Nullable
    public static <K, V> HashMap<K, V> replaceWhere(@Nullable Map<K, V> map, K newKey, V newValue, IConditionalPredicate<K, V> predicate) {
        if (map == null) {
            return null;
        }
        HashMap<K, V> result = new HashMap<>();
        boolean replaced = false;
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (predicate.apply(entry.getKey(), entry.getValue())) {
                replaced = true;
            } else {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        if (replaced) {
            result.put(newKey, newValue);
        }
        return result;
    }
}
