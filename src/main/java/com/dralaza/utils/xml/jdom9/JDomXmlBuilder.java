package com.dralaza.utils.xml.jdom9;

import com.dralaza.utils.xml.AbstractXmlBuilder;
import com.dralaza.utils.xml.XmlDocument;
import com.dralaza.utils.xml.XmlNode;
import com.dralaza.utils.xml.XmlParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

/**
 * @see AbstractXmlBuilder
 */
public class JDomXmlBuilder extends AbstractXmlBuilder {

    private SAXBuilder saxBuilder; // SAX语法解析器

    /**
     * 构造函数
     */
    public JDomXmlBuilder() {
        this.saxBuilder = new SAXBuilder();
        // 不解析外部实体
        this.saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        // Only external entity loading is turned off. A DOCTYPE and its internal entities are
        // still processed.
        this.saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    }

    /**
     * 创建一个新文档
     * 
     * @param in
     *            InputStream
     * @throws IOException
     *             IO异常
     * @throws XmlParseException
     *             异常
     * @return XmlDocument
     */
    public XmlDocument buildDocument(InputStream in) throws IOException, XmlParseException {
        Document document;

        try {
            // Any parse or read failure leaves as an XmlParseException with the original as its
            // cause.
            document = this.saxBuilder.build(in);
        } catch (Exception e) {
            throw new XmlParseException(e);
        }

        return new JDomDocument(document);
    }

    /**
     * 创建一个新文档
     * 
     * @param in
     *            Reader
     * @throws IOException
     *             IO异常
     * @throws XmlParseException
     *             异常
     * @return XmlDocument
     */
    public XmlDocument buildDocument(Reader in) throws IOException, XmlParseException {
        Document document;

        try {
            document = this.saxBuilder.build(in);
        } catch (Exception e) {
            throw new XmlParseException(e);
        }

        return new JDomDocument(document);
    }

    /**
     * 创建一个新文档
     * 
     * @param xmlString
     *            String
     * @throws IOException
     *             IO异常
     * @throws XmlParseException
     *             异常
     * @return XmlDocument
     */
    public XmlDocument buildDocument(String xmlString) throws IOException, XmlParseException {
        Document document;

        try {
            // The string is parsed as characters, so an encoding named in its declaration does not
            // affect decoding.
            document = this.saxBuilder.build(new StringReader(xmlString));
        } catch (Exception e) {
            throw new XmlParseException(e);
        }

        return new JDomDocument(document);
    }

    /**
     * 创建一个新XML文档
     * 
     * @return XmlDocument
     */
    public XmlDocument newDocument() {
        // The new document has no root element until createRootNode or setRootNode is called.
        return new JDomDocument();
    }

    /**
     * @return XmlNode
     */
    public XmlNode newNode(String nodeName) {
        // The node has no parent; attach it with addChild or setRootNode.
        return new JDomNode(nodeName);
    }
}
