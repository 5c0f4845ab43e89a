package com.dralaza.utils.xml;

/**
 * 解析XML异常类
 */
public class XmlParseException extends Exception {
    /**
     * 构造函数
     * 
     * @param cause
     *            Throwable
     */
    public XmlParseException(Throwable cause) {
        // Keeps the cause, so the underlying parser error stays reachable through getCause.
        super(cause);

    }

    /**
     * 构造函数
     * 
     * @param message
     *            String
     */
    public XmlParseException(String message) {
        super(message);
    }

    /**
     * 构造函数
     */
    public XmlParseException() {
        super();
    }
}
