/*
 * Resolves a path, prefixed with the loader's root, to a classpath resource URL, and serves reads
 * and a last-modified time from it; writing is not supported. setFile must run before the stream,
 * URL, path and time methods, which read what it stored. Last-modified times are cached per URL in
 * a static map shared by every instance. When the connection type gives no time, a build time
 * taken from the build number is returned instead.
 */
package com.dralaza.common.fileloader;

import com.dralaza.Constants;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 使用系统配置文件属性加载文件(不负责降加载起来的文件进行Encode和Decode).
 * <br>支持的配置属性包括:
 * <ul>
 * <li>root 文件的根。</li>
 * </ul>
 *
 */
public class ResourceFileLoader extends FileLoader {
	private URL url;
  private String realPath;
  /**
   * Shared by all instances: last-modified times cached per URL.
   */
  // Shared by every loader, so it is a synchronized map.
  private static Map map = Collections.synchronizedMap(new HashMap());
  /**
   * @param root 文件的根。
   */
  public ResourceFileLoader(String root) {
    super(root);
  }

  protected void doSetFile(String filePath) 
      throws FileNotFoundException, IOException {
    ClassLoader contextloader = null;
    System.err.println("dev-->" + filePath);
    if (null == this.root)
      this.realPath = filePath;
    else 
      this.realPath = this.root + filePath;
    // Lookup order is this class's loader and then each of its parents, then the system class
    // loader, then the thread's context loader. The first hit wins, and a path found nowhere
    // raises FileNotFoundException naming the prefixed path.
    ClassLoader loader = this.getClass().getClassLoader();
    while (loader != null) {
      this.url = loader.getResource(this.realPath);
      if (this.url != null)
        break;
      loader = loader.getParent();
    }
    
    if (this.url == null) {
      this.url = ClassLoader.getSystemResource(this.realPath);
      contextloader = Thread.currentThread().getContextClassLoader();
      if (this.url == null && contextloader != null) {
        this.url = contextloader.getResource(this.realPath);
      }
    }
    if (this.url == null)
      throw new FileNotFoundException(this.realPath);
      System.err.println("rul--->"+this.url.getPath());
  }
  /**
   * Computed once on first use and then shared by every instance; -1 means it has not been
   * computed yet.
   */
  private static long buildTime = -1l;
  
  private long getLTime() {
  	if (ResourceFileLoader.buildTime != -1)
  		return ResourceFileLoader.buildTime;
  	
  	String strBuildNo = Constants.getBuildNo();
  	SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd.HHmm");
  	try {
  		// The build number is expected as yyMMdd.HHmm; "20" is prefixed to match yyyyMMdd.HHmm,
  		// after the space Constants puts before it is trimmed. Parse errors become a
  		// RuntimeException.
  		Date date = format.parse("20" + strBuildNo.trim());
			ResourceFileLoader.buildTime = date.getTime();
		} catch (Exception e) {
      throw new RuntimeException(e.getMessage());
		}
  	
  	// Any parsed time below this constant is raised to it, so the returned value never falls under
  	// it.
  	if (ResourceFileLoader.buildTime < 197357400000L)
  		ResourceFileLoader.buildTime = 197357400000L;
  	
  	return ResourceFileLoader.buildTime;
  }
  
  public InputStream getInputStream() throws IOException {
    return this.url.openStream();
  }

  public synchronized long getLastModified() throws IOException {
    Long lastModified = (Long)ResourceFileLoader.map.get(this.url);
    if (lastModified == null) {
      URLConnection conn = this.url.openConnection();
      // Only this connection type is read and cached. For any other type the build time is
      // returned and nothing is stored, so the next call opens a connection again.
      if (!(conn instanceof sun.net.www.URLConnection)) {
      	return this.getLTime();
      }
        
      sun.net.www.URLConnection jconn = (sun.net.www.URLConnection)conn;
      try {
        lastModified = Long.valueOf(jconn.getLastModified());
        ResourceFileLoader.map.put(this.url, lastModified);  
      } finally {
        jconn.close();          
      }    
    }      
    return lastModified.longValue();    
  }

  public OutputStream getOutputStream() throws IOException {
    throw new UnsupportedOperationException();
  }

  public String getRealPath() {
    return this.realPath;
  }

  public URL getURL() {
    return this.url;
  }  
}
