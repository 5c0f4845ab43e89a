/*
 * Exception for an action that cannot be handled, built with the action name quoted in its message
 * or with no message.
 */
package com.dralaza.action;

import com.dralaza.utils.AppFrameException;

public class ActionNotSupportedException extends AppFrameException {

    /**
     * The message quotes the name, e.g. Action not supported "save"!
     */
    public ActionNotSupportedException(String actionName) {
        super("Action not supported \"" + actionName + "\"!");
    }

    /**
     * Leaves the message to the no-argument AppFrameException constructor.
     */
    public ActionNotSupportedException() {
    }
}
