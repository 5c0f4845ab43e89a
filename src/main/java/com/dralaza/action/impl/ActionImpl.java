package com.dralaza.action.impl;

import com.dralaza.action.Action;
import com.dralaza.action.Controller;
import com.dralaza.action.mapping.ActionConfig;
import com.dralaza.action.mapping.ActionException;
import com.dralaza.action.mapping.ActionForward;
import com.dralaza.common.MessageHelper;

import javax.servlet.ServletRequest;

/**
 * The encapsulation of request for action calling。
 */
public class ActionImpl implements Action {
	
	private ActionConfig actionConfig;
	
	private String name;
	
	private Action prevAction;
	private ServletRequest servletRequest;
	private Controller controller;
	
	public ActionConfig getConfig(){
		return this.actionConfig;
	}
	
	/**
	 * Package-private so only code in this package, such as ActionFactoryImpl, can bind the
	 * controller, and final so subclasses cannot override it.
	 */
	final void setController(Controller controller){
		this.controller=controller;
	}

	
	public Controller getController(){
		return this.controller;
	}

	/**
	 * Uses the request stored by init, so call it only after init.
	 */
	public void addMessage(String msg){
		MessageHelper.addMessage(servletRequest, msg);
	}

	public String getName() {
		return name;
	}

	public void init(ActionConfig action, ServletRequest servlet) {
		actionConfig=action;
		this.servletRequest = servlet;
		name=action.getName();
		//记录上一个 Action，并将当前 Action 放入请求
		prevAction = (Action)servlet.getAttribute("com.dralaza.action.previousAction");
		servlet.setAttribute("com.dralaza.action.previousAction", this);
	}


	/**
	 * Retrieves the <code>ActionForward</code> instance described by the given
	 * name.
	 * 
	 * @param name
	 *            Forward name
	 */
	public ActionForward findForward(String name) {
		return actionConfig.findForward(name);
	}


	/**
	 * Retrieves the <code>ActionException</code> instance describing how errors
	 * of a particular type should be handled
	 * 
	 * @param ex
	 *            The exception instance that describes the current error
	 */
	public ActionException findException(Throwable ex) {
		return actionConfig.findException(ex);
	}

	/**
	 * Retrieves the default <code>ActionForward</code> instance.
	 */
	public ActionForward findDefaultForward() {
		return actionConfig.findDefaultForward();

	}

	public Action getPrevAction() {
		return prevAction;
	}


	/**
	 * The redirect flag is set on the newly created temporary forward, never on a configured one.
	 */
	public ActionForward newForward(String path, boolean redirect) {
		ActionForward f = newForward(path);
		f.setRedirect(redirect);
		return f;
	}


	/**
	 * Builds a temporary forward through the configured controller's unit instead of looking one
	 * up by name. Requires init first.
	 */
	public ActionForward newForward(String path) {
		return actionConfig.getController().getUnit()
				.createTempForward(path);
	}
}
