/*
 * Static helpers that open a Database from DBFactory for each call, run one statement and always
 * close it in finally, so nothing is shared between calls. Unlike the fallback-returning variant,
 * a missing connection or any failure is rethrown as a RuntimeException carrying only the original
 * message. Besides array results it exposes keyed Hashtable results, which the getValue overloads
 * read back by row and column name.
 */
package com.dralaza.data.sql;

import com.dralaza.Console;
import com.dralaza.data.DBFactory;
import com.dralaza.data.dataset.DataColumn;
import com.dralaza.data.db.Database;
import com.dralaza.utils.StringHelper;

import java.util.Hashtable;

public class DBHandler {

	/**
	 * The exception thrown for a null database is caught by this method's own catch and rethrown,
	 * so callers see a RuntimeException either way; the original exception is not kept as the
	 * cause.
	 */
	public static int generateSequence(String fldName, String tableName) {
		Database db = null;
		try {
			db = DBFactory.newDatabase();
			if (db == null) {
				throw new RuntimeException("DB构建未成功");
			}
			// Value is the column maximum plus one with 0 as the obj2int fallback, so an existing
			// maximum of 9 gives 10.
			String sql = "select max(" + fldName + ") from " + tableName;
			return StringHelper.obj2int(db.sqlSelect1(sql), 0) + 1;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		} finally {
			DBFactory.closeDatabase(db);
		}
	}

	/**
	 * Returns true only on success; every failure surfaces as an exception instead of false.
	 */
	public static boolean execute(String sql) {
		Database db = null;
		try {
			db = DBFactory.newDatabase();
			if (db == null) {
				throw new RuntimeException("DB构建未成功");
			}
			db.beginTrans();
			db.executeUpdate(sql);
			// The commit sits inside the try so that a failed update skips it and the catch calls
			// commitTrans(true) instead.
			db.commitTrans(false);
		} catch (Exception e) {
			if (db != null) {
				db.commitTrans(true);
			}
			// The failing statement text is logged before rethrowing, because the rethrown
			// exception carries only the message.
			Console.infoprintln("执行语句失败:" + sql);
			throw new RuntimeException(e.getMessage());
		} finally {
			DBFactory.closeDatabase(db);
		}

		return true;
	}

	public static Object getSingleResult(String sql) {
		Object result = null;
		Database db = null;

		try {
			db = DBFactory.newDatabase();
			if (db == null) {
				throw new RuntimeException("DB构建未成功");
			}
			result = db.sqlSelect1(sql);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		} finally {
			DBFactory.closeDatabase(db);
		}
		return result;
	}

	public static Object[] getLineResult(String sql) {
		Object[] result = null;

		Database db = null;
		try {
			db = DBFactory.newDatabase();
			if (db == null) {
				throw new RuntimeException("DB构建未成功");
			}
			result = db.sqlSelect2(sql);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		} finally {
			DBFactory.closeDatabase(db);
		}
		return result;
	}

	/**
	 * Returns the sqlSelect2Hash result directly; read its entries through getValue.
	 */
	public static Hashtable getLineResultHash(String sql) {
		Database db = null;
		try {
			db = DBFactory.newDatabase();
			if (db == null) {
				throw new RuntimeException("DB构建未成功");
			}
			return db.sqlSelect2Hash(sql);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		} finally {
			DBFactory.closeDatabase(db);
		}
	}

	public static Object[][] getMultiResult(String sql) {
		Object[][] result = null;
		Database db = null;
		try {
			db = DBFactory.newDatabase();
			if (db == null) {
				throw new RuntimeException("DB构建未成功");
			}
			result = db.sqlSelect3(sql);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		} finally {
			DBFactory.closeDatabase(db);
		}
		return result;
	}

	/**
	 * Multi-row counterpart of getLineResultHash, built by sqlSelect3Hash.
	 */
	public static Hashtable getMultiResultHash(String sql) {
		Database db = null;
		try {
			db = DBFactory.newDatabase();
			if (db == null) {
				throw new RuntimeException("DB构建未成功");
			}
			return db.sqlSelect3Hash(sql);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		} finally {
			DBFactory.closeDatabase(db);
		}
	}

	/**
	 * Shorthand for row 0, the form used for single-row hashes.
	 */
	public static Object getValue(Hashtable hash, String colName) {
		return getValue(hash, 0, colName);
	}

	/**
	 * Looks up the key built as row, a colon, then the column name, so row 2 of NAME is "2:NAME";
	 * the match is exact, and a null hash, negative row, null name or absent key all give null.
	 */
	public static Object getValue(Hashtable hash, int row, String colName) {
		if (hash == null || row < 0 || colName == null) {
			return null;
		}
		return hash.get(row + ":" + colName);
	}

	public static int[] getFieldType(String sql) {
		DataColumn dataColumn[] = null;
		int[] fieldsType = null;
		Database db = null;
		try {
			db = DBFactory.newDatabase();
			if (db == null) {
				throw new RuntimeException("DB构建未成功");
			}
			// Query result is dropped; it is run only to fill the column metadata read next.
			db.sqlSelect2(sql);
			dataColumn = db.getDataColumn();
			fieldsType = new int[dataColumn.length];
			for (int i = 0; i < dataColumn.length; i++) {
				fieldsType[i] = dataColumn[i].sqlType;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		} finally {
			DBFactory.closeDatabase(db);
		}
		return fieldsType;
	}

	/**
	 * Same as getFieldType but collects column names, in column order.
	 */
	public static String[] getColumnName(String sql) {
		DataColumn dataColumn[] = null;
		String[] columnsName = null;
		Database db = null;
		try {
			db = DBFactory.newDatabase();
			if (db == null) {
				throw new RuntimeException("DB构建未成功");
			}
			db.sqlSelect2(sql);
			dataColumn = db.getDataColumn();
			columnsName = new String[dataColumn.length];
			for (int i = 0; i < dataColumn.length; i++) {
				columnsName[i] = dataColumn[i].columnName;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		} finally {
			DBFactory.closeDatabase(db);
		}
		return columnsName;
	}

}
