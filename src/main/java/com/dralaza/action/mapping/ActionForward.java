package com.dralaza.action.mapping;

import com.dralaza.utils.InvalidPropertyValueException;
import com.dralaza.utils.StringHelper;

/**
 * A named target. The name must be non-empty and is the key it is stored under.
 */
public class ActionForward extends ActionTarget
{
    private String name;
    private boolean bRedirect;

    /**
     * The constructor.
     * 
     * @param forwardname - forward name
     * @param path - target path
     * @param redirect - if redirect
     */
    public ActionForward(String forwardname, String path, boolean redirect)
    {
        // The name is checked first, so an empty name throws before the path is looked at.
        setName(forwardname);
        setPath(path);
        this.bRedirect = redirect;
    }

    /**
     * The constructor.
     * 
     * @param forwardname - forward name
     * @param path - target path
     */
    public ActionForward(String forwardname, String path)
    {
        setName(forwardname);
        setPath(path);
    }

    /**
     * The constructor.
     * 
     * @param forwardname - forward name
     */
    public ActionForward(String forwardname)
    {
        // Path stays "" from ActionTarget and redirect stays false. The XML parser uses this form
        // and loads the rest from attributes.
        setName(forwardname);
    }

    /**
     * Getter method
     * 
     * @return ActionForward name
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Getter method
     * 
     * @return if redirect
     */
    public boolean isRedirect()
    {
        return this.bRedirect;
    }

    /**
     * Setter method
     * 
     * @param forwardname
     */
    private void setName(String forwardname)
    {
        // Null and empty names are both rejected with InvalidPropertyValueException.
        if (StringHelper.isNotEmpty(forwardname))
        {
            this.name = forwardname;
        }
        else
        {
            throw new InvalidPropertyValueException("ActionForward.name",
                    forwardname);
        }
    }

    /**
     * Setter method
     * 
     * @param redirect
     */
    public void setRedirect(boolean redirect)
    {
        this.bRedirect = redirect;
    }
}
