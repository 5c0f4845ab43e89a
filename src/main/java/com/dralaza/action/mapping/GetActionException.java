/*
 * Picks the first exception handler in a collection that matches a thrown object, either by class
 * instance or by class-name suffix. Unit and ActionConfig both use it for their lookups.
 */
package com.dralaza.action.mapping;

import com.dralaza.utils.collection.ObjectCollection;

final class GetActionException
{
    /**
     * The constructor.
     */
    private GetActionException()
    {
    }

    public static final ActionException get(ObjectCollection oc, Throwable t)
    {
        String className = t.getClass().getName();
        int size = oc.size();
        for (int i = 0; i < size; i++)
        {
            ActionException exception = (ActionException) oc.get(i);

            // A handler built with an empty type has Throwable as its class, so it matches
            // anything and hides every handler after it.
            if (exception.getTypeClass().isInstance(t))
                return exception;

            // Name match: a thrown java.lang.RuntimeException matches the type "RuntimeException"
            // because its name ends with ".RuntimeException".
            if (className.endsWith("." + exception.getType()))
                return exception;

        }
        return null;
    }
}
