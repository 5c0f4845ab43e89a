/*
 * Derived node reads built on getAttribute, getChild and getContent: a missing attribute reads as
 * empty text, a missing child gives null content, and content comes back trimmed.
 */
package com.dralaza.utils.xml;

/**
 * Implements the convenience reads of XmlNode over its other methods.
 */
public abstract class AbstractXmlNode implements XmlNode {

    public String getAttributeString(String attributeName) {
        String value = getAttribute(attributeName);
        return value == null ? "" : value;
    }

    public String getChildContent(String nodeName) {
        XmlNode child = getChild(nodeName);
        return child == null ? null : child.getContent();
    }

    public String getContentString() {
        String content = getContent();
        return content == null ? null : content.trim();
    }
}
