/*
 * Runs the tools and demo programs that read the shipped configuration files and checks what they
 * return or print to standard error. It covers tables and fields from tableConfig.xml, parameters
 * from params.xml, and the settings and dataset read by two demo main methods.
 */
package com.dralaza.data.SqlGeneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralaza.Printed;
import com.dralaza.data.sql.ParamsParser;
import com.dralaza.demo.TestJDom;
import com.dralaza.demo.TestSetting;

import java.util.ArrayList;

import org.junit.Test;

/**
 * The tools and demos that read the shipped configuration files: tableConfig.xml, params.xml,
 * dataset.xml and setting.xml.
 */
public class ConfigFileToolsTest {
	@Test
	public void sqlGeneratorReadsTablesWithTheirFields() throws Exception {
		SQLGenerator generator = new SQLGenerator();
		// InitXML has to run before getTableList, which returns what it parsed.
		generator.InitXML();
		ArrayList tables = generator.getTableList();
		assertEquals(2, tables.size());
		TableWrapper info = (TableWrapper) tables.get(0);
		assertEquals("1", info.getId());
		assertEquals("info", info.getName());
		// The first table, id 1 and name info, has three fields, and name is its first.
		assertEquals(3, info.getFields().size());
		FieldBaseInfo name = (FieldBaseInfo) info.getFields().get(0);
		assertEquals("name", name.getName());
		assertEquals(50, name.getSize());
		assertTrue(name.isIsPrimaryKey());
		assertEquals("1", name.getTabid());
		// Every field carries the id of the table it belongs to, so the second field of table 2
		// has tabid "2".
		assertEquals("2", ((FieldBaseInfo) ((TableWrapper) tables.get(1)).getFields().get(1)).getTabid());
	}

	@Test
	public void paramsParserPrintsTheFourChildrenOfEachParam() throws Exception {
		String[] sql = new String[1];
		// Printed.err captures standard error while the lambda runs, and the one-element array
		// carries the SQL out of the lambda.
		String printed = Printed.err(() -> sql[0] = ParamsParser.getSql(ParamsParser.loadXML("params.xml")));
		// getSql returns an empty string here; its output goes to standard error.
		assertEquals("", sql[0]);
		// Each parameter prints its four children joined by "---->", so an empty child shows as
		// two arrows in a row, as in the hyname line.
		assertTrue(printed, printed.contains("hydataid---->2126---->NUMBER---->in"));
		assertTrue(printed, printed.contains("hyname---->---->VARCHAR2---->out"));
	}

	@Test
	public void demoMainsReadTheSettingsAndTheDatasetFile() throws Exception {
		String printed = Printed.err(() -> TestSetting.main(new String[0]));
		assertTrue(printed, printed.contains("d-->webgis"));
		assertTrue(printed, printed.contains("wwjother-->other"));
		// TestJDom reads dataset.xml and passes as long as it throws nothing.
		TestJDom.main(new String[0]);
	}
}
