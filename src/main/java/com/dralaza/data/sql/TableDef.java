/*
 * Bean of text properties for one table definition: id, name, description, tablespace and database
 * type.
 */
package com.dralaza.data.sql;

/**
 * One table of a table definition file, as TableParser reads it. The database type is "1" for
 * Oracle, "2" for SQL Server and "3" for MySQL.
 */
public class TableDef {
	private String tableId;
	private String tableName;
	private String tableDesc;
	private String tableSpace;
	/**
	 * Held as the code text and never parsed, so comparisons must use the string values such as
	 * "2".
	 */
	private String databaseType;

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableDesc() {
		return tableDesc;
	}

	public void setTableDesc(String tableDesc) {
		this.tableDesc = tableDesc;
	}

	public String getTableSpace() {
		return tableSpace;
	}

	public void setTableSpace(String tableSpace) {
		this.tableSpace = tableSpace;
	}

	public String getDatabaseType() {
		return databaseType;
	}

	public void setDatabaseType(String databaseType) {
		this.databaseType = databaseType;
	}
}
