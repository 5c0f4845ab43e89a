/*
 * Contract for reading request parameters and for getting, setting and removing attributes in a
 * scope chosen by one of the int constants REQUEST, VIEW, SESSION or APPLICATION.
 */
package com.dralaza.common;

public interface AppframeContext
{
	public static final int REQUEST = 1;
	public static final int VIEW = 2;
	public static final int SESSION = 5;
	public static final int APPLICATION = 9;

	public Object getAttribute( String key);

	public String getParameter( String key);

	public Object getAttribute(int type, String key);

	public String[] getParameters( String key);

	public void removeAttribute(int type, String key);

	public void setAttribute(int type, String key, Object obj);
}
