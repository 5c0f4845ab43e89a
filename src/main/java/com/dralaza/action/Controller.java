/*
 * Base for controllers that route a named action to a public method of the subclass by reflection.
 * invokeAction builds an Action through the configured factory, lets doDispatch pick and call the
 * handler, and passes the returned forward to the forward handler. Failures go to the exception
 * handler. When the path name finds no method, or no name is given and doAction is not overridden,
 * the request parameter do names a second action to try.
 */
package com.dralaza.action;

import com.dralaza.action.mapping.ActionConfig;
import com.dralaza.action.mapping.ActionForward;
import com.dralaza.action.mapping.ControllerConfig;
import com.dralaza.common.AppframeContext;
import com.dralaza.common.DefaultContextFactory;
import com.dralaza.security.AccessChecker;
import com.dralaza.security.AccessCheckerManager;
import com.dralaza.security.AccessDeniedException;
import com.dralaza.utils.StringHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class Controller {

    /**
     * 做出安全访问检查。
     */
    protected void checkAccess(Action action, HttpServletRequest request,
            HttpServletResponse response) throws AccessDeniedException {
        // The checker decides from the request's context and the action; a refusal surfaces as
        // AccessDeniedException, which doDispatch lets propagate.
        AccessChecker security = AccessCheckerManager.getAccessChecker();
        AppframeContext context = DefaultContextFactory.getContext(request);
        security.checkAccess(context, action);
    }

    /**
     * 默认处理方法，用于没有指定事件的情况，未实现时抛出UnsupportedOperationException.
     * 
     */
    public ActionForward doAction(Action action, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        // Subclasses override this to handle requests that carry no action name.
        throw new UnsupportedOperationException(
                "Method doAction() not yet implemented.");
    }

    /**
     * 分发到某个特殊的事件.
     * 
     * @param action action参数
     * @param request   request参数
     * @param response  response参数
     * @return          返回值
     */
    protected ActionForward doDispatch(Action action,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        // For safe configurations the check runs before any method lookup, so a refused request
        // never reaches a handler or a default forward.
        if (controllerConfig.isSafe())
            checkAccess(action, request, response);
        ActionForward forward = null;
        if (StringHelper.isNotEmpty(action.getName())) {
            // Example: action name "save" maps to "doSave", which must be public and take Action,
            // HttpServletRequest and HttpServletResponse.
            String methodName = getMethodName(action.getName());
            try {
                Method method = getClass().getMethod(methodName,
                        DISPATCH_PARAMETER_TYPES);
                method.setAccessible(true);
                Object params[] = new Object[] { action, request, response };
                // Exceptions thrown by the handler arrive wrapped in InvocationTargetException and
                // are rethrown unwrapped, so exception mappings see the handler's own exception.
                forward = (ActionForward) method.invoke(this, params);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            } catch (NoSuchMethodException m) {
                // 找不到对应方法时使用默认转发，没有默认转发则继续抛出
                if ((forward = action.findDefaultForward()) == null)
                    throw m;
            }
        } else {
            // With no action name the default doAction runs. Unless overridden it throws
            // UnsupportedOperationException, which invokeActionForward catches to try the do
            // parameter.
            forward = doAction(action, request, response);
        }
        return forward;
    }

    private Action getAction(String name, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        ActionConfig ac;
        // Unknown names get a bare config of this controller, which is not kept, so names that
        // requests make up do not pile up in the shared config.
        synchronized (controllerConfig) {
            if ((ac = controllerConfig.getAction(name)) == null) {
                ac = new ActionConfig(name);
                ac.setControllerConfig(controllerConfig);
            }
        }
        // A new action is created on each call, and init binds it to the resolved config and this
        // request.
        Action action = ActionHandler.getActionFactory().createAction(this);
        action.init(ac, request);
        return action;
    }

    public ControllerConfig getConfig() {
        return controllerConfig;
    }

    public String getName() {
        return name;
    }

    private void doActionForward(Action action, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        // Dispatch and forward run in order, so an exception from the handler skips the forward.
        ActionForward forward = doDispatch(action, request, response);
        processForward(request, response, forward);
    }

    private void invokeActionForward(String actionName,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        // 可以通过路径中的actionName调用方法，也可以通过请求参数do指定要调用的方法
        Action action = getAction(actionName, request, response);
        // getAction above runs outside this try, so its failures skip processException and reach
        // the caller.
        try {
            doActionForward(action, request, response);
        } catch (NoSuchMethodException nsme) {
            // 说明actionName不为空，首先以actionName查找方法，找不到时再以do查找
            String doString = null;
            // Exceptions from this retry, including a second NoSuchMethodException, propagate to
            // the caller. If do is empty, the exception goes to the exception handler.
            if (StringHelper.isNotEmpty(doString = request.getParameter("do"))) {
                // Reached when the name had no method and no default forward, or when a handler
                // itself threw NoSuchMethodException. Example: path action "edit" with do=save
                // tries doEdit, then a fresh action "save" with doSave.
                action = getAction(doString, request, response);
                doActionForward(action, request, response);
            } else {
                processException(nsme, action, request, response);
            }
        } catch (UnsupportedOperationException use) {
            // 说明doAction默认处理方法未实现，actionName为空时再以do查找
            String doString = null;
            // If this condition fails, the exception goes to the exception handler.
            if (StringHelper.isEmpty(actionName)
                    && StringHelper.isNotEmpty(doString = request
                            .getParameter("do"))) {
                action = getAction(doString, request, response);
                doActionForward(action, request, response);
            } else {
                processException(use, action, request, response);
            }
        } catch (Throwable t) {
            // Every other failure, including one from processForward, goes to the action-level
            // handler, not the caller.
            processException(t, action, request, response);
        }
    }

    /**
     * 根据一个参数,执行某一个功能。
     * 
     * @param name    名称
     * @param request   request参数
     * @param response  response参数
     */
    public void invokeAction(String name, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        invokeActionForward(name, request, response);
    }

    protected static void processException(Throwable e, Action action,
            HttpServletRequest request, HttpServletResponse response) {
        // If the exception handler cannot be created, a RuntimeException escapes to the caller.
        ActionHandler.getExceptionHandler().processException(e, action,
                request, response);
    }

    protected void processForward(HttpServletRequest request,
            HttpServletResponse response, ActionForward forward)
            throws Throwable {
        ActionHandler.getForwardHandler().processForward(forward, request,
                response);
    }

    /**
     * 设置这个控制器的一些配置信息。
     * 
     * @param config    配置信息
     */
    public void setConfig(ControllerConfig config) {
        // Must be set before any invokeAction, since doDispatch and getAction read it without a
        // null check.
        controllerConfig = config;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String getMethodName(String actionName) {
        if (!StringHelper.isNotEmpty(actionName))
            return "";
        // Upper-cases with English rules, so "item" gives "doItem" whatever the server's default
        // locale.
        String methodName = "do" + actionName.substring(0, 1).toUpperCase(Locale.ENGLISH);
        if (actionName.length() > 1)
            methodName += actionName.substring(1);
        return methodName;
    }

    public Controller() {
    }

    public final static String CACHE_ATTRIBUTE_PREFIX = "com.dralaza.action.Controller.";

    private ControllerConfig controllerConfig;

    private String name;

    /**
     * Signature every dispatch target must match exactly, in this order.
     */
    private final static Class DISPATCH_PARAMETER_TYPES[] = { Action.class,
            HttpServletRequest.class, HttpServletResponse.class };
}
