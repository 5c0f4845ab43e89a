/*
 * Unchecked exception whose message quotes the value, e.g. Invalid value "x" of property size!
 */
package com.dralaza.utils;

/**
 * Thrown when a property is given a value it cannot take.
 */
public class InvalidPropertyValueException extends AppframeRuntimeException {
    public InvalidPropertyValueException(String property, String value) {
        super("Invalid value \"" + value + "\" of property " + property + "!");
    }
}
