/*
 * Shared constants: the configuration resource name read by SQLGenerator.InitXML, and integer
 * codes for four database types.
 */
package com.dralaza.data.SqlGeneral;

public class SqlGeneratorHelper{
	public static final String DATA_CONFIG = "tableConfig.xml";						//数据库表定义配置文件名
	public static final int DATABASE_TYPE_ORACLE=1;									//数据库类型定义
	public static final int DATABASE_TYPE_SQLSERVER=2;								//数据库类型定义
	public static final int DATABASE_TYPE_MYSQL =3;									//数据库类型定义
	public static final int DATABASE_TYPE_DB2 =4;									//数据库类型定义
}
