/*
 * Declares what a business action offers. It is initialised from its config and the request, and
 * it names itself. It reaches its controller and previous action, collects messages, and finds
 * forwards and exception mappings by name.
 */
package com.dralaza.action;

import com.dralaza.action.mapping.ActionConfig;
import com.dralaza.action.mapping.ActionException;
import com.dralaza.action.mapping.ActionForward;

import javax.servlet.ServletRequest;

/**
 * 业务层Action的接口。
 * 
 */
public interface Action {
  void addMessage(String message);

  ActionForward findDefaultForward();

  ActionException findException(Throwable t);

  ActionForward findForward(String name);

  ActionConfig getConfig();

  Controller getController();
  
  String getName();
  
  Action getPrevAction();

  void init(ActionConfig config, ServletRequest request);

  ActionForward newForward(String name);

  ActionForward newForward(String name, boolean redirect);
}
