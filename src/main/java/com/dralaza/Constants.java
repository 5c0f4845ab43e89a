/*
 * Supplies version details read lazily from a properties resource on the classpath, plus fixed
 * constants for the product name, a property separator and a shared NULL object. Each getter calls
 * load while its own field is still null. load fills the build number and product type, then
 * builds the version string from them.
 */
package com.dralaza;

import java.io.InputStream;
import java.util.Properties;

/**
 * 此类提供这个工程的版本信息。
 * 
 */
public final class Constants {

  private static String version;
  private static String buildNo;
  private static String productType;

  public final static String MAJOR_VERSION = "1";
  public final static String MINOR_VERSION = ".0.1";
  
  public final static String PROPERTY_SEPARATOR = ",";
  
  public final static Object NULL = new Null();
  
  public final static String PRODUCT_NAME = "citylife";
  
  private static void load() {
    InputStream in = null;
    try {
      Properties p = new Properties();
      // 从资源文件中读取构建号与产品类型，文件不存在时不设置版本信息
      in = Constants.class.getResourceAsStream("/com/citylife/citylifehome/version.properties");
      // A missing resource leaves all three fields null, so the getters return null and each later
      // call reads the classpath again.
      if (in==null)
        return;
      p.load(in);
      Constants.buildNo = " " + p.getProperty("Build-No");
      Constants.productType= " " + p.getProperty("Product-Type");
    } catch(Exception ex) {
      throw new RuntimeException(ex.getMessage());
    } finally {
      try {
        if (in!=null)
          in.close();
      } catch(Exception ex) {
        throw new RuntimeException(ex.getMessage());
      }
    }
    
    // Example: Build-No 42 and Product-Type web give "1.0.1" + " 42" + " web" = "1.0.1 42 web";
    // the spaces come from the prefixes added above.
    Constants.version = MAJOR_VERSION + MINOR_VERSION;
    if (Constants.buildNo!=null)
      Constants.version += Constants.buildNo;
    if (Constants.productType!=null)
      Constants.version += Constants.productType; 
  }

  public static final String getBuildNo() {
    if (Constants.buildNo==null) {
      load();
    }
    return Constants.buildNo;
  }

  public static final String getProductType() {
    if (Constants.productType==null) {
      load();
    }
    return Constants.productType;
  }
  
  public static final String getVersion() {
    if (Constants.version==null) {
      load();
    }
    return Constants.version;
  }

}
