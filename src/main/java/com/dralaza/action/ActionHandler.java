/*
 * Turns a request's servlet path into a controller name and an action name, gets the controller
 * and runs the action. Any failure goes to the global exception handler. The action factory,
 * exception handler and forward handler are each loaded by class name from settings on first use.
 * Each is then kept in a static field for later calls.
 */
package com.dralaza.action;

import com.dralaza.common.Setting;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * 负责激活Action，并提供可配置的Action工厂、异常处理器和转发处理器.
 * </p>
 * 
 */
public final class ActionHandler {

    public final static ActionFactory getActionFactory()
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException {
        if (actionFactory == null) {
            Class c = Class.forName(Setting.getString("action.actionFactory"));
            actionFactory = (ActionFactory) c.newInstance();
        }
        return actionFactory;
    }

    public final static ExceptionHandler getExceptionHandler() {
        try {
            if (exceptionHandler == null) {
                Class c = Class.forName(Setting.getString("action.exceptionHandler"));
                exceptionHandler = (ExceptionHandler) c.newInstance();
            }
            return exceptionHandler;
        } catch (Exception ee) {
            // Lookup or instantiation failed. The cause is rethrown unchecked, keeping only its
            // message.
            throw new RuntimeException(ee.getMessage());
        }
    }

    /**
     * Declares Throwable, so callers handle load failures themselves, whereas getExceptionHandler
     * wraps them unchecked.
     */
    public final static ForwardHandler getForwardHandler() throws Throwable {
        if (forwardHandler == null) {
            Class c = Class.forName(Setting.getString("action.forwardHandler"));
            forwardHandler = (ForwardHandler) c.newInstance();
        }
        return forwardHandler;
    }

    public final static void invokeAction(HttpServletRequest request,
            HttpServletResponse response) {
        String actionName = "";
        String controllerName = "";
        String servletPath = request.getServletPath();
        // Keeps only the last path segment, e.g. "/app/user.edit.do" becomes "user.edit.do".
        servletPath = servletPath.substring(servletPath.lastIndexOf("/") + 1);
        // Strips the last extension, then splits the rest at its last dot: "user.edit.do" gives
        // controller "user" and action "edit", and "a.b.c.do" gives "a.b" and "c". With one dot or
        // none, both names stay empty.
        int pos = servletPath.lastIndexOf(".");
        if (pos >= 0) {
            servletPath = servletPath.substring(0, pos);
            pos = servletPath.lastIndexOf(".");
            if (pos >= 0) {
                controllerName = servletPath.substring(0, pos);
                actionName = servletPath.substring(pos + 1);
            }
        }
        action(request, response, controllerName, actionName);
    }

    private final static void action(HttpServletRequest request,
            HttpServletResponse response, String controllerName,
            String actionName) {
        try {
            Controller controller = ControllerManager.getController(request,
                    controllerName, controllerName);
            controller.invokeAction(actionName, request, response);
        } catch (Throwable t) {
            // 处理异常前先打印异常堆栈
            t.printStackTrace();
            // Failures from finding or running the controller land here, including exceptions the
            // controller rethrew; if the exception handler itself cannot be built, a
            // RuntimeException escapes.
            getExceptionHandler().processGlobalException(t, request, response);
        }
    }

    private static ActionFactory actionFactory = null;

    private static ExceptionHandler exceptionHandler = null;

    private static ForwardHandler forwardHandler = null;

    private ActionHandler() {
    }
}
