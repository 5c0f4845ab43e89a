/*
 * Unchecked exception, extended by AccessDeniedException, that carries a message, a cause or
 * neither.
 */
package com.dralaza.utils;

public class AppframeRuntimeException extends RuntimeException {
    public AppframeRuntimeException(Throwable throwable) {
        super(throwable);
    }

    public AppframeRuntimeException(String message) {
        super(message);
    }

    public AppframeRuntimeException() {
    }

}
