package com.dralaza.utils.xml;

import java.util.Properties;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 采用自动方式载入XML中的属性和值<br/>
 * 该类使用BeanUtils组件，需要XML元素的名称与对象属性名称一一对应。
 */
public final class XmlConfigUtils {
    /**
     * 将XML中的属性数据自动载入对象属性中
     * @param xmlnode XML 节点
     * @param obj 对象
     * @param except 不需要载入的属性名称
     * @throws LoadXmlPropertyException 载入异常
     */
    private static void setAttributes(XmlNode xmlnode, Object obj, String[] except) throws LoadXmlPropertyException {
        // Attribute values arrive as strings; BeanUtils converts each to the type of the bean
        // property with the same name.
        String[] attributeNames = xmlnode.getAttributeNames();
        String attributeName;

        for (int i = 0; i < attributeNames.length; i++) {
            attributeName = attributeNames[i];

            if (isInArray(except, attributeName)) {
                continue;
            }

            try {
                // The first failure stops the loop; properties set before it stay set on obj.
                BeanUtils.setProperty(obj, attributeName, xmlnode.getAttribute(attributeName));
            } catch (Exception e) {
                throw new LoadXmlPropertyException("Can not load XML node \"" + attributeName + "\" automatically!");
            }
        }
    }

    /**
     * 将XML中的节点数据自动载入对象属性中
     * @param xmlnode XML 节点
     * @param obj 对象
     * @param except 不需要载入的属性名称
     * @throws LoadXmlPropertyException 载入异常
     */
    private static void setChildNodes(XmlNode xmlnode, Object obj, String[] except) throws LoadXmlPropertyException {
        String childName;
        XmlNode child;
        // Only direct child elements are read; deeper descendants are never visited.
        XmlNode[] children = xmlnode.getChildren();
        int i, n = children.length;

        for (i = 0; i < n; i++) {
            child = children[i];
            childName = child.getName();

            if (isInArray(except, childName)) {
                continue;
            }

            try {
                // getContent gives the child's own text only. A later child with the same name is
                // set again and overwrites the earlier value.
                BeanUtils.setProperty(obj, childName, child.getContent());
            } catch (Exception e) {
                throw new LoadXmlPropertyException("Can not load XML node \"" + childName + "\" automatically!");
            }
        }
    }

    /**
     * 判断字符串是否在数组中
     * 
     * @param stringArray
     *            字符串数组
     * @param string
     *            需要判断的字符串
     * @return true 或 false
     */
    private static boolean isInArray(String[] stringArray, String string) {
        // A null list excludes nothing, so every name is loaded.
        if (stringArray == null) {
            return false;
        }

        // A null name always counts as excluded, so it never reaches BeanUtils.
        if (string == null) {
            return true;
        }

        boolean notFind = true;

        for (int i = 0; i < stringArray.length; i++) {
            if (string.equals(stringArray[i])) {
                notFind = false;
                break;
            }
        }

        return !notFind;
    }

    /**
     * 将XML中的属性数据自动载入对象属性中
     * @param except 不需要载入的属性名称
     * @param xmlnode XML 节点
     * @param obj 对象
     * @throws LoadXmlPropertyException 载入异常
     */
    public static final void loadAttributes(XmlNode xmlnode, Object obj, String[] except) throws LoadXmlPropertyException {
        setAttributes(xmlnode, obj, except);
    }

    /**
     * 将XML中的属性数据自动载入对象属性中
     * @param xmlnode XML 节点
     * @param obj 对象
     * @param except 不需要载入的属性名称
     * @throws LoadXmlPropertyException 载入异常
     */
    public static final void loadAttributes(XmlNode xmlnode, Object obj, String except) throws LoadXmlPropertyException {
        // A null except becomes {null}, which matches no name and excludes nothing.
        setAttributes(xmlnode, obj, new String[] { except });
    }

    /**
     * 将XML中的属性数据自动载入对象属性中
     * @param xmlnode XML 节点
     * @param obj 对象
     * @throws LoadXmlPropertyException 载入异常
     */
    public static final void loadAttributes(XmlNode xmlnode, Object obj) throws LoadXmlPropertyException {
        setAttributes(xmlnode, obj, null);
    }

    /**
     * 将XML中的子节点数据自动载入对象属性中
     * @param xmlnode XML 节点
     * @param obj 对象
     * @param except 需要排除的属性名称
     * @throws LoadXmlPropertyException 载入异常
     */
    public static final void loadChildNodes(XmlNode xmlnode, Object obj, String[] except) throws LoadXmlPropertyException {
        setChildNodes(xmlnode, obj, except);
    }

    /**
     * 将XML中的子节点数据自动载入对象属性中
     * @param xmlnode XML 节点
     * @param obj 对象
     * @param except 需要排除的属性名称
     * @throws LoadXmlPropertyException 载入异常
     */
    public static final void loadChildNodes(XmlNode xmlnode, Object obj, String except) throws LoadXmlPropertyException {
        setChildNodes(xmlnode, obj, new String[] { except });
    }

    /**
     * 将XML中的子节点数据自动载入对象属性中
     * @param xmlnode XML 节点
     * @param obj 对象
     * @throws LoadXmlPropertyException 载入异常
     */
    public static final void loadChildNodes(XmlNode xmlnode, Object obj) throws LoadXmlPropertyException {
        setChildNodes(xmlnode, obj, null);
    }

    /**
     * 将XML中的属性数据自动载入java.util.Properties中
     * @param xmlnode XML 节点
     * @param properties java.util.Properties
     * @throws LoadXmlPropertyException 载入异常
     */
    public static final void loadChildProperties(XmlNode xmlnode, Properties properties) throws LoadXmlPropertyException {
        // Only direct children named property are read, each from its name and value attributes.
        // No match, or a failed lookup, gives an empty array, and then nothing is loaded.
        XmlNode[] children = xmlnode.getNodesByXPath("property");
        XmlNode child;

        for (int i = 0; i < children.length; i++) {
            child = children[i];

            String name = child.getAttribute("name");

            try {
                // Properties rejects a null key or value with NullPointerException. A property
                // element missing either attribute therefore ends as LoadXmlPropertyException.
                properties.setProperty(name, child.getAttribute("value"));
            } catch (Exception e) {
                throw new LoadXmlPropertyException("Can not load XML node \"" + name + "\" automatically!");
            }
        }
    }

    /**
     * 将XML中的属性数据自动载入对象属性中
     * @param xmlnode XML 节点
     * @param obj 对象
     * @throws LoadXmlPropertyException 载入异常
     */
    public static final void loadChildProperties(XmlNode xmlnode, Object obj) throws LoadXmlPropertyException {
        XmlNode[] children = xmlnode.getNodesByXPath("property");
        XmlNode child;

        for (int i = 0; i < children.length; i++) {
            child = children[i];

            String name = child.getAttribute("name");

            try {
                // A missing value attribute is passed to BeanUtils as null.
                BeanUtils.setProperty(obj, name, child.getAttribute("value"));
            } catch (Exception e) {
                throw new LoadXmlPropertyException("Can not load XML node \"" + name + "\" automatically!");
            }
        }
    }
}
