/*
 * Test controller in which doTest returns the action's success forward only when the username and
 * password parameters both equal 123, and failure otherwise. doNoforward takes no arguments and
 * only prints a line.
 */
package com.dralaza.action.test;

import com.dralaza.action.Action;
import com.dralaza.action.Controller;
import com.dralaza.action.mapping.ActionForward;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Test extends Controller
{
	public Test()
	{
		System.err.println("Test");
	}

	public void doNoforward()
	{
		  System.err.println("Test.doNoforward");
	}

	public ActionForward doTest(Action action, HttpServletRequest request,
			HttpServletResponse response) throws Throwable
	{
		System.err.println("welcome to com.dralaza.action.test.Test.doTest");

		String username = request.getParameter("username");
		String password = request.getParameter("password");

		// A missing parameter is null and fails the equals check.
		if ("123".equals(username) && "123".equals(password))
		{
			return action.findForward("success");
		}

		return action.findForward("failure");
	}
}
