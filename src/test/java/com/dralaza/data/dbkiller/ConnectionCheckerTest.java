/*
 * Opens the default pool from the dsname setting and takes a database from it. It then runs
 * ConnectionChecker.check and expects that old database to fail while a fresh query through
 * DBHandler succeeds on the restarted pool.
 */
package com.dralaza.data.dbkiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dralaza.common.Setting;
import com.dralaza.data.DBFactory;
import com.dralaza.data.db.Database;
import com.dralaza.data.ds.ConnectionConfigs;
import com.dralaza.data.sql.DBHandler;

import org.junit.Test;

/**
 * ConnectionChecker restarts the pool when the database answers.
 */
public class ConnectionCheckerTest {
	@Test
	public void checkRestartsThePool() throws Exception {
		Setting.load();
		ConnectionConfigs.init(Setting.getString("dsname"));
		// Taken from the pool before the check, so it belongs to the pool the check replaces.
		Database before = DBFactory.newDatabase();

		new ConnectionChecker().check();

		try {
			// A query on the old pool's connection must throw once the pool has been restarted.
			before.sqlSelect1("select 1 from dual");
			fail("a connection of the old pool is closed");
		} catch (RuntimeException expected) {
		}
		assertEquals(1, ((Number) DBHandler.getSingleResult("select 1 from dual")).intValue());
	}
}
