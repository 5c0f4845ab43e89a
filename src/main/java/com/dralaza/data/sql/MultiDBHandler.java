/*
 * Runs statements against a data source chosen by name, taking a connection from MultiDBFactory
 * per call and closing it in finally. Failures, including an unknown source that yields no
 * connection, are rethrown as RuntimeException with the original message only.
 */
package com.dralaza.data.sql;

import com.dralaza.Console;
import com.dralaza.data.MultiDBFactory;
import com.dralaza.data.db.Database;

public class MultiDBHandler {

	/**
	 * Returns the update count, so 3 changed rows give 3.
	 */
	public static int execute(String dsName, String sql) {
		Database db = null;
		try {
			db = MultiDBFactory.newDatabase(dsName);
			if (db == null) {
				throw new RuntimeException("取得数据库连接错误");
			}
			db.beginTrans();
			int nUpdate = db.executeUpdate(sql);
			// A negative count is treated as failure; the exception thrown here goes to the catch
			// below, which calls commitTrans(true), logs the statement and rethrows.
			if (nUpdate < 0) {
				throw new RuntimeException("执行失败");
			}
			db.commitTrans(false);
			return nUpdate;
		} catch (Exception e) {
			if (db != null) {
				db.commitTrans(true);
			}
			Console.infoprintln("执行语句失败:" + sql);
			throw new RuntimeException(e.getMessage());
		} finally {
			MultiDBFactory.closeDatabase(db);
		}
	}

	/**
	 * Same per-call pattern, returning the sqlSelect3 rows from the named source.
	 */
	public static Object[][] getMultiResult(String dsName, String sql) {
		Object[][] result = null;
		Database db = null;
		try {
			db = MultiDBFactory.newDatabase(dsName);
			if (db == null) {
				throw new RuntimeException("取得数据库连接错误");
			}
			result = db.sqlSelect3(sql);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		} finally {
			MultiDBFactory.closeDatabase(db);
		}
		return result;
	}

}
