/*
 * Reads request parameters either as raw strings or as typed values parsed by VariantHelper.
 * Strings are re-decoded when the charset used for the request URL differs from the application's
 * default. Both charset names are read from Setting once, at construction; the URL charset falls
 * back to ISO8859-1. The typed getters parse the raw getParameter value, while only getString and
 * getStringValues apply the charset conversion.
 */
package com.dralaza.utils.http;

import com.dralaza.common.Setting;
import com.dralaza.utils.StringHelper;
import com.dralaza.utils.variant.VariantHelper;

import java.util.Date;

import javax.servlet.ServletRequest;

/**
 * 用于从request中获得基本数据类型，如Integer、String等
 * 
 *
 */
public class RequestHelper {

	private String defaultCharsetName;
	private ServletRequest request;

	private String requestUrlCharsetName;

	/**
	 * 构造方法，字符编码从配置中读取
	 * 
	 * @param request
	 *            当前请求
	 */
	public RequestHelper(ServletRequest request) {
		super();
		this.request = request;
		// Defaults to "ISO8859-1" when the setting is absent.
		this.requestUrlCharsetName = Setting.getString("common.requestUrlCharsetName", "ISO8859-1");
		// There is no default here; if this is null, strings are returned unconverted.
		this.defaultCharsetName = Setting.getString("common.defaultCharsetName");

	}

	/**
	 * 获得布尔型参数
	 * 
	 * @param name
	 */
	public boolean getBoolean(String name) {
		// Parses the untranslated value. What a missing parameter (null) yields is decided by
		// VariantHelper.
		return VariantHelper.parseBoolean(getParameter(name));
	}

	/**
	 * 获得日期型参数
	 * 
	 * @param name
	 */
	public Date getDate(String name) {
		return VariantHelper.parseDate(getParameter(name));
	}

	/**
	 * 获得双精类型参数
	 * 
	 * @param name
	 */
	public double getDouble(String name) {
		return VariantHelper.parseDouble(getParameter(name));
	}

	/**
	 * 获得浮点型数据
	 * 
	 * @param name
	 */
	public float getFloat(String name) {
		return VariantHelper.parseFloat(getParameter(name));
	}

	/**
	 * 获得整型数据
	 * 
	 * @param key
	 */
	public int getInt(String key) {
		return VariantHelper.parseInt(getParameter(key));
	}

	/**
	 * 获得长整型参数
	 * 
	 * @param key
	 */
	public long getLong(String key) {
		return VariantHelper.parseLong(getParameter(key));
	}

	/**
	 * 根据参数名获得参数
	 * 
	 * @param name
	 * @return 如果不存在，返回null
	 */
	public String getParameter(String name) {
		// Returns null when the parameter is absent.
		return request.getParameter(name);
	}

	/**
	 * 从HttpRequest中获取字符型
	 * 
	 * @param name
	 * @return 如果编码转换失败，抛出RuntimeException
	 */
	public String getString(String name) {
		String obj = getParameter(name);
		try {
			// Conversion is skipped when either name is null or the two match ignoring case, so
			// "UTF-8" and "utf-8" leave the value untouched.
			if (requestUrlCharsetName == null || defaultCharsetName == null || requestUrlCharsetName.equalsIgnoreCase(defaultCharsetName)) {
				return obj;
			}
			else {
				return StringHelper.translate(obj, requestUrlCharsetName, defaultCharsetName);
			}
		}
		catch (Exception e) {
			// Any failure during translation is rethrown unchecked, keeping only its message.
			throw new RuntimeException(e.getMessage());
		}

	}

	/**
	 * 获得指定名称的 参数的多个值。一般与选择列表框结合使用。
	 * 
	 * @param name
	 *            参数名
	 * @return 该参数的值的字符型数组。如果不存在，返回null
	 */
	public String[] getStringValues(String name) {
		// Null when the parameter is absent; otherwise each element is replaced in this array.
		String[] retValues = request.getParameterValues(name);
		try {
			// Translated as getString translates a single value.
			if (retValues != null && requestUrlCharsetName != null && defaultCharsetName != null
					&& !requestUrlCharsetName.equalsIgnoreCase(defaultCharsetName)) {
				for (int i = 0; i < retValues.length; i++) {
					retValues[i] = StringHelper.translate(retValues[i], requestUrlCharsetName, defaultCharsetName);
				}
			}
			return retValues;
		}
		catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
}
