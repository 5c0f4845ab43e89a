/*
 * Holds string keys the action framework uses for messages, the previous action and JSP
 * exceptions.
 */
package com.dralaza.action;

public class Constants {

    public final static String ACTION_MESSAGE_KEY = "com.dralaza.action.actionMessage";

    public final static String JSP_EXCEPTION_KEY = "javax.servlet.jsp.jspException";

    public final static String PREV_ACTION_ATTR_KEY = "com.dralaza.action.previousAction";

    private Constants() {
    }
}
