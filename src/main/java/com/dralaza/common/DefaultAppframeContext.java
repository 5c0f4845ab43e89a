/*
 * Serves AppframeContext over a servlet request by mapping each scope constant to a store: request
 * attributes, a MetaData from ViewPropertiesHelper for the view, the HTTP session, or the servlet
 * context. DefaultContextFactory sets the request field through setRequest, and it must be set
 * before the request, session or application scopes or the parameter getters are used. Any other
 * scope code reads as null and makes set and remove do nothing.
 */
package com.dralaza.common;

import com.dralaza.utils.MetaData;
import com.dralaza.utils.http.RequestHelper;
import com.dralaza.view.ViewPropertiesHelper;

import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.servlet.http.HttpServletRequest;

public class DefaultAppframeContext extends AbstractAppframeContext
{
	protected HttpServletRequest request;

	protected Map connections = new HashMap();

	protected Context ejbContext;

	/**
	 * Package-private, so code outside this package cannot call it directly.
	 */
	DefaultAppframeContext()
	{
	}

	public Object getAttribute(int type, String key)
	{
		switch (type)
		{
			case REQUEST:
				return request.getAttribute(key);

			case VIEW:
				// Here and on remove, false is passed and a missing MetaData is treated as nothing
				// stored.
				MetaData metaData = ViewPropertiesHelper.getViewProperties(this, false);
				if (metaData != null)
				{
					return metaData.getValue(key);
				}
				else
				{
					return null;
				}

			case SESSION:
				// getSession() creates a session when none exists, so even a read in session or
				// application scope can start one.
				return request.getSession().getAttribute(key);

			case APPLICATION:
				return request.getSession().getServletContext().getAttribute(key);

			default:
				return null;
		}
	}

	public String getParameter( String key)
	{
		return request.getParameter(key);
	}

	public String[] getParameters( String key)
	{
		RequestHelper requestHelper = new RequestHelper(this.request);
		return requestHelper.getStringValues(key);
	}

	public HttpServletRequest getRequest()
	{
		return request;
	}

	public void removeAttribute(int type, String key)
	{
		switch (type)
		{
			case REQUEST:
				request.removeAttribute(key);
				return;

			case VIEW:
				MetaData pm = ViewPropertiesHelper.getViewProperties(this, false);

				if (pm != null)
				{
					pm.remove(key);
				}

				return;

			case SESSION:
				request.getSession().removeAttribute(key);
				return;

			case APPLICATION:
				request.getSession().getServletContext().removeAttribute(key);
				return;

			default:
				return;
		}
	}

	public void setAttribute(int type, String key, Object value)
	{
		switch (type)
		{
			case REQUEST:
				request.setAttribute(key, value);
				return;

			case VIEW:
				// True is passed here, unlike on reads and removals, and the result is used
				// without a null check.
				MetaData metaData = ViewPropertiesHelper.getViewProperties(this, true);
				metaData.setValue(key, value);

				return;

			case SESSION:
				request.getSession().setAttribute(key, value);

				return;

			case APPLICATION:
				request.getSession().getServletContext().setAttribute(key,value);

				return;

			default:
				return;
		}
	}

	public void setRequest(HttpServletRequest request)
	{
		this.request = request;
	}
}
