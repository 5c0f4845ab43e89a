/*
 * Plain holder for six string properties describing a field, its table, type, value and criteria,
 * each read and written through its own getter and setter. Values are stored as given with no
 * checking, and every property stays null until set.
 */
package com.dralaza.data.sql;

public class CField {
	private String strDatabaseType;
	private String strTableName;
	private String strFieldName;
	private String strDataType;
	private String strValue;
	private String strCriteria;

	public CField() {

	}

	public void setDatabaseType(String strDatabaseType) {
		this.strDatabaseType = strDatabaseType;
	}

	public String getDatabaseType() {
		return strDatabaseType;
	}

	public void setTableName(String strTableName) {
		this.strTableName = strTableName;
	}

	public String getTableName() {
		return strTableName;
	}

	public void setFieldName(String strFieldName) {
		this.strFieldName = strFieldName;
	}

	public String getFieldName() {
		return strFieldName;
	}

	public void setDataType(String strDataType) {
		this.strDataType = strDataType;
	}

	public String getDataType() {
		return strDataType;
	}

	public void setValue(String strValue) {
		this.strValue = strValue;
	}

	public String getValue() {
		return strValue;
	}

	public void setCriteria(String strCriteria) {
		this.strCriteria = strCriteria;
	}

	public String getCriteria() {
		return strCriteria;
	}

}
