/*
 * Checked exception that can be built with no message, with a message, or with a cause.
 */
package com.dralaza.utils;

public class AppFrameException extends Exception {
    public AppFrameException() {
        super();
    }

    public AppFrameException(String message) {
        super(message);
    }

    public AppFrameException(Throwable throwable) {
        super(throwable);
    }
}
