package com.dralaza.utils.xml;

/**
 * XML文档接口
 */
public interface XmlDocument {
    /**
     * Creates the node and makes it the document root; the returned node is that root.
     */
    public XmlNode createRootNode(String name);

    /**
     * 获取根节点
     * 
     * @return 根节点
     */
    public XmlNode getRootNode();

    public void setRootNode(XmlNode rootNode);

    /**
     * Finds the element whose id attribute equals the given value.
     */
    public XmlNode getNodeById(String id);

    /**
     * 自动获取节点Path
     * 
     * @param xpath
     *            String
     * @return 节点
     */
    public XmlNode getNodeByXPath(String xpath);

    /**
     * 自动获取一组节点Path
     * 
     * @param xpath
     *            String
     * @return 节点集合（如果为空，但有异常时，不返回NULL，仅返回长度为0的XmlNode数组）
     */
    public XmlNode[] getNodesByXPath(String xpath);
}
