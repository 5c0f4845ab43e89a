/*
 * Static helpers that each take a fresh Database from DBFactory, run one SQL statement on it and
 * close it in a finally block, so no connection or state is shared between calls. Failures are
 * printed and turned into a fallback return of 0, false or null instead of being thrown, which
 * leaves callers unable to tell a failed call from an empty result.
 */
package com.dralaza.data.sql;

import com.dralaza.data.DBFactory;
import com.dralaza.data.dataset.DataColumn;
import com.dralaza.data.db.Database;
import com.dralaza.utils.StringHelper;

public class CDBHandler {
	public CDBHandler() {
	}

	/**
	 * Returns the column's current maximum plus one, converted through obj2int with 0 as its
	 * fallback; a maximum of 41 yields 42. A return of 0 means no connection or an exception,
	 * never a real next value.
	 */
	public static int generateSequence(String strFldName, String strTableName) {
		Database db = null;
		try {
			db = DBFactory.newDatabase();
			if (db == null) {
				return 0;
			}
			// Field and table names are concatenated into the statement text as given.
			String strSql = "select max(" + strFldName + ") from " + strTableName;
			return StringHelper.obj2int(db.sqlSelect1(strSql), 0) + 1;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBFactory.closeDatabase(db);
		}
		return 0;
	}

	/**
	 * On success only the finally block runs, calling commitTrans(false); when executeUpdate
	 * throws, the catch calls commitTrans(true) and the finally block still follows with
	 * commitTrans(false) before closing.
	 */
	public static boolean execute(String strSql) {
		Database db = null;
		try {
			db = DBFactory.newDatabase();
			if (db == null) {

				return false;
			}
			db.beginTrans();
			db.executeUpdate(strSql);
		} catch (Exception e) {
			db.commitTrans(true);
			return false;
		} finally {
			if (db != null) {
				db.commitTrans(false);
			}
			DBFactory.closeDatabase(db);
		}

		return true;
	}

	/**
	 * Returns null both when no connection is obtained and when the query throws.
	 */
	public static Object getSingleResult(String strSql) {
		Object oResult = null;
		Database db = null;

		try {
			db = DBFactory.newDatabase();
			if (db == null) {
				return null;
			}
			oResult = db.sqlSelect1(strSql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBFactory.closeDatabase(db);
		}
		return oResult;
	}

	/**
	 * Same pattern as getSingleResult but returns the row from sqlSelect2.
	 */
	public static Object[] getLineResult(String strSql) {
		Object[] oResult = null;

		Database db = null;
		try {
			db = DBFactory.newDatabase();
			if (db == null) {
				return null;
			}
			oResult = db.sqlSelect2(strSql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBFactory.closeDatabase(db);
		}
		return oResult;
	}

	/**
	 * Same pattern, returning the two-dimensional result of sqlSelect3.
	 */
	public static Object[][] getMultiResult(String strSql) {
		Object[][] oResult = null;

		Database db = null;
		try {
			db = DBFactory.newDatabase();
			if (db == null) {
				return null;
			}
			oResult = db.sqlSelect3(strSql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBFactory.closeDatabase(db);
		}
		return oResult;
	}

	public static int[] getFieldType(String strSql) {
		DataColumn dataColumn[] = null;
		int[] iFieldsType = null;
		Database db = null;
		try {
			db = DBFactory.newDatabase();
			if (db == null) {
				return null;
			}
			// The returned row is discarded; the query runs only so getDataColumn has column
			// metadata to report.
			db.sqlSelect2(strSql);
			dataColumn = db.getDataColumn();
			iFieldsType = new int[dataColumn.length];
			for (int i = 0; i < dataColumn.length; i++) {
				iFieldsType[i] = dataColumn[i].sqlType;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBFactory.closeDatabase(db);
		}
		return iFieldsType;
	}

	/**
	 * Same approach as getFieldType, collecting columnName instead of sqlType, in column order.
	 */
	public static String[] getColumnName(String strSql) {
		DataColumn dataColumn[] = null;
		String[] strColumnsName = null;
		Database db = null;
		try {
			db = DBFactory.newDatabase();
			if (db == null) {
				return null;
			}
			db.sqlSelect2(strSql);
			dataColumn = db.getDataColumn();
			strColumnsName = new String[dataColumn.length];
			for (int i = 0; i < dataColumn.length; i++) {
				strColumnsName[i] = dataColumn[i].columnName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBFactory.closeDatabase(db);
		}
		return strColumnsName;
	}

}
