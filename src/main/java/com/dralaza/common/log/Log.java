/*
 * Configures log4j from AppframeLoggerConfig.properties, found through the config loader from
 * FileLoaderFactory. The input stream is closed even when loading fails. init swallows any
 * exception, so a missing or unreadable file leaves logging unconfigured and prints no message.
 */
package com.dralaza.common.log;

import com.dralaza.common.fileloader.FileLoader;
import com.dralaza.common.fileloader.FileLoaderFactory;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.PropertyConfigurator;

public final class Log {

  private static final Properties loadLogProperties()throws Exception{
    FileLoader fileloader = FileLoaderFactory.createConfigLoader();
    fileloader.setFile("AppframeLoggerConfig.properties");
    InputStream inputstream = fileloader.getInputStream();
    Properties prop = new Properties();
    try {
      prop.load(inputstream);
    } finally {
      inputstream.close();
    }
    return prop;
  }

  public static final void init() {
    try{
      Properties prop = loadLogProperties();

      PropertyConfigurator.configure(prop);
    }
    catch(Exception e){
    }
  }
}
