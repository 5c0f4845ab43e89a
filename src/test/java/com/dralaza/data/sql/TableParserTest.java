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
		assertEquals(0, ((Number) DBHandler.getSingleResult("select hours from t_park_record")).intValue());

		String printed = Printed.err(() -> TableParser.parse("data-changed.xml"));
		assertEquals("parking records of the day", DBHandler.getSingleResult("select TABLEDESC from tabdef where TABLEID = 1001"));
		assertTrue(printed, printed.contains("ALTER TABLE t_park_record Modify\r\n(\r\n\tplate VARCHAR2(30) "));
		assertEquals("30", DBHandler.getSingleResult("select LENGTH from flddef where TABLEID = 1001 and FIELDID = 2"));
		assertFalse(Printed.err(() -> TableParser.parse("data-changed.xml")).contains("ALTER"));
	}
}
