/*
 * Keeps one connection pool per named data source, as listed in the multidsname setting, and hands
 * out SqlDatabase wrappers for a chosen name. createMultiConnectionPool fills multiDBHash at
 * startup through ConnectionConfigs. newDatabase looks a name up, retries briefly and rebuilds
 * that one pool when it has no free connection. The close methods shut pools down but leave their
 * entries in the map.
 */
package com.dralaza.data;

import com.dralaza.Console;
import com.dralaza.common.Setting;
import com.dralaza.data.db.Database;
import com.dralaza.data.db.SqlDatabase;
import com.dralaza.data.dbpool.ConnectionFactory;
import com.dralaza.data.dbpool.ConnectionParam;
import com.dralaza.data.dbpool.FactoryParam;
import com.dralaza.data.ds.ConnectionConfigs;
import com.dralaza.utils.StringHelper;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class MultiDBFactory
{
    /**
     * Maps each data-source name to its ConnectionFactory; Hashtable rejects null keys and values,
     * so a name is either mapped to a factory or absent.
     */
    public static Hashtable multiDBHash = new Hashtable();
    //Log4j实例声明
    static Logger logger = Logger.getLogger(MultiDBFactory.class.getName());

    public MultiDBFactory()
    {
    }

     /**
     *  选择当前数据库
     *  While it waits for a connection it holds the class lock, so closeDatabase takes no lock:
     *  other threads can give their connections back in the meantime.
     *
     * @param nowDsName String
     * @return SqlDatabase
     */
	public static synchronized SqlDatabase newDatabase(String nowDsName)
    {
        Connection con = null;
        // An unknown name skips the whole try block, and the method returns null rather than
        // throwing.
        ConnectionFactory nowcf = (ConnectionFactory) multiDBHash.get(nowDsName);
        try
        {
            if (nowcf != null)
            {
                con = nowcf.getFreeConnection();
                if(con != null){
                	return new SqlDatabase(con);
                }else{
                	int num = 1;
                	boolean btry = true;
                	// Up to three retries 100 ms apart: num goes 1, 2, 3 and the loop stops when
                	// it reaches 4, so there are at most four attempts and about 300 ms of sleep
                	// before the pool is rebuilt. The method is static synchronized, so
                	// newDatabase calls for every data source wait during these sleeps.
                	while(btry) {
                		Thread.sleep(100);          
                        con = nowcf.getFreeConnection();
                        if (con != null)
                        {
                        	return new SqlDatabase(con);
                        }else{
                        	Console.errprintln(nowDsName + ":正在第" + num + "次尝试取得连接");
                        	logger.error(nowDsName + ":正在第" + num + "次尝试取得连接");
                        }
                        btry = (++num <= 3);
                	}
                }
                // Closing does not remove the map entry; the put below replaces it once a new
                // factory is built.
                closeConnectionPool(nowDsName);
                
                //重新获取连接池
                nowcf = ConnectionConfigs.init(nowDsName);
                // This factory comes from the one-argument ConnectionConfigs.init, whereas startup
                // uses the two-argument form with true.
                if(nowcf != null) {
                	multiDBHash.put(nowDsName, nowcf);
                	con = nowcf.getFreeConnection();
                	if (con != null)
                    {
                		return new SqlDatabase(con);
                    }
                }
                Console.errprintln(nowDsName + ":网络存在故障,不能构建db对象");
                logger.error(nowDsName + ":网络存在故障,不能构建db对象");
                // Caught by the block below and rethrown as a new RuntimeException with the same
                // message.
                throw new RuntimeException(nowDsName + ":网络存在故障,不能构建db对象");
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            logger.error(ex.getMessage());
            throw new RuntimeException(ex.getMessage());
        }
		return null;
    }

    /**
     * 关闭数据库连接
     *
     * @param db Database
     */
    public static void closeDatabase(Database db)
    {
        if (db != null)
        {
            db.invokeBySys();
        }
    }

    /**
     * 创建数据库连接池
     */
    public static synchronized void createMultiConnectionPool()
    {
        String multiDbName = Setting.getString("multidsname");
        if (multiDbName == null|| multiDbName.trim().length() == 0)
        {
            throw new RuntimeException(
                    "用法:\nSetting文件中必须配置:<property name=\"multidsname\" value=\"mysql,myoracle,mymsql\" />");
        }

        String[] dbNameArr = StringHelper.split(multiDbName,",");
        for(int i = 0;i < dbNameArr.length;i ++) {
            String nowDsName = dbNameArr[i];
			Console.allprintln("nowDbName--->" + nowDsName);
            try
            {
                // The first failing name ends the loop, and pools already built for earlier names
                // stay in the map. A name listed twice gets a second factory that overwrites the
                // first entry.
                ConnectionFactory nowcf = ConnectionConfigs.init(nowDsName,true);
                multiDBHash.put(nowDsName,nowcf);
                logger.error(nowDsName + ":正在创建数据库连接池.");
            }
            catch (Exception ex)
            {
                logger.error(ex.getMessage());
                throw new RuntimeException(ex.getMessage());
            }
        }
    }

    /**
     * 根据数据库连接名称创建连接池
     */
    public static synchronized void createMultiConnectionPool(String dsName)
    {
			Console.allprintln("nowDbName--->" + dsName);
			ConnectionFactory nowcf;
            try
            {
                nowcf = ConnectionConfigs.init(dsName,true);
                // Adds or replaces the entry for dsName; a replaced factory is not closed here.
                multiDBHash.put(dsName,nowcf);
            }
            catch (Exception ex)
            {
                logger.error(ex.getMessage());
                throw new RuntimeException(ex.getMessage());
            }
    }

    /**
     * 创建连接池
     *
     * @param driver String
     * @param url String
     * @param user String
     * @param pwd String
     * @param minActive int
     * @param maxActive int
     * @return ConnectionFactory
     */
    public static synchronized ConnectionFactory createConnectionPool(String driver,String url,String user,String pwd,int minActive,int maxActive)
    {
        // The returned factory is not stored in multiDBHash, so the caller alone holds it and must
        // close it.
        ConnectionParam param = new ConnectionParam(driver, url, user, pwd, minActive,maxActive);
        ConnectionFactory cf = null;
        try
        {
            cf = new ConnectionFactory(param, new FactoryParam(maxActive,minActive,0));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            logger.error(ex.getMessage());
            throw new RuntimeException(ex.getMessage());
        }
        return cf;
    }

    /**
     * 关闭连接池
     */
    public static void closeConnectionPool()
    {
    	Enumeration e = multiDBHash.keys();
        try
        {
        	// Closes every pool but keeps all entries, so later lookups still find the closed
        	// factories. The first close that throws stops the loop and leaves the remaining pools
        	// open.
        	while(e.hasMoreElements()) {
            String nowDbName = StringHelper.obj2str(e.nextElement());
            ConnectionFactory nowcf = (ConnectionFactory) multiDBHash.get(nowDbName);
            //lock 
            synchronized(nowcf) {
            if (nowcf != null)
            {
                nowcf.close();
            }
            }
        	}
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            logger.error(ex.getMessage());
            throw new RuntimeException(ex.getMessage());
        }
    }
    
    /**
	 * 关闭某个连接池
	 */
	public static void closeConnectionPool(String dsName) {
		try {
			ConnectionFactory nowcf = (ConnectionFactory) multiDBHash.get(dsName);

			// Locks the factory itself, not the class, so this can run while another thread holds
			// the class lock in newDatabase.
			if (nowcf != null) {
				// lock
				synchronized (nowcf) {
					if (nowcf != null) {
						nowcf.close();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error(ex.getMessage());
			throw new RuntimeException(ex.getMessage());
		}
	}
}
