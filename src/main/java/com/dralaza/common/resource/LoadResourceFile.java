/*
 * Reads one properties stream into a Properties object and copies every entry into the shared
 * MapResource store, prefixing each key with the given file name and a dot. loadProp is the only
 * entry point and runs construction, reading and copying in that order, so each instance serves a
 * single stream.
 */
package com.dralaza.common.resource;

import com.dralaza.Console;
import com.dralaza.utils.StringHelper;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * 加载配置文件信息类型
 *
 */
public class LoadResourceFile {
	private String fileName = null;

	private InputStream inputStream = null;

	Properties prop = null;

	private LoadResourceFile(String fileName, InputStream inputStream) {
		if (fileName == null
				|| inputStream == null) {
			return;
		}
		this.fileName = fileName;
		this.inputStream = inputStream;
		//后面几步初始化变量
		prop = new Properties();
		
	}

	private void readFile() {
		try {
			prop.load(inputStream);
		} catch (Exception e) {
			Console.errprintln("读取I18N文件错误:" + fileName);
			e.printStackTrace();
		}
	}

	private void doMapResource() {
		Enumeration em = prop.keys();
		while (em.hasMoreElements()) {
			String nowPropKey = StringHelper.obj2str(em.nextElement());
			// Key example: file name "common" and property "title" are stored as "common.title",
			// which is the form MacroReplace later looks up.
			MapResource.addProperty(fileName
					+ "." + nowPropKey, prop.getProperty(nowPropKey));
		}

	}

	

	public static void loadProp(String key, InputStream inputStream) {
		LoadResourceFile loadResourceFile = new LoadResourceFile(
				key, inputStream);
		loadResourceFile.readFile();//获取文件流并读取其中的键值对到一个Properties中
		loadResourceFile.doMapResource();
	}

	

}
