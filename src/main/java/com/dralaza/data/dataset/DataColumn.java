/*
 * Public-field description of one result column, with a case-insensitive lookup by name over an
 * array of columns.
 */
package com.dralaza.data.dataset;

/**
 * 数据列描述：列名、表名、SQL类型、精度和小数位
 */
public class DataColumn {
	public String columnName;
	public String tableName;
	public int sqlType;
	public int size;
	public int decimals;

	/**
	 * 按列名查找下标，忽略大小写
	 * @return 不存在时返回-1
	 */
	public static int columnAt(DataColumn[] columns, String name) {
		if (columns != null && name != null) {
			for (int i = 0; i < columns.length; i++) {
				// Null entries are skipped, and with duplicate names the lowest index wins, e.g.
				// names "A","a" searched with "a" give 0.
				if (columns[i] != null && name.equalsIgnoreCase(columns[i].columnName)) {
					return i;
				}
			}
		}
		return -1;
	}
}
