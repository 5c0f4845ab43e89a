/*
 * Abstract base for one ds2 data source entry: it keeps the name, type, charset, dialect and extra
 * properties, and each subclass fills them from XML and opens connections itself.
 */
package com.dralaza.data.ds2;

import com.dralaza.utils.xml.XmlNode;

import java.sql.Connection;
import java.util.Properties;

public abstract class DataSourceConfig {


	//数据库连接编码
	private String charSet;
	//方言
	private String dialect;
	//名称
	private String name;
	private Properties properties = new Properties();
	private String type;

	public String getCharSet() {
		return charSet;
	}
	/**
	 * ConnectionUtil and the debug test in ConnectionConfigs get their connections only through
	 * this method.
	 */
	public abstract Connection getConnection() throws Exception;
	public String getDialect() {
		return dialect;
	}
	public String getName() {
		return name;
	}
	public Properties getProperties() {
		return properties;
	}

	public String getType() {
		return type;
	}


	protected abstract void parseFromXml(XmlNode xmlnode);

	public void setCharSet(String charSet) {
		this.charSet = charSet;
	}
	public void setDialect(String dialect) {
		this.dialect = dialect;
	}
	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

}
