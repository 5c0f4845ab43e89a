/*
 * Abstract base for one named data source entry: it holds the name, type, charset and extra
 * properties, and subclasses fill these from one XML node through parseFromXml.
 */
package com.dralaza.data.ds;

import com.dralaza.utils.xml.XmlNode;

import java.util.Properties;

public abstract class DataSourceConfig {

	public DataSourceConfig() {
	}

	//数据库连接编码
	private String charSet;
	
	private String name;
	/**
	 * Created up front so subclasses can load properties straight into it.
	 */
	private Properties properties = new Properties();
	private String type;

	public String getCharSet() {
		return charSet;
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

	public void setCharSet(String value) {
		charSet = value;
	}
	public void setName(String value) {
		name = value;
	}

	public void setType(String value) {
		type = value;
	}

}
