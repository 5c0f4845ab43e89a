/*
 * Resolves a data source name to its config from ds2 ConnectionConfigs, which must have run init
 * first; a null or empty name falls back to the comm.defaultDataSource setting.
 */
package com.dralaza.data.ds2;

import com.dralaza.common.Setting;
import com.dralaza.utils.StringHelper;

import java.sql.Connection;

public class ConnectionUtil {
	public static String getCharSet(String dsName) {
		DataSourceConfig datasourceconfig = getDataSourceConfig(dsName);
		if (datasourceconfig != null) {
			return datasourceconfig.getCharSet();
		}
		return null;
	}

	public static Connection getConnection(String dsName) throws Exception {
		DataSourceConfig datasourceconfig = getDataSourceConfig(dsName);
		// Unknown names fail here, while getCharSet returns null for them instead.
		if (datasourceconfig == null)
			throw new IllegalArgumentException("未知数据源 【" + dsName + "】");
		return datasourceconfig.getConnection();
	}

	private static DataSourceConfig getDataSourceConfig(String dsName) {
		if(StringHelper.isEmpty(dsName)){
		dsName = Setting.getString("comm.defaultDataSource");
		}
		return ConnectionConfigs.getDataSourceConfig(dsName);
	}

	public static Connection getDefaultConnection() throws Exception {
		// Null triggers the fallback to the default data source.
		return getConnection(null);
	}

}
