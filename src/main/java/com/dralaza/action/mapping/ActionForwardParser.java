package com.dralaza.action.mapping;

import com.dralaza.utils.xml.LoadXmlPropertyException;
import com.dralaza.utils.xml.XmlConfigUtils;
import com.dralaza.utils.xml.XmlNode;

/**
 * Static helper building an ActionForward from one forward XML node.
 */
public final class ActionForwardParser
{
    /**
     * The constructor.
     */
    private ActionForwardParser()
    {
    }

    /**
     * Parse an action forward node, and return a new
     * <code>ActionForward</code> instance with the details
     * specified in the given <code>XmlNode</code> object.
     * 
     * @param node An a action forward node from configuration
     *            document.
     * @return a forward instance.
     * @throws RuntimeException If the configuration document was
     *             invalid.
     */
    public static final ActionForward parse(XmlNode node)
            throws LoadXmlPropertyException
    {
        return parseActionForward(node);
    }

    /**
     * @exception RuntimeException If the configuration document
     *                was invalid.
     */
    private static ActionForward parseActionForward(XmlNode node)
    {
        String name = node.getAttribute("name");
        try
        {
            // Built from the name attribute, so a missing name fails here before any other
            // attribute is loaded.
            ActionForward forward = new ActionForward(name);
            XmlConfigUtils.loadAttributes(node, forward, "name");
            return forward;
        }
        catch (Exception e)
        {
            // Wraps with the forward name, e.g. "forward[ok] > ...". Being unchecked, it passes
            // through parse and is caught by ActionConfigParser.
            throw new RuntimeException("forward[" + name + "] > "
                    + e.getMessage());
        }
    }
}
