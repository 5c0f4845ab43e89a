/*
 * Strips every leading and trailing slash from a string, so "//a/b/" becomes "a/b"; inner slashes
 * stay.
 */
package com.dralaza.utils.http;

public final class UrlUtil {

	// 去掉字符串首尾的'/'
	public static final String trimEndSeparator(String value) {
		StringBuffer field = new StringBuffer(value);
		int i = 0;
		while (i < field.length() && field.charAt(i) == '/') {
			i++;
		}
		field.delete(0, i);
		for (i = field.length() - 1; i >= 0 && field.charAt(i) == '/'; i--) {
			field.deleteCharAt(i);
		}

		return field.toString();
	}

}
