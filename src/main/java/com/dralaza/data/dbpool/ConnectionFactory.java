package com.dralaza.data.dbpool;

import com.dralaza.Console;
import com.dralaza.data.util.MyThread;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 数据库连接工厂类负责生产或管理数据库连接池中的连接
 */
public class ConnectionFactory {
	/**
	 * Pool state is kept on this inner instance, built by the private constructor; most methods
	 * read and write it through m_instance.
	 */
	private ConnectionFactory m_instance = null;
	private Hashtable ConnectionPool = null; // 定义数据库连接哈希表：正在使用
	private Hashtable FreeConnectionPool = null; // 定义数据库连接哈希表：可供使用
	private int MaxConnectionCount = 4; // 定义数据库连接池最大可用的连接数,默认为4
	private int MinConnectionCount = 2; // 定义数据库连接池最小可用的连接数，默认为2
	private int current_conn_count = 0; // 定义当前连接池中连接生成的总数
	private ConnectionParam connparam = null; // 定义初始化连接工厂实例的初始化参数对象
	private boolean isflag = false; // 定义工厂是否已经初始化为true:是false：否
	private boolean supportTransaction = false;
	private int ManageType = 0; // 是否调用管理线程
	private MyThread thread = null;

	/**
	 * 该私有构造函数只允许类内部对多数据库连接池进行构造
	 */
	private ConnectionFactory() {
		ConnectionPool = new Hashtable(); // 初始化数据库连接哈希表
		FreeConnectionPool = new Hashtable(); // 初始化数据库连接哈希表
	}

	/**
	 * 根据ConnectionParam的参数获得一个数据库连接的类 1,校验是否已经创建了该工厂的实例 2,创建或初始化这个工厂的实例
	 * 
	 * @throws SQLException
	 *             ConnectionParam或FactoryParam为空时
	 */
	public ConnectionFactory(ConnectionParam param, FactoryParam fparam)
			throws SQLException {
		if (param == null || fparam == null) {
			throw new SQLException("ConnectionParam和FactoryParam不能为空");
		}
		// 1,对象是否已创建并初始化过
		if (m_instance == null) {
			m_instance = new ConnectionFactory(); // 2,创建该类实例
			m_instance.connparam = param; // 3,保存连接参数
			m_instance.MaxConnectionCount = fparam.getMaxConn();
			m_instance.MinConnectionCount = fparam.getMinConn();
			m_instance.ManageType = fparam.getType();
			// Set before any connection is opened, because _Connection.getConnection returns null
			// unless the factory reports isCreate() as true.
			m_instance.isflag = true; // 4,将已创建标记设置为“TRUE”.

			Console.infoprintln("connection factory 创建！");

			try {
				// 5,依据数据库连接池所规定的初始化中的可用连接数循环进行创建数据库连接
				for (int i = 0; i < m_instance.MinConnectionCount; i++) {
					_Connection _conn = _Connection.getConnection(m_instance,
							m_instance.connparam);
					if (_conn != null) {
						Console.infoprintln("connection创建");
						m_instance.FreeConnectionPool.put(_conn, _conn); // 6,创建完成后添入可用连接池中
						m_instance.current_conn_count++; // 7,总连接数增加
						// Each new connection overwrites this flag, so the last one opened decides
						// it.
						m_instance.supportTransaction = _conn
								.isSupportTransaction(); // 设置是否支持事务
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e.getMessage());
			}
            // The management thread starts only for a nonzero type; close() clears its runflag. It
            // is handed this factory, whose m_instance holds the pool that schedule works on.
            if(m_instance.ManageType !=0){//调用管理线程
            	thread = new MyThread(new FactoryManageThread(this)) ;
            	thread.start();
            }
		}
	}

	/**
	 * 返回当前数据库连接池工厂初始化的状态
	 * 
	 * @return boolean 工厂的初始化状态
	 */
	public boolean isCreate() {
		return isflag;
	}

	/**
	 * 从连接池中获得一个空闲的数据库连接 如果有空闲连接，则从可用连接池中取得，并移到占用连接池中 如果无可用连接，则根据当前连接池中数据库连接使用的情况，
	 * 再次新建一批可用连接到可用连接池中，若已达最大连接数，则将占用池中已空闲的连接移回可用连接池
	 * 返回：Connection：获得的数据库连接，无可用连接时返回null，使用后须调用close()方法将连接归还连接池
	 * 
	 * @throws SQLException
	 */
	public synchronized Connection getFreeConnection() throws SQLException {
		Connection conn = null;
		_Connection _conn = null;

		if (m_instance == null) {
			throw new RuntimeException("m_instance不能为空");
		}
		Console.allprintln("数据库连接情况." + "【当前可用】:"
				+ m_instance.FreeConnectionPool.size() + ",," + "【当前占用】:"
				+ m_instance.ConnectionPool.size());
		Enumeration enum1 = null;
		if (m_instance.FreeConnectionPool.isEmpty()) {
			// FreeConnectionPool为空即无可用连接
			if (m_instance.current_conn_count < m_instance.MaxConnectionCount) {// 判断一下连接数，看看是否需要新建一批可用连接
				// 新建连接
				int newcount = 0;
				// Batch size is min(MinConnectionCount, Max - current), e.g. max 4, min 2: current
				// 0 gives 2, current 3 gives 1.
				if ((m_instance.MaxConnectionCount - m_instance.current_conn_count) >= m_instance.MinConnectionCount) {
					newcount = m_instance.MinConnectionCount;
				} else {
					newcount = m_instance.MaxConnectionCount
							- m_instance.current_conn_count;
				}
				for (int i = 0; i < newcount; i++) {
					_conn = _Connection.getConnection(m_instance,
							m_instance.connparam);
					m_instance.FreeConnectionPool.put(_conn, _conn);
					m_instance.current_conn_count++;
				}
			} else {
				// 已达最大连接数，检查用户池，并将已经空闲的连接换回至可用池中
				// A borrower's close() on the proxy only clears isBusy and leaves the entry in the
				// in-use map, so returned connections are moved back here. Hashtable key
				// enumerations are not fail-fast, so removing inside the loop does not throw.
				enum1 = m_instance.ConnectionPool.keys();
				while (enum1.hasMoreElements()) {
					_conn = (_Connection) enum1.nextElement();
					if (!_conn.isBusy()) {// 不忙，可用，移到可用连接池
						m_instance.ConnectionPool.remove(_conn);
						m_instance.FreeConnectionPool.put(_conn, _conn);
					}
				}
			}
		}
		// Lends the first idle entry: it is marked busy and moved to the in-use map, and a new
		// proxy is returned for it.
		enum1 = m_instance.FreeConnectionPool.keys();
		while (enum1.hasMoreElements()) {
			_conn = (_Connection) enum1.nextElement();
			if (!_conn.isBusy()) {
				// 找到一个可用的连接，将它移到占用池，并将其借出
				conn = _conn.getFreeConnection();
				_conn.setIsBusy(true);
				m_instance.FreeConnectionPool.remove(_conn);// 移到占用池
				m_instance.ConnectionPool.put(_conn, _conn);
				break;
			}
		}
		// Returns null when the pool is at its maximum and every connection is still busy; callers
		// must handle null.
		if (conn == null) {
			Console.allprintln("没有可用的数据库连接.Free:"
					+ m_instance.FreeConnectionPool.size() + ",,cp:"
					+ m_instance.ConnectionPool.size());
		}
		return conn;
	}

	/**
	 * 关闭整个连接工厂、释放所占内存、关闭所有数据库连接
	 * 
	 * @throws SQLException
	 *             : 当某连接关闭过程中发生异常时，不影响其他断开连接过程的继续
	 */
	public synchronized void close() throws SQLException {
		// The thread flag is cleared even when m_instance is already null.
		if(thread !=null){
		thread.runflag = false;
		}
		if (m_instance == null)
			return;

		isflag = false; // 将工厂创建标记设置为不能创建新的数据库连接
		_Connection _conn = null;
		SQLException excp = null;

		Enumeration enum1 = m_instance.FreeConnectionPool.keys();
		int freesize = m_instance.FreeConnectionPool.size();
		Console.infoprintln("需要关闭的空闲连接数目---->" + freesize);
		// A failed close does not stop the loop; the count drops only on success, and only the
		// last SQLException is kept and rethrown after both maps are processed.
		while (enum1.hasMoreElements()) { // 将空闲连接逐次关闭重置控制信息
			try {
				_conn = (_Connection) enum1.nextElement();
				_conn.close();
				Console.infoprintln("close connection:free");
				m_instance.current_conn_count--;
			} catch (Exception e) {
				if (e instanceof SQLException) {
					excp = (SQLException) e;
				}
			}
		}

		enum1 = m_instance.ConnectionPool.keys();
		int usersize = m_instance.ConnectionPool.size();
		Console.infoprintln("需要关闭的使用连接数目---->" + usersize);
		while (enum1.hasMoreElements()) { // 将使用中连接逐次关闭重置控制信息
			try {
				_conn = (_Connection) enum1.nextElement();
				_conn.close();
				Console.infoprintln("close connection:inused");
				m_instance.current_conn_count--;
			} catch (Exception e) {
				if (e instanceof SQLException) {
					excp = (SQLException) e;
				}
			}
		}
		// Both maps are emptied even if some connections failed to close.
		m_instance.FreeConnectionPool.clear(); // 停用哈希表中所有元素
		m_instance.ConnectionPool.clear();
		m_instance = null;
		if (excp != null)
			throw excp;
	}

	public boolean isSupportTransaction() {
		return m_instance.supportTransaction;
	}

	public synchronized void schedule() {
		_Connection _conn = null;
		Enumeration enum1 = m_instance.ConnectionPool.keys();
		int freesize = m_instance.FreeConnectionPool.size();
		Console.infoprintln("thread--->freesize--->" + freesize);
		int usesize = m_instance.ConnectionPool.size();
		Console.infoprintln("thread--->usesize--->" + usesize);
		// First pass: takes back connections whose proxies were closed.
		while (enum1.hasMoreElements()) { // 将占用池中已空闲的连接移回可用池
			_conn = (_Connection) enum1.nextElement();
			Console.infoprintln("bFree--->" + (!_conn.isBusy()));
			if (!_conn.isBusy()) {// 不忙，可用，移到可用连接池
				m_instance.ConnectionPool.remove(_conn);
				m_instance.FreeConnectionPool.put(_conn, _conn);
				_conn.setIsBusy(false);
			}
		}

		// 判断是否已连接了规定时间,如超时从ConnectionPool移到FreeConnectionPool

		enum1 = m_instance.ConnectionPool.keys();
		// Second pass: any connection left in the in-use map with no proxy call for over 5 s is
		// closed and dropped, whether or not its borrower has closed it, so that it is never lent
		// to a second user; the top-up below opens a new one in its place.
		while (enum1.hasMoreElements()) { // 将超时的连接关闭
			_conn = (_Connection) enum1.nextElement();
			if (_conn.isTimeOut(System.currentTimeMillis())) {
				// 已超时
				m_instance.ConnectionPool.remove(_conn);
				try {
					_conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				m_instance.current_conn_count--;
			}
		}

		// Tops up with the same batch rule whenever the total is under the maximum, even if idle
		// connections are already free.
		if (m_instance.current_conn_count < m_instance.MaxConnectionCount) {// 判断一下连接数，看看是否需要新建一批可用连接
			// 新建连接
			int newcount = 0;
			if ((m_instance.MaxConnectionCount - m_instance.current_conn_count) >= m_instance.MinConnectionCount) {
				newcount = m_instance.MinConnectionCount;
			} else {
				newcount = m_instance.MaxConnectionCount
						- m_instance.current_conn_count;
			}
			for (int i = 0; i < newcount; i++) {
				_conn = _Connection.getConnection(m_instance,
						m_instance.connparam);
				m_instance.FreeConnectionPool.put(_conn, _conn);
				m_instance.current_conn_count++;
			}
		}
	}
}
