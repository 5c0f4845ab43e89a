package com.dralaza.action.mapping;

import com.dralaza.utils.StringHelper;

/**
 * Maps an exception class to a target. An empty type gives a mapping that matches every Throwable.
 */
public class ActionException extends ActionTarget
{
    private String type;
    private Class typeClass;

    /**
     * The constructor.
     * 
     * @param type - path or type of the class
     */
    public ActionException(String type) throws ClassNotFoundException
    {
        // When type is empty, the type field stays null and typeClass becomes Throwable.
        if (StringHelper.isNotEmpty(type))
        {
            // A name without a dot resolves in java.lang, e.g. "NullPointerException" becomes
            // java.lang.NullPointerException.
            if (type.indexOf(".") < 0) // no package: look it up in java.lang
                this.typeClass = Class.forName("java.lang." + type);
            else
            {
                this.typeClass = Class.forName(type);
                try
                {
                    // Instantiation failures are only printed; a missing class still propagates
                    // from forName.
                    this.typeClass.newInstance();
                }
                catch (InstantiationException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
            }
            this.type = type;
        }
        else
            this.typeClass = Throwable.class;
    }

    /**
     * Return the name of exception class name.
     * 
     * @return String path of exception class name
     */
    public String getType()
    {
        return this.type;
    }

    /**
     * Getter method
     * 
     * @return Class of exception
     */
    public Class getTypeClass()
    {
        return this.typeClass;
    }
}
