package com.dralaza.common.upload;

import com.oreilly.servlet.MultipartRequest;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;

public class FileUpload {
	
	/**
	 * 上传方法
	 * @param req  request
	 * @param res  response
	 * @param path 相对于ServletPath的路径,如"my\\upload\\" 以"\\"结尾
	 * @throws ServletException
	 * @throws IOException
	 */
	public static  void upload(HttpServletRequest req,
			HttpServletResponse res, String path) throws ServletException,
			IOException {
		//拼接得到上传目录路径
		path=req.getServletPath()+"uploadfiles\\"+path;
		File file =new File(path);
		if(!file.exists()){
			file.mkdirs();//如果该目录不存在,创建该目录
		}
		// A parser of this call's own: the settings below differ from call to call.
		DiskFileUpload diskFileUpload = new DiskFileUpload();
		// A request over 1,000,000 bytes makes parseRequest fail, which surfaces as the
		// RuntimeException below; items over 4096 bytes are buffered in temporary files under
		// path.
		diskFileUpload.setSizeMax(1000000); // 设置请求正文的最大值为1M
		diskFileUpload.setSizeThreshold(4096); // 设置最大内存缓冲为4K
		diskFileUpload.setRepositoryPath(path);
		try {
			// 返回服务端文件对象列表
			List fileItems = diskFileUpload.parseRequest(req);
			String name = null;
		    long size = 0;
			for (int i = 0; i < fileItems.size(); i++) {
				FileItem fileItem = (FileItem) fileItems.get(i);
				if (!fileItem.isFormField()) {
					name = fileItem.getName();
					size = fileItem.getSize();
					// A file input left empty in the form arrives with no name and size zero, and
					// is skipped.
					if ((name == null || name.equals("")) && size == 0)
						continue;
				}
				if (!fileItem.isFormField() && name != null) {
					// 去掉客户端路径,只保留文件名
					name = name.substring(Math.max(name.lastIndexOf("\\"), name.lastIndexOf("/")) + 1, name.length());
					File writeFile = new File(path, name);
					fileItem.write(writeFile);
				}
			}
		}
		catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public static  void  upload(HttpServletRequest request){
		String path = request.getServletPath()+"uploadfiles\\";  
	      // 从会话中取得用户的email  
	      HttpSession session = request.getSession();  
	      String email = (session.getAttribute("email") == null ? "" : (String)session  
	          .getAttribute("email"));               
	      path += email;  
	      // 上载文件的目录: the user's own folder under c:\\upload, so users' files stay apart
	      String saveDirectory = "c:\\upload\\" + email;
	      new File(saveDirectory).mkdirs();
	      // A request larger than this makes the MultipartRequest constructor throw an
	      // IOException, which is rethrown below as a RuntimeException.
	      int maxPostSize = 15 * 1024 * 1024; // 指定该上载请求的大小上限，这里是15M。  
	      try {  
	          MultipartRequest multi = new MultipartRequest(request, saveDirectory, maxPostSize, "gb2312");  
	            
	          String test = multi.getParameter("path") == null ? "" : multi  
	              .getParameter("path");  
	          
	          System.err.println(test);
	      } catch (IOException e) {  
	          e.printStackTrace();  
	          throw new RuntimeException(e.getMessage());
	      }
	}
	
}
