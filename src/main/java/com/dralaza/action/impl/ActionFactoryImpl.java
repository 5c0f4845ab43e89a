/*
 * Builds a new ActionImpl on each call and binds it to the given controller before returning it.
 */
package com.dralaza.action.impl;

import com.dralaza.action.Action;
import com.dralaza.action.ActionFactory;
import com.dralaza.action.Controller;

public class ActionFactoryImpl implements ActionFactory {

	public Action createAction(Controller controller){
		ActionImpl action = new ActionImpl();
		action.setController(controller);
		return action;
	}

}
