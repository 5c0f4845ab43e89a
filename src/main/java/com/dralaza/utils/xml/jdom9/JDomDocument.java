/*
 * Wraps a JDOM Document behind the XmlDocument interface and turns each element it finds into a
 * new JDomNode wrapper. Lookups compile a Jaxen XPath and evaluate it against the root element.
 * The single-node lookups rethrow failures unchecked, while the multi-node lookup returns an empty
 * array instead. Root creation builds a JDomNode and installs its element through setRootNode, so
 * nodes passed in must be JDomNode instances.
 */
package com.dralaza.utils.xml.jdom9;

import com.dralaza.utils.xml.XmlDocument;
import com.dralaza.utils.xml.XmlNode;

import java.util.List;

import org.jaxen.SimpleVariableContext;
import org.jaxen.jdom.JDOMXPath;
import org.jdom.Document;
import org.jdom.Element;

/**
 * @see XmlDocument
 */
public class JDomDocument implements XmlDocument {
    /**
     * Backing JDOM tree; every query and root change reads or writes it directly.
     */
    private Document document; // JDom类库

    /**
     * 构造函数
     * 
     * @param document
     *            Document
     */
    public JDomDocument(Document document) {
        this.document = document;
    }

    /**
     * 构造函数
     */
    public JDomDocument() {
        this.document = new Document();
    }

    /**
     * 创建并设置根节点
     * 
     * @param rootNodeName
     *            String
     * @return XmlNode
     */
    public XmlNode createRootNode(String rootNodeName) {
        JDomNode rootNode = new JDomNode(rootNodeName);
        setRootNode(rootNode);

        return rootNode;
    }

    /**
     * 获取文档对象
     * 
     * @return Document
     */
    public Document getDocument() {
        return this.document;
    }

    public XmlNode getNodeById(String id) {
        try {
            // id 通过变量传入，避免拼接进XPath表达式
            JDOMXPath xPath = new JDOMXPath("//*[@id=$id]");
            SimpleVariableContext variables = new SimpleVariableContext();
            // String.valueOf turns a null id into the text "null", so a null id matches an element
            // whose id attribute is literally null.
            variables.setVariableValue("id", String.valueOf(id));
            xPath.setVariableContext(variables);
            Element node = (Element) xPath.selectSingleNode(document.getRootElement());

            if (node == null) {
                return null;
            } else {
                return new JDomNode(node);
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * 自动获取节点Path
     * 
     * @param xpath
     *            String
     * @return 节点
     */
    public XmlNode getNodeByXPath(String xpath) {
        try {
            JDOMXPath xPath = new JDOMXPath(xpath);
            // Evaluation starts at the root element, so a relative path such as "item" selects
            // children of the root.
            Element node = (Element) xPath.selectSingleNode(document.getRootElement());

            if (node == null) {
                return null;
            } else {
                return new JDomNode(node);
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * 自动获取一组节点Path
     * 
     * @param xpath
     *            String
     * @return 节点集合（如果为空，但有异常时，不返回NULL，仅返回长度为0的XmlNode数组）
     */
    public XmlNode[] getNodesByXPath(String xpath) {
        try {
            JDOMXPath xPath = new JDOMXPath(xpath);
            List nodeList = xPath.selectNodes(document.getRootElement());
            XmlNode[] nodes = new XmlNode[nodeList.size()];

            for (int i = 0, n = nodes.length; i < n; i++) {
                nodes[i] = new JDomNode((Element) nodeList.get(i));
            }

            return nodes;
        } catch (Exception e) {
            // Unlike the single-node lookups, a bad expression or a non-element result yields an
            // empty array rather than an exception.
            return new XmlNode[0];
        }
    }

    /**
     * 获取根节点
     * 
     * @return XmlNode
     */
    public XmlNode getRootNode() {
        // Each call makes a new wrapper; JDomNode equality compares the wrapped element by
        // identity, so repeated results still compare equal.
        return new JDomNode(this.document.getRootElement());
    }

    /**
     * 设置根节点
     * 
     * @param rootNode
     *            XmlNode
     */
    public void setRootNode(XmlNode rootNode) {
        this.document.setRootElement(((JDomNode) rootNode).getElement());
    }
}
