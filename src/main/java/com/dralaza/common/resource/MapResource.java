/*
 * Holds the resource strings in one lazily created shared instance backed by a Hashtable.
 * addProperty writes through that instance and getProperty reads it, returning null until the
 * first write. close empties the table and drops it, after which every read returns null and later
 * writes are ignored.
 */
package com.dralaza.common.resource;

import com.dralaza.utils.StringHelper;

import java.util.Hashtable;

/**
 * 用于存储信息资源文件
 *
 */
public class MapResource {
	private static MapResource mapResource = null;

	private Hashtable hash = null;

	public MapResource() {
		hash = new Hashtable();
	}

	public void putPropValue(String key, String value) {
		if (key == null || hash == null) {
			return;
		}
		hash.put(key, value);
	}

	public String getPropValue(String key) {
		if (key == null || hash == null) {
			return null;
		}
		return StringHelper.obj2str(hash.get(key));
	}

	private static MapResource getSingleton() {
		if (mapResource == null) {
			mapResource = new MapResource();
		}
		return mapResource;
	}

	public static void addProperty(String key, String value) {
		mapResource = getSingleton();
		try {
			// Properties decodes the stream as ISO-8859-1, so the bytes are re-read as UTF-8; if
			// this throws, for instance on a null value, nothing is stored.
			String nowValue = new String(value.getBytes("ISO8859-1"), "utf-8");
			mapResource.putPropValue(key, nowValue);
		} catch (Exception e) {
		}
	}

	public static String getProperty(String key) {
		if (mapResource == null) {
			return null;
		}
		return mapResource.getPropValue(key);
	}

	public static void close() {
		if (mapResource != null) {
			mapResource.hash.clear();
			mapResource.hash = null;
		}
	}
}
