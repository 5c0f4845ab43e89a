/*
 * Checked exception that carries only a message and no cause.
 */
package com.dralaza.utils.xml;

/**
 * 载入XML属性异常类
 */
public class LoadXmlPropertyException extends Exception {
    public LoadXmlPropertyException(String message) {
        super(message);
    }
}
