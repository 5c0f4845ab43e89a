/*
 * Acts on the forward a controller's dispatch produced, given the request and response; failures
 * may be any Throwable.
 */
package com.dralaza.action;

import com.dralaza.action.mapping.ActionForward;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface ForwardHandler
{

    public abstract void processForward(ActionForward actionforward, HttpServletRequest request,
            HttpServletResponse response) throws Throwable;
}
