/*
 * A unit groups controllers with unit-level forwards and exception handlers, and carries a prefix
 * that Mapping puts into controller keys. Controllers join through addControllerConfig, which also
 * back-links them. That back-link must exist before the controllers' actions add forwards or
 * handlers, and before Mapping.addControllerConfig reads the prefix. Forward lookups try this unit
 * first and then the global unit through Mapping.
 */
package com.dralaza.action.mapping;

import com.dralaza.utils.StringHelper;
import com.dralaza.utils.collection.ObjectCollection;
import com.dralaza.utils.collection.ObjectList;

public abstract class Unit implements ActionTargetCollection
{
    private String name;
    private String description;
    /**
     * Empty by default; setPrefix runs the value through StringHelper.validate.
     */
    private String prefix;

    private ObjectCollection ocForward; // <ActionForward>
    private ObjectCollection ocException; // <ActionException>
    private ObjectCollection ocControllerConfig; // <ControllerConfig>
    

    public Unit(String name)
    {
        this.name = StringHelper.validate(name);
        this.prefix = "";
        this.ocForward = new ObjectList();
        this.ocException = new ObjectList();
        this.ocControllerConfig = new ObjectList();
    }

    /**
     * Stores the controller under its plain name; Mapping keys it by prefix and name instead.
     */
    final void addControllerConfig(ControllerConfig controller)
    {
        ocControllerConfig.add(controller.getName(), controller);
        // The back-link that ActionConfig and Mapping.addControllerConfig rely on through
        // controller.getUnit().
        controller.setUnit(this);

    }

    /**
     * add ActionException
     */

    public void addException(ActionException exception)
    {
        exception.setUnit(this);
        ocException.add(exception.getType(), exception);
    }

    /**
     * add ActionForward
     */

    public void addForward(ActionForward forward)
    {
        forward.setUnit(this);
        ocForward.add(forward.getName(), forward);
    }

    /**
     * generator method
     */

    public ActionForward createTempForward(String path)
    {
        // Builds a forward named "__temp" tied to this unit without storing it, so it is never
        // found by name lookups. A null path is refused by setPath.
        ActionForward forward = new ActionForward("__temp", path);
        forward.setUnit(this);
        return forward;
    }

    /**
     * find forward first the local container,if not find the
     * global container
     */

    public ActionForward findForward(String forwardname)
    {
        ActionForward forward;
        if ((forward = getForward(forwardname)) == null)
        {
            // The global unit is static, so this fallback depends on Mapping.init having run, not
            // on which instance getInstance returns.
            Mapping mapping = Mapping.getInstance();
            forward = mapping.findForward(forwardname);
        }
        return forward;
    }

    /**
     * getter method
     */
    public ControllerConfig getController(String controllername)
    {
        return (ControllerConfig) this.ocControllerConfig
                .get(controllername);
    }

    /**
     * getter method
     */

    public String getDescription()
    {
        return this.description;
    }

    /**
     * getter method
     */

    public ActionException getException(int pos)
    {
        return (ActionException) this.ocException.get(pos);
    }

    /**
     * getter method to find exception name
     */

    public ActionException getException(Throwable t)
    {
        // First match in stored order wins, as in GetActionException.
        return GetActionException.get(ocException, t);
    }

    /**
     * getter method
     */

    public int getExceptionCount()
    {
        return ocException.size();
    }

    /**
     * getter method
     */

    public ActionForward getForward(int pos)
    {
        return (ActionForward) this.ocForward.get(pos);
    }

    /**
     * getter method
     */

    public ActionForward getForward(String forwardname)
    {
        return (ActionForward) this.ocForward.get(forwardname);
    }

    /**
     * getter method
     */

    public int getForwardCount()
    {
        return ocForward.size();
    }

    /**
     * getter method
     */

    public String getName()
    {
        return this.name;
    }

    /**
     * 
     * getter method
     */

    public String getPrefix()
    {
        return this.prefix;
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

    public void setPrefix(String prefix)
    {
        // The prefix is run through StringHelper.validate before being kept, so Mapping's key
        // building always reads a validated value.
        this.prefix = StringHelper.validate(prefix);
    }

}
