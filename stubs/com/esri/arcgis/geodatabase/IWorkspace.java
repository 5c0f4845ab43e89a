/*
 * Stand-in for ArcGIS Engine's workspace interface.
 */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.system.IPropertySet;

/**
 * Declares only getConnectionProperties, unlike the real interface, which has many more members.
 */
public interface IWorkspace {
    IPropertySet getConnectionProperties();
}
