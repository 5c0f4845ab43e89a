/*
 * Gives contexts one attribute lookup across all scopes, built on the scoped getAttribute(int,
 * String) that subclasses supply.
 */
package com.dralaza.common;

/**
 * Base of the contexts. getAttribute(String) searches the scopes in the order request, view,
 * session, application and answers the first value found.
 */
public abstract class AbstractAppframeContext implements AppframeContext
{
	private static final int[] SCOPES = { REQUEST, VIEW, SESSION, APPLICATION };

	public Object getAttribute( String key)
	{
		for (int i = 0; i < SCOPES.length; i++)
		{
			Object value = getAttribute(SCOPES[i], key);

			// A null in a narrower scope falls through, so a stored null never hides a value in a
			// wider scope.
			if (value != null)
			{
				return value;
			}
		}

		return null;
	}
}
