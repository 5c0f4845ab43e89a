/*
 * Copies an input stream to the servlet response in 1 KB chunks until read returns -1, then
 * flushes and closes the response stream while ignoring close errors. The input stream is left
 * open for the caller.
 */
package com.dralaza.utils.http;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

public final class ResponseUtil {

	// 简单的输出
	public static final void output(HttpServletResponse response,InputStream in) throws IOException{
		ServletOutputStream os = response.getOutputStream();
		int c=0;
		byte b[] = new byte[1024];
		c = in.read(b);
		while(c!=-1){
			os.write(b,0,c);
			c = in.read(b);
		}
		try {
			os.flush();
			os.close();
		} catch (IOException e) {
			// 忽略关闭输出流时的异常
		}

	}
}
