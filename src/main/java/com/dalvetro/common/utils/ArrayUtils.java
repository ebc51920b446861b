/*
 * Static helpers that join, clone, copy or slice byte arrays with null and range handling, plus a
 * helper that cuts a list into pages.
 */
package com.dalvetro.common.utils;

import java.util.List;

public class ArrayUtils {

    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    /**
     * If one argument is null a copy of the other is returned, and if both are null the result is
     * null; otherwise a new array holds array1 followed by array2.
     */
    public static byte[] addAll(byte[] array1, byte... array2) {
        if (array1 == null) {
            return clone(array2);
        } else if (array2 == null) {
            return clone(array1);
        } else {
            byte[] joinedArray = new byte[array1.length + array2.length];
            System.arraycopy(array1, 0, joinedArray, 0, array1.length);
            System.arraycopy(array2, 0, joinedArray, array1.length, array2.length);
            return joinedArray;
        }
    }

    public static byte[] clone(byte[] array) {
        return array == null ? null : array.clone();
    }

    /**
     * pageNum counts from 1. For example, with 25 items and pageSize 10, pageCount is 3; page 2
     * gives indices 10 to 20 and page 3 gives 20 to 25. Page 5 clamps to 25 to 25 and returns an
     * empty view. A pageSize of 0 throws ArithmeticException, and page 0 gives fromIndex -10 and
     * makes subList throw. A null or empty list returns null, and the result is a view backed by
     * the list.
     */
    public static <T> List<T> startPage(List<T> list, int pageNum, int pageSize) {
        if (list == null)
            return null;
        if (list.size() == 0)
            return null;
        int count = list.size(); // 记录总数
        int pageCount = 0; // 页数
        if (count % pageSize == 0) {
            pageCount = count / pageSize;
        } else {
            pageCount = count / pageSize + 1;
        }
        int fromIndex = 0; // 开始索引
        int toIndex = 0; // 结束索引

        if (pageNum != pageCount) {
            fromIndex = Math.min((pageNum - 1) * pageSize, count);
            toIndex = Math.min(fromIndex + pageSize, count);
        } else {
            fromIndex = (pageNum - 1) * pageSize;
            toIndex = count;
        }
        return list.subList(fromIndex, toIndex);
    }

    /**
     * When to goes past the end, the tail of the copy stays zero; when from is greater than to,
     * IllegalArgumentException is thrown.
     */
    public static byte[] copyOfRange(byte[] original, int from, int to) {
        int newLength = to - from;
        if (newLength < 0) {
            throw new IllegalArgumentException(from + " > " + to);
        } else {
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
            return copy;
        }
    }

    /**
     * Out-of-range indices are clamped instead of throwing. For a 5-byte array, (-2, 9) copies all
     * 5 bytes, while (3, 2) returns the shared EMPTY_BYTE_ARRAY, which callers must not modify.
     */
    public static byte[] subarray(byte[] array, int startIndexInclusive, int endIndexExclusive) {
        if (array == null) {
            return null;
        } else {
            if (startIndexInclusive < 0) {
                startIndexInclusive = 0;
            }

            if (endIndexExclusive > array.length) {
                endIndexExclusive = array.length;
            }

            int newSize = endIndexExclusive - startIndexInclusive;
            if (newSize <= 0) {
                return EMPTY_BYTE_ARRAY;
            } else {
                byte[] subarray = new byte[newSize];
                System.arraycopy(array, startIndexInclusive, subarray, 0, newSize);
                return subarray;
            }
        }
    }

}
