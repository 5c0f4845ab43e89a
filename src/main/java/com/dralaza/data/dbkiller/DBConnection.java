/*
 * Lazily created singleton that opens plain JDBC connections from settings and closes the last one
 * it opened. Its single conn field is shared by all callers, so closeDB acts only on the
 * connection from the most recent getConnection call.
 */
package com.dralaza.data.dbkiller;

import com.dralaza.common.Setting;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * 不经连接池的JDBC连接，使用配置项driver、url、user、password
 */
public class DBConnection {
	private static DBConnection instance = null;
	private Connection conn = null;

	private DBConnection() {
	}

	public static synchronized DBConnection getInstance() {
		if (instance == null) {
			instance = new DBConnection();
		}
		return instance;
	}

	/**
	 * 功能描述：建立数据库连接 返回类型：数据库无应答时返回null
	 */
	public Connection getConnection() {
		try {
			// Loads the driver class so it can register with DriverManager before the URL is used.
			Class.forName(Setting.getString("driver"));
			conn = DriverManager.getConnection(Setting.getString("url"), Setting
					.getString("user"), Setting.getString("password"));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, whether loading the class or connecting, ends as null after the stack
			// trace is printed.
			conn = null;
		}
		return conn;
	}

	/**
	 * 功能描述：关闭数据库连接
	 */
	public void closeDB() {
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		conn = null;
	}
}
