/*
 * Holds application settings in one static Properties map shared by every caller. load reads
 * setting.xml through the config file loader, copies its child properties into the map, and then
 * loads each file named by an include element from the setting directory into the same map. Typed
 * getters convert the stored object through VariantHelper, and setters convert and store in memory
 * only. save re-reads setting.xml, refreshes the value attribute of each property element from the
 * map and writes the document back.
 */
package com.dralaza.common;

import com.dralaza.common.fileloader.FileLoader;
import com.dralaza.common.fileloader.FileLoaderFactory;
import com.dralaza.utils.variant.VariantHelper;
import com.dralaza.utils.xml.LoadXmlPropertyException;
import com.dralaza.utils.xml.XmlBuilder;
import com.dralaza.utils.xml.XmlConfigUtils;
import com.dralaza.utils.xml.XmlDocument;
import com.dralaza.utils.xml.XmlFactory;
import com.dralaza.utils.xml.XmlNode;
import com.dralaza.utils.xml.XmlOutputter;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * <p>
 * Description: 配置辅助工具
 * </p>
 */
public final class Setting
{
	/**
	 * Properties is a Hashtable, so single get and put calls are synchronized, and null keys or
	 * values throw NullPointerException.
	 */
	private static Properties properties = new Properties();

	/**
	 * Returns the raw stored object, or null when the name is absent.
	 */
	private static Object getProperties(String name)
	{
		return properties.get(name);
	}

	/**
	 * The default is returned only when the key is absent; a stored value that VariantHelper
	 * cannot read is still handed to it.
	 */
	public static final boolean getBoolean(String name, boolean defaultValue)
	{
		Object value = getProperties(name);

		if (value == null)
		{
			return defaultValue;
		}

		return VariantHelper.parseBoolean(value);
	}

	/**
	 * Without a default, an absent key passes null to VariantHelper, so a missing setting yields
	 * whatever parseBoolean gives for null; the other getters without a default work the same way.
	 */
	public static final boolean getBoolean(String name)
	{
		return VariantHelper.parseBoolean(getProperties(name));
	}

	public static final Date getDate(String name, Date defaultValue)
	{
		Object value = getProperties(name);

		if (value == null)
		{
			return defaultValue;
		}

		return VariantHelper.parseDate(value);
	}

	public static final Date getDate(String name)
	{
		return VariantHelper.parseDate(getProperties(name));
	}

	public static final double getDouble(String name, double defaultValue)
	{
		Object value = getProperties(name);

		if (value == null)
		{
			return defaultValue;
		}

		return VariantHelper.parseDouble(value);
	}

	public static final double getDouble(String name)
	{
		return VariantHelper.parseDouble(getProperties(name));
	}

	public static final float getFloat(String name, float defaultValue)
	{
		Object value = getProperties(name);

		if (value == null)
		{
			return defaultValue;
		}

		return VariantHelper.parseFloat(value);
	}

	public static final float getFloat(String name)
	{
		return VariantHelper.parseFloat(getProperties(name));
	}

	public static final int getInt(String name, int defaultValue)
	{
		Object value = getProperties(name);

		if (value == null)
		{
			return defaultValue;
		}

		return VariantHelper.parseInt(value);
	}

	public static final int getInt(String name)
	{
		return VariantHelper.parseInt(getProperties(name));
	}

	public static final long getLong(String name, long defaultValue)
	{
		Object value = getProperties(name);

		if (value == null)
		{
			return defaultValue;
		}

		return VariantHelper.parseLong(value);
	}

	public static final long getLong(String name)
	{
		return VariantHelper.parseLong(getProperties(name));
	}

	public static final String getString(String name, String defaultValue)
	{
		Object value = getProperties(name);

		if (value == null)
		{
			return defaultValue;
		}

		return VariantHelper.parseString(value);
	}

	public static final String getString(String name)
	{
		return VariantHelper.parseString(getProperties(name));
	}

	public final static void load()
	{
		FileLoader loader = FileLoaderFactory.createConfigLoader();

		try
		{
			loader.setFile("setting.xml");

			XmlBuilder builder = XmlFactory.createXmlBuilder();

			InputStream in = loader.getInputStream();

			XmlDocument document;

			try
			{
				document = builder.buildDocument(in);
			}
			finally
			{
				// Closed in finally, so the stream is released even when parsing fails.
				in.close();
			}

			XmlConfigUtils.loadChildProperties(document.getRootNode(), properties);

			// Include files are read after setting.xml's own properties, into the same map.
			loadIncludeProperties(document.getRootNode(), properties);
		}
		catch (Exception e)
		{
			// Every checked or unchecked failure is rethrown as a RuntimeException carrying only
			// the original message text.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * 根据xmlNode，load属性节点.
	 *
	 * @param rootNode 指定的xmlNode.
	 * @param properties 指定的target.
	 * @throws LoadXmlPropertyException
	 */
	public final static void loadIncludeProperties(XmlNode rootNode, Properties properties)
			throws LoadXmlPropertyException
	{

		// Only include elements directly under the given node are read, and each one names a
		// single file relative to the setting directory.
		XmlNode[] attrNodes = rootNode.getNodesByXPath("include");

		if (attrNodes != null && attrNodes.length != 0)
		{
			FileLoader loader = FileLoaderFactory.createConfigLoader();

			for (int i = 0; i < attrNodes.length; i++)
			{
				XmlNode attrNode = attrNodes[i];

				String xmlFileName = attrNode.getContent();

				try
				{
					// The content is trimmed and prefixed, e.g. an include of " db.xml " opens
					// setting/db.xml; one loader is reused for every include.
					loader.setFile("setting/" + xmlFileName.trim());

					XmlBuilder builder = XmlFactory.createXmlBuilder();

					InputStream in = loader.getInputStream();

					XmlDocument document;

					try
					{
						document = builder.buildDocument(in);
					}
					finally
					{
						in.close();
					}

					XmlConfigUtils.loadChildProperties(document.getRootNode(), properties);
				}
				catch (Exception e)
				{
					// The first failing include stops the loop, and properties loaded from earlier
					// includes stay in the map.
					throw new RuntimeException("请检查是否存在setting目录-->" + e.getMessage());
				}
			}
		}
	}

	/**
	 * Save the setting back to setting.xml.
	 */
	public final static void save() throws Exception
	{
		FileLoader loader = FileLoaderFactory.createConfigLoader();

		loader.setFile("setting.xml");

		XmlBuilder builder = XmlFactory.createXmlBuilder();

		InputStream in = loader.getInputStream();

		XmlDocument document;

		try
		{
			document = builder.buildDocument(in);
		}
		finally
		{
			in.close();
		}

		// Only property elements already in setting.xml are updated; keys with no matching
		// element, such as those loaded only from include files, are not written.
		XmlNode[] propNodes = document.getNodesByXPath("//properties/property");

		for (int i = 0; i < propNodes.length; i++)
		{
			XmlNode propNode = propNodes[i];

			// A property element whose name is missing from the store gets a null value. A date is
			// written in the form that getDate reads back.
			String name = propNode.getAttributeString("name");
			Object stored = getProperties(name);
			String value = stored instanceof Date
					? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(stored) : getString(name);

			propNode.setAttribute("value", value);
		}

		XmlOutputter outputter = XmlFactory.createXmlOutputter();

		// The document is written back through the same loader, which still points at setting.xml.
		OutputStream out = loader.getOutputStream();

		outputter.output(document, out);

		out.flush();
		out.close();
	}

	/**
	 * Hashtable.put rejects a null name or value with NullPointerException.
	 */
	private static void putProperties(String name, Object value)
	{
		properties.put(name, value);
	}

	/**
	 * Setters change only the in-memory map, so save must be called to persist them.
	 */
	public static final void setBoolean(String name, boolean value)
	{
		putProperties(name, VariantHelper.toObject(value));
	}

	public static final void setDate(String name, Date value)
	{
		putProperties(name, VariantHelper.toObject(value));
	}

	public static final void setDouble(String name, double value)
	{
		putProperties(name, VariantHelper.toObject(value));
	}

	public static final void setFloat(String name, float value)
	{
		putProperties(name, VariantHelper.toObject(value));
	}

	public static final void setInt(String name, int value)
	{
		putProperties(name, VariantHelper.toObject(value));
	}

	public static final void setLong(String name, long value)
	{
		putProperties(name, VariantHelper.toObject(value));
	}

	public static final void setString(String name, String value)
	{
		putProperties(name, VariantHelper.toObject(value));
	}

	/**
	 * Loads the settings and reads the mydouble entry as a manual check; the value is discarded.
	 */
	public static void main(String[] args)
	{
		Setting.load();
		Setting.getDouble("mydouble");
	}
}
