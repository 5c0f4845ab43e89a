/*
 * Stand-in for ArcGIS Engine's SDE workspace factory: opening answers a workspace holding the
 * connection properties. No SDE server is contacted.
 */
package com.esri.arcgis.datasourcesGDB;

import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.geodatabase.Workspace;
import com.esri.arcgis.system.IPropertySet;

public class SdeWorkspaceFactory {
    /**
     * The stub ignores hWnd, while the real factory can use it as the parent window for a
     * connection prompt.
     */
    public IWorkspace open(IPropertySet connectionProperties, int hWnd) {
        return new Workspace(connectionProperties);
    }
}
