package com.dralaza.action.mapping;

import com.dralaza.utils.xml.LoadXmlPropertyException;
import com.dralaza.utils.xml.XmlConfigUtils;
import com.dralaza.utils.xml.XmlNode;

/**
 * Static helper that fills an ActionConfig already built and attached to its controller from one
 * action XML node.
 */
public final class ActionConfigParser
{
    /**
     * The constructor.
     */
    private ActionConfigParser()
    {
    }

    public static final void parse(ActionConfig action, XmlNode node)
            throws LoadXmlPropertyException
    {
        parseActionConfig(action, node);
    }

    /**
     * Load the details specified in the given <code>XmlNode</code>
     * object into the given <code>ActionConfig</code> instance.
     * 
     * @param node - The action node of XML document
     * @return the given ActionConfig instance
     */
    private static ActionConfig parseActionConfig(ActionConfig action, XmlNode node)
            throws LoadXmlPropertyException
    {
        // Read only for the error message; the action already received its name in the
        // constructor.
        String name = node.getAttribute("name");
        try
        {
            XmlConfigUtils.loadAttributes(node, action, "name");
            addActionForward(action, node);
            return action;
        }
        catch (Exception e)
        {
            // Any failure, including unchecked ones from the child parsers, is rewrapped with the
            // action name as a path. For example "action[save] > forward[ok] > ...".
            throw new LoadXmlPropertyException("action[" + name + "] > " + e.getMessage());
        }
    }

    /**
     * add ActionForward and Exception
     * 
     * @param node - The action node of XML document
     */
    private static void addActionForward(ActionConfig action, XmlNode node)
            throws LoadXmlPropertyException
    {
        // Children other than forward and exception are ignored. Document order is kept, so it
        // decides which forward sits at position 0 and which exception mapping is tried first.
        XmlNode child[] = node.getChildren();
        for (int i = 0; i < child.length; i++)
        {
            XmlNode childnode = child[i];
            String childname = childnode.getName();
            if (childname.equals("forward"))
            {
                ActionForward forward = ActionForwardParser.parse(childnode);
                action.addForward(forward);
            }
            else if (childname.equals("exception"))
            {
                ActionException exception = ActionExceptionParser.parse(childnode);
                action.addException(exception);
            }
        }
    }
}
