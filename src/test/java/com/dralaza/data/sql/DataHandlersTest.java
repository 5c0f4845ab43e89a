/*
 * Opens the pools the handlers use: first the settings, then the default pool named by dsname, the
 * named pools, and the connections of datasource2.xml. Against the test data it checks the
 * handlers' result shapes, meaning single value, row, all rows and row or table hashes keyed by
 * column. It also covers commit or rollback on execute, sequences as max plus one, column metadata
 * and LOB columns. Named-pool calls through MultiDBHandler and ds2 lookups by name are checked
 * last.
 */
package com.dralaza.data.sql;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dralaza.common.Setting;
import com.dralaza.data.MultiDBFactory;
import com.dralaza.data.db.SqlDatabase;
import com.dralaza.data.ds.ConnectionConfigs;
import com.dralaza.data.ds2.ConnectionUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * DBHandler, CDBHandler and MultiDBHandler over the pools of datasource.xml, and the ds2
 * connections of datasource2.xml.
 */
public class DataHandlersTest {
	@BeforeClass
	public static void pools() throws Exception {
		// Settings must be loaded first because the default pool's name comes from dsname.
		Setting.load();
		ConnectionConfigs.init(Setting.getString("dsname"));
		MultiDBFactory.createMultiConnectionPool();
		com.dralaza.data.ds2.ConnectionConfigs.init();
	}

	@Test
	public void singleValueRowAndAllRows() {
		String sql = "select hydataid, hyname from rh_hy_catalog order by hydataid";
		// rh_hy_catalog holds three rows, with ids 2126, 2127 and a higher third.
		assertEquals("农业", DBHandler.getSingleResult("select hyname from rh_hy_catalog where hydataid=2126"));
		// replace puts a where clause before "order by"; index 1 is hyname.
		assertEquals("工业", DBHandler.getLineResult(sql.replace("order by", "where hydataid=2127 order by"))[1]);
		assertEquals(3, DBHandler.getMultiResult(sql).length);
		assertEquals("服务业", CDBHandler.getMultiResult(sql)[2][1]);
		assertEquals("农业", CDBHandler.getLineResult(sql)[1]);
		// A query without rows gives null, not an empty array, for both a row and all rows.
		assertNull(DBHandler.getLineResult("select * from rh_hy_catalog where hydataid=0"));
		assertNull(DBHandler.getMultiResult("select * from rh_hy_catalog where hydataid=0"));
	}

	@Test
	public void rowAndTableHashesUseRowColonColumnKeys() {
		Hashtable row = DBHandler.getLineResultHash("select hydataid, hyname from rh_hy_catalog where hydataid=2127");
		// The "count" entry holds the number of rows, here 1.
		assertEquals(1, row.get("count"));
		assertEquals("工业", DBHandler.getValue(row, "hyname"));
		Hashtable table = DBHandler.getMultiResultHash("select hydataid, hyname from rh_hy_catalog order by hydataid");
		assertEquals(3, table.get("count"));
		// Keys join a zero-based row index and a column name, so row 2 is the third row; row 3
		// does not exist and gives null.
		assertEquals("服务业", DBHandler.getValue(table, 2, "hyname"));
		assertNull(DBHandler.getValue(table, 3, "hyname"));
		assertNull(DBHandler.getMultiResultHash("select * from rh_hy_catalog where hydataid=0"));
	}

	@Test
	public void executeCommitsOrRollsBack() {
		DBHandler.execute("create table t_exec (id number(10) primary key, name varchar2(10))");
		assertTrue(DBHandler.execute("insert into t_exec values (1, 'a')"));
		try {
			// One statement inserts row 3 and a second row 1. The duplicate makes the whole
			// statement fail, DBHandler throws, and row 3 is not kept.
			DBHandler.execute("insert into t_exec values (3, 'c'), (1, 'duplicate')");
			fail("a duplicate key");
		} catch (RuntimeException expected) {
		}
		// The name is longer than varchar2(10). CDBHandler returns false instead of throwing.
		assertFalse(CDBHandler.execute("insert into t_exec values (2, 'too long for the column')"));
		assertTrue(CDBHandler.execute("update t_exec set name = 'b' where id = 1"));
		// Only row 1 is left, so neither failed insert left anything behind.
		assertEquals(1, ((Number) DBHandler.getSingleResult("select count(*) from t_exec")).intValue());
		assertEquals("b", DBHandler.getSingleResult("select name from t_exec"));
	}

	@Test
	public void generateSequenceIsMaxPlusOne() {
		DBHandler.execute("create table t_seq (id number(10))");
		// On an empty table the next value is 1. After inserting 41 it is 42, from both handlers.
		assertEquals(1, DBHandler.generateSequence("id", "t_seq"));
		assertEquals(1, CDBHandler.generateSequence("id", "t_seq"));
		DBHandler.execute("insert into t_seq values (41)");
		assertEquals(42, DBHandler.generateSequence("id", "t_seq"));
		assertEquals(42, CDBHandler.generateSequence("id", "t_seq"));
	}

	@Test
	public void fieldTypesAndColumnNamesOfAQuery() {
		String sql = "select hydataid, hyname from rh_hy_catalog where hydataid=0";
		// The selected names come back in lower case, as written in the query.
		assertArrayEquals(new String[] { "hydataid", "hyname" }, DBHandler.getColumnName(sql));
		assertArrayEquals(new String[] { "hydataid", "hyname" }, CDBHandler.getColumnName(sql));
		// Metadata is read even though the query returns no rows.
		assertArrayEquals(new int[] { Types.NUMERIC, Types.VARCHAR }, DBHandler.getFieldType(sql));
		assertArrayEquals(new int[] { Types.NUMERIC, Types.VARCHAR }, CDBHandler.getFieldType(sql));
	}

	@Test
	public void blobColumnsReadAsBytesAndClobColumnsAsText() {
		DBHandler.execute("create table t_lob (id number(10), b blob, c clob)");
		// X'0102FF' is a three-byte binary literal; row 2 stores NULL in both LOB columns.
		DBHandler.execute("insert into t_lob values (1, X'0102FF', '长文本'), (2, NULL, NULL)");
		Object[] row = DBHandler.getLineResult("select b, c from t_lob where id = 1");
		// The BLOB reads as a byte array and the CLOB as a String.
		assertArrayEquals(new byte[] { 1, 2, (byte) 0xFF }, (byte[]) row[0]);
		assertEquals("长文本", row[1]);
		Object[] empty = DBHandler.getLineResult("select b, c from t_lob where id = 2");
		// NULL LOBs read as null, not as empty values.
		assertNull(empty[0]);
		assertNull(empty[1]);
	}

	@Test
	public void theOracleFunctionOfTestDbLooksNamesUp() {
		// F_GET_NAME has to exist in the test database for this query to run.
		Object[][] rows = DBHandler.getMultiResult("select ID,F_GET_NAME('7002',SSQX) from T_TOS_PARK order by ID");
		assertEquals("东区", rows[0][1]);
		assertEquals("西区", rows[1][1]);
	}

	@Test
	public void multiDbHandlerRunsOnANamedPool() throws Exception {
		assertEquals(2, MultiDBHandler.getMultiResult("zhidui", "select id from tbl").length);
		// execute on a named pool returns the update count, here 1.
		assertEquals(1, MultiDBHandler.execute("zhidui", "update tbl set id = id where id = 1"));
		try {
			// A select passed to execute throws a RuntimeException.
			MultiDBHandler.execute("zhidui", "select id from tbl");
			fail("a query is no update");
		} catch (RuntimeException expected) {
		}

		// A connection given back while another caller waits for one is lent to that caller, and
		// the pool is not rebuilt.
		Object pool = MultiDBFactory.multiDBHash.get("zhidui");
		final SqlDatabase first = MultiDBFactory.newDatabase("zhidui");
		SqlDatabase second = MultiDBFactory.newDatabase("zhidui");
		// With first and second lent, the main thread waits in newDatabase for third until this
		// thread gives first back after 150 ms.
		Thread giveBack = new Thread(() -> {
			try {
				Thread.sleep(150);
			} catch (InterruptedException e) {
			}
			MultiDBFactory.closeDatabase(first);
		});
		giveBack.start();
		SqlDatabase third = MultiDBFactory.newDatabase("zhidui");
		giveBack.join();
		// The same pool object shows that the waiting caller was served from the existing pool.
		assertSame(pool, MultiDBFactory.multiDBHash.get("zhidui"));
		MultiDBFactory.closeDatabase(second);
		MultiDBFactory.closeDatabase(third);
	}

	@Test
	public void ds2ConnectionsByNameAndByDefault() throws Exception {
		Connection named = ConnectionUtil.getConnection("h2");
		ResultSet rs = named.createStatement().executeQuery("select name from t_user where id = 1");
		assertTrue(rs.next());
		assertEquals("admin", rs.getString(1));
		named.close();
		Connection dflt = ConnectionUtil.getDefaultConnection();
		assertFalse(dflt.isClosed());
		dflt.close();
		// A known source has its charset, an unknown name gives null, while getConnection with an
		// unknown name throws IllegalArgumentException.
		assertEquals("UTF-8", ConnectionUtil.getCharSet("h2"));
		assertNull(ConnectionUtil.getCharSet("unknown"));
		try {
			ConnectionUtil.getConnection("unknown");
			fail("an unknown data source");
		} catch (IllegalArgumentException expected) {
		}
	}
}
