/*
 * Reflection helpers that create objects from class names and resolve type names, primitives
 * included, to Class objects.
 */
package com.dralaza.utils;

import java.lang.reflect.Constructor;

public final class ClassHelper{
    /**
     * getConstructor finds the public constructor whose parameter types match classes exactly and
     * in order, and values go to it as arguments. Failures in loading, lookup or construction
     * propagate to the caller.
     */
    public static final Object newInstance(String className,Class[] classes,Object[] values) throws Exception{
        Class clazz = Class.forName(className);
        Constructor constructor = clazz.getConstructor(classes);
        return constructor.newInstance(values);
    }
    /**
     * Needs a no-argument constructor that this code can access; Class.newInstance calls it.
     */
    public static final Object newInstance(String className) throws Exception {
        Class clazz = Class.forName(className);
        return clazz.newInstance();
    }

    /**
     * Primitive names are mapped by hand because Class.forName cannot load them. Other names go
     * to Class.forName.
     */
    public static final Class parseType(String s) throws ClassNotFoundException {
        // Matching uses equals, so it is case-sensitive: "int" gives int.class, while "Int" falls
        // through to Class.forName. A name such as "java.lang.String" also goes to forName.
        if(s.equals("boolean")){
            return boolean.class;
        }else if(s.equals("int")){
            return int.class;
        }else if(s.equals("long")){
            return long.class;
        }else if(s.equals("byte")){
            return byte.class;
        }else if(s.equals("short")){
            return short.class;
        }else if(s.equals("float")){
            return float.class;
        }else if(s.equals("double")){
            return double.class;
        }else if(s.equals("char")){
            return char.class;
        }
        return Class.forName(s);
    }
}
