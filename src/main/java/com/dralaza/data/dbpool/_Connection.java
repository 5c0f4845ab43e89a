/*
 * Wraps one JDBC connection and serves as the invocation handler for the Connection proxies lent
 * out by the pool. Calls on a proxy go to the real connection and refresh lastAccessTime. A call
 * named close only clears isBusy; the package-private close() really disconnects.
 */
package com.dralaza.data.dbpool;

import com.dralaza.Console;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * 数据库连接类中转数据库连接使用
 */
public class _Connection implements InvocationHandler {
	private Connection conn = null; // 持有一个JDBC连接对象
	private boolean supportTransaction = false; // 该实际数据库连接是否支持事务
	private boolean isBusy = false; // 由可用转为不可用或相反

	long lastAccessTime = 0; // 最后一次访问的时间
	String CLOSE = "close";

	/**
	 * Loads the driver class and then opens the connection. On any failure, a half-opened
	 * connection is closed and the error is rethrown as a RuntimeException carrying its message.
	 */
	private _Connection(ConnectionParam param) {
		try {
			Class.forName(param.getDriver()).newInstance();
			conn = DriverManager.getConnection(param.getUrl(), param.getUser(),
					param.getPassword());

			DatabaseMetaData dm = conn.getMetaData();
			supportTransaction = dm.supportsTransactions();
		} catch (Exception e) {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e1) {
			}
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		}

	}

	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		Object obj = null;
		Console.allprintln("数据库连接池:invoke");
		// Matched by method name alone and ignoring case, so any close call is kept from the
		// driver.
		if (CLOSE.equalsIgnoreCase(method.getName())) {
			setIsBusy(false);
			Console.allprintln("数据库假关闭，归还到连接池中");
			return null;
		}
		try {
			obj = method.invoke(conn, args);
		} catch (InvocationTargetException e) {
			// The driver's own exception, such as an SQLException, reaches the caller.
			throw e.getTargetException();
		}
		// Set only after a forwarded call succeeds; a call that throws leaves the earlier time.
		lastAccessTime = System.currentTimeMillis();
		return obj;
	}

	public boolean isTimeOut(long currTime) {
		Console.errprintln("currTime-->" + currTime + ",,,"
				+ "lastAccessTime-->" + lastAccessTime);
		// 5 * 1000 = 5000 ms, counted from the last call or from the lending.
		return (currTime - lastAccessTime) > 5 * 1000;
	}

	/**
	 * 为外界客户提供的取得当前可用连接
	 */
	public Connection getFreeConnection() {
		Class[] cls = conn.getClass().getInterfaces();
		if (cls != null) {
			for (int i = 0; i < cls.length; i++) {
				Console
						.allprintln("Proxy中实现的接口[" + (i + 1) + "]:"
								+ cls[i]);
			}
		}
		// Each call builds a new proxy exposing only Connection. All such proxies share this
		// handler, so they share its busy flag.
		Connection proxy = (Connection) Proxy.newProxyInstance(conn.getClass()
				.getClassLoader(), new Class[] { Connection.class }, this);
		lastAccessTime = System.currentTimeMillis();
		return proxy;
	}

	/**
	 * 真正关闭数据库连接必须是在连接池关闭时调用
	 * 
	 */
	void close() throws SQLException {
		conn.close();
		Console.errprintln("真正关闭数据库连接---->");
		conn = null;
	}

	public void setIsBusy(boolean value) {
		isBusy = value;
	}

	/**
	 * 返回当前连接的使用状态
	 * 
	 * @return boolean true:此连接正在使用false:此连接为可用
	 */
	public boolean isBusy() {
		return isBusy;
	}

	public boolean isSupportTransaction() {
		return supportTransaction;
	}

	public static _Connection getConnection(ConnectionFactory factory,
			ConnectionParam param) {
		// Yields null once the factory's isCreate flag is false, so callers must check the result
		// before using it.
		if (factory.isCreate()) {
			return new _Connection(param);
		}
		return null;
	}
}
