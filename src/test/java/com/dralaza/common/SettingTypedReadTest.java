/*
 * Loads the class-path setting.xml together with the files it includes, then checks typed reads.
 * Text is converted to int, long, double, float, boolean and Date on request, and typed setters
 * store values that read back as text or as another type. For missing keys the test checks what
 * comes back with and without a default.
 */
package com.dralaza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * Setting.load with its includes, and typed reads through VariantHelper with and without defaults.
 */
public class SettingTypedReadTest
{
	@Test
	public void loadReadsSettingXmlAndItsIncludes()
	{
		Setting.load();
		assertEquals("zhidui", Setting.getString("multidsname"));
		// The default true is ignored and false comes back, so debug is present and false, not
		// missing.
		assertFalse(Setting.getBoolean("debug", true));
		// One of the keys that the includes are expected to provide.
		assertEquals("other", Setting.getString("wwjother"));
	}

	@Test
	public void textIsReadAsTheAskedType()
	{
		// The surrounding spaces are trimmed before parsing, so " 42 " reads as 42 both as int and
		// as long.
		Setting.setString("test.int", " 42 ");
		Setting.setString("test.double", "2.5");
		// Upper case "TRUE" still reads as true.
		Setting.setString("test.bool", "TRUE");
		// Parsed as year-month-day hour:minute; Calendar months count from zero, so May is month
		// 4.
		Setting.setString("test.date", "2024-05-06 07:08");
		assertEquals(42, Setting.getInt("test.int"));
		assertEquals(42L, Setting.getLong("test.int"));
		assertEquals(2.5, Setting.getDouble("test.double"), 0);
		assertEquals(2.5f, Setting.getFloat("test.double"), 0);
		assertTrue(Setting.getBoolean("test.bool"));
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(Setting.getDate("test.date"));
		assertEquals(2024, calendar.get(Calendar.YEAR));
		assertEquals(Calendar.MAY, calendar.get(Calendar.MONTH));
		assertEquals(8, calendar.get(Calendar.MINUTE));
	}

	@Test
	public void typedSettersReadBack()
	{
		Setting.setInt("test.setInt", 7);
		Setting.setBoolean("test.setBool", true);
		Date now = new Date();
		Setting.setDate("test.setDate", now);
		assertEquals("7", Setting.getString("test.setInt"));
		// The int stored as "7" reads as double 7.0.
		assertEquals(7.0, Setting.getDouble("test.setInt"), 0);
		assertTrue(Setting.getBoolean("test.setBool"));
		assertEquals(now, Setting.getDate("test.setDate"));
	}

	@Test
	public void missingKeysGiveTheDefaultOrNothing()
	{
		assertEquals(5, Setting.getInt("test.missing", 5));
		assertEquals("d", Setting.getString("test.missing", "d"));
		// Without a default, numeric reads give 0, boolean reads give false and object reads give
		// null.
		assertEquals(0, Setting.getInt("test.missing"));
		assertFalse(Setting.getBoolean("test.missing"));
		assertNull(Setting.getString("test.missing"));
		assertNull(Setting.getDate("test.missing"));
	}
}
