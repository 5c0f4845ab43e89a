/*
 * Handles failures in two scopes: processException for errors while running an action,
 * processGlobalException for any failure escaping the controller, including finding it.
 */
package com.dralaza.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface ExceptionHandler {

    public void processException(Throwable e, Action action,
            HttpServletRequest request, HttpServletResponse response);

    public void processGlobalException(Throwable e, HttpServletRequest request,
            HttpServletResponse response);
}
