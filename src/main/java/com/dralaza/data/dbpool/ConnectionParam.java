/*
 * Holder of the four JDBC connection settings, built from the driver, url, user and password
 * settings or from values the caller gives; there are no setters.
 */
package com.dralaza.data.dbpool;

import com.dralaza.common.Setting;

/**
 * 数据库连接参数：驱动、URL、用户和密码。连接数由FactoryParam给出
 */
public class ConnectionParam {
	private String driver;
	private String url;
	private String user;
	private String password;

	/**
	 * 从配置项driver、url、user、password读取连接参数
	 */
	public ConnectionParam() {
		// Passes 0 for both pool sizes, which the other constructor discards.
		this(Setting.getString("driver"), Setting.getString("url"), Setting
				.getString("user"), Setting.getString("password"), 0, 0);
	}

	/**
	 * minActive、maxActive由调用者同时放入FactoryParam，这里不保存
	 */
	public ConnectionParam(String driver, String url, String user,
			String password, int minActive, int maxActive) {
		this.driver = driver;
		this.url = url;
		this.user = user;
		this.password = password;
	}

	public String getDriver() {
		return driver;
	}

	public String getUrl() {
		return url;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}
}
