/*
 * Contract for deciding whether access to an object is allowed; a refusal is reported by throwing
 * AccessDeniedException.
 */
package com.dralaza.security;

import com.dralaza.common.AppframeContext;

public interface AccessChecker {
    static final String DEFAULT_LOGIN_SESSION_KEY = "com.dralaza.security.AccessChecker.login";

    public void checkAccess(AppframeContext context, Object objectId) throws AccessDeniedException;
}
