/*
 * Test controller whose do-methods receive the action, request and response. doLogin returns the
 * action's success or failure forward by checking the username and password parameters, while
 * doNoforward and doException only print and return null.
 */
package com.dralaza.action.test;

import com.dralaza.action.Action;
import com.dralaza.action.Controller;
import com.dralaza.action.mapping.ActionForward;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Login extends Controller
{
	public Login()
	{
		System.err.println("Go to login");
	}

	public ActionForward doLogin(Action action, HttpServletRequest request,
			HttpServletResponse response) throws Throwable
	{
		System.err.println("welcome to com.dralaza.action.test.Login.doLogin");

		String username = request.getParameter("username");
		String password = request.getParameter("password");

		// Both parameters must equal 123; a missing one is null and fails equals, which leads to
		// the failure forward.
		if ("123".equals(username) && "123".equals(password))
		{
			return action.findForward("success");
		}

		return action.findForward("failure");
	}

	public ActionForward doNoforward(Action action,
			HttpServletRequest request, HttpServletResponse response)
	{
		System.err.println("om.citylife.action.test.Login.doNoforward");
		return null;
	}

	public ActionForward doException(Action action,
			HttpServletRequest request, HttpServletResponse response)
	{
		System.err.print(
				"com.dralaza.action.test.Login.doException");
		return null;
	}
}
