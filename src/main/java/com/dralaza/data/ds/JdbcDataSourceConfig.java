/*
 * JDBC data source entry: connection settings plus pool sizing, idle and eviction limits, all
 * filled from one XML node by parseFromXml. The int fields stay 0 unless the node sets them.
 */
package com.dralaza.data.ds;

import com.dralaza.utils.xml.XmlConfigUtils;
import com.dralaza.utils.xml.XmlNode;

public class JdbcDataSourceConfig extends DataSourceConfig {

	/**
	 * Of these settings, ds ConnectionConfigs reads only driver, url, user, password, minActive
	 * and maxActive when it builds a pool.
	 */
	private String driver;
	private String url;
	private String user;
	private String password;
	private int loginTimeout;
	private int maxActive;
	private int minActive;
	private int maxTotal;
	private int maxIdle;
	private int minIdle;
	private int maxWait;
	/**
	 * Both eviction settings are in milliseconds, held as int.
	 */
	private int timeBetweenEvictionRunsMillis;
	private int minEvictableIdleTimeMillis;
	
	public JdbcDataSourceConfig() {
	

	}
	public String getDriver() {
		return driver;
	}

	public int getLoginTimeout() {
		return loginTimeout;
	}
	public int getMaxActive() {
		return maxActive;
	}
	public int getMinActive() {
		return minActive;
	}
	public int getMaxIdle() {
		return maxIdle;
	}
	public int getMaxTotal() {
		return maxTotal;
	}
	public int getMaxWait() {
		return maxWait;
	}
	public int getMinEvictableIdleTimeMillis() {
		return minEvictableIdleTimeMillis;
	}
	public int getMinIdle() {
		return minIdle;
	}
	public String getPassword() {
		return password;
	}

	public int getTimeBetweenEvictionRunsMillis() {
		return timeBetweenEvictionRunsMillis;
	}
	public String getUrl() {
		return url;
	}
	public String getUser() {
		return user;
	}
	@Override
	protected void parseFromXml(XmlNode xmlnode) {
		// Loads in three passes: the node's attributes onto this object, then its child nodes,
		// then child properties into the inherited Properties map.
		try {
			XmlConfigUtils.loadAttributes(xmlnode, this);
			XmlConfigUtils.loadChildNodes(xmlnode, this);
			XmlConfigUtils.loadChildProperties(xmlnode, getProperties());
		} catch (Exception e) {
			// Any failure surfaces as an unchecked exception carrying only the original message,
			// which parse then wraps again with the same message.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void setDriver(String value) {
		driver = value;
	}

	public void setLoginTimeout(int value) {
		loginTimeout = value;
	}
	public void setMaxActive(int value) {
		maxActive = value;
	}
	public void setMinActive(int value) {
		minActive = value;
	}
	
	public void setMaxIdle(int maxIdle) {
		this.maxIdle = maxIdle;
	}
	public void setMaxTotal(int maxTotal) {
		this.maxTotal = maxTotal;
	}
	public void setMaxWait(int maxWait) {
		this.maxWait = maxWait;
	}
	
	public void setMinEvictableIdleTimeMillis(int value) {
		minEvictableIdleTimeMillis = value;
	}
	public void setMinIdle(int minIdle) {
		this.minIdle = minIdle;
	}
	public void setPassword(String value) {
		password = value;
	}
	
	public void setTimeBetweenEvictionRunsMillis(int value) {
		timeBetweenEvictionRunsMillis = value;
	}
	public void setUrl(String value) {
		url = value;
	}
	public void setUser(String value) {
		user = value;
	}

}
