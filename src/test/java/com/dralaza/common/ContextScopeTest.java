/*
 * Checks the four scopes of a context made for a mock request: application, session, view and
 * request. Each scope keeps its own value for the same key, and getAttribute(key) without a scope
 * returns the value from the first scope that holds the key, in the order request, view, session,
 * application. The view scope is a MetaData reached through ViewPropertiesHelper and exists only
 * after something is written to it. The factory keeps one context per request.
 */
package com.dralaza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dralaza.common.scope.ScopeHelper;
import com.dralaza.utils.MetaData;
import com.dralaza.view.ViewPropertiesHelper;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * The scopes of DefaultAppframeContext and the order in which getAttribute(key) reads them.
 */
public class ContextScopeTest
{
	@Test
	public void eachScopeKeepsItsValuesAndTheKeyOnlyReadIsInScopeOrder()
	{
		MockHttpServletRequest request = new MockHttpServletRequest();
		AppframeContext context = DefaultContextFactory.getContext(request);
		// Asking again without create returns the same object, so the context is stored with the
		// request.
		assertSame(context, DefaultContextFactory.getContext(request, false));

		// Each write goes into a scope ranked above the previous one, so every keyless read right
		// after it sees the newest value.
		context.setAttribute(AppframeContext.APPLICATION, "k", "application");
		assertEquals("application", context.getAttribute("k"));
		context.setAttribute(AppframeContext.SESSION, "k", "session");
		assertEquals("session", context.getAttribute("k"));
		context.setAttribute(AppframeContext.VIEW, "k", "view");
		assertEquals("view", context.getAttribute("k"));
		context.setAttribute(AppframeContext.REQUEST, "k", "request");
		assertEquals("request", context.getAttribute("k"));

		assertEquals("view", context.getAttribute(AppframeContext.VIEW, "k"));
		MetaData view = ViewPropertiesHelper.getViewProperties(context, false);
		assertEquals("view", view.getValue("k"));
		// The session and application scopes write straight through to the servlet session and the
		// servlet context.
		assertEquals("session", request.getSession().getAttribute("k"));
		assertEquals("application", request.getServletContext().getAttribute("k"));

		context.removeAttribute(AppframeContext.REQUEST, "k");
		context.removeAttribute(AppframeContext.VIEW, "k");
		// With request and view cleared, the keyless read falls back to session, which ranks above
		// application.
		assertEquals("session", context.getAttribute("k"));
		// findObject takes the scope as a name string instead of a constant.
		assertEquals("session", ScopeHelper.findObject(context, "session", "k"));
		assertEquals("application", ScopeHelper.findObject(context, "application", "k"));
		assertNull(context.getAttribute("missing"));
	}

	@Test
	public void theViewScopeIsCreatedOnlyOnWrite()
	{
		AppframeContext context = DefaultContextFactory.getContext(new MockHttpServletRequest());
		// Reading the view scope returns null and does not create it, as the next line confirms.
		assertNull(context.getAttribute(AppframeContext.VIEW, "k"));
		assertNull(ViewPropertiesHelper.getViewProperties(context, false));
		// A fresh request asked with create false has no context yet and gets null.
		assertNull(DefaultContextFactory.getContext(new MockHttpServletRequest(), false));
	}
}
