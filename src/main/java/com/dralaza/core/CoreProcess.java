/*
 * Lifecycle contract for the framework core: init takes the servlet's settings once at startup,
 * isInitialized reports whether that startup finished, and destroy releases what init acquired.
 */
package com.dralaza.core;

import com.dralaza.utils.xml.XmlParseException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public interface CoreProcess {

	/**
	 * 初始化
	 * @param properties
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws XmlParseException
	 * @throws Exception
	 */
	void init(Properties properties) throws FileNotFoundException, IOException, XmlParseException, Exception;
	
	/**
	 * 是否初始化
	 * @return
	 */
	boolean isInitialized();
	
	/**
	 * 注销
	 */
	void destroy();
}
