/*
 * Stand-in for ArcGIS Engine's property set interface.
 */
package com.esri.arcgis.system;

/**
 * Declares only the two accessors, unlike the fuller real interface.
 */
public interface IPropertySet {
    void setProperty(String name, Object value);

    Object getProperty(String name);
}
