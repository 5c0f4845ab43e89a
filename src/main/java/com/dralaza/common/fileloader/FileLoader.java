package com.dralaza.common.fileloader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * FileLoader封装了系统如何读取文件.
 * 
 */
public abstract class FileLoader {
	/**
	 * The path last passed to setFile, without root.
	 */
	private String filePath;
  protected String root;
  
  /**
   * @param root 该FileLoader使用的root.
   * 如果没有指定root的话，就使用空字符串；否则保证以'/'结尾。
   */
  public FileLoader(String root) {
    // A null root becomes "" and any other root ends with '/', so subclasses can prefix root +
    // file without checks.
    if (null == root)
      root = "";
    else if (!root.endsWith("/"))
      root += '/';
    
    this.root = root;
  }
	
	public String getFilePath(){
		return filePath;
	}
  
  /**
   * 在setFile中调用，用户真正处理。
   * @param file 文件路径。参数中用'/'分割路径。
   * @throws FileNotFoundException
   * @throws IOException
   */
  protected abstract void doSetFile(String file) 
      throws FileNotFoundException, IOException;
  
  /**
   * @return 为当前文件创建InputSteram.
   * @throws IOException
   */
  public abstract InputStream getInputStream() throws IOException;
  
  /**
   * @return 文件最后一次被修改的时间。
   * @throws IOException
   */
  public abstract long getLastModified() throws IOException;
  
  /**
   * @return 为当前文件创建OutputSteram.
   */
  public abstract OutputStream getOutputStream() throws IOException;
  
  /**
   * 取得字符串表示的真实路径。
   * @return 字符串表示的路径。
   */
  public abstract String getRealPath();
  
  /**
   * @return 文件对应的URL。
   */
  public abstract URL getURL();

  /**
   * 设置文件。
   * @param filePath 文件路径。参数中用'/'分割路径。
   * @throws FileNotFoundException
   * @throws IOException
   */
  public void setFile(String filePath) throws FileNotFoundException, IOException {
  	// Stored before doSetFile runs, so getFilePath returns this path even when doSetFile throws.
  	this.filePath = filePath;
    doSetFile(filePath);
  }
}
