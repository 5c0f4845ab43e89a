package com.dralaza.action.mapping;

/**
 * Lookups shared by ActionConfig and Unit: forwards by name or position, and exception mappings by
 * position or by matching a thrown Throwable.
 */
public interface ActionTargetCollection
{
    /**
     * add ActionException
     */
    public abstract void addException(ActionException ActionException);

    /**
     * add ActionForward
     */
    public abstract void addForward(ActionForward ActionForward);

    /**
     * return ActionException
     */
    public abstract ActionException getException(int pos);

    /**
     * return ActionException
     */
    public abstract ActionException getException(Throwable exception);

    /**
     * return ActionException count
     */
    public abstract int getExceptionCount();

    /**
     * return ActionForward
     */
    public abstract ActionForward getForward(int pos);

    /**
     * return ActionForward
     */
    public abstract ActionForward getForward(String forwardname);

    /**
     * return ActionForward count
     */
    public abstract int getForwardCount();
}
