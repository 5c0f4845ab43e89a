/*
 * Unchecked exception declared by AccessChecker.checkAccess; the no-argument form uses the message
 * "Access Denied!".
 */
package com.dralaza.security;

import com.dralaza.utils.AppframeRuntimeException;

public class AccessDeniedException extends AppframeRuntimeException {
    public AccessDeniedException(Throwable throwable) {
        super(throwable);
    }

    public AccessDeniedException(String message) {
        super(message);
    }

    public AccessDeniedException() {
        super("Access Denied!");
    }
}
