/*
 * Polls forever, sleeping for the configured number of minutes and then running a fresh
 * ProcessKiller pass. A zero or negative interval makes run return at once.
 */
package com.dralaza.data.dbkiller;

import com.dralaza.common.Setting;

public class ProcessKillerCounter implements Runnable{
	
	/*轮询扫描时间间隔，单位是分钟数*/
	private String interval = null;
	
	/**
	 * 
	 * 功能描述：初始化
	 * 输入参数：
	 * 返回类型：
	 * 异常：
	 */
	public ProcessKillerCounter(){
		init();
	}
	
	/**
	 * 
	 * 功能描述：初始化，读取配置参数
	 * 输入参数：无
	 * 返回类型：
	 * 异常：无
	 */
	public void init(){
		interval = Setting.getString("interval");
	}
	
	/**
	 * 
	 * 功能描述：杀死过多的进程
	 * 输入参数：
	 * 返回类型：
	 * 异常：
	 */
	public void run(){
		if(Integer.parseInt(interval)>0){
			/* 出现异常后继续循环扫描 */
			while(true){
				try {
					// A new ProcessKiller is built each cycle because killProc closes its
					// connection. An interval of "2" sleeps 120000 ms.
					Thread.sleep(Integer.parseInt(interval)*60*1000);
					ProcessKiller processKiller = new ProcessKiller();
					processKiller.killProc();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
