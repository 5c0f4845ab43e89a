/*
 * Bean of text properties for one table field: ids, name, description, type, length, default
 * value, flag and memo. Every value is kept as a string, including length and flag, so any number
 * parsing is left to the code that reads them.
 */
package com.dralaza.data.sql;

/**
 * One field of a table definition file, as TableParser reads it. The flag is hex text such as
 * "0x1", whose bit 1 marks a key column.
 */
public class FieldDef {
	private String fieldId;
	private String tableId;
	private String fieldName;
	private String desc;
	private String type;
	/**
	 * Text, not a number, so an empty or non-numeric length is stored exactly as given.
	 */
	private String length;
	private String defaultVal;
	/**
	 * Kept as the raw hex text; nothing here decodes the key bit, so readers must parse it
	 * themselves.
	 */
	private String flag;
	private String memo;

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getDefaultVal() {
		return defaultVal;
	}

	public void setDefaultVal(String defaultVal) {
		this.defaultVal = defaultVal;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
