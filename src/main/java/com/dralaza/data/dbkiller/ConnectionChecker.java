/*
 * Tries a direct JDBC connection through the DBConnection singleton. If a connection is returned,
 * it closes the connection pool, recreates it, and then closes the test connection; a null
 * connection leaves the pool untouched.
 */
package com.dralaza.data.dbkiller;

import com.dralaza.data.DBFactory;
import com.dralaza.utils.log.LogWriter;

import java.sql.Connection;

public class ConnectionChecker {
	private Connection conn = null;
	/* 数据库连接类 */
	private DBConnection dbConn = null;
	/* 日志类，用于记录程序运行状况 */
	private LogWriter logWriter = null;

	public ConnectionChecker() {
		logWriter = new LogWriter();
	}

	/**
	 * 
	 * 功能描述：检查JDBC数据库连接，连接成功则重启连接池 输入参数：无 返回类型： 异常：无
	 */
	public void check() {
		logWriter.writeInfo("开始JDBC连接数据库");
		dbConn = DBConnection.getInstance();
		conn = dbConn.getConnection();
		if (conn != null) {
			logWriter.writeInfo("JDBC连接成功，重启连接池");
			DBFactory.closeConnectionPool();
			DBFactory.createConnPoolByThread();

			dbConn.closeDB();
		}
	}
}
