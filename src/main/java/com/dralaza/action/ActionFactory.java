/*
 * Builds an action for a given controller, once per action lookup.
 */
package com.dralaza.action;

public interface ActionFactory {

  public Action createAction(Controller controller);
}
