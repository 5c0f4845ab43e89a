/*
 * Base for forwards and exception handlers: a target path with a context-relative flag, free-text
 * description and tag, and the owning unit. The unit is set by the add methods of Unit and
 * ActionConfig. The path starts empty and context-relative.
 */
package com.dralaza.action.mapping;

import com.dralaza.utils.InvalidPropertyValueException;

public abstract class ActionTarget
{
    private String path;
    private boolean bContextRelative;
    private String description;
    private String tag;

    private Unit unit;

    /**
     * the constructor
     */
    public ActionTarget()
    {
        path = "";
        bContextRelative = true;
    }

    /**
     * getter method
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * getter method
     */
    public String getPath()
    {
        return this.path;
    }

    /**
     * getter method
     */
    public String getRealPath()
    {
        // A context-relative path gets a leading slash: "page.jsp" becomes "/page.jsp", while
        // "/page.jsp" and "" come back unchanged. A path that is not context-relative is returned
        // exactly as set.
        if (this.bContextRelative)
        {
            StringBuffer buff = new StringBuffer(this.path);
            if (buff.length() > 0 && buff.charAt(0) != '/')
                buff.insert(0, '/');
            return buff.toString();
        }
        else
            return this.path;
    }

    /**
     * getter method
     */
    public String getTag()
    {
        return this.tag;
    }

    /**
     * getter method
     */
    public Unit getUnit()
    {
        return this.unit;
    }

    /**
     * getter method
     */
    public boolean isContextRelative()
    {
        return this.bContextRelative;
    }

    /**
     * setter method
     */
    public void setContextRelative(boolean b)
    {
        this.bContextRelative = b;
    }

    /**
     * setter method
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * setter method
     */
    public void setPath(String path)
    {
        // Null is refused, so getRealPath can always build from the path; an empty string is
        // accepted.
        if (path == null)
            throw new InvalidPropertyValueException("ActionTarget.path", path);
        this.path = path;
    }

    /**
     * setter method
     */
    public void setTag(String tag)
    {
        this.tag = tag;
    }

    /**
     * setter method
     */
    final void setUnit(Unit unit)
    {
        // Package-private, so only classes in this package can attach a target to a unit.
        this.unit = unit;
    }
}
