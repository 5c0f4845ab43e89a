/*
 * Runs the base class's operations over one JDBC Connection. Reads create a SqlReadDataSet over
 * this object and the connection, while updates store their statement in the shared stat field and
 * close it in a finally block. Transactions turn auto-commit off and restore the saved setting
 * after commit or rollback. Reads and statement or result-set creation synchronize on this
 * instance.
 */
package com.dralaza.data.db;

import com.dralaza.Console;
import com.dralaza.common.ConsoleCommon;
import com.dralaza.common.Setting;
import com.dralaza.data.dataset.ReadDataSet;
import com.dralaza.data.dataset.SqlReadDataSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SqlDatabase extends Database{
	Connection con;
	String jdbcUrl;

	public SqlDatabase(Connection con){
		this.con = con;
		this.jdbcUrl = null;
	}
	
	public boolean isInTrans(){
		return inTrans;
	}
	
	public Connection getCon() {
		return con;
	}

	/**
	 * Only stores the URL that getJdbcURL returns; con stays null with this constructor.
	 */
	public SqlDatabase(String url) {
		this.jdbcUrl = url;
	}
	
	public Connection getConnection(){
		return con;
	}
	
	/**
	 * When the Debug setting is on, the SQL is printed first. An SQLException is printed and
	 * rethrown unchecked.
	 */
	protected ReadDataSet getReadDataSet(String expr) {
		synchronized (this) {
			try {
				if (Setting.getBoolean("Debug"))
					ConsoleCommon.println(expr);
				return new SqlReadDataSet(this, con, expr, 0);
			} catch (SQLException ex) {
				ex.printStackTrace();
				throw new RuntimeException(ex.getMessage());
			}
		}
	}
	
	public int executeUpdate(String expr) {
		try {
			return executeUpdate(con, expr);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * The statement goes into the shared stat field, so the finally call to closeStatement
	 * releases it even when execution fails.
	 */
	private int executeUpdate(Connection con, String expr) {
		if (Setting.getBoolean("Debug"))
			ConsoleCommon.println(expr);
		int nUpdate = 0;
		try {
			stat = createStatement(con);
			if (stat instanceof PreparedStatement)
				nUpdate = ((PreparedStatement) stat).executeUpdate();
			else
				nUpdate = stat.executeUpdate(expr);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex.getMessage());
		} finally {
			closeStatement();
		}
		return nUpdate;
	}
	
	/**
	 * Binds parameters one-based, so params[0] fills the first "?". stat holds the prepared
	 * statement so that closeStatement closes it afterwards.
	 */
	public int executeUpdate(String expr, Object[] params) {
		if (Setting.getBoolean("Debug"))
			ConsoleCommon.println(expr);
		try {
			PreparedStatement ps = con.prepareStatement(expr);
			stat = ps;
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			return ps.executeUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex.getMessage());
		} finally {
			closeStatement();
		}
	}
	
	/**
	 * A null or empty array returns null without touching the connection. Null entries are
	 * skipped, so the counts line up only with the non-null statements, in their order.
	 */
	public int[] batchExecute(String[] expr) {
		int[] upds = null;
		if (expr != null && expr.length != 0) {
			try {
				stat = con.createStatement();
				for (int i = 0; i < expr.length; i++) {
					if (expr[i] != null) {
						stat.addBatch(expr[i]);
					}

				}
				upds = stat.executeBatch();
			} catch (SQLException ex) {
				closeStatement();
				ex.printStackTrace();
				throw new RuntimeException(ex.getMessage());
			} finally {
				closeStatement();
			}
		}
		return upds;
	}
	
	public void invokeBySys() {
		close();
	}

	/**
	 * Also closes the connection, after the result set and the statement; each step's error is
	 * printed and the next step still runs.
	 */
	protected void close() {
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
				stat.close();
				stat = null;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		if (con != null){
			try {
				con.close();
				Console.allprintln("连接池----------关闭Connection-------------");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public String getJdbcURL(){
		return jdbcUrl;		
	}

	/**
	 * Saves the current auto-commit mode so commitTrans and rollbackTrans can restore it.
	 */
	protected void startTrans() {
		try {
			backupAutoCommit = con.getAutoCommit();
			con.setAutoCommit(false);
			inTrans = true;
		} catch (SQLException ex) {
			closeStatement();
			ex.printStackTrace();
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * The finally block restores auto-commit even if the commit throws, then resets the saved
	 * value to true for the next transaction.
	 */
	protected void commitTrans() {
		try {
			inTrans = false;
			con.commit();
		} catch (SQLException ex) {
			closeStatement();
			ex.printStackTrace();
			throw new RuntimeException(ex.getMessage());
		} finally {
			try {
				con.setAutoCommit(backupAutoCommit);
			} catch (SQLException not) {
			}
			backupAutoCommit = true;
		}
	}

	protected void rollbackTrans() {
		try {
			inTrans = false;
			con.rollback();
		} catch (SQLException ex) {
			closeStatement();
			ex.printStackTrace();
			throw new RuntimeException(ex.getMessage());
		} finally {
			try {
				con.setAutoCommit(backupAutoCommit);
			} catch (SQLException not) {
			}
			backupAutoCommit = true;
		}
	}
	
	/**
	 * Replaces stat with a scroll-insensitive, read-only statement without closing the one it held
	 * before.
	 */
	public synchronized Statement createStatement(Connection con) {
		try {
			stat = con.createStatement(
					ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		} catch (Exception e) {
			closeStatement();
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		}
		return stat;
	}

	/**
	 * Executes whatever stat currently holds, so a statement must be created first. A
	 * PreparedStatement runs its own SQL and ignores sql.
	 */
	public synchronized ResultSet createResultSet(String sql) {
		try {
			if (stat instanceof PreparedStatement)
				resultSet = ((PreparedStatement) stat).executeQuery();
			else
				resultSet = stat.executeQuery(sql);
		} catch (Exception e) {
			closeStatement();
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		}
		return resultSet;
	}
}
