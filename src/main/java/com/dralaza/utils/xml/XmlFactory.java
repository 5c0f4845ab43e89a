/*
 * Static factory that returns a new JDOM-backed builder or outputter on every call; nothing is
 * cached.
 */
package com.dralaza.utils.xml;

import com.dralaza.utils.xml.jdom9.JDomXmlBuilder;
import com.dralaza.utils.xml.jdom9.JDomXmlOutputter;

/**
 * 创建XML解析器与输出器
 */
public final class XmlFactory {
    private XmlFactory() {
    }

    public static XmlBuilder createXmlBuilder() {
        return new JDomXmlBuilder();
    }

    public static XmlOutputter createXmlOutputter() {
        return new JDomXmlOutputter();
    }
}
