/*
 * Stores action messages for one request as a list in a request attribute. addMessage creates the
 * list on first use, and getMessage returns the first message or an empty string.
 */
package com.dralaza.common;

import java.util.List;
import java.util.Vector;

import javax.servlet.ServletRequest;

public final class MessageHelper
{

	public final static void addMessage(ServletRequest request, String message)
	{
		List list = (List) request.getAttribute("com.dralaza.action.actionMessage");

		if (list == null)
		{
			list = new Vector();
			request.setAttribute("com.dralaza.action.actionMessage", list);
		}

		list.add(message);
	}

	public final static String getMessage(ServletRequest request)
	{
		List list = (List) request.getAttribute("com.dralaza.action.actionMessage");

		if (list != null && list.size() != 0)
		{
			return (String) list.get(0);
		}
		else
		{
			return "";
		}
	}

	public final static List getMessages(ServletRequest request)
	{
		List list = (List) request.getAttribute("com.dralaza.action.actionMessage");

		if (list == null)
		{
			// This empty list is not put on the request, so anything added to it is not seen
			// later.
			list = new Vector();
		}

		return list;
	}
}
