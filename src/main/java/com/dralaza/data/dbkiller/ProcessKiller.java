/*
 * Opens its own connection from the settings at construction and, in one pass, finds the inactive
 * sessions in Oracle's v$session for the configured machine. It orders them by logon time and
 * kills the oldest ones above the allowed count. killProc closes the connection when it ends, so
 * each instance serves a single run.
 */
package com.dralaza.data.dbkiller;

import com.dralaza.common.Setting;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ProcessKiller {
	/* 数据库连接类 */
	private Connection conn = null;
	/* SQL语句处理类 */
	private Statement stmt = null;
	/* 结果集类 */
	private ResultSet rs = null;
	/* 计算机名称 */
	private String machine = null;
	/* 允许保留的连接数 */
	private String connections = null;

	/**
	 * 
	 * 功能描述：初始化，建立数据库连接 输入参数：无 返回类型： 异常：无
	 */
	public ProcessKiller() {
		init();
	}

	/**
	 * 
	 * 功能描述：初始化，建立数据库连接 输入参数：无 返回类型： 异常：无
	 */
	private void init() {
		/* 获取配置文件信息 */
		String driver = Setting.getString("driver");
		String url = Setting.getString("url");
		String user = Setting.getString("user");
		String password = Setting.getString("password");
		machine = Setting.getString("machine");
		connections = Setting.getString("connections");

		// Failures are only printed, leaving conn and stmt null.
		try {
			/* 加载数据库数据驱动 */
			Class.forName(driver).newInstance();
			/* 创建数据库连接 */
			conn = DriverManager.getConnection(url, user, password);
			/* 创建数据库操作语句句柄 */
			stmt = conn.createStatement();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * 功能描述：扫描并关闭数据连接 输入参数： 返回类型： 异常：无
	 */
	public boolean killProc() {
		boolean isSuccess = false;
		int sessionNum = 0;
		int sessionRemaining = 0;
		String sql = "select count(*) from v$session where MACHINE='" + machine
				+ "' " + "AND STATUS = 'INACTIVE' order by LOGON_TIME";
		try {
			rs = stmt.executeQuery(sql);
			if (rs.next()) {
				sessionNum = rs.getInt(1);
			}
			sql = "select SID,SERIAL# from v$session where MACHINE='" + machine
					+ "' AND STATUS = 'INACTIVE' order by LOGON_TIME";
			rs = stmt.executeQuery(sql);
			// The array is sized by the first count. The loop stops at that count or at the last
			// row, whichever comes first.
			int result[][] = new int[sessionNum][2];
			int counter = 0;
			while (counter < sessionNum && rs.next()) {
				result[counter][0] = rs.getInt(1);
				result[counter][1] = rs.getInt(2);
				counter++;
			}
			// A non-numeric connections setting throws NumberFormatException, which this method
			// does not catch.
			sessionRemaining = Integer.parseInt(connections);
			if (rs != null && sessionRemaining >= 0 && sessionNum > 0) {
				if (sessionNum > sessionRemaining) {
					// With 10 inactive sessions and connections "3", this kills result[0] to
					// result[6], the seven oldest by logon time.
					for (int i = 0; i < (sessionNum - sessionRemaining); i++) {
						sql = "alter system kill session '" + result[i][0]
								+ "," + result[i][1] + "'";
						stmt.execute(sql);
					}
				} else {
					while (rs.next()) {
						sql = "alter system kill session '"
								+ rs.getInt("SID")
								+ ","
								+ rs.getInt("SERIAL#")
								+ "'";
						stmt.execute(sql);
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// Runs on success and on SQLException alike, closing the result set, statement and
			// connection.
			closeConnection();
		}

		return isSuccess;
	}

	/**
	 * 
	 * 功能描述：关闭数据库连接 输入参数： 返回类型： 异常：无
	 */

	public void closeConnection() {
		if (conn != null) {
			try {
				if (rs != null)
					rs.close();
				stmt.close();
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
