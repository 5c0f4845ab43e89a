/*
 * Signals that no controller exists under a name; the message quotes that name.
 */
package com.dralaza.action;

import com.dralaza.utils.AppFrameException;

public class ControllerNotFoundException extends AppFrameException {
  public ControllerNotFoundException(String s) {
    super("Can not find a controller named \"" + s + "\"!");
  }

  public ControllerNotFoundException() {
  }
}
