/*
 * Prints framework messages to standard output with a fixed prefix, unless the public static bLock
 * flag is true.
 */
package com.dralaza.common;

public final class ConsoleCommon
{
	public static boolean bLock = false;

	public static final void println(String var)
	{
		if (!bLock)
		{
			System.out.println("【appframe】-->" + var);
		}
	}

	public static final void setPrint(boolean isPrint)
	{
	}
}
