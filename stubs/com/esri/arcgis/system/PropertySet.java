/*
 * Stand-in for ArcGIS Engine's property set: keeps the values by name.
 */
package com.esri.arcgis.system;

import java.util.HashMap;
import java.util.Map;

public class PropertySet implements IPropertySet {
    private final Map<String, Object> values = new HashMap<>();

    public void setProperty(String name, Object value) {
        values.put(name, value);
    }

    public Object getProperty(String name) {
        return values.get(name);
    }
}
