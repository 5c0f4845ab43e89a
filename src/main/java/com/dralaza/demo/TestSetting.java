/*
 * Loads settings and prints the values of three keys, wwjwebgis, debug and wwjother, to standard
 * error, showing what the loader found.
 */
package com.dralaza.demo;

public class TestSetting
{

	public static void main(String[] args)
	{
		com.dralaza.common.Setting.load();
		String d = com.dralaza.common.Setting.getString("wwjwebgis");
		System.err.println("d-->"+d);
		
		String debug = com.dralaza.common.Setting.getString("debug");
		System.err.println("debug-->"+debug);
		
		debug = com.dralaza.common.Setting.getString("wwjother");
		System.err.println("wwjother-->"+debug);
	}

}
