/*
 * Loads one controller factory from the class named in settings on first use and passes creation
 * calls to it. The synchronized getter stops concurrent first calls from building two factories.
 */
package com.dralaza.action;

import com.dralaza.common.Setting;

import javax.servlet.http.HttpServletRequest;

/**
 * 此类用于获取合法的Controller.
 * 
 */
public class ControllerManager {

  public static Controller createController(String name) throws Throwable {
    return getControllerFactory().createController(name);
  }

  /**
   * Uses the factory's three-argument createController, so whether a controller is reused is up to
   * the factory.
   */
  public static Controller getController(HttpServletRequest request, String name, String tempPath) throws Throwable {
    return getControllerFactory().createController(request, name, tempPath);
  }

  public static synchronized ControllerFactory getControllerFactory() throws Throwable {
    if (controllerFactory==null) {
      Class c = Class.forName(Setting.getString("action.controllerFactory"));
      controllerFactory = (ControllerFactory)c.newInstance();
    }
    return controllerFactory;
  }

  private static ControllerFactory controllerFactory;
  
  ControllerManager() {
  }
}
