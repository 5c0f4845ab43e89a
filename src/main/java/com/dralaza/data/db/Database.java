/*
 * Provides a database base class whose query helpers read through a subclass-supplied ReadDataSet
 * and return a single value, one row, all rows, or a hash keyed "row:column". Each select records
 * the result's column metadata in a shared field, then closes the shared statement and result set.
 * Transaction calls pass through a rollback flag to hooks that subclasses override.
 */
package com.dralaza.data.db;

import com.dralaza.data.dataset.DataColumn;
import com.dralaza.data.dataset.ReadDataSet;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;

public abstract class Database {
	protected Statement stat;

	public Database(){
		
	}
	
	public Database(String s){
		
	}
	
	protected abstract ReadDataSet getReadDataSet(String expr);
	
	public abstract int executeUpdate(String expr);
	
	/**
	 * Runs expr with each "?" bound to the value of params at the same place.
	 */
	public abstract int executeUpdate(String expr, Object[] params);
	
	/**
	 * Returns the first column of the first row, or null when there are no rows. Any failure is
	 * rethrown as a RuntimeException carrying only the message. The finally block closes the
	 * statement before the data set and ignores errors from either.
	 */
	public Object sqlSelect1(String expr) {
		synchronized (this) {
			ReadDataSet ds = null;
			try {
				ds = getReadDataSet(expr);
				return ds.nextRow()?ds.getValue(0):null;
			} catch (Exception ex) {
				throw new RuntimeException(ex.getMessage());
			} finally {
				try {
					closeStatement();
					ds.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Returns all values of the first row, or null if there is none. It stores the result's
	 * columns in dc first, so getDataColumn describes this query afterwards.
	 */
	public Object[] sqlSelect2(String expr) {
		ReadDataSet ds = getReadDataSet(expr);
		dc = ds.getColumns();
		try {
			if (ds.nextRow())
				return ds.getRowValues();
			else
				return null;
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		} finally {
			try {
				closeStatement();
				ds.close();
			} catch (Exception e) {
			}
		}
	}
	
	public Object[][] sqlSelect3(String expr) {
		try {
			return this.loadDataSetValues(expr);
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		} finally {
			try {
				closeStatement();
			} catch (Exception e) {
			}
		}		
	}
	
	/**
	 * Keys use row 0, so a NAME column holding "a" gives "0:NAME" = "a", plus "count" = 1. Null
	 * values and null columns get no key, so a missing key and a null value look the same. Returns
	 * null when no row comes back.
	 */
	public final Hashtable sqlSelect2Hash(String expr) {
		ReadDataSet ds = getReadDataSet(expr);
		dc = ds.getColumns();
		try {
			if (ds.nextRow()) {
				Object o[] = ds.getRowValues();
				if (o != null && o.length > 0) {
					Hashtable ht = new Hashtable();
					ht.put("count", 1);
					for (int i = 0; i < dc.length; i++) {
						if (dc[i] != null && o[i] != null){
							ht.put("0:" + dc[i].columnName, o[i]);
						}
					}
					return ht;
				}
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		} finally {
			try {
				closeStatement();
				ds.close();
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	/**
	 * Depends on loadDataSetValues having set dc for this query. Two rows with an ID column give
	 * count = 2 and keys "0:ID" and "1:ID". Returns null for an empty result.
	 */
	public final Hashtable sqlSelect3Hash(String expr) {
		try {
			Object o[][] = loadDataSetValues(expr);
			if (o != null && o.length > 0) {
				Hashtable ht = new Hashtable();
				ht.put("count", o.length);
				for (int r = 0; r < o.length; r++) {
					for (int i = 0; i < dc.length; i++) {
						if (dc[i] != null && o[r][i] != null) {
							ht.put(r + ":" + dc[i].columnName, o[r][i]);
						}
					}
				}
				return ht;
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		} finally {
			try {
				closeStatement();
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	private Object getValue(Hashtable h, String column) {
		return getValue(h, 0, column);
	}

	/**
	 * Builds the same "row:column" key that the hash selects write, so getValue(h, 1, "ID") reads
	 * the second row's ID.
	 */
	private Object getValue(Hashtable h, int row, String column) {
		if (h != null && row >= 0 && column != null)
			return h.get(row + ":" + column);
		else
			return null;
	}

	/**
	 * Sets dc before loading the rows, so the hash builders can pair values with column names. It
	 * closes the data set here but leaves the statement for the caller to close.
	 */
	private Object[][] loadDataSetValues(String expr) {
		ReadDataSet dsdb = getReadDataSet(expr);
		try {
			dc = dsdb.getColumns();
			return dsdb.loadDataSetValues();
		} finally {
			try {
				dsdb.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Shared by every select, so each new query overwrites the columns of the previous one.
	 */
	private DataColumn[] dc = null;
	
	public DataColumn[] getDataColumn(){
		return dc;
	}
	
	protected boolean backupAutoCommit = true;
	protected boolean inTrans = false;
	boolean rollback = false;
	
	public final void beginTrans() {
		rollback = false;
		startTrans();
	}

	/**
	 * A rollback happens if the argument is true or if the flag is already set. So
	 * commitTrans(false) after an earlier commitTrans(true) in the same transaction still rolls
	 * back; beginTrans clears the flag.
	 */
	public final void commitTrans(boolean rollback) {
		if (rollback)
			this.rollback = true;
		if (this.rollback)
			rollbackTrans();
		else
			commitTrans();
	}

	protected void startTrans() {
	}

	public void invokeBySys() {
	}

	protected void commitTrans() {
	}

	protected void rollbackTrans() {
	}

	protected void close() {
	}
	
	protected ResultSet resultSet;

	public ResultSet getResultSet() {
		return resultSet;
	}

	public Statement getStatement() {
		return stat;
	}

	/**
	 * Closes the result set before the statement and nulls each one, so a repeated call does
	 * nothing. Failures are printed, not thrown, which lets finally blocks call this freely.
	 */
	public void closeStatement() {
		if (resultSet != null) {
			try {
				resultSet.close();
				resultSet = null;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		if (stat != null) {
			try {
				if (stat != null) {
					stat.close();
					stat = null;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Unlike closeStatement, a close failure here is rethrown as a RuntimeException after it is
	 * printed.
	 */
	public void closeResultSet() {
		if (resultSet != null) {
			try {
				resultSet.close();
				resultSet = null;
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.getMessage());
			}
		}
	}
}
