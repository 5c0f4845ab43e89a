/*
 * A controller that sends every action straight to that action's default forward, with no other
 * processing.
 */
package com.dralaza.action.impl;

import com.dralaza.action.Action;
import com.dralaza.action.Controller;
import com.dralaza.action.mapping.ActionForward;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DynaController extends Controller{

	@Override
	public ActionForward doAction(Action action, HttpServletRequest request,
			HttpServletResponse response) throws Throwable {
		return action.findDefaultForward();
	}



}
