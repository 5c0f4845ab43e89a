/*
 * Creates or finds controllers by name, optionally using the request and a temp path;
 * ControllerManager routes its calls here.
 */
package com.dralaza.action;

import javax.servlet.http.HttpServletRequest;

public interface ControllerFactory {

  public Controller createController(HttpServletRequest request, String name, String tempPath)
      throws Throwable;

  public Controller createController(String controllerName) throws Throwable;

  public Controller findController(HttpServletRequest request, String name)
      throws Throwable;

  public Controller getController(HttpServletRequest request, String name)
      throws Throwable;
}
