package com.dralaza.action;

import com.dralaza.utils.AppFrameException;

public class ActionNotSuppertedException extends AppFrameException {

    /**
     * The message quotes the name, e.g. Action not supported "save"!
     */
    public ActionNotSuppertedException(String actionName) {
        super((new StringBuilder()).append("Action not supported \"")
                .append(actionName).append("\"!").toString());
    }

    public ActionNotSuppertedException() {
    }
}
