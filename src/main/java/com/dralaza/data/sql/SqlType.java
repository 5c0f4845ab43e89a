/*
 * Holds column type names as string constants grouped by prefix; as interface fields they are
 * implicitly public, static and final.
 */
package com.dralaza.data.sql;

public interface SqlType
{
	public final static String ORACLE_VARCHAR2 = "VARCHAR2";
	public final static String ORACLE_NUMBER = "NUMBER";
	public final static String ORACLE_FLOAT = "FLOAT";
	public final static String ORACLE_DATE = "DATE";
	public final static String ORACLE_BLOB = "BLOB";
	public final static String ORACLE_CLOB = "CLOB";
	public final static String SQLSERVER_VARCHAR = "VARCHAR";
	public final static String SQLSERVER_TEXT = "TEXT";
	public final static String SQLSERVER_SMALLINT = "SMALLINT";
	public final static String SQLSERVER_DECIMAL = "DECIMAL";
	public final static String SQLSERVER_MONEY = "MONEY";
	public final static String SQLSERVER_DATETIME = "DATETIME";
	public final static String SQLSERVER_VARBINARY = "VARBINARY";
	public final static String SQLSERVER_IMAGE = "IMAGE";
	/**
	 * Shares its value with SQLSERVER_VARCHAR, as several names repeat across prefixes, so a value
	 * alone cannot tell which prefix it came from.
	 */
	public final static String MYSQL_VARCHAR = "VARCHAR";
	public final static String MYSQL_TEXT = "TEXT";
	public final static String MYSQL_LONGTEXT = "LONGTEXT";
	public final static String MYSQL_SMALLINT = "SMALLINT";
	public final static String MYSQL_DECIMAL = "DECIMAL";
	public final static String MYSQL_DATETIME = "DATETIME";
	public final static String MYSQL_TIMESTAMP = "TIMESTAMP";
	public final static String MYSQL_VARBINARY = "VARBINARY";
	public final static String MYSQL_BLOB = "BLOB";
	
}
