/*
 * Loads datasource2.xml into a static map of named configs that the getters and ConnectionUtil
 * read. init logs each data source name and, only in debug mode, opens a connection to it and runs
 * a test query against t_user.
 */
package com.dralaza.data.ds2;

import com.dralaza.Console;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Map;

public class ConnectionConfigs {
	private static Map mapDataSourceConfigs;

	public ConnectionConfigs() {
	}
	public static void init() throws IOException {
		// Each call replaces the whole map.
		mapDataSourceConfigs = DataSourceConfigParser.parse();
		try {

			//普通数据源
			for (Iterator iterator = mapDataSourceConfigs.keySet().iterator(); iterator.hasNext();) {
				String dsName = (String) iterator.next();

				Console.infoprintln("Connection--->" + dsName);
				DataSourceConfig ds = ConnectionConfigs.getDataSourceConfig(dsName);
				if (Console.bDebug()) {
					testDataSource(ds);
				}
			}


		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Errors are printed, not rethrown, so one failing source does not stop init from checking the
	 * rest; a failure on close is ignored.
	 */
	private static void testDataSource(DataSourceConfig ds) {
		Connection con = null;
		try{
			con = ds.getConnection();
			Statement sta = con.createStatement(ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
			ResultSet rs = sta.executeQuery("select * from t_user order by id");
			while (rs.next()) {
				// Prints the name column of each row, in id order.
				Console.errprintln("name-->" + rs.getString("name"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the connection closes its statement and result set too.
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
		}
	}

	public static DataSourceConfig getDataSourceConfig(String dsName) {
		return (DataSourceConfig) mapDataSourceConfigs.get(dsName);
	}

	public static Map getDataSourceConfigs() {
		return mapDataSourceConfigs;
	}

}
