/*
 * Prints tagged messages to standard output and error: info and error lines appear only while the
 * debug flag, read from settings once when the class loads, is true, and allprintln always prints.
 */
package com.dralaza;

import com.dralaza.common.Setting;

/**
 * 此类用于在此工程中打印，便于统一管理。
 * 
 */
public final class Console {
    /**
     * 是否打印DEBUG消息
     */
    static boolean bDebug = Setting.getBoolean("debug");

    /**
     * 打印INFO信息，受DEBUG控制。
     * 
     */
    public final static void infoprintln(String msg) {
        if (bDebug)
            System.out.println("【Info】:" + msg);
    }

    /**
     * 打印ERROR信息，受DEBUG控制。
     * 
     */
    public final static void errprintln(String msg) {
        if (bDebug)
            System.err.println("【Err】:" + msg);
    }

    /**
     * 打印任意信息，不受DEBUG控制。
     * 
     */
    public final static void allprintln(String msg) {
        System.out.println("【All】:" + msg);
    }

    public static boolean bDebug() {
        return bDebug;
    }
}
