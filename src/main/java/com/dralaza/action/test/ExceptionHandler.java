/*
 * Test handler that prints a line to standard error when constructed and when doException runs.
 */
package com.dralaza.action.test;

public class ExceptionHandler
{
	public ExceptionHandler()
	{
		System.err.println("welcome to ExceptionHandler class");
	}

	public void doException()
	{
		System.err.println("doException");
	}
}
