/*
 * Counts open sessions of a private in-memory H2 database to watch what ConnectionFactory does. It
 * checks that the pool opens connections in batches up to a limit and returns null when all are
 * lent. It also checks that closing a lent connection hands it back, that the driver's
 * SQLException reaches the caller, and that close ends every session. A second test lets the
 * management thread fill the pool.
 */
package com.dralaza.data.dbpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Test;

/**
 * The pool rules of ConnectionFactory, counted as sessions of a database of its own.
 */
public class ConnectionPoolTest {
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after every connection closes, so
	 * sessions can still be counted after cf.close.
	 */
	private static final String URL = "jdbc:h2:mem:pooltest;DB_CLOSE_DELAY=-1";

	private static ConnectionParam param() {
		// With these values the pool opens two connections at once and never holds more than four,
		// as the counts below show.
		return new ConnectionParam("org.h2.Driver", URL, "sa", "", 2, 4);
	}

	/**
	 * Sessions open on the database, not counting the one that asks.
	 */
	private static int sessions() throws Exception {
		// The probe is opened outside the pool so that counting does not change the pool.
		Connection probe = DriverManager.getConnection(URL, "sa", "");
		try {
			ResultSet rs = probe.createStatement().executeQuery("select count(*) from information_schema.sessions");
			rs.next();
			// Subtracts the probe's own session.
			return rs.getInt(1) - 1;
		} finally {
			probe.close();
		}
	}

	@Test
	public void growsInBatchesToMaxReusesClosedConnectionsAndClosesAll() throws Exception {
		ConnectionFactory cf = new ConnectionFactory(param(), new FactoryParam(4, 2, 0));
		assertEquals(2, sessions());

		assertNotNull(cf.getFreeConnection());
		Connection c2 = cf.getFreeConnection();
		// Two connections lent, and still only the two opened at construction.
		assertEquals(2, sessions());
		assertNotNull(cf.getFreeConnection());
		// The third request found nothing free and opened a batch of two more, for 4 sessions.
		assertEquals(4, sessions());
		assertNotNull(cf.getFreeConnection());
		// All four are lent and the limit is reached, so a fifth request gets null.
		assertNull(cf.getFreeConnection());

		// close hands c2 back to the pool instead of ending its session, so the session count
		// stays 4.
		c2.close();
		Connection again = cf.getFreeConnection();
		assertNotNull(again);
		ResultSet rs = again.createStatement().executeQuery("select 1");
		assertTrue(rs.next());
		assertEquals(4, sessions());
		assertNull(cf.getFreeConnection());

		// A connection that was just lent is not lent again by schedule.
		cf.schedule();
		// The connection just lent is still in use, so schedule does not make it free again.
		assertNull(cf.getFreeConnection());

		// The driver's own exception comes through the pooled connection.
		try {
			again.prepareStatement("select * from no_such_table");
			fail("no such table");
		} catch (SQLException expected) {
		}

		cf.close();
		// close ends every pooled session, including ones still lent.
		assertEquals(0, sessions());
	}

	@Test
	public void theManagementThreadSchedulesThePool() throws Exception {
		// The last value 1 lets the management thread run schedule without any request.
		ConnectionFactory cf = new ConnectionFactory(param(), new FactoryParam(4, 2, 1));
		long end = System.currentTimeMillis() + 10000;
		// Polls for up to 10 s until the thread has opened all four.
		while (sessions() < 4 && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		// schedule tops the pool up to its maximum on its first pass
		assertEquals(4, sessions());
		cf.close();
		assertEquals(0, sessions());
	}
}
