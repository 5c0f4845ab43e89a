/*
 * Forwards the request to the error page mapped for a throwable, after storing the throwable under
 * javax.servlet.jsp.jspException. The mapping comes from the action's config in processException,
 * or from the global Mapping in processGlobalException.
 */
package com.dralaza.action.impl;

import com.dralaza.action.Action;
import com.dralaza.action.ExceptionHandler;
import com.dralaza.action.mapping.ActionException;
import com.dralaza.action.mapping.Mapping;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ExceptionHandlerImpl implements ExceptionHandler {
	private static void throwError(Throwable th,HttpServletRequest request,HttpServletResponse response,ActionException ae){
			// A committed response cannot be forwarded any more. The method returns quietly, and
			// the throwable is neither shown nor rethrown.
			if (response.isCommitted()) {
				return;
			}
			try {
				// Make the exception available to the error page
				request.setAttribute("javax.servlet.jsp.jspException", th);

				String exceptionErrorPath = ae.getRealPath();
				RequestDispatcher rd = request
						.getRequestDispatcher(exceptionErrorPath);
				rd.forward(request, response);
			} catch (Exception e) {
				// A failed forward, or no matching mapping, rethrows the original exception
				// unchecked, with the forwarding failure beside it.
				RuntimeException re = new RuntimeException(th.getMessage(), th);
				re.addSuppressed(e);
				throw re;
			}
	}

	public void processException(Throwable th, Action action, HttpServletRequest request,
			HttpServletResponse response){
		ActionException ae=action.findException(th);
		throwError(th, request, response, ae);
	}
	public void processGlobalException(Throwable th, HttpServletRequest request,
			HttpServletResponse response){
		ActionException ae=Mapping.getInstance().findException(th);
		throwError(th, request, response, ae);
	}

}
