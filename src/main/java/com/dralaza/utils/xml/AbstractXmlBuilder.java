package com.dralaza.utils.xml;

/**
 * Base of the XmlBuilder implementations.
 */
public abstract class AbstractXmlBuilder implements XmlBuilder {
}
