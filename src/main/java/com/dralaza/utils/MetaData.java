/*
 * Mutable key-value map over a HashMap; a missing key and a key stored with null both read back as
 * null.
 */
package com.dralaza.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Values by key, such as the properties of a view.
 */
public class MetaData {
    private Map values = new HashMap();

    public Object getValue(String key) {
        return values.get(key);
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    public Object remove(String key) {
        return values.remove(key);
    }
}
