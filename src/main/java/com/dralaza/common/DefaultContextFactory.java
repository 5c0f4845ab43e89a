/*
 * Keeps one DefaultAppframeContext per servlet request, stored as a request attribute under
 * ATTRIBUTE_KEY. The one-argument getContext creates it on first use, while the two-argument form
 * returns null instead when auto is false.
 */
package com.dralaza.common;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public final class DefaultContextFactory
{
	public final static String ATTRIBUTE_KEY = "com.dralaza.core.CitylifeContext";

	public static final AppframeContext getContext(
			ServletRequest request,
			boolean auto)
	{
		AppframeContext context;
		if (request != null)
		{
			DefaultAppframeContext defaultContext = (DefaultAppframeContext)
					request.getAttribute(ATTRIBUTE_KEY);
			if (defaultContext == null)
			{
				if (!auto)
				{
					return null;
				}

				defaultContext = new DefaultAppframeContext();
				request.setAttribute(ATTRIBUTE_KEY, defaultContext);
			}
			// Rebinding happens on every lookup and needs an HttpServletRequest; any other
			// ServletRequest fails this cast.
			defaultContext.setRequest((HttpServletRequest)request);
			context = defaultContext;
		}
		else
		{
			// A null request gets a new context that is stored nowhere and has no request.
			context = new DefaultAppframeContext();
		}

		return context;
	}

	public static final AppframeContext getContext(
			ServletRequest request)
	{
		return getContext(request, true);
	}

}
