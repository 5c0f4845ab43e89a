/*
 * Unchecked exception for an unrecognized log level, with optional message.
 */
package com.dralaza.common.log;

public class UnknownLogLevelException extends RuntimeException {
  public UnknownLogLevelException(String message) {
    super(message);
  }

  public UnknownLogLevelException() {
  }
}
