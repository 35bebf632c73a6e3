/*
 * Reverse lookup: returns the first key, in the map's iteration order, whose value equals the
 * given one, or null if there is none.
 */
package com.zennotor.common.utils;

import android.support.annotation.Nullable;

import java.util.Map;

public class MapUtils {
    @Nullable
    public static <K, V> K findKeyByValue(Map<K, V> map, V value) {
        for (K key : map.keySet()) {
            if (map.get(key).equals(value)) {
                return key;
            }
        }
        return null;
    }
}
