/*
 * Builds FileLoader instances by reflection from a class name and a root path held in static
 * fields. The default loader class and its root start as the resource loader and a fixed root, and
 * init replaces them with values read from Setting. The source root stays null until init runs,
 * and a null root turns into an empty one.
 */
package com.dralaza.common.fileloader;

import com.dralaza.common.Setting;
import com.dralaza.utils.xml.XmlBuilder;
import com.dralaza.utils.xml.XmlFactory;

import java.io.InputStream;
import java.lang.reflect.Constructor;

/**
 * 使用Factory Method模式创建FileLoader.
 *
 */
public final class FileLoaderFactory {
  /**
   * 资源文件读取器的类名。
   */
  private static String resourceFileLoaderRoot = "com.dralaza.common.fileloader.ResourceFileLoader";
  private static String defaultFileLoaderRoot = "appframehome";
  private static String defaultFileLoader = FileLoaderFactory.resourceFileLoaderRoot;
  private static String sourceFileLoaderRoot;
    
  /**
   * @return 创建系统包含的文件读取器类。使用系统缺省的配置参数配置FileLoader。
   */
  public static final FileLoader createConfigLoader() {
    return getFileLoader(defaultFileLoader, defaultFileLoaderRoot);
  }
  
  /**
   * The class must be a FileLoader with a public constructor taking one String. Any reflection
   * failure, including an exception thrown by that constructor, is rethrown as a RuntimeException
   * carrying only the original message.
   */
  private static FileLoader getFileLoader(String className, String root) {
    try {
			Class clazz = Class.forName(className);
			Constructor  constructor = clazz.getConstructor(new Class[]{String.class});
			return (FileLoader) constructor.newInstance(new Object[]{root});
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
  }
  
  /**
   * @return 创建不指定root的资源文件读取器。
   */
  public static final FileLoader createResourceLoader() {
    // The FileLoader constructor turns a null root into an empty string, so paths are looked up
    // exactly as given.
    return getFileLoader(resourceFileLoaderRoot, null);
  }
  
  /**
   * @return 创建使用源文件root的缺省文件读取器。
   */
  public static final FileLoader createSourceLoader() {
    return getFileLoader(defaultFileLoader, sourceFileLoaderRoot);
  }
  
  /**
   * @return 系统缺省的FileLoader。
   */
  public static final String getDefaultFileLoader() {
    return defaultFileLoader;
  }
  
  /**
   * @param fileLoader 指定的FileLoader的类型.相应的FileLoader的root
   * 从配置项defaultFileLoader.root读取。
   */
  public static final void init(String fileLoader) {
    defaultFileLoader = fileLoader;
    // Only the default root and the source root come from Setting; the class name is the caller's
    // argument.
    defaultFileLoaderRoot = Setting.getString("defaultFileLoader.root");
    sourceFileLoaderRoot = Setting.getString("sourceFileLoader.root");
  }
  /**
   * 重新读取缺省及源文件FileLoader的root配置。
   */
  public static final void init(String defaultFileLoader, String sourceFileLoader) {
    defaultFileLoaderRoot = Setting.getString("defaultFileLoader.root");
    sourceFileLoaderRoot = Setting.getString("sourceFileLoader.root");
  }
  
  public static void main(String[] args) {
    try {
      FileLoader fileLoader = createConfigLoader();
      fileLoader.setFile("setting.xml");
      
      XmlBuilder xmlBuilder = XmlFactory.createXmlBuilder();
      InputStream input = fileLoader.getInputStream();
      try {
        xmlBuilder.buildDocument(input);
      } finally {
        input.close();
      }
    } catch (Exception e) {
      throw new RuntimeException(e.getMessage());
    }
  }
}
