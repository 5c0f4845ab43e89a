/*
 * Holds one action's own forwards and exception handlers and resolves lookups for it in three
 * tiers: this action, then the unit of its controller, then the global unit through Mapping.
 * Forwards are keyed by name and handlers by exception type. Both add methods stamp each target
 * with controllerConfig.getUnit(). So ControllerConfig.addAction must run first, on a controller
 * already attached to a unit, which is why ControllerConfigParser adds the action before parsing
 * its children.
 */
package com.dralaza.action.mapping;

import com.dralaza.utils.InvalidPropertyValueException;
import com.dralaza.utils.StringHelper;
import com.dralaza.utils.collection.ObjectCollection;
import com.dralaza.utils.collection.ObjectList;

public class ActionConfig implements ActionTargetCollection
{
    private String description;
    /**
     * Forwards of this action only; lookups by name or position go through this collection before
     * any unit-level fallback.
     */
    private ObjectCollection ocForward; // <ActionForward>
    private ObjectCollection ocException; // <ActionException>
    private String tag;
    private String name;

    /**
     * Back-reference set by ControllerConfig.addAction; the add and find methods dereference it,
     * so it must be set before they are called.
     */
    private ControllerConfig controllerConfig;

    /**
     * The name goes through StringHelper.validate and is refused when StringHelper.isValueLegal
     * rejects it against the listed characters, or when it equals "action" in any letter case.
     */
    public ActionConfig(String name)
    {
        name = StringHelper.validate(name);
        if (!StringHelper.isValueLegal(name, ".?\\&=#@%$"))
            throw new InvalidPropertyValueException("Action.name", name);

        if (name.equalsIgnoreCase("action"))
            throw new InvalidPropertyValueException("Action.name", "action");

        this.name = name;
        this.ocForward = new ObjectList();
        this.ocException = new ObjectList();
    }

    /**
     * Add ActionException
     */
    public void addException(ActionException exception)
    {
        // The handler takes the controller's unit as its own before it is stored.
        exception.setUnit(controllerConfig.getUnit());
        ocException.forceAdd(exception.getType(), exception);
    }

    /**
     * Add ActionForward
     */
    public void addForward(ActionForward forward)
    {
        forward.setUnit(controllerConfig.getUnit());
        ocForward.forceAdd(forward.getName(), forward);
    }

    /**
     * find default ActionForward
     */
    public ActionForward findDefaultForward()
    {
        // Prefers a forward named "success"; otherwise returns the forward at position 0. For
        // forwards "fail" and "done" with no "success", the result is "fail", and with no forwards
        // at all it is null.
        ActionForward forward;
        if ((forward = getForward("success")) != null)
            return forward;

        if (this.ocForward.size() > 0)
            forward = (ActionForward) this.ocForward.get(0);
        return forward;
    }

    /**
     * find ActionException
     */
    public ActionException findException(Throwable exception)
    {
        // First matching local handler, then the unit's handlers, then the global unit's. Null
        // when no tier matches.
        ActionException actionException = getException(exception);
        if (actionException != null)
            return actionException;

        actionException = controllerConfig.getUnit()
                .getException(exception);
        if (actionException == null)
        {
            Mapping mapping = Mapping.getInstance();
            actionException = mapping.findException(exception);
        }
        return actionException;
    }

    /**
     * local ActionForward first , global ActionForward then
     */
    public ActionForward findForward(String forwardname)
    {
        // When the local lookup misses, Unit.findForward checks the unit and then the global unit,
        // so a name resolves to the nearest definition.
        ActionForward forward;
        forward = getForward(forwardname);
        if (forward == null)
            forward = controllerConfig.getUnit()
                    .findForward(forwardname);
        return forward;
    }

    /**
     * Getter method
     * 
     * @return ControllerConfig
     */
    public ControllerConfig getController()
    {
        return this.controllerConfig;
    }

    /**
     * Getter method
     * 
     * @return description
     */
    public String getDescription()
    {
        return this.description;
    }

    /**
     * Getter method
     * 
     * @return ActionException
     */
    public ActionException getException(int pos)
    {
        return (ActionException) this.ocException.get(pos);
    }

    /**
     * Getter method
     */
    public ActionException getException(Throwable t)
    {
        // Scans handlers in stored order and returns the first that matches, so earlier handlers
        // shadow later ones.
        return GetActionException.get(ocException, t);
    }

    /**
     * Getter method
     * 
     * @return size
     */
    public int getExceptionCount()
    {
        return this.ocException.size();
    }

    /**
     * Getter method
     * 
     * @return ActionForward
     */
    public ActionForward getForward(int pos)
    {
        return (ActionForward) this.ocForward.get(pos);
    }

    /**
     * Getter method
     * 
     * @return ActionForward
     */
    public ActionForward getForward(String forwardname)
    {
        return (ActionForward) this.ocForward.get(forwardname);
    }

    /**
     * Getter method
     * 
     * @return size
     */
    public int getForwardCount()
    {
        return this.ocForward.size();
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
     * @return tag
     */
    public String getTag()
    {
        return this.tag;
    }

    /**
     * set ControllerConfig
     */
    public final void setControllerConfig(ControllerConfig controllerConfig)
    {
        this.controllerConfig = controllerConfig;
    }

    /**
     * Setter method
     * 
     * @param description
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * Setter method
     * 
     * @param tag
     */
    public void setTag(String tag)
    {
        this.tag = tag;
    }
}
