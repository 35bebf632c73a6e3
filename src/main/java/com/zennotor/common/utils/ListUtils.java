/*
 * Null-tolerant list checks.
 */
package com.zennotor.common.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static List nonNullList(List list) {
        return list == null ? new ArrayList() : list;
    }

    /**
     * Compares size and membership only, so duplicate counts may differ: [a, a, b] and [a, b, b]
     * count as the same. Either list being null gives false.
     */
    public static boolean hasSameElements(List<?> l1, List<?> l2) {
        if (l1 == null || l2 == null) {
            return false;
        }
        if (l1.size() != l2.size()) {
            return false;
        }
        for (Object item : l1) {
            if (!l2.contains(item)) {
                return false;
            }
        }
        return true;
    }
    /**
     * A null list counts as empty.
     */
    public static boolean isEmptyList(List<?> list){
        return nonNullList(list).size() < 1;
    }
}
