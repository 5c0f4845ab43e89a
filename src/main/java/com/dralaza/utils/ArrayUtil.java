/*
 * Copies a Vector's elements into the given array and stops at the shorter length, so surplus
 * elements are dropped and extra slots keep their values.
 */
package com.dralaza.utils;

import java.util.Vector;

/**
 *
 * <p/>用法:Object[] v =  ArrayUtil.toArray(temV, new Object[temV.size()]);
 *
 */
public class ArrayUtil {
    public static Object[] toArray(Vector v, Object[] to) {
        for (int i = 0; i < v.size() && i < to.length; i++) {
            to[i] = v.elementAt(i);
        }
        return to;
    }

}
