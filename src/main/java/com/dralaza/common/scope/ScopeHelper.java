/*
 * Reads and writes named attributes in the request, session or application scope of an
 * AppframeContext, chosen by a case-insensitive scope name. Any accepted name other than "request"
 * or "session" falls through to application scope, so "page" or a misspelling lands there too.
 */
package com.dralaza.common.scope;

import com.dralaza.common.AppframeContext;
import com.dralaza.utils.StringHelper;

public final class ScopeHelper{

    public final static Object findObject(AppframeContext clcontext, String scope, String name){
        Object obj = null;
        // When StringHelper.isNotEmpty rejects the scope, the context is not touched and null is
        // returned.
        if(StringHelper.isNotEmpty(scope)){
            if(scope.equalsIgnoreCase("request"))
                obj = clcontext.getAttribute(AppframeContext.REQUEST, name);
            else
            	if(scope.equalsIgnoreCase("session"))
                obj = clcontext.getAttribute(AppframeContext.SESSION, name);
            else
                obj = clcontext.getAttribute(AppframeContext.APPLICATION, name);

        }
        return obj;
    }

    public final static void storeObject(AppframeContext citylifeContext, String scope, String name, Object obj){
        // When StringHelper.isNotEmpty rejects the scope, nothing is stored.
        if(StringHelper.isNotEmpty(scope)){
            if(scope.equalsIgnoreCase("request"))
            	citylifeContext.setAttribute(AppframeContext.REQUEST, name, obj);
            else
            if(scope.equalsIgnoreCase("session"))
            	citylifeContext.setAttribute(AppframeContext.SESSION, name, obj);
            else
            	citylifeContext.setAttribute(AppframeContext.APPLICATION, name, obj);
        }
    }

   
   
}
