/*
 * Configures log4j from a fixed properties file and logs one message at each of the warn, error
 * and fatal levels, so the output of each level can be seen.
 */
package com.dralaza.demo;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class Log4jTest
{

	public static void main(String[] args)
	{
		String path = "D:/workspace/AppFrame/src/appframehome/AppframeLoggerConfig.properties";
		PropertyConfigurator.configure(path);
		Logger logger = Logger.getLogger(Log4jTest.class);
		logger.warn("这是一个警告");
		logger.error("这是一个一般错误");
		logger.fatal("这是一个致命错误");	
	}

}
