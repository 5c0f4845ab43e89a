/*
 * Keeps a fixed-size pool of SDE workspaces behind static methods. init(num) builds the single
 * pool once and opens num separate connections into the free table. getWorkspace() moves one
 * connection from free to used and returns it, and closeWorkspace() moves it back. Each Workspace
 * is stored as both key and value, so the tables act as sets. Calls made before init() or after
 * close() return null or do nothing.
 */
package com.dralaza.webgis;

import com.dralaza.Console;
import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.geodatabase.Workspace;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * SDE连接池，初始化SDE，返回一个连接Workspace
 *
 */
public class SDEConnPool {
    /**
     * Number of connections _init opens; the pool never opens more later.
     */
    int maxConnNum = 0; // 定义最大的连接数
    Hashtable freeConn = new Hashtable(); // 定义一个空闲连接池
    Hashtable usedConn = new Hashtable();// 定义一个当前连接池
    static SDEConnPool sdeConnPool = null; // 一个连接池对象

    public SDEConnPool(int num) {
        this.maxConnNum = num;
    }

    /**
     * 初始化连接池
     */
    private void _init() {
        // 循环获取连接，并放入空闲池
        for (int i = 0; i < maxConnNum; i++) {
            Workspace workspace = null;
            // Each pass opens a workspace of its own from the settings, so the pool holds num
            // connections.
            try {
                workspace = new SDEConn().getWorkspace();
            } catch (Throwable ex) {
                ex.printStackTrace();
                // A failed open aborts the loop, leaving the workspaces opened so far in freeConn.
                // sdeConnPool is already assigned by then, so a later init(num) does not retry.
                throw new RuntimeException(ex.getMessage());
            }
            Console.infoprintln("SDEConnPool[" + i + "]--->" + workspace);
            this.freeConn.put(workspace, workspace);
        }
    }

    /**
     * 关闭连接池
     */
    private void _close() {
        // The loops only null their local variable; the pool lets go of its connections by
        // clearing both tables.
        Enumeration e = freeConn.keys();
        while (e.hasMoreElements()) {
            Workspace workspace = (Workspace) e.nextElement(); // 遍历空闲池中的SDE连接
            workspace = null;
        }
        this.freeConn.clear();
        this.freeConn = null;
        e = usedConn.keys();
        while (e.hasMoreElements()) {
            Workspace workspace = (Workspace) e.nextElement(); // 遍历当前连接池中的SDE连接
            workspace = null;
        }
        this.usedConn.clear();
        this.usedConn = null;
    }

    /**
     * 获取一个连接
     */
    private synchronized Workspace _getWorkspace() {
        Workspace nowWorkspace = null;
        Enumeration e = this.freeConn.keys();
        // Hashtable key order is unspecified, so which free workspace is handed out is arbitrary.
        // When none is free, null is returned and nothing moves.
        if (e.hasMoreElements()) {
            nowWorkspace = (Workspace) e.nextElement(); // 获得可用连接
            this.usedConn.put(nowWorkspace, nowWorkspace); // 放入当前池
            this.freeConn.remove(nowWorkspace);// 从空闲池中清除此连接
        }
        return nowWorkspace;
    }

    /**
     * 释放一个连接
     */
    private synchronized void _closeWorkspace(IWorkspace workspace) {
        // A null argument is ignored. Any other workspace is put into freeConn, even one never
        // taken from this pool. A repeated release changes nothing, because keys are unique.
        if (workspace == null) {
            return;
        }
        this.usedConn.remove(workspace);
        this.freeConn.put(workspace, workspace);
    }

    /**
     *  静态访问接口
     *
     * @param num int
     */
    public static void init(int num) {
        // Only the first call builds the pool; a later call with a different num is ignored until
        // close().
        if (sdeConnPool == null) {
            sdeConnPool = new SDEConnPool(num);
            sdeConnPool._init();
        }
    }

    public static Workspace getWorkspace() {
        if (sdeConnPool != null) {
            return sdeConnPool._getWorkspace();
        }
        return null;
    }

    public static void closeWorkspace(IWorkspace workspace) {
        if (sdeConnPool != null) {
            sdeConnPool._closeWorkspace(workspace);
        }
    }

    public static void close() {
        if (sdeConnPool != null) {
            sdeConnPool._close();
            // Later getWorkspace calls return null and closeWorkspace calls do nothing until init
            // runs again.
            sdeConnPool = null;
        }
    }
}
