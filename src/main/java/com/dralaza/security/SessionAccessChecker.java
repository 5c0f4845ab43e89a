/*
 * Access check that looks only at the session scope; objectId is ignored, so every object gets the
 * same answer.
 */
package com.dralaza.security;

import com.dralaza.common.AppframeContext;

/**
 * Lets an action through when the session holds a login under DEFAULT_LOGIN_SESSION_KEY.
 */
public class SessionAccessChecker implements AccessChecker {
    public void checkAccess(AppframeContext context, Object objectId) throws AccessDeniedException {
        if (context.getAttribute(AppframeContext.SESSION, DEFAULT_LOGIN_SESSION_KEY) == null) {
            throw new AccessDeniedException();
        }
    }
}
