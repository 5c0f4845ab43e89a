/*
 * Builds GlobalUnit and SubUnit objects from XML mapping streams. Each public method parses the
 * stream into an XmlDocument and passes its root to a private builder. That builder runs
 * parseXmlNode, which loads the root's attributes and child properties into the unit and then adds
 * its forwards, exceptions and controller configs, in that order. The global builder also records
 * the name attribute of each child of a units element as a sub-file. Controller configs go both to
 * the unit and to the Mapping passed in, so one Mapping can gather them from many files.
 */
package com.dralaza.action.mapping;

import com.dralaza.utils.xml.LoadXmlPropertyException;
import com.dralaza.utils.xml.XmlBuilder;
import com.dralaza.utils.xml.XmlConfigUtils;
import com.dralaza.utils.xml.XmlDocument;
import com.dralaza.utils.xml.XmlFactory;
import com.dralaza.utils.xml.XmlNode;
import com.dralaza.utils.xml.XmlParseException;

import java.io.IOException;
import java.io.InputStream;

public final class UnitParser
{
	private UnitParser()
	{
	}

	private static void parseControllerConfigs(Mapping mapping, Unit unit, XmlNode rootNode) throws LoadXmlPropertyException
	{

		// Unlike the forwards and exceptions paths, //controllers is an XPath descendant search,
		// so a controllers element is found at any depth, not only right under the root.
		XmlNode controllerNode = rootNode.getNodeByXPath("//controllers");

		if (controllerNode != null)
		{
			XmlNode[] nodes = controllerNode.getChildren();

			for (int i = 0; i < nodes.length; i++)
			{
				XmlNode childNode = nodes[i];

				ControllerConfig controllerConfig = new ControllerConfig(childNode.getAttribute("name"));

				// The config is handed to the unit and the mapping before
				// ControllerConfigParser.parse reads its element, so at that point it carries only
				// its name.
				unit.addControllerConfig(controllerConfig);

				mapping.addControllerConfig(controllerConfig);

				ControllerConfigParser.parse(controllerConfig, childNode);
			}
		}
	}

	private static void parseActionExceptions(Unit unit, XmlNode rootNode) throws LoadXmlPropertyException
	{

		// The exceptions element right under the root is read; each child becomes one
		// ActionException.
		XmlNode exceptionsNode = rootNode.getNodeByXPath("exceptions");

		if (exceptionsNode != null)
		{
			XmlNode[] nodes = exceptionsNode.getChildren();

			ActionException ae;

			for (int i = 0; i < nodes.length; i++)
			{
				ae = ActionExceptionParser.parse(nodes[i]);
				unit.addException(ae);
			}
		}
	}

	private static void parseActionForwards(Unit unit, XmlNode rootNode) throws LoadXmlPropertyException
	{
		// The forwards element right under the root is read; each child becomes one ActionForward.
		XmlNode forwardsNode = rootNode.getNodeByXPath("forwards");

		if (forwardsNode != null)
		{
			XmlNode[] nodes = forwardsNode.getChildren();

			ActionForward forward;

			for (int i = 0; i < nodes.length; i++)
			{
				forward = ActionForwardParser.parse(nodes[i]);
				unit.addForward(forward);
			}
		}
	}

	/**
	 * 根据xmlNode，load属性节点.
	 *
	 * @param rootNode 指定的xmlNode.
	 * @throws LoadXmlPropertyException
	 */
	private static GlobalUnit getGlobalUnit(Mapping mapping, String path, XmlNode rootNode) throws LoadXmlPropertyException
	{
		GlobalUnit globalunit = new GlobalUnit(path);
		// This call runs outside the try, so its LoadXmlPropertyException reaches the caller
		// without the path prefix added below.
		parseXmlNode(mapping, rootNode, globalunit);

		try
		{
			// Each child of units adds its name attribute as a sub-file, and an empty units
			// element adds none.
			XmlNode unitsNode = rootNode.getNodeByXPath("//units");

			if (unitsNode != null)
			{
				XmlNode[] nodes = unitsNode.getChildren();

				for (int i = 0; i < nodes.length; i++)
				{
					globalunit.addSubFile(nodes[i].getAttribute("name"));
				}
			}

			return globalunit;
		}
		catch (Exception e)
		{
			// The file path is put in front of the message, e.g. path global.xml and message bad
			// give global.xml > bad.
			throw new LoadXmlPropertyException(path + " > " + e.getMessage());
		}
	}

	public static final GlobalUnit parseGlobalUnit(Mapping mapping, String fileName, InputStream inStream) throws LoadXmlPropertyException, XmlParseException, IOException
	{
		XmlBuilder builder = XmlFactory.createXmlBuilder();

		XmlDocument document = builder.buildDocument(inStream);

		// inStream is not closed in this method, so closing it is left to the caller.
		return getGlobalUnit(mapping, fileName, document.getRootNode());
	}

	/**
	 * 根据xmlNode，load属性节点.
	 *
	 * @param rootNode 指定的xmlNode.
	 * @throws LoadXmlPropertyException
	 */
	private static SubUnit getSubUnit(Mapping mapping, String path, XmlNode rootNode)
			throws LoadXmlPropertyException
	{
		SubUnit subunit = new SubUnit(path);

		try
		{
			parseXmlNode(mapping, rootNode, subunit);
		}
		catch (Exception e)
		{
			// Any failure while loading the sub-unit, checked or unchecked, is rethrown with the
			// path prefix, in the same form as in getGlobalUnit.
			throw new LoadXmlPropertyException(path + " > " + e.getMessage());
		}

		return subunit;
	}

	public static final SubUnit parseSubUnit(Mapping mapping, String fileName, InputStream inStream) throws LoadXmlPropertyException, XmlParseException, IOException
	{
		XmlBuilder builder = XmlFactory.createXmlBuilder();

		XmlDocument document = builder.buildDocument(inStream);

		return getSubUnit(mapping, fileName, document.getRootNode());
	}

	private static void parseXmlNode(Mapping mapping, XmlNode rootNode, Unit unit) throws LoadXmlPropertyException
	{
		XmlConfigUtils.loadAttributes(rootNode, unit);
		XmlConfigUtils.loadChildProperties(rootNode, unit);

		parseActionForwards(unit, rootNode);

		parseActionExceptions(unit, rootNode);

		parseControllerConfigs(mapping, unit, rootNode);
	}
}
