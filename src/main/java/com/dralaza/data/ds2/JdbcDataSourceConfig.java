/*
 * Data-source entry configured from XML that opens a fresh DriverManager connection on every
 * getConnection call. parseFromXml fills driver, url, user and password through the setters, so it
 * must run before getConnection; until then all four are null.
 */
package com.dralaza.data.ds2;

import com.dralaza.utils.xml.XmlConfigUtils;
import com.dralaza.utils.xml.XmlNode;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * JDBC entry of datasource2.xml. Every getConnection opens a new connection.
 */
public class JdbcDataSourceConfig extends DataSourceConfig {

	private String driver;
	private String url;
	private String user;
	private String password;

	public Connection getConnection() throws Exception {
		Class.forName(driver);
		return DriverManager.getConnection(url, user, password);
	}

	/**
	 * Attributes load first, then child nodes, then child elements as entries in getProperties().
	 */
	@Override
	protected void parseFromXml(XmlNode xmlnode) {
		try {
			XmlConfigUtils.loadAttributes(xmlnode, this);
			XmlConfigUtils.loadChildNodes(xmlnode, this);
			XmlConfigUtils.loadChildProperties(xmlnode, getProperties());
		} catch (Exception e) {
			// Any loading failure becomes an unchecked RuntimeException that carries only the
			// message, not the cause.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void setDriver(String value) {
		driver = value;
	}

	public void setPassword(String value) {
		password = value;
	}

	public void setUrl(String value) {
		url = value;
	}

	public void setUser(String value) {
		user = value;
	}
}
