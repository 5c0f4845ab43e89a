/*
 * Supplies AccessChecker instances by class name. Each one is created once through reflection and
 * then cached for later calls. The no-argument form reads the class name from the
 * "security.accessChecker" setting.
 */
package com.dralaza.security;

import com.dralaza.common.Setting;

import java.util.HashMap;
import java.util.Map;

public final class AccessCheckerManager {
    private static Map checkers = new HashMap();

    /**
     * Synchronized because the static HashMap cache is shared. Any load, cast or instantiation
     * failure is rethrown as a RuntimeException that carries only the original message.
     */
    public final static synchronized AccessChecker getAccessChecker(String className){
        AccessChecker accesschecker = null;
        if ((accesschecker = (AccessChecker) checkers.get(className)) != null) {
            return accesschecker;
        }
        try {

            Class clazz = Class.forName(className);
            accesschecker = (AccessChecker)clazz.newInstance();
            checkers.put(className, accesschecker);
            return accesschecker;
        }
        catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public final static AccessChecker getAccessChecker(){
        String className = Setting.getString("security.accessChecker");
         return getAccessChecker(className);
    }
}
