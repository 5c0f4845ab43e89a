package com.dralaza.utils.xml.jdom9;

import com.dralaza.utils.xml.AbstractXmlNode;
import com.dralaza.utils.xml.XmlNode;

import java.util.List;

import org.jaxen.jdom.JDOMXPath;
import org.jdom.Attribute;
import org.jdom.Element;

/**
 * @see AbstractXmlNode
 */
public class JDomNode extends AbstractXmlNode {
    /**
     * The wrapper holds no state besides this element. Every node handed out is a fresh wrapper
     * over a live element, so changes made through any of them appear in the same tree.
     */
    private Element element; // JDom 类库

    /**
     * 构造函数
     * 
     * @param element
     *            Element
     */
    public JDomNode(Element element) {
        this.element = element;
    }

    /**
     * 构造函数
     * 
     * @param nodeName
     *            String
     */
    public JDomNode(String nodeName) {
        this.element = new Element(nodeName);
    }

    /**
     * 添加一个属性值
     * 
     * @param attributeName
     *            String
     */
    public void addAttribute(String attributeName) {
        // The value is empty. An existing attribute of the same name is replaced, which resets its
        // value to "".
        Attribute attr = new Attribute(attributeName, "");
        this.element.setAttribute(attr);
    }

    /**
     * 添加一个子节点
     * 
     * @param child
     *            XmlNode
     */
    public void addChild(XmlNode child) {
        // child must be a JDomNode. JDOM refuses an element that already has a parent, so detach
        // it first with removeFromParent.
        Element ele = ((JDomNode) child).getElement();
        this.element.addContent(ele);
    }

    /**
     * 添加一个子节点
     * 
     * @param childName
     *            String
     * @return 新建的节点
     */
    public XmlNode addChild(String childName) {
        Element ele = new Element(childName);
        this.element.addContent(ele);

        return new JDomNode(ele);
    }

    /**
     * 克隆当前节点
     * 
     * @throws CloneNotSupportedException
     *             异常
     * @return Object 新的节点对象
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // The element copy is deep and has no parent. Because equals compares elements by
        // identity, the clone never equals the original.
        return new JDomNode((Element) this.element.clone());
    }

    /**
     * 克隆节点，即该节点下的所有子节点都会被复制
     * 
     * @return XmlNode
     * @throws CloneNotSupportedException
     *             异常
     */
    public XmlNode cloneNode() throws CloneNotSupportedException {
        return (XmlNode) clone();
    }

    /**
     * 判断是否与另一个Node相同（是否是同一个节点）
     * 
     * @param obj
     *            object
     * @return true 或 false
     */
    @Override
    public boolean equals(Object obj) {
        // Identity of the wrapped element, not equal content; two separately built identical
        // elements are not equal.
        if (obj instanceof JDomNode) {
            Element ele = ((JDomNode) obj).getElement();

            if (this.element == ele) {
                return true;
            }
        }

        return false;
    }

    /**
     * 根据属性名称获取属性值
     * 
     * @param attributeName
     *            String
     * @return 属性值，如果不存在则返回null
     */
    public String getAttribute(String attributeName) {
        Attribute attr = this.element.getAttribute(attributeName);

        if (attr == null) {
            return null;
        } else {
            return attr.getValue();
        }
    }

    /**
     * 获取所有属性的名称，并返回一个数组
     * 
     * @return String[]
     */
    public String[] getAttributeNames() {
        // Names follow the order of the element's attribute list.
        List attrs = this.element.getAttributes();
        String[] names = new String[attrs.size()];

        for (int i = 0, n = names.length; i < n; i++) {
            Attribute attr = (Attribute) attrs.get(i);
            names[i] = attr.getName();
        }

        return names;
    }

    /**
     * 获取子节点
     * 
     * @param nodeName
     *            String
     * @return 子节点
     */
    public XmlNode getChild(String nodeName) {
        // Returns the first direct child with that name only.
        Element ele = this.element.getChild(nodeName);

        if (ele == null) {
            return null;
        } else {
            return new JDomNode(ele);
        }
    }

    /**
     * 获取所有子节点
     * 
     * @return 子节点数组
     */
    public XmlNode[] getChildren() {
        // Only element children are returned; text and comments are skipped.
        List elements = this.element.getChildren();
        XmlNode[] nodes = new XmlNode[elements.size()];

        for (int i = 0, n = nodes.length; i < n; i++) {
            nodes[i] = new JDomNode((Element) elements.get(i));
        }

        return nodes;
    }

    /**
     * 获取节点值
     * 
     * @return String
     */
    public String getContent() {
        // Only the element's direct text; text inside nested elements is not included.
        return this.element.getText();
    }

    /**
     * 获取节点
     * 
     * @return Element
     */
    public Element getElement() {
        return this.element;
    }

    /**
     * 获取节点名称
     * 
     * @return String
     */
    public String getName() {
        return this.element.getName();
    }

    /**
     * 输入一个XPath，获取节点
     * 
     * @param xpath
     *            String
     * @return 节点（仅有一个）。如果节点无法找到, 则返回null.
     */
    public XmlNode getNodeByXPath(String xpath) {
        try {
            JDOMXPath xPath = new JDOMXPath(xpath);
            // Evaluated relative to this element. A non-element result fails the cast and becomes
            // RuntimeException.
            Element node = (Element) xPath.selectSingleNode(this.element);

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
     * 输入一个XPath，获取一组节点
     * 
     * @param xpath
     *            String
     * @return 节点集合（如果为空，则返回长度为0的XmlNode数组，不会为NULL）
     */
    public XmlNode[] getNodesByXPath(String xpath) {
        try {
            JDOMXPath xPath = new JDOMXPath(xpath);
            // Any error, including a non-element result, gives an empty array rather than an
            // exception.
            List list = xPath.selectNodes(this.element);
            XmlNode[] nodes = new XmlNode[list.size()];

            for (int i = 0, n = nodes.length; i < n; i++) {
                nodes[i] = new JDomNode((Element) list.get(i));
            }

            return nodes;
        } catch (Exception e) {
            return new XmlNode[0];
        }
    }

    /**
     * 获取父节点
     * 
     * @return 父节点
     */
    public XmlNode getParent() {
        // A root or detached element has no parent element, so the result is null.
        Element ele = this.element.getParent();

        if (ele == null) {
            return null;
        } else {
            return new JDomNode(ele);
        }
    }

    /**
     * 获取Hash值
     * 
     * @return int
     */
    @Override
    public int hashCode() {
        // Matches equals: both rest on the wrapped element alone.
        return this.element.hashCode();
    }

    /**
     * 删除一个属性
     * 
     * @param attributeName
     *            String
     */
    public void removeAttribute(String attributeName) {
        this.element.removeAttribute(attributeName);
    }

    /**
     * 删除一个子节点
     * 
     * @param childName
     *            String
     * @return 是否删除成功
     */
    public boolean removeChild(String childName) {
        // Removes only the first direct child with that name.
        return this.element.removeChild(childName);
    }

    /**
     * 移除节点上的所有子节点
     */
    public void removeChildren() {
        List children = this.element.getChildren();

        // 子节点列表随删除而缩短，故从末尾向前遍历
        for (int i = children.size() - 1; i >= 0; i--) {
            Element ele = (Element) children.get(i);
            // Removal by name and namespace takes the first child with that name, not necessarily
            // element i. Each pass still removes one element child, and the pass count equals the
            // child count, so all element children go. Text content stays.
            this.element.removeChild(ele.getName(), ele.getNamespace());
        }
    }

    /**
     * 在上级节点中移除自己
     */
    public void removeFromParent() {
        // The node stays usable afterwards and can be added under another parent.
        this.element.detach();
    }

    /**
     * 设置属性
     * 
     * @param attributeName
     *            String
     * @param value
     *            String
     */
    public void setAttribute(String attributeName, String value) {
        Attribute attr = this.element.getAttribute(attributeName);

        if (attr == null) {
            attr = new Attribute(attributeName, value);
            this.element.setAttribute(attr);
        } else {
            // Updating in place keeps the attribute's position; a new attribute is appended.
            attr.setValue(value);
        }
    }

    /**
     * 设置节点值
     * 
     * @param content
     *            String
     */
    public void setContent(String content) {
        // setText replaces all existing content, including child elements.
        this.element.setText(content);
    }

    /**
     * 转换成字符串形式输出
     * 
     * @return String
     */
    @Override
    public String toString() {
        // JDOM's toString is a short debug form, not markup; use an XmlOutputter for XML text.
        return this.element.toString();
    }
}
