/*
 * Owns the single default connection pool, held in two static fields, and hands out SqlDatabase
 * wrappers around its connections. The create methods build the pool lazily and return the
 * existing one on later calls. newDatabase draws a connection and, if none is free, rebuilds the
 * pool through ConnectionConfigs using the dsname setting. Every method that changes the fields
 * holds the class lock, so creation, teardown and hand-out never overlap.
 */
package com.dralaza.data;

import com.dralaza.common.ConsoleCommon;
import com.dralaza.common.Setting;
import com.dralaza.data.db.Database;
import com.dralaza.data.db.SqlDatabase;
import com.dralaza.data.dbpool.ConnectionFactory;
import com.dralaza.data.dbpool.ConnectionParam;
import com.dralaza.data.dbpool.FactoryParam;
import com.dralaza.data.ds.ConnectionConfigs;

import java.sql.Connection;

/**
 * 数据库工厂类
 * 
 */
public class DBFactory
{

	/**
	 * Once set it is kept, including across closeConnectionPool; only the failure path of
	 * newDatabase clears it.
	 */
	private static ConnectionParam param = null;
	private static ConnectionFactory cf = null;

	/**
	 * 取得一个数据库执行对象
	 * 
	 * @return SqlDatabase
	 */
	public static synchronized SqlDatabase newDatabase()
	{
		Connection con = null;
        // cf must already have been set by a create method; a null cf throws here and ends in the
        // catch below.
        try
        { 
            // 获取连接
            con = cf.getFreeConnection();
            if(con != null) {
            	return new SqlDatabase(con);
            }
            
            // 重新初始化连接池数据
            String dsName = Setting.getString("dsname");        
            // This sets cf to null, so the second attempt below depends on ConnectionConfigs.init
            // having installed a new factory.
            closeConnectionPool();
            ConnectionConfigs.init(dsName);

            //重新获取连接并返回
            con = cf.getFreeConnection();
            if(con != null) {
            	return new SqlDatabase(con);
            } else {
            	throw new RuntimeException("新建数据库时没有可用连接.");
            }
        }
        catch (Exception ex)
        {
            //如果有异常置空连接池
            param = null;
            // The no-connection exception thrown above also lands here, so a failed retry discards
            // both the pool and its parameters.
            try
            {
                if (cf != null)
                    cf.close();
            } catch (Exception exx)
            {
                exx.printStackTrace();
            }
            cf = null;
            try
            {
                if (con != null)
                {
                    con.close();
                    con = null;
                }
            } catch (Exception exx)
            {
                exx.printStackTrace();
                throw new RuntimeException(exx.getMessage());
            }
            ex.printStackTrace();
            throw new RuntimeException(ex.getMessage());
        }
	}

	/**
	 * 关闭数据库连接
	 * 
	 * @param db
	 */
	public static synchronized void closeDatabase(Database db)
	{
		if (db != null)
		{
			db.invokeBySys();
		}
	}

	/**
	 * 创建连接工厂
	 * @return ConnectionFactory
	 */
	public static synchronized ConnectionFactory createConnectionFactory() 
	{		
		if (param == null) 
		{			
			param = new ConnectionParam();
		}
		
		try 
		{
			if (cf == null) 
			{
				// Every later call returns this same factory until closeConnectionPool clears it.
				cf = new ConnectionFactory(param,new FactoryParam());
			}
		} catch (Exception ex) 
		{
			ex.printStackTrace();
			throw new RuntimeException(ex.getMessage());
		}
		
		return cf;
	}
	
	/**
	 * 创建数据库连接池
	 * 
	 * @return ConnectionFactory
	 */
	public static synchronized ConnectionFactory createConnectionPool()
	{
		
		if (param == null)
		{
			param = new ConnectionParam();
		}
		
		try
		{
			if (cf == null)
			{
				cf = new ConnectionFactory(param,new FactoryParam());
			}
		} catch (Exception ex)
		{
			ex.printStackTrace();
			throw new RuntimeException(ex.getMessage());
		}
		
		return cf;
	}

	/**
	 * 根据数据库连接名称创建连接池
	 */
	public static synchronized void createConnPoolByThread()
	{
		//创建数据库连接池
    	String dsName = Setting.getString("dsname");
    	ConsoleCommon.println("dsName--->" + dsName);
        try {
			ConnectionConfigs.init(dsName);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
        ConsoleCommon.println(">>> 数据库服务器启动完毕!");
	}
	
	/**
	 * 创建连接池
	 * 
	 * @param driver
	 * @param url
	 * @param user
	 * @param pwd
	 * @param minActive
	 * @param maxActive
	 * @return ConnectionFactory
	 */
	public static synchronized ConnectionFactory createConnectionPool(
			String driver, String url, String user, String pwd, int minActive,
			int maxActive)
	{
		// The arguments are used only when no parameters exist yet, and an open pool is returned
		// unchanged, e.g. a second call with a different url still yields the first pool.
		if (param == null)
		{
			param = new ConnectionParam(driver, url, user, pwd, minActive,
					maxActive);
		}
		
		try
		{
			if (cf == null)
			{
				// Sizes are passed to FactoryParam as maxActive then minActive, the opposite order
				// from ConnectionParam above.
				cf = new ConnectionFactory(param, new FactoryParam(maxActive,minActive,0));
			}
		} catch (Exception ex)
		{
			ex.printStackTrace();
			throw new RuntimeException(ex.getMessage());
		}
		
		return cf;
	}

	/**
	 * 关闭连接池
	 */
	public static synchronized void closeConnectionPool()
	{
        try
        {
            if (cf != null)
            {
                cf.close();
                // Cleared only after close succeeds; if close throws, cf keeps the old factory.
                cf = null;
            }
        } catch (Exception ex)
        {
            throw new RuntimeException(ex.getMessage());
        }
	}
}
