/*
 * Streams a file from a FileLoader to the HTTP response, or answers 304 when the client's
 * If-Modified-Since is within one second of the file's last modification. A shared
 * GenericObjectPool, created lazily, hands out placeholder tokens. Each download borrows one
 * before opening the stream and returns it afterwards. This caps the number of concurrent file
 * reads at maxActive, and further callers block for up to maxWait.
 */
package com.dralaza.action.impl;

import com.dralaza.common.Setting;
import com.dralaza.common.fileloader.FileLoader;
import com.dralaza.utils.http.ResponseUtil;

import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.pool.impl.GenericObjectPool;

/**
 * 下载 fileloader 所指定的 文件 
 * 不是 Action 类
 */
public final class CachableFileDownLoadHelper {
	private static GenericObjectPool genericObjectPool;
	public final static void download(final FileLoader webResLoader,HttpServletRequest  request,HttpServletResponse response)throws Exception{
		//检查是否最新文件
		final long lastModified=webResLoader.getLastModified();
		// When the header is absent, getDateHeader returns -1, so for any real timestamp the check
		// below fails and the file is sent.
		long clientDate=request.getDateHeader("if-modified-since");
		//是否同步文件
		if (Math.abs(lastModified - clientDate) < 1000) {
			//发送304 Not-Modified
			response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
			return;
		}
		// The client can send this value back as If-Modified-Since on its next request.
		response.addDateHeader("Last-Modified", lastModified);
		//借出令牌以限制同时打开的文件数
		GenericObjectPool pool = getGenericObjectPool();
		// When every token is out, this blocks for up to maxWait milliseconds, then throws out of
		// download.
		Object newObject = pool.borrowObject();
		try{
			InputStream fileIs=webResLoader.getInputStream();
			try{
				ResponseUtil.output(response, fileIs);
			}finally{
				fileIs.close();	
			}
		}finally{
			// Returned in finally, so a failed open or write does not keep a token out of the
			// pool.
			pool.returnObject(newObject);
		}
		
	}
	
	/**
	 * Synchronized so that concurrent first calls build only one pool.
	 */
	private static synchronized GenericObjectPool getGenericObjectPool(){
		if(genericObjectPool==null){
			genericObjectPool = new GenericObjectPool(new MakeObject());
			genericObjectPool.setWhenExhaustedAction(GenericObjectPool.WHEN_EXHAUSTED_BLOCK);
			genericObjectPool.setMaxWait(Setting.getInt("action.webRes.maxWaitForFileToken", 30000));
			// With maxIdle 0, returned tokens are destroyed rather than kept, and maxActive alone
			// bounds the count.
			genericObjectPool.setMaxIdle(0);
			genericObjectPool.setMaxActive(Setting.getInt("action.webRes.maxOpenFile", 512));
		}
		return genericObjectPool;
	}


	
}
