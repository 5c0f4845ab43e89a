/*
 * Passes the response on to a forward's real path, either by a client redirect or by a server-side
 * dispatch; a null forward does nothing.
 */
package com.dralaza.action.impl;

import com.dralaza.action.ForwardHandler;
import com.dralaza.action.mapping.ActionForward;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ForwardHandlerImpl implements ForwardHandler {

	/* * 
	 * forward 所指定的页面，重定向或转发
	 */
	public void processForward(ActionForward forward, HttpServletRequest request, HttpServletResponse response)throws Throwable {
		if(forward!=null){
			String url=forward.getRealPath();
			if(forward.isRedirect()){
				StringBuffer ctbf=new StringBuffer();
				ctbf.append(request.getContextPath());
				// The context path is prefixed, adding a slash if one is missing: context /app and
				// path list.do give /app/list.do. An empty path throws here.
				if(url.charAt(0)=='/'){
					ctbf.append(url);
				}else{
					ctbf.append("/").append(url);
				}
				try {
					response.sendRedirect(ctbf.toString());
				}catch(Exception e){
					e.printStackTrace();
					throw e;
				}
			}else{
				RequestDispatcher rd = request.getRequestDispatcher(url);
				// The dispatched page can read the target URL from the "path" request attribute.
				request.setAttribute("path", url);
				rd.forward(request, response);
			}
		}
	}


}
