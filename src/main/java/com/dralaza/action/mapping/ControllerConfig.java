package com.dralaza.action.mapping;

import com.dralaza.utils.InvalidPropertyValueException;
import com.dralaza.utils.StringHelper;
import com.dralaza.utils.collection.ObjectCollection;
import com.dralaza.utils.collection.ObjectList;

/**
 * A named group of actions, owned by one Unit. Scope defaults to "request" and may be overridden
 * from XML attributes.
 */
public class ControllerConfig
{
    private String name;
    private String tag;
    private String description;
    private String clazz;
    private String scope;
    private boolean bSafe;

    private Unit unit;

    private ObjectCollection ocAction = null;

    public ControllerConfig(String name)
    {
        this.scope = "request";
        this.name = StringHelper.validate(name);
        // Same character check as action names, but "action" is allowed here. The error is
        // labelled Action.name.
        if (!StringHelper.isValueLegal(this.name, ".?\\&=#@%$"))
            throw new InvalidPropertyValueException("Action.name", this.name);
        this.ocAction = new ObjectList();
    }

    /**
     * @param action
     */
    public void addAction(ActionConfig action)
    {
        // The back link is set before storing, because the action's addForward and addException
        // read the controller's unit.
        action.setControllerConfig(this);
        // Keyed by action name; lookups by name use the exact stored string.
        this.ocAction.add(action.getName(), action);
    }

    /**
     * @return ActionConfig
     */
    public ActionConfig getAction(String name)
    {
        return (ActionConfig) this.ocAction.get(name);
    }

    /**
     * @return ActionConfig
     */
    public ActionConfig getAction(int pos)
    {
        return (ActionConfig) this.ocAction.get(pos);
    }

    /**
     * @return size
     */
    public int getActionCount()
    {
        return this.ocAction.size();
    }

    /**
     * @return clazz
     */
    public String getClazz()
    {
        return this.clazz;
    }

    /**
     * @return controller description
     */
    public String getDescription()
    {
        return this.description;
    }

    /**
     * Getter method
     * 
     * @return name
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Getter method
     * 
     * @return scope
     */
    public String getScope()
    {
        return this.scope;
    }

    /**
     * Getter method
     * 
     * @return tag
     */
    public String getTag()
    {
        return this.tag;
    }

    /**
     * Null until Unit.addControllerConfig runs. Actions under this controller need it before
     * forwards or exceptions are added.
     */
    public Unit getUnit()
    {
        return this.unit;
    }

    /**
     * Getter method
     * 
     * @return bSafe
     */
    public boolean isSafe()
    {
        return this.bSafe;
    }

    /**
     * Setter method
     * 
     * @param clazz
     */
    public void setClazz(String clazz)
    {
        this.clazz = clazz;
    }

    /**
     * @param text
     */
    public void setDescription(String text)
    {
        this.description = text;
    }

    /**
     * Setter method
     * 
     * @param b
     */
    public void setSafe(boolean b)
    {
        this.bSafe = b;
    }

    /**
     * Setter method scope property can be request or session
     * 
     * @param scope
     */
    public void setScope(String scope)
    {
        this.scope = scope;
    }

    /**
     * Setter method
     */
    public void setTag(String tag)
    {
        this.tag = tag;
    }

    /**
     * Package-private; only Unit sets the owner.
     */
    final void setUnit(Unit u)
    {
        this.unit = u;
    }
}
