/*
 * Serves a file named by the "res" request parameter from a root directory taken from the
 * action.webRes.root setting. It streams the file through CachableFileDownLoadHelper, which
 * handles caching headers. The root is read into a static field when the first instance is built.
 */
package com.dralaza.action.impl;

import com.dralaza.action.Action;
import com.dralaza.action.Controller;
import com.dralaza.action.mapping.ActionForward;
import com.dralaza.common.Setting;
import com.dralaza.common.fileloader.FileLoader;
import com.dralaza.common.fileloader.FileLoaderFactory;
import com.dralaza.utils.http.RequestHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebResController extends Controller{
	private static String path;
	public WebResController(){
		if(path==null){
			path = Setting.getString("action.webRes.root","");
		}
	}
	public ActionForward doLoad(Action action, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		RequestHelper rh = new RequestHelper(request);
		FileLoader loader=FileLoaderFactory.createResourceLoader();
		String file = rh.getParameter("res");
		// A path is refused with 404 if any segment between / or \ trims to "..". For example,
		// "css/../x" is refused, while "css/a..b" is allowed.
		if(!staysInRoot(file)){
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return null;
		}
		loader.setFile(path+file);
		CachableFileDownLoadHelper.download(loader, request, response);
		return null;
	}

	private static boolean staysInRoot(String file){
		if(file==null)return true;
		for(String part: file.split("[/\\\\]")){
			if("..".equals(part.trim()))return false;
		}
		return true;
	}

}
