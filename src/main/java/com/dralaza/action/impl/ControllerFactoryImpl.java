/*
 * Resolves controller configs through the Mapping singleton, then either builds controllers by
 * reflection or fetches cached ones from a scope. A build loads the configured class, or the
 * action.defaultController setting when none is named, then sets its name and config.
 * dealController stores the built controller under CACHE_ATTRIBUTE_PREFIX plus its name, in the
 * scope the config names. getController(request, String) returns the cached instance and builds
 * and stores one on a miss. findController only looks up the cache and may return null.
 * createController(String) builds without storing. Each public method throws
 * ControllerNotFoundException when no config matches.
 */
package com.dralaza.action.impl;

import com.dralaza.action.Controller;
import com.dralaza.action.ControllerFactory;
import com.dralaza.action.ControllerNotFoundException;
import com.dralaza.action.mapping.ControllerConfig;
import com.dralaza.action.mapping.Mapping;
import com.dralaza.common.AppframeContext;
import com.dralaza.common.DefaultContextFactory;
import com.dralaza.common.Setting;
import com.dralaza.common.scope.ScopeHelper;
import com.dralaza.utils.StringHelper;

import javax.servlet.http.HttpServletRequest;

public class ControllerFactoryImpl implements ControllerFactory{

	public Controller createController(HttpServletRequest request,
			String controllerName,String actionName) throws Throwable {
		//获得配置信息
		Mapping mapping=Mapping.getInstance();
		// The lookup uses actionName, and controllerName appears only in the exception message.
		ControllerConfig controllerConfig=mapping.findController(actionName);
		if(controllerConfig!=null)return dealController(request, controllerConfig);
		throw new ControllerNotFoundException(controllerName);
	}
	/**
	 * Creates a new controller and stores it in the scope from its config, under
	 * "com.dralaza.action.Controller." plus its name, e.g. com.dralaza.action.Controller.user.
	 */
	private Controller dealController(HttpServletRequest request,ControllerConfig cc)throws Throwable{
		//创建实例
		Controller ctrl=getController(cc);
		//安置Ctrl实例
		AppframeContext context=DefaultContextFactory.getContext(request);
		String key=Controller.CACHE_ATTRIBUTE_PREFIX + cc.getName();
		ScopeHelper.storeObject(context,cc.getScope(), key, ctrl);
		return ctrl;
	}
	
	private Controller getController(ControllerConfig cc)throws Throwable{
		String clazz=cc.getClazz();
		// When the config names no class, the configured default controller class is used.
		if(!StringHelper.isNotEmpty(clazz)){
			clazz=Setting.getString("action.defaultController");
		}
		// The class needs an accessible no-argument constructor, and it must extend Controller or
		// the cast throws ClassCastException.
		Controller controller=(Controller)Class.forName(clazz).newInstance();
		controller.setName(cc.getName());
		controller.setConfig(cc);
		return controller;
	}

	public Controller createController(String clazz) throws Throwable {
		//获得配置信息
		Mapping mapping=Mapping.getInstance();
		ControllerConfig controllerConfig=mapping.findController(clazz);
		if(controllerConfig!=null){
			return getController(controllerConfig);
		}
		throw new ControllerNotFoundException(clazz);
	}

	private Controller getController(HttpServletRequest request, ControllerConfig cc){
		AppframeContext context=DefaultContextFactory.getContext(request);
		String key=Controller.CACHE_ATTRIBUTE_PREFIX + cc.getName();
		// Returns null when nothing has been stored under this key in the config's scope yet.
		return (Controller) ScopeHelper.findObject( context,cc.getScope(), key);
	}
	public Controller findController(HttpServletRequest request, String controllerName) throws Throwable {
		//获得配置信息
		Mapping mapping=Mapping.getInstance();
		ControllerConfig controllerConfig=mapping.findController(controllerName);
		if(controllerConfig!=null){
			return getController(request, controllerConfig);
		}
		throw new ControllerNotFoundException(controllerName);
	}

	public Controller getController(HttpServletRequest request, String clazz)
			throws Throwable {
		//获得配置信息
		Mapping mapping=Mapping.getInstance();
		ControllerConfig controllerConfig=mapping.findController(clazz);
		if(controllerConfig!=null){
			Controller controller=getController( request,controllerConfig);
			// On a miss, a new controller is built and stored, so later calls in the same scope
			// find it cached.
			if(controller==null)controller=dealController(request, controllerConfig);
			return controller;
		}
		throw new ControllerNotFoundException(clazz);
	}
	


}
