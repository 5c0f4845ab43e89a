/*
 * Stand-in for ArcGIS Engine's workspace: holds the connection properties it was opened with.
 * No geodatabase is behind it.
 */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.system.IPropertySet;

public class Workspace implements IWorkspace {
    private final IPropertySet connectionProperties;

    public Workspace(IPropertySet connectionProperties) {
        this.connectionProperties = connectionProperties;
    }

    public IPropertySet getConnectionProperties() {
        return connectionProperties;
    }
}
