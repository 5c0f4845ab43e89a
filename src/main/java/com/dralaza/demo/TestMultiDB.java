/*
 * Runs a data transfer loop, passing the key zhidui, with no exit. init restarts startJob after
 * any exception, after a ten-second pause. startJob creates the multi-connection pool and calls
 * transferData repeatedly. When an exception ends that loop, startJob closes the pool in finally
 * and rethrows, so init sees the failure. transferData selects ids and then executes the same
 * statement.
 */
package com.dralaza.demo;

import com.dralaza.Console;
import com.dralaza.utils.log.LogWriter;

public class TestMultiDB
{
	public TestMultiDB()
	{
	}

	public static void main(String[] args)
	{
		LogWriter.init();
		com.dralaza.common.Setting.load();
		init();
	}

	/**
	 * Runs startJob forever; on any exception it logs, waits 10 seconds and starts over.
	 */
	public static void init()
	{
		while (true)
		{
			try
			{
				while (true)
				{
					startJob();
				}
			}
			// 异常处理
			catch (Exception ee)
			{
				try
				{
					Console.infoprintln("睡眠中....................");
					// Any failure during the sleep is ignored, so the outer loop always goes on to
					// retry.
					Thread.sleep(10000);
				}
				catch (Exception e)
				{
	              
				}
			}
		}
	}
	/**
	 * 循环进行数据转移处理
	 */
	public static void startJob()
	{
		com.dralaza.data.MultiDBFactory.createMultiConnectionPool();
		try
		{
			while (true)
			{
				transferData();
			}
		}
		// 异常处理
		catch (Exception ee)
		{
			throw new RuntimeException(ee.getMessage());
		}
		finally
		{
			com.dralaza.data.MultiDBFactory.closeConnectionPool();
		}
	}
	/**
	 * 转移数据
	 */
	public static void transferData()
	{	
	    String sql = "select id from tbl";			
		Object[][] oRtn = com.dralaza.data.sql.MultiDBHandler.getMultiResult("zhidui",sql);
		if(oRtn!=null)
		{
			for(int i=0;i<oRtn.length;i++)
			{
				
			}
		}
		com.dralaza.data.sql.MultiDBHandler.execute("zhidui",sql);
		
	}
}
