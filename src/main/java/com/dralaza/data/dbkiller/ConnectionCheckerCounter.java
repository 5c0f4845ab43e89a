/*
 * Runs forever as a Runnable, sleeping for the configured number of minutes between connection
 * checks. The interval read at construction decides whether the loop runs at all: zero or negative
 * returns at once, and a non-numeric value throws out of run.
 */
package com.dralaza.data.dbkiller;

import com.dralaza.common.Setting;
import com.dralaza.utils.log.LogWriter;

public class ConnectionCheckerCounter implements Runnable {

	/* 检查数据库连接时间间隔，单位为分钟 */
	String checkInterval = null;
	/* 连接检查器 */
	private ConnectionChecker connCkr = null;

	/* 日志类，用于记录程序运行状况 */
	LogWriter logWriter = null;

	public ConnectionCheckerCounter() {
		init();
		logWriter = new LogWriter();
	}

	/**
	 * 
	 * 功能描述：初始化读取配置文件参数，并创建数据库连接检查器 输入参数：无 返回类型： 异常：无
	 */
	public void init() {
		checkInterval = Setting.getString("checkinteval");
		connCkr = new ConnectionChecker();
	}

	public void run() {
		if (Integer.parseInt(checkInterval) > 0) {
			/* 出现异常后继续循环检查 */
			while (true) {
				try {
					System.err.println("ConnectionCheckerCounter.run()");
					logWriter.writeInfo("线程休眠");
					// Rereads the setting each cycle, so a changed interval applies from the next
					// sleep; "5" gives 5 * 60 * 1000 = 300000 ms.
					Thread.sleep(Integer.parseInt(Setting.getString("checkinteval")) * 60 * 1000);
					logWriter.writeInfo("检查连接");
					connCkr.check();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
