/*
 * Starts the web application, checks that the i18n map answers, stops it, then expects the i18n
 * lookup to return null and queries on both the default and the zhidui pool to throw.
 */
package com.dralaza.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.dralaza.WebApp;
import com.dralaza.common.resource.MapResource;
import com.dralaza.data.sql.DBHandler;
import com.dralaza.data.sql.MultiDBHandler;

import org.junit.Test;

/**
 * Stopping the web application runs AppframeServlet.destroy, which closes the pools and the i18n
 * map.
 */
public class ShutdownTest {
    @Test
    public void destroyClosesPoolsAndI18n() throws Exception {
        WebApp.start();
        assertEquals("应用框架", MapResource.getProperty("common.title"));
        WebApp.stop();

        // After the stop the same key gives null instead of the old title.
        assertNull(MapResource.getProperty("common.title"));
        try {
            // A closed pool shows up as a RuntimeException from the handler.
            DBHandler.getSingleResult("select 1 from dual");
            fail("the pool of dsname is closed");
        } catch (RuntimeException expected) {
        }
        try {
            MultiDBHandler.getMultiResult("zhidui", "select 1 from dual");
            fail("the pool of zhidui is closed");
        } catch (RuntimeException expected) {
        }
    }
}
