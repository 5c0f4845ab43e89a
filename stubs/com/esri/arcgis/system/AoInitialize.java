/*
 * Stand-in for ArcGIS Engine's licence initializer. No licence manager is behind it, so every
 * request for a product licence is refused.
 */
package com.esri.arcgis.system;

public class AoInitialize {
    /** The status answered to every licence request. */
    public static final int LICENSE_REFUSED = -1;

    public int initialize(int productCode) {
        return LICENSE_REFUSED;
    }

    /**
     * Does nothing here, while the real shutdown releases the licences taken.
     */
    public void shutdown() {
    }
}
