/*
 * Sets an output file, a save interval of 100 and a cap of two processes per category, then logs
 * five timings over two categories. It waits for the periodic save to write the file, clears the
 * in-memory categories and loads them back. Only what the save kept can then be found.
 */
package com.dralaza.common.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralaza.common.Setting;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * PerformanceLogger keeps the slowest processes of each category, saves them periodically and
 * loads them back.
 */
public class PerformanceLoggerTest {
  @Test
  public void logSaveAndLoad() throws Exception {
    File file = new File(Files.createTempDirectory("performance").toFile(), "performance.xml");
    Setting.setString("common.performance.outputFile", file.getPath());
    Setting.setLong("common.performance.saveInterval", 100);
    Setting.setInt("common.performance.maxProcessInCategory", 2);
    PerformanceLogger.init();

    // The db category holds at most two processes: q1 (500) and q2 (100) fill it.
    assertNotNull(PerformanceLogger.log("db", "q1", 500));
    assertNotNull(PerformanceLogger.log("db", "q2", 100));
    // q3 (300) is slower than the fastest kept, q2 (100), so it takes q2's place; db now holds q1
    // 500 and q3 300.
    assertNotNull(PerformanceLogger.log("db", "q3", 300));
    // q4 (50) is faster than the fastest kept, q3 (300), so it is dropped and null comes back.
    assertNull("faster than every kept process of a full category", PerformanceLogger.log("db", "q4", 50));
    assertNotNull(PerformanceLogger.log("web", "page", 20));

    // Waits up to 10 s for a save that contains "page", which was logged last, so the file holds
    // both categories.
    long end = System.currentTimeMillis() + 10000;
    while (!(file.exists() && new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("page"))
        && System.currentTimeMillis() < end) {
      Thread.sleep(50);
    }

    // Emptying memory first makes every value below come from the file.
    PerformanceLogger.categories().removeAll();
    PerformanceLogger.load();
    Category db = (Category) PerformanceLogger.categories().get("db");
    assertEquals(2, db.processes().size());
    assertEquals(500, db.getProcess("q1").getSpentTime());
    // With q2 gone, the fastest kept process is q3 at 300.
    assertEquals(300, db.getFastestProcess().getSpentTime());
    assertNull(db.getProcess("q2"));
    assertTrue(((Category) PerformanceLogger.categories().get("web")).getProcess("page") != null);
  }
}
