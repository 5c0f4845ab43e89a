/*
 * Checks the ArcEngine and SDE helpers against the stubs. The engine starts and refuses licences,
 * and closing it clears its initializer. The loaded settings yield one shared workspace. The pool
 * lends up to three distinct workspaces, takes one back and empties on close.
 */
package com.dralaza.webgis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dralaza.common.Setting;
import com.esri.arcgis.geodatabase.Workspace;
import com.esri.arcgis.system.AoInitialize;

import org.junit.Test;

/**
 * The WebGIS helpers over the ArcGIS Engine stand-in of stubs/.
 */
public class WebGisTest {
    @Test
    public void engineStartsWithTheLicenceRefusedAndCloses() {
        ArcEngine.init();
        assertEquals(AoInitialize.LICENSE_REFUSED, ArcEngine.getAoInitialize().initialize(10));
        ArcEngine.close();
        assertNull(ArcEngine.getAoInitialize());
    }

    @Test
    public void sdeWorkspaceFromTheSettingsAndItsPool() {
        // Settings must load first, because the workspace's SERVER and VERSION come from them.
        Setting.load();
        Workspace workspace = SDEConn.getSingleWorkspace();
        assertEquals("localhost", workspace.getConnectionProperties().getProperty("SERVER"));
        assertEquals("SDE.DEFAULT", workspace.getConnectionProperties().getProperty("VERSION"));
        assertSame(workspace, SDEConn.getSingleWorkspace());

        SDEConnPool.init(3);
        Workspace lent = SDEConnPool.getWorkspace();
        assertEquals("localhost", lent.getConnectionProperties().getProperty("SERVER"));
        assertNotSame(lent, SDEConnPool.getWorkspace());
        assertNotNull(SDEConnPool.getWorkspace());
        // A fourth request answers null at once rather than waiting, since init(3) made only
        // three.
        assertNull("the pool holds three workspaces", SDEConnPool.getWorkspace());
        SDEConnPool.closeWorkspace(lent);
        // The returned workspace is the next one lent.
        assertSame(lent, SDEConnPool.getWorkspace());
        SDEConnPool.close();
        assertNull(SDEConnPool.getWorkspace());
    }
}
