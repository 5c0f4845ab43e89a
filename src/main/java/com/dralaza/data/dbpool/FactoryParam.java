/*
 * Connection-count and management-type settings with no setters; the no-argument form keeps the
 * field defaults 4, 2 and 0.
 */
package com.dralaza.data.dbpool;

/**
 * 连接工厂参数：最大连接数、最小连接数和管理类型（0：不启动管理线程）
 */
public class FactoryParam {
	private int maxConn = 4;
	private int minConn = 2;
	private int type = 0;

	/**
	 * 使用ConnectionFactory的默认值：最大4，最小2，类型0
	 */
	public FactoryParam() {
	}

	/**
	 * Values are stored as given, with no check that minConn stays at or below maxConn.
	 */
	public FactoryParam(int maxConn, int minConn, int type) {
		this.maxConn = maxConn;
		this.minConn = minConn;
		this.type = type;
	}

	public int getMaxConn() {
		return maxConn;
	}

	public int getMinConn() {
		return minConn;
	}

	public int getType() {
		return type;
	}
}
