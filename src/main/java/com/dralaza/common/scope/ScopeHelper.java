package com.dralaza.common.scope;

import com.dralaza.common.AppframeContext;
import com.dralaza.utils.StringHelper;

public final class ScopeHelper{

    public final static Object findObject(AppframeContext clcontext, String scope, String name){
        Object obj = null;
        if(StringHelper.isNotEmpty(scope)){
            if(scope.equalsIgnoreCase("request"))
                obj = clcontext.getAttribute(1, name);
            else
            	if(scope.equalsIgnoreCase("session"))
                obj = clcontext.getAttribute(5, name);
            else
                obj = clcontext.getAttribute(9, name);

        }
        return obj;
    }

    public final static void storeObject(AppframeContext citylifeContext, String scope, String name, Object obj){
        if(StringHelper.isNotEmpty(scope)){
            if(scope.equalsIgnoreCase("request"))
            	citylifeContext.setAttribute(1, name, obj);
            else
            if(scope.equalsIgnoreCase("session"))
            	citylifeContext.setAttribute(5, name, obj);
            else
            	citylifeContext.setAttribute(9, name, obj);
        }
    }

   
   
}
