/*
 * Contract for reading XML from streams, readers or strings into XmlDocument trees, and for
 * creating empty documents and detached nodes.
 */
package com.dralaza.utils.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * 解析或新建XML文档
 */
public interface XmlBuilder {
    public XmlDocument buildDocument(InputStream in) throws IOException, XmlParseException;

    public XmlDocument buildDocument(Reader in) throws IOException, XmlParseException;

    public XmlDocument buildDocument(String xmlString) throws IOException, XmlParseException;

    public XmlDocument newDocument();

    public XmlNode newNode(String nodeName);
}
