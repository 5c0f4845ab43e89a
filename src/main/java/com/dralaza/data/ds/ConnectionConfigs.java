/*
 * Loads every data source entry from the XML config into a shared static map, then builds a
 * connection pool for one named JDBC source from its driver, URL, credentials and min/max active
 * counts. Each init call re-parses the file and replaces the map that the two getters read, so the
 * getters need an init call first. Before that call the map is null and getDataSourceConfig throws
 * NullPointerException.
 */
package com.dralaza.data.ds;

import com.dralaza.data.DBFactory;
import com.dralaza.data.MultiDBFactory;
import com.dralaza.data.dbpool.ConnectionFactory;

import java.io.IOException;
import java.util.Map;

public class ConnectionConfigs {
	private static Map mapDataSourceConfigs;

	public ConnectionConfigs() {
	}

	public static DataSourceConfig getDataSourceConfig(String dsName) {
		return (DataSourceConfig) mapDataSourceConfigs.get(dsName);
	}

	public static Map getDataSourceConfigs() {
		return mapDataSourceConfigs;
	}
	public static ConnectionFactory init(String dsName) throws IOException {
		mapDataSourceConfigs = DataSourceConfigParser.parse();

		System.err.println("dsName-->" + dsName);
		// An unknown dsName gives null here; the first getter below then throws
		// NullPointerException, which the catch turns into a RuntimeException.
		JdbcDataSourceConfig datasourceconfig = (JdbcDataSourceConfig) mapDataSourceConfigs
				.get(dsName);

		 try{
			 String driver = datasourceconfig.getDriver();
			 String url = datasourceconfig.getUrl();
			 String user = datasourceconfig.getUser();
			 String pwd = datasourceconfig.getPassword();
			 int minActive = datasourceconfig.getMinActive();
			 int maxActive = datasourceconfig.getMaxActive();
			 System.err.println("driver-->" + driver +",url-->" + url +",user-->" +user+",pwd-->******" +",minActive-->" +minActive+",,,maxActive-->" +maxActive);
			return DBFactory.createConnectionPool(driver, url, user, pwd,
						 minActive, maxActive);
		 } catch (Exception e) {
				// Only the message is kept, so the original exception type and stack trace do not
				// reach the caller.
				throw new RuntimeException(e.getMessage());
			}
	}
	public static ConnectionFactory init(String dsName,boolean bMulti) throws IOException {
		mapDataSourceConfigs = DataSourceConfigParser.parse();

		System.err.println("dsName-->" + dsName);
		JdbcDataSourceConfig datasourceconfig = (JdbcDataSourceConfig) mapDataSourceConfigs
				.get(dsName);

		 try{
			 String driver = datasourceconfig.getDriver();
			 String url = datasourceconfig.getUrl();
			 String user = datasourceconfig.getUser();
			 String pwd = datasourceconfig.getPassword();
			 int minActive = datasourceconfig.getMinActive();
			 int maxActive = datasourceconfig.getMaxActive();
			 System.err.println("driver-->" + driver +",url-->" + url +",user-->" +user+",pwd-->******" +",minActive-->" +minActive+",,,maxActive-->" +maxActive);
			 // bMulti chooses the factory; both factories get the same six arguments.
			 if(bMulti)
				 return MultiDBFactory.createConnectionPool(driver, url, user, pwd,
						 minActive, maxActive);
			 else
			 return DBFactory.createConnectionPool(driver, url, user, pwd,
						 minActive, maxActive);
		 } catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}
	}
}
