/*
 * Keeps a single static VelocityEngine that init must create once before any template is fetched;
 * fetching earlier or initializing twice throws IllegalStateException.
 */
package com.dralaza.common;

import java.util.Properties;

import org.apache.velocity.Template;
import org.apache.velocity.app.VelocityEngine;

public final class VelocityHelper
{
	private static VelocityEngine velocityEngine;

	public final static Template getTemplate(String resourceName,
			String charset) throws Exception
	{
		if (velocityEngine == null)
		{
			throw new IllegalStateException(
					"Velocity server has not been initialized yet!");
		}

		return velocityEngine.getTemplate(resourceName, charset);
	}

	public final static Template getTemplate(String resourceName) throws Exception
	{
		// The encoding comes from the common.defaultCharsetName setting, so this overload depends
		// on Setting having been loaded.
		return getTemplate(resourceName, Setting.getString("common.defaultCharsetName"));
	}

	public final static void init(Properties properties) throws Exception
	{
		if (velocityEngine != null)
		{
			throw new IllegalStateException("Velocity server has already been initialized!");
		}

		velocityEngine = new VelocityEngine();

		velocityEngine.init(properties);
	}
}
