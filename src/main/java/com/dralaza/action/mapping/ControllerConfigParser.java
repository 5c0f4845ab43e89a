package com.dralaza.action.mapping;

import com.dralaza.utils.xml.LoadXmlPropertyException;
import com.dralaza.utils.xml.XmlConfigUtils;
import com.dralaza.utils.xml.XmlNode;

/**
 * Static helper filling a ControllerConfig from one controller XML node, including all of its
 * actions.
 */
public final class ControllerConfigParser
{
    /**
     * The constructor.
     */
    private ControllerConfigParser()
    {
    }

    public static final void parse(ControllerConfig controller, XmlNode node)
            throws LoadXmlPropertyException
    {
        parseControllerConfig(controller, node);

    }

    /**
     * Load the details specified in the given <code>XmlNode</code>
     * object into the given <code>ControllerConfig</code> instance.
     * 
     * @param node - The controller node of XML document
     * @return the given ControllerConfig instance
     */
    private static ControllerConfig parseControllerConfig(ControllerConfig controller, XmlNode node)
            throws LoadXmlPropertyException
    {
        String name = node.getAttribute("name");
        try
        {
            // The name was already taken by the constructor; only the other attributes matter
            // here.
            XmlConfigUtils.loadAttributes(node, controller, "name");
            parseActionConfigs(controller, node);
            return controller;
        }
        catch (Exception e)
        {
            // Failures gain the controller name as a prefix, e.g. "controller[user] > action[save]
            // > ...".
            throw new LoadXmlPropertyException("controller[" + name + "] > "
                    + e.getMessage());
        }
    }

    /**
     * add ActionConfig
     * 
     * @param node - The controller node of XML document
     */
    private static void parseActionConfigs(ControllerConfig controller, XmlNode node)
            throws LoadXmlPropertyException
    {
        // Every child is treated as an action; element names are not checked.
        XmlNode child[] = node.getChildren();
        for (int i = 0; i < child.length; i++)
        {
            XmlNode childnode = child[i];
            // The order matters: construct, attach, then parse. Parsing adds forwards that read
            // controllerConfig.getUnit(), so parsing before addAction would dereference null.
            ActionConfig action = new ActionConfig(childnode
                    .getAttribute("name"));
            controller.addAction(action);
            ActionConfigParser.parse(action, childnode);
        }
    }
}
