/*
 * Builds SQL text from metadata. Data statements come from CField arrays, where the first element
 * supplies the table name and criteria. DDL comes from TableDef and FieldDef. Each value passes
 * through sqlLiteral, which picks quoting by a database code and data type and escapes through
 * numberLiteral and escapeLiteral. Column definitions come from buildSqlColumnDefinition, which
 * reads null and key bits from the field flag and formats defaults with getFldType and
 * sqlDateConstant. chooseDDL is the entry point for structure: it either reconciles an existing
 * table or records and then creates a new one.
 */
package com.dralaza.data.sql;

import com.dralaza.utils.DateUtil;
import com.dralaza.utils.StringHelper;

import java.util.Date;
import java.util.List;

public class SqlGeneration
{
	/**
	 * Looks the table up by id in tabdef. A new table has its tabdef and field records saved
	 * first, and only then is its CREATE TABLE built and run.
	 */
	public static void chooseDDL(TableDef tableDef, FieldDef[] fieldDefs)
	{
		if (TableGeneration.isTableExist(tableDef.getTableId(), "tabdef"))//check whether create table
		{
			TableGeneration.updateTableInfo(tableDef);//update tabdef
			TableGeneration.doFieldExist(tableDef, fieldDefs);//update fielddef and update table structure(add field delete  field,modify field)
		} else
		{
			TableGeneration.saveTableInfo(tableDef);
			TableGeneration.saveFieldInfo(fieldDefs);
			buildCreateTableSql(tableDef, fieldDefs);
		}
	}

	/**
	 * Needs at least one field, since fields[0] gives the table name. A comma goes into both lists
	 * only once values is non-empty, so names and values stay paired. Example: a varchar2 'x', a
	 * blob and a number 5 give insert into T(a,c) values ('x',5). If every field is skipped, the
	 * result is insert into T() values ().
	 */
	public static String generateInsert(CField[] fields)
	{
		String sql = "insert into " + fields[0].getTableName() + "(";
		String literal = "";
		String values = "";
		// A field without a literal value (blob, clob, image) is left out of both lists.
		for (int i = 0; i < fields.length; i++)
		{
			literal = sqlLiteral(fields[i].getDatabaseType(), fields[i].getDataType(), fields[i].getValue());
			if (literal != null)
			{
				if (values.length() > 0)
				{
					sql = sql + ",";
					values = values + ",";
				}
				sql = sql + fields[i].getFieldName();
				values = values + literal;
			}
		}
		return sql + ") values (" + values + ")";
	}

	/**
	 * Pairs are written as name =literal; a comma goes before every pair whose text no longer ends
	 * in ' set '. When fields[0]'s criteria is null or blank, no where clause is added and the
	 * statement covers every row. Example: update T set a ='x',c =5 where id=1.
	 */
	public static String generateUpdate(CField[] fields)
	{
		String sql = "update " + fields[0].getTableName() + " set ";
		String literal;
		// A field without a literal value (blob, clob, image) keeps its stored data.
		for (int i = 0; i < fields.length; i++)
		{
			literal = sqlLiteral(fields[i].getDatabaseType(), fields[i].getDataType(), fields[i].getValue());
			if (literal == null)
				continue;
			if (!sql.endsWith(" set "))
				sql = sql + ",";
			sql = sql + fields[i].getFieldName() + " =" + literal;
		}
		if (fields[0].getCriteria() != null && !fields[0].getCriteria().trim().equals(""))
			sql += " where " + fields[0].getCriteria();
		return sql;
	}

	/**
	 * If every name is null or empty, the list becomes *, giving select *  from T. Criteria is
	 * tested without trimming, so spaces alone still add a where.
	 */
	public static String generateSelect(CField[] fields)
	{
		String sql = "select ";
		for (int i = 0; i < fields.length; i++)
		{
			if (fields[i].getFieldName() == null || fields[i].getFieldName().equals(""))
				continue;
			if (!sql.equals("select "))
				sql += ",";
			sql += fields[i].getFieldName();
		}
		if (sql.equals("select "))
			sql += "* ";
		sql += " from " + fields[0].getTableName();
		if (fields[0].getCriteria() != null && !fields[0].getCriteria().equals(""))
			sql += " where " + fields[0].getCriteria();
		return sql;
	}

	/**
	 * With no criteria on fields[0], the statement deletes every row of the table.
	 */
	public static String generateDelete(CField[] fields)
	{
		String sql = "delete from " + fields[0].getTableName();
		if (fields[0].getCriteria() != null && !fields[0].getCriteria().equals(""))
			sql += " where " + fields[0].getCriteria();
		return sql;
	}

	/**
	 * Returns the text to place in SQL for one value, or null to leave the column out. The code is
	 * matched as "1", "2" or "3", and types are matched in any case. Only code "3" also doubles
	 * backslashes. An unlisted code or type also yields null, so such columns are dropped just
	 * like blob, clob or image ones.
	 */
	private static String sqlLiteral(String databaseType, String dataType, String fieldValue)
	{
		if (databaseType.equals("1"))
		{
			// Under code "1", dates are wrapped in to_date with the YYYY-MM-DD mask. A Sysdate
			// type passes its value unquoted, with every single quote removed.
			if (dataType.equalsIgnoreCase("varchar2"))
				return "'" + escapeLiteral(fieldValue, false) + "'";
			else if (dataType.equalsIgnoreCase("number") || dataType.equalsIgnoreCase("float"))
				return numberLiteral(fieldValue, false);
			else if (dataType.equalsIgnoreCase("date"))
				return "to_date('" + escapeLiteral(fieldValue, false) + "','YYYY-MM-DD')";
			else if (dataType.equalsIgnoreCase("blob") || dataType.equalsIgnoreCase("clob"))
				return null;
			else if (dataType.equalsIgnoreCase("Sysdate"))
				return fieldValue.replace("'", "");
		} else if (databaseType.equals("2"))
		{
			if (dataType.equalsIgnoreCase("varchar") || dataType.equalsIgnoreCase("text"))
				return "'" + escapeLiteral(fieldValue, false) + "'";
			else if (dataType.equalsIgnoreCase("smallint") || dataType.equalsIgnoreCase("decimal") || dataType.equalsIgnoreCase("money") || dataType.equalsIgnoreCase("numeric"))
				return numberLiteral(fieldValue, false);
			if (dataType.equalsIgnoreCase("datetime"))
				return "'" + escapeLiteral(fieldValue, false) + "'";
			else if (dataType.equalsIgnoreCase("varbinary") || dataType.equalsIgnoreCase("image"))
				return null;
		} else if (databaseType.equals("3"))
		{
			if (dataType.equalsIgnoreCase("varchar") || dataType.equalsIgnoreCase("text") || dataType.equalsIgnoreCase("longtext"))
				return "'" + escapeLiteral(fieldValue, true) + "'";
			else if (dataType.equalsIgnoreCase("smallint") || dataType.equalsIgnoreCase("decimal"))
				return numberLiteral(fieldValue, true);
			if (dataType.equalsIgnoreCase("datetime") || dataType.equalsIgnoreCase("timestamp"))
				return "'" + escapeLiteral(fieldValue, true) + "'";
			else if (dataType.equalsIgnoreCase("varbinary") || dataType.equalsIgnoreCase("blob"))
				return null;
		}
		return null;
	}

	/**
	 * A number stands as it is and a missing value as null; any other text is sent as a quoted
	 * literal, so that it cannot end the statement.
	 */
	private static String numberLiteral(String value, boolean escapeBackslash)
	{
		if (value == null)
			return "null";
		// The trimmed text is tested, but the untrimmed value is returned. Matches include 12,
		// -3.5, .5, 7. and 1e10, while 12abc becomes '12abc'.
		if (value.trim().matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?"))
			return value;
		return "'" + escapeLiteral(value, escapeBackslash) + "'";
	}

	/**
	 * Null input gives null. Example: O'Brien becomes O''Brien; with escapeBackslash set, a\b also
	 * becomes a\\b.
	 */
	private static String escapeLiteral(String value, boolean escapeBackslash)
	{
		if (value == null)
			return null;
		String s = value;
		if (escapeBackslash)
			s = s.replace("\\", "\\\\");
		return s.replace("'", "''");
	}

	/**
	 * Build an ALTER TABLE table ADD column SQL statement for the specified column
	 * definition and print it.
	 */
	public static void addColumn(TableDef table, List fieldsToAdd)
	{
		// An empty list prints nothing. Each element must be a FieldDef whose flag is non-null and
		// at least two characters long, because substring(2) reads it. The text is only printed to
		// standard error, never executed.
		if (fieldsToAdd.size() <= 0)
			return;
		StringBuffer textBuffer = new StringBuffer();
		textBuffer.append("ALTER TABLE ");
		textBuffer.append(table.getTableName());
		textBuffer.append(" add");
		textBuffer.append("\r\n(\r\n");

		String primaryKeys = null;
		int nowFlag;
		for (int i = 0; i < fieldsToAdd.size(); i++)
		{
			if (i > 0)
				textBuffer.append(",\r\n");

			textBuffer.append('\t');
			textBuffer.append(buildSqlColumnDefinition((FieldDef) fieldsToAdd.get(i), 2, true));

			// The flag from its third character on is converted by obj2int, and bit 1 marks a key
			// column. Key names are joined into one constraint named after the table, e.g.
			// CONSTRAINT  T_primarykey PRIMARY KEY(id,code).
			nowFlag = StringHelper.obj2int(((FieldDef) fieldsToAdd.get(i)).getFlag().substring(2), 0);
			if ((nowFlag & 1) != 0)
				if (primaryKeys == null)
					primaryKeys = ((FieldDef) fieldsToAdd.get(i)).getFieldName();
				else
					primaryKeys += "," + ((FieldDef) fieldsToAdd.get(i)).getFieldName();
		}
		if (primaryKeys != null)
		{
			textBuffer.append(",\r\n");
			String namePrimarykey = table.getTableName() + "_primarykey";
			textBuffer.append("\tCONSTRAINT  ");
			textBuffer.append(namePrimarykey);
			textBuffer.append(" PRIMARY KEY(");
			textBuffer.append(primaryKeys);
			textBuffer.append(")");
		}
		textBuffer.append("\r\n)\r\n");

		String sql = textBuffer.toString();
		System.err.println("CREATE TABLE SQL--->" + sql);
	}

	/**
	 * Build an ALTER TABLE table MODIFY column SQL statement for the specified
	 * column definition and print it.
	 */
	public static void modifyColumn(TableDef table, List fieldsToModify)
	{
		// Same layout and key constraint as addColumn, with Modify in place of add. The text is
		// only printed.
		if (fieldsToModify.size() <= 0)
			return;
		StringBuffer textBuffer = new StringBuffer();
		textBuffer.append("ALTER TABLE ");
		textBuffer.append(table.getTableName());
		textBuffer.append(" Modify");
		textBuffer.append("\r\n(\r\n");

		String primaryKeys = null;
		int nowFlag;
		for (int i = 0; i < fieldsToModify.size(); i++)
		{
			if (i > 0)
				textBuffer.append(",\r\n");

			textBuffer.append('\t');
			textBuffer.append(buildSqlColumnDefinition((FieldDef) fieldsToModify.get(i), 2, true));

			nowFlag = StringHelper.obj2int(((FieldDef) fieldsToModify.get(i)).getFlag().substring(2), 0);
			if ((nowFlag & 1) != 0)
				if (primaryKeys == null)
					primaryKeys = ((FieldDef) fieldsToModify.get(i)).getFieldName();
				else
					primaryKeys += "," + ((FieldDef) fieldsToModify.get(i)).getFieldName();
		}
		if (primaryKeys != null)
		{
			textBuffer.append(",\r\n");
			String namePrimarykey = table.getTableName() + "_primarykey";
			textBuffer.append("\tCONSTRAINT  ");
			textBuffer.append(namePrimarykey);
			textBuffer.append(" PRIMARY KEY(");
			textBuffer.append(primaryKeys);
			textBuffer.append(")");
		}
		textBuffer.append("\r\n)\r\n");

		String sql = textBuffer.toString();
		System.err.println("CREATE TABLE SQL--->" + sql);
	}

	/**
	 * Build an ALTER TABLE table DROP column SQL statement for the specified
	 * column and print it.
	 */
	public static void dropColumn(TableDef table, List fieldsToDrop)
	{

		// Element toString values are comma-joined, giving ALTER TABLE T DROP (a,b). The text is
		// printed, not executed.
		if (fieldsToDrop.size() <= 0)
		{
			return;
		}
		StringBuffer textBuffer = new StringBuffer();
		textBuffer.append("ALTER TABLE ");
		textBuffer.append(table.getTableName());
		textBuffer.append(" DROP (");

		for (short i = 0; i < fieldsToDrop.size(); i++)
		{
			if (i != fieldsToDrop.size() - 1)
				textBuffer.append(fieldsToDrop.get(i).toString() + ",");
			else
				textBuffer.append(fieldsToDrop.get(i).toString());
		}
		textBuffer.append(")");
		System.err.println(textBuffer.toString());
	}

	/**
	 * Do an ''CREATE TABLE table (fieldname datatype ...)'' SQL statement for
	 * the specified table.
	 */
	public static void buildCreateTableSql(TableDef table, FieldDef[] fields)
	{

		// Each column is built with nullDefExpected 2. Unlike the ALTER builders, this one runs
		// the statement through TableGeneration.execute after printing it.
		StringBuffer textBuffer = new StringBuffer();
		textBuffer.append("CREATE TABLE ");
		textBuffer.append(table.getTableName());
		textBuffer.append("\r\n(\r\n");

		String primaryKeys = null;
		int nowFlag;
		for (int i = 0; i < fields.length; i++)
		{
			if (i > 0)
				textBuffer.append(",\r\n");

			textBuffer.append('\t');
			textBuffer.append(buildSqlColumnDefinition(fields[i], 2, true));

			nowFlag = StringHelper.obj2int(fields[i].getFlag().substring(2), 0);
			if ((nowFlag & 1) != 0)
				if (primaryKeys == null)
					primaryKeys = fields[i].getFieldName();
				else
					primaryKeys += "," + fields[i].getFieldName();
		}
		if (primaryKeys != null)
		{
			textBuffer.append(",\r\n");
			String namePrimarykey = table.getTableName() + "_primarykey";
			textBuffer.append("\tCONSTRAINT  ");
			textBuffer.append(namePrimarykey);
			textBuffer.append(" PRIMARY KEY(");
			textBuffer.append(primaryKeys);
			textBuffer.append(")");
		}
		textBuffer.append("\r\n)\r\n");

		String sql = textBuffer.toString();
		System.err.println("CREATE TABLE SQL--->" + sql);
		TableGeneration.execute(sql);
	}

	/**
	 * Build a single column's SQL definition and return it as a String. nullDefExpected is
	 * whether to add "NULL" or "NOT NULL" after the "field_type".
	 */
	static String buildSqlColumnDefinition(FieldDef field, int nullDefExpected, boolean useDefaultValue)
	{
		String nullableDef;
		int nowFlag = StringHelper.obj2int(field.getFlag().substring(2), 0);

		// A field counts as nullable when flag bits 1 and 2 are both clear. nullDefExpected bit 1
		// asks for null on nullable fields, and bit 2 asks for not null on the rest. With 2, a
		// flag of 1 gives not null and a flag of 0 gives nothing.
		if ((nowFlag & 3) == 0)
			if ((nullDefExpected & 1) != 0)
				nullableDef = " null";
			else
				nullableDef = ""; // we accept the DEFAULT db-behaviour
		else if ((nullDefExpected & 2) != 0)
			nullableDef = " not null";
		else
			nullableDef = ""; // we accept the DEFAULT db-behaviour

		String defaultValue = "";
		if (field.getDefaultVal() != null && useDefaultValue)
		{
			Object v = field.getDefaultVal();
			if (v != null && v.toString().length() > 0)
			{
				// Date, time and timestamp defaults become a sqlDateConstant(2, …) TO_DATE
				// expression. Only VARCHAR and CHAR defaults are quoted.
				int fldType = getFldType(field.getType());
				if (fldType == java.sql.Types.DATE || fldType == java.sql.Types.TIME || fldType == java.sql.Types.TIMESTAMP)
				{
					java.util.Date date = DateUtil.toDate(v);
					v = sqlDateConstant(2, date);
				}
				if (fldType == java.sql.Types.VARCHAR || fldType == java.sql.Types.CHAR)
					defaultValue = " default '" + escapeLiteral(v.toString(), false) + "'";
				else
					// DATE, TIME, TIMESTAMP and all numeric cases here
					defaultValue = " default " + v;
			}
		}

		// A length of 0 or less leaves out the parentheses. Example: name VARCHAR2, length 20,
		// default a'b and flag 1 give name VARCHAR2(20)  default 'a''b' not null.
		int length = StringHelper.obj2int(field.getLength(), 0);

		if (defaultValue.length() > 0)
			return field.getFieldName() + " " + field.getType() + (length > 0 ? "(" + length + ") " : " ") + defaultValue + nullableDef;
		else
			return field.getFieldName() + " " + field.getType() + (length > 0 ? "(" + length + ") " : " ") + nullableDef;
	}

	/**
	 * VARCHAR2 counts as VARCHAR. Null or any other name gives 0, which passes none of the date or
	 * character checks.
	 */
	public static int getFldType(String type)
	{
		if (type == null)
			return 0;
		int iType = 0;
		type = type.toUpperCase();
		if ("DATE".equals(type))
			iType = java.sql.Types.DATE;
		else if ("TIME".equals(type))
			iType = java.sql.Types.TIME;
		else if ("TIMESTAMP".equals(type))
			iType = java.sql.Types.TIMESTAMP;
		else if ("VARCHAR".equals(type) || "VARCHAR2".equals(type))
			iType = java.sql.Types.VARCHAR;
		else if ("CHAR".equals(type))
			iType = java.sql.Types.CHAR;
		return iType;
	}

	/**
	 * Returns null for a null date; otherwise the date's year, month and day from DateUtil are
	 * formatted.
	 */
	public static String sqlDateConstant(int databaseType, java.util.Date date)
	{
		if (date == null)
			return null;
		return sqlDateConstant(databaseType, DateUtil.getDateYear(date), DateUtil.getDateMonth(date), DateUtil.getDateDay(date));
	}

	/**
	 * Code 2 gives TO_DATE with mm/dd/yyyy, and code 4 gives yyyy-mm-dd 00:00:00, both
	 * zero-padded. Any other code leaves month 3 and day 7 as 3 and 7.
	 */
	public static String sqlDateConstant(int databaseType, int year, int month, int day)
	{
		if (databaseType == 2)
		{
			return "TO_DATE('" + toStr2(month) + '/' + toStr2(day) + '/' + year + "','mm/dd/yyyy')";
		} else if (databaseType == 4)
		{
			return "'" + year + '-' + toStr2(month) + '-' + toStr2(day) + " 00:00:00'";
		} else
		{
			return "'" + year + '-' + month + '-' + day + "'";
		}
	}

	// fast convert method, no check
	private static final String toStr2(int x)
	{
		// Adding char '0' to a String concatenates rather than adds, so 7 becomes 07.
		return x < 10 ? '0' + String.valueOf(x) : String.valueOf(x);
	}

}
