/*
 * Runnable that turns each run into one call to the factory's schedule, so it can be handed to a
 * timer or a thread.
 */
package com.dralaza.data.dbpool;

/**
 * 连接池管理任务，每次运行整理一次连接池
 */
public class FactoryManageThread implements Runnable {
	private ConnectionFactory cf = null;

	public FactoryManageThread(ConnectionFactory cf) {
		this.cf = cf;
	}

	public void run() {
		cf.schedule();
	}
}
