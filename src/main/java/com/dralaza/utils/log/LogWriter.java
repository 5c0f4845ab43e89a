/*
 * Thin wrapper that writes info messages to a log4j logger named after this class; init hands
 * configuration over to Log.
 */
package com.dralaza.utils.log;

import com.dralaza.common.log.Log;

import org.apache.log4j.Logger;

/**
 * Writes the running state of a program to the log.
 */
public class LogWriter {
    private static Logger logger = Logger.getLogger(LogWriter.class);

    /**
     * Configures log4j from AppframeLoggerConfig.properties.
     */
    public static void init() {
        Log.init();
    }

    public void writeInfo(String message) {
        logger.info(message);
    }
}
