package com.dralaza.action.mapping;

import com.dralaza.utils.xml.LoadXmlPropertyException;
import com.dralaza.utils.xml.XmlConfigUtils;
import com.dralaza.utils.xml.XmlNode;

/**
 * Static helper building an ActionException from one exception XML node.
 */
public final class ActionExceptionParser
{
    /**
     * The constructor.
     */
    private ActionExceptionParser()
    {
    }

    /**
     * Parse an exception node, and return a new
     * <code>ActionException</code> instance with the details
     * specified in the given <code>XmlNode</code> object.
     * 
     * @param node An a action exception node from configuration
     *            document.
     * @return a exception instance.
     * @throws RuntimeException Throws if the class specified in
     *             configuration document was not found.
     */
    public static final ActionException parse(XmlNode node)
            throws LoadXmlPropertyException
    {
        return getActionException(node);
    }

    /**
     * @exception RuntimeException If the configuration document
     *                was invalid.
     */
    private static ActionException getActionException(XmlNode node)
            throws LoadXmlPropertyException
    {
        // The class comes from the "clazz" attribute. A missing or empty value yields a mapping
        // that matches any Throwable.
        String type = node.getAttribute("clazz");
        try
        {
            ActionException exception = new ActionException(type);
            XmlConfigUtils.loadAttributes(node, exception, "clazz");
            return exception;
        }
        catch (Exception e)
        {
            // Every failure, including ClassNotFoundException, becomes an unchecked exception
            // carrying only the message. ActionConfigParser still wraps it with the action name.
            throw new RuntimeException(e.getMessage());
        }
    }
}
