/*
 * Contract for one node of an XML tree: attribute reads and writes, child navigation and editing,
 * content access and XPath queries. AbstractXmlNode derives the string conveniences from
 * getAttribute, getChild and getContent, so implementations need only supply those three for them.
 */
package com.dralaza.utils.xml;

/**
 * XML节点接口
 */
public interface XmlNode {
    /**
     * Adds an attribute with an empty value.
     */
    public void addAttribute(String attributeName);

    public void addChild(XmlNode child);

    /**
     * @return 新建的子节点
     */
    public XmlNode addChild(String childName);

    public XmlNode cloneNode() throws CloneNotSupportedException;

    /**
     * @return 属性值，如果不存在则返回null
     */
    public String getAttribute(String attributeName);

    public String[] getAttributeNames();

    /**
     * @return 属性值，如果不存在则返回空字符串
     */
    public String getAttributeString(String attributeName);

    /**
     * @return 第一个同名子节点
     */
    public XmlNode getChild(String nodeName);

    /**
     * @return 第一个同名子节点的值，子节点不存在时返回null
     */
    public String getChildContent(String nodeName);

    public XmlNode[] getChildren();

    /**
     * May be null; getContentString passes null through instead of trimming it.
     */
    public String getContent();

    /**
     * @return 去掉首尾空白的节点值
     */
    public String getContentString();

    public String getName();

    public XmlNode getNodeByXPath(String xpath);

    /**
     * @return 节点集合（如果为空，则返回长度为0的XmlNode数组，不会为NULL）
     */
    public XmlNode[] getNodesByXPath(String xpath);

    public XmlNode getParent();

    public void removeAttribute(String attributeName);

    public boolean removeChild(String childName);

    public void removeChildren();

    public void removeFromParent();

    public void setAttribute(String attributeName, String value);

    public void setContent(String content);
}
