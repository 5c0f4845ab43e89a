/*
 * Starts and stops the framework's shared services in a fixed order. init records the file-loader
 * roots in Setting and initialises the file loaders. It then loads the XML settings, action
 * mappings, VelocityHelper, optional i18n resources, the default connection pool and, when
 * configured, the named multi-source pools. destroy closes both pool families and MapResource. The
 * dsname, I18N and multidsname values are read from Setting only after Setting.load, so the order
 * matters.
 */
package com.dralaza.core;

import com.dralaza.action.mapping.Mapping;
import com.dralaza.common.ConsoleCommon;
import com.dralaza.common.Setting;
import com.dralaza.common.VelocityHelper;
import com.dralaza.common.fileloader.FileLoaderFactory;
import com.dralaza.common.resource.MapResource;
import com.dralaza.common.resource.Resource;
import com.dralaza.data.DBFactory;
import com.dralaza.data.MultiDBFactory;
import com.dralaza.data.ds.ConnectionConfigs;

import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class CoreProcessImpl implements CoreProcess {

	/**
	 * Set only after every step of init succeeds, so a failed start can be retried; destroy does
	 * not reset it.
	 */
	private boolean bInit = false;
	Logger logger = Logger.getLogger(CoreProcessImpl.class);
	
	public void destroy() {
    	ConsoleCommon.println("关闭数据池中的所有连接!");
    	DBFactory.closeConnectionPool();
    	MultiDBFactory.closeConnectionPool();
    	
    	MapResource.close();
	}

	public void init(Properties properties) {
		try {
			if(isInitialized()) {
				return;
			}
           	
            ConsoleCommon.println(">>> 正在启动服务... ... ...");
            //读取参数默认URI文件
            String dftFileLoaderRoot = properties.getProperty("defaultFileLoader.root");
            if(dftFileLoaderRoot!=null)
            {
            	// Windows-style separators become slashes, e.g. C:\web\app turns into C:/web/app.
            	dftFileLoaderRoot = StringUtils.replace(dftFileLoaderRoot, "\\", "/");
            }
            // Stored even when null, whereas the source root below is stored only when its
            // property is present.
            Setting.setString("defaultFileLoader.root",dftFileLoaderRoot);
	           
	        String srcFileLoaderRoot = properties.getProperty("sourceFileLoader.root");
			if (srcFileLoaderRoot != null) {
				srcFileLoaderRoot=StringUtils.replace(srcFileLoaderRoot, "\\", "/");
				Setting.setString("sourceFileLoader.root",srcFileLoaderRoot);
			}
	            
	        String dftFileLoader = properties.getProperty("defaultFileLoader");
			String srcFileLoader = properties.getProperty("sourceFileLoader");
			// 初始化路径
			FileLoaderFactory.init(dftFileLoader,srcFileLoader);
            
            ConsoleCommon.println("Default loader: " + dftFileLoader);
			ConsoleCommon.println("Default root: " + dftFileLoaderRoot);
			ConsoleCommon.println("Source loader: " + srcFileLoader);
			ConsoleCommon.println("Source root: " + srcFileLoaderRoot);
            
            logger.error(">>> 正在启动服务。。。。。。");
             
            // 读取XML配置文件
            Setting.load(); 
            
            // 初始化CORE配置文件
			Mapping.init();
			VelocityHelper.init(properties);
		//==============================国际化加载==============================
	        //读取是否包含国际化资源信息
			String i18n = Setting.getString("I18N");
			if(i18n != null && i18n.trim().length() > 0) 
				Resource.init();
			
            //创建数据库连接池
            String dsName = Setting.getString("dsname");
            ConsoleCommon.println("dsName--->" + dsName);
            ConnectionConfigs.init(dsName);
            
            //创建多数据库连接池
            String multiDbName = Setting.getString("multidsname");
            // createMultiConnectionPool throws on a blank multidsname, so this check lets startup
            // finish when no extra data sources are configured.
            if(multiDbName != null && multiDbName.trim().length() > 0)
                MultiDBFactory.createMultiConnectionPool();
            
            ConsoleCommon.println(">>> 服务器启动完毕!");
            bInit = true;

		} catch (Exception e) {
			e.printStackTrace();
			// Only the message is carried in the rethrown exception; the stack trace goes to
			// stderr just above.
			throw new RuntimeException(e.getMessage());
		}
	}

	public boolean isInitialized() {
		return bInit;
	}

}
