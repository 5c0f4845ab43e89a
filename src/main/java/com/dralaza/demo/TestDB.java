/*
 * Loads settings, sets up the connection configuration named by the dsname setting, runs one query
 * through a Database from DBFactory, and exits. The pool is closed in finally whether the query
 * succeeds or fails. The exit status is 1 only when an exception was caught.
 */
package com.dralaza.demo;

import com.dralaza.Console;

public class TestDB
{

	public static void main(String[] args)
	{
		com.dralaza.common.Setting.load();
		String dsName = com.dralaza.common.Setting.getString("dsname");
		int status = 0;
		try
		{
			com.dralaza.data.ds.ConnectionConfigs.init(dsName);
			dbQuery();		
		}
		catch (Exception e)
		{
			e.printStackTrace();
			status = 1;
		}
		finally
		{
			com.dralaza.data.DBFactory.closeConnectionPool();
		}
		System.exit(status);
    }
	
	
	
	public static void dbQuery()
	{
		com.dralaza.data.db.Database db = com.dralaza.data.DBFactory.newDatabase();
		testdb(db);
		db.getDataColumn();		
		com.dralaza.data.DBFactory.closeDatabase(db);
	}
	
	public static void testdb(com.dralaza.data.db.Database db)
	{
		String sql = "select ID,F_GET_NAME('7002',SSQX) from T_TOS_PARK";
		// Each row carries the ID in column 0 and the function result in column 1. A null result
		// prints nothing.
		Object[][] oRtn = db.sqlSelect3(sql);
		if (oRtn != null)
		{
			for (int i = 0; i < oRtn.length; i++)
			{
				Console.infoprintln("id-->" + oRtn[i][0] + ",,,name-->"+oRtn[i][1]);
			}
		}
	}

}
