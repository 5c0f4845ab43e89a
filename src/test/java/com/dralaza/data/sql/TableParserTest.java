/*
 * Runs TableParser against the database of the dsname pool, so Setting.load and
 * ConnectionConfigs.init must come first. The first parse of a definition file records the table
 * in tabdef and its fields in flddef and creates the table. Each later parse compares the file
 * with what the previous parse left, updates those rows and prints the ALTER it derives. The steps
 * therefore depend on running in this order.
 */
package com.dralaza.data.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralaza.Printed;
import com.dralaza.common.Setting;
import com.dralaza.data.ds.ConnectionConfigs;

import org.junit.Test;

/**
 * TableParser records and creates the tables of a definition file, then updates them from a
 * changed file.
 */
public class TableParserTest {
	@Test
	public void firstRunCreatesSecondRunUpdatesAndPrintsTheAlter() throws Exception {
		Setting.load();
		ConnectionConfigs.init(Setting.getString("dsname"));

		TableParser.parse("data-oracle.xml");
		assertEquals("parking records", DBHandler.getSingleResult("select TABLEDESC from tabdef where TABLEID = 1001"));
		assertEquals(3, ((Number) DBHandler.getSingleResult("select count(*) from flddef where TABLEID = 1001")).intValue());
		assertEquals("0x1", DBHandler.getSingleResult("select FLAG from flddef where TABLEID = 1001 and FIELDID = 1"));
		assertTrue(DBHandler.execute("insert into t_park_record (record_id, plate) values (1, 'A-1')"));
		// The created table supplies 0 for hours when the insert leaves that column out.
		assertEquals(0, ((Number) DBHandler.getSingleResult("select hours from t_park_record")).intValue());

		String printed = Printed.err(() -> TableParser.parse("data-changed.xml"));
		assertEquals("the day's parking records", DBHandler.getSingleResult("select TABLEDESC from tabdef where TABLEID = 1001"));
		// A longer plate length prints a Modify ALTER, and the new length and description are
		// written back to flddef.
		assertTrue(printed, printed.contains("ALTER TABLE t_park_record Modify\r\n(\r\n\tplate VARCHAR2(30) "));
		assertEquals("30", DBHandler.getSingleResult("select LENGTH from flddef where TABLEID = 1001 and FIELDID = 2"));
		assertEquals("car's plate", DBHandler.getSingleResult("select DESCRIPTION from flddef where TABLEID = 1001 and FIELDID = 2"));
		// Parsing the same file again finds nothing to change, so no ALTER is printed.
		assertFalse(Printed.err(() -> TableParser.parse("data-changed.xml")).contains("ALTER"));

		// Two new fields, or two dropped ones, make one ALTER that names each of them once.
		printed = Printed.err(() -> TableParser.parse("data-added.xml"));
		// Splitting on ALTER TABLE and subtracting one counts its occurrences: text that holds it
		// once splits into two pieces.
		assertEquals(printed, 1, printed.split("ALTER TABLE").length - 1);
		assertTrue(printed, printed.contains("\tdriver VARCHAR2(20) ,\r\n\tfee NUMBER(6)  default 0\r\n)"));
		printed = Printed.err(() -> TableParser.parse("data-dropped.xml"));
		assertTrue(printed, printed.contains("ALTER TABLE t_park_record DROP (plate,hours)"));
		assertEquals(printed, 1, printed.split("ALTER TABLE").length - 1);

		FieldDef field = new FieldDef();
		field.setFieldId("1");
		field.setTableId("1002");
		field.setFieldName("driver");
		field.setDesc("driver's name");
		// A description containing a single quote is saved and reads back unchanged.
		TableGeneration.saveFieldInfo(new FieldDef[] { field });
		assertEquals("driver's name", DBHandler.getSingleResult("select DESCRIPTION from flddef where TABLEID = 1002"));
	}
}
