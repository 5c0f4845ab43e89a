/*
 * Checks SQL text from two directions: SqlGeneration turns CField or FieldDef values into insert,
 * update, select, delete and column-definition text, and SqlParser splits a select into clause
 * rows, swaps table aliases for table names, takes appended terms and rebuilds the statement with
 * toSql. In a CField array the first field carries the table name and the criteria, and the later
 * fields leave the table null. Each parser test calls parse before it reads or appends to the
 * result.
 */
package com.dralaza.data.sql;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * SQL text built by SqlGeneration from fields, and taken apart and rebuilt by SqlParser.
 */
public class SqlTextTest {
	/**
	 * Criteria is left unset, so a statement built from these fields has no where clause unless a
	 * test sets one.
	 */
	private static CField field(String type, String table, String name, String dataType, String value) {
		CField f = new CField();
		f.setDatabaseType(type);
		f.setTableName(table);
		f.setFieldName(name);
		f.setDataType(dataType);
		f.setValue(value);
		return f;
	}

	@Test
	public void generatedStatementsQuoteTheirValues() {
		CField[] oracle = { field("1", "info", "name", "varchar2", "O'Neil"), field("1", null, "age", "number", "42"),
				field("1", null, "born", "date", "2001-02-03") };
		oracle[0].setCriteria("name = 'x'");
		// Single quotes in text are doubled, numbers go in bare, and under database type "1" a
		// date is wrapped in to_date with the YYYY-MM-DD mask.
		assertEquals("insert into info(name,age,born) values ('O''Neil',42,to_date('2001-02-03','YYYY-MM-DD'))",
				SqlGeneration.generateInsert(oracle));
		assertEquals("update info set name ='O''Neil',age =42,born =to_date('2001-02-03','YYYY-MM-DD') where name = 'x'",
				SqlGeneration.generateUpdate(oracle));
		assertEquals("select name,age,born from info where name = 'x'", SqlGeneration.generateSelect(oracle));
		assertEquals("delete from info where name = 'x'", SqlGeneration.generateDelete(oracle));

		CField[] mysql = { field("3", "t", "path", "varchar", "c:\\a'b") };
		// Under database type "3" a backslash is doubled as well as the quote, so the text c:\a'b
		// becomes c:\\a''b inside the statement.
		assertEquals("insert into t(path) values ('c:\\\\a''b')", SqlGeneration.generateInsert(mysql));
		CField[] all = { field("2", "t", null, null, null) };
		// A single field with no name selects every column, and the two spaces before from belong
		// to the expected text.
		assertEquals("select *  from t", SqlGeneration.generateSelect(all));
	}

	@Test
	public void numbersBlobsEmptyNamesAndDefaultsKeepTheStatementWhole() {
		// Text in a number field is quoted; a blob, first or last, has no literal and is left out.
		CField[] row = { field("1", "t", "data", "blob", null), field("1", null, "age", "number", "1 or 1=1"),
				field("1", null, "name", "varchar2", "x"), field("1", null, "photo", "clob", null) };
		assertEquals("insert into t(age,name) values ('1 or 1=1','x')", SqlGeneration.generateInsert(row));
		assertEquals("update t set age ='1 or 1=1',name ='x'", SqlGeneration.generateUpdate(row));
		// Under database type "3" a timestamp is quoted as plain text, with no date function
		// around it.
		assertEquals("insert into t(stamp) values ('2001-02-03 04:05:06')",
				SqlGeneration.generateInsert(new CField[] { field("3", "t", "stamp", "timestamp", "2001-02-03 04:05:06") }));

		CField[] names = { field("1", "t", "name", null, null), field("1", null, "", null, null) };
		// The empty field name is skipped, so no stray comma follows name.
		assertEquals("select name from t", SqlGeneration.generateSelect(names));

		FieldDef def = new FieldDef();
		def.setFieldName("plate");
		def.setType("varchar2");
		def.setLength("20");
		def.setDefaultVal("n/a");
		def.setFlag("0x0");
		assertEquals("plate varchar2(20)  default 'n/a'", SqlGeneration.buildSqlColumnDefinition(def, 2, true));
	}

	@Test
	public void aSelectWithoutSomeClausesOrInCapitalsIsParsed() {
		// Upper-case keywords parse like lower-case ones. Every a. prefix becomes info., while
		// t_x.c, whose prefix is no alias, is left alone.
		SqlParser parser = new SqlParser("SELECT a.id FROM info a WHERE a.id > 1.5 and t_x.c = a.name ORDER BY a.id");
		parser.parse();
		// A group by and having appended to a statement that had neither come out before order by
		// in the rebuilt text.
		parser.appendGroupBy(new String[] { "info.id" });
		parser.appendHaving("count(*) > 1");
		assertEquals("select info.id from info where  info.id > 1.5 and t_x.c = info.name  group by info.id"
				+ " having count(*) > 1 order by info.id", parser.toSql(parser.getResult()));
	}

	@Test
	public void aSelectWithAllSixClausesIsParsedWithAliasesReplacedAndRebuilt() {
		// The result rows are, in order, select fields, tables, where, group by, having and order
		// by, each split on commas.
		SqlParser parser = new SqlParser("select a.id,b.name from info a,t_user b where a.id=b.id"
				+ " group by a.id,b.name having count(*)>1 order by a.id");
		parser.parse();
		String[][] parts = parser.getResult();
		assertEquals("info.id", parts[0][0]);
		assertEquals("t_user", parts[1][1]);
		// The where row keeps the spaces around its text, which is why the rebuilt statement has
		// two spaces after where.
		assertEquals(" info.id=t_user.id ", parts[2][0]);
		assertEquals("t_user.name", parts[3][1]);
		assertEquals("info.id", parts[5][0]);

		parser.appendQueryFields(new String[] { "count(*)" });
		parser.appendGroupBy(new String[] { "info.address" });
		// Appended having text is joined after the existing condition as given, so the caller
		// writes the and.
		parser.appendHaving("and max(info.id)>0");
		assertEquals("select info.id,t_user.name,count(*) from info,t_user where  info.id=t_user.id "
				+ " group by info.id,t_user.name,info.address having  count(*)>1 and max(info.id)>0 order by info.id",
				parser.toSql(parser.getResult()));

		// Each use of an alias in the where clause is replaced, not only the first.
		parser = new SqlParser("select a.id, b.name from t_objtran a, info b where a.name = b.name and a.id > 0"
				+ " group by a.id, b.name having count(*) > 0 order by a.id");
		parser.parse();
		assertEquals("t_objtran.name = info.name and t_objtran.id > 0", parser.getResult()[2][0].trim());
	}
}
