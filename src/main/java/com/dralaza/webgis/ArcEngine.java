/*
 * Holds one process-wide ArcObjects engine session. init() creates the shared instance on first
 * use, starts the engine runtime and initializes a license through AoInitialize. close() shuts
 * that down and clears the instance, so a later init() starts over. Failures in either step are
 * printed and rethrown as a RuntimeException that carries only the message.
 */
package com.dralaza.webgis;

import com.esri.arcgis.system.AoInitialize;
import com.esri.arcgis.system.EngineInitializer;

/**
 * ArcEngine Engine初始化
 *
 */
public class ArcEngine {
    /**
     * Set only by initAO; it stays null if engine startup fails first, which closeAO checks for.
     */
    private AoInitialize aoInitializer = null;
    private static ArcEngine engine = null;

    ArcEngine() {
    }

    private void initAO() throws Throwable {
        System.out.println("Initializing AO ="
                + System.currentTimeMillis());
        // The engine runtime has to be started before any ArcObjects object such as AoInitialize
        // is created.
        EngineInitializer.initializeEngine();
        aoInitializer = new AoInitialize();
        // The returned license status is only logged; init() continues whatever its value.
        int lic = this.aoInitializer.initialize(10);
        System.out.println("licence...."+lic+"="
                + System.currentTimeMillis());
    }

    private void closeAO() throws Throwable {
        if (this.aoInitializer != null) {
            this.aoInitializer.shutdown();
            System.out.println("AO is closed.");
        } else {
            System.out.println("AO is not initialized yet.");
        }
    }

    public static AoInitialize getAoInitialize() {
        if (engine != null) {
            return engine.aoInitializer;
        }
        return null;
    }

    /**
     * 初始化
     */
    public static void init() {
        if (engine == null) {
            engine = new ArcEngine();
        }
        // initAO runs on every init() call, not only when the instance is first created.
        try {
            engine.initAO();
        } catch (Throwable ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * 关闭
     */
    public static void close() {
        try {
            if (engine != null) {
                engine.closeAO();
                // Clearing the instance lets the next init() build a fresh one; if closeAO throws,
                // the old instance stays set.
                engine = null;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex.getMessage());
        }
    }
}
