/*
 * Stand-in for ArcGIS Engine, which no package registry serves. It lets the WebGIS helpers run
 * without the engine: initializing does nothing.
 */
package com.esri.arcgis.system;

public class EngineInitializer {
    /**
     * The real call prepares the native ArcObjects runtime; this returns at once.
     */
    public static void initializeEngine() {
    }
}
