/*
 * The top-level unit, which also keeps the ordered names of the sub mapping files that
 * Mapping.init loads after the global file.
 */
package com.dralaza.action.mapping;

import java.util.Vector;

public class GlobalUnit extends Unit
{
    private Vector v;

    public GlobalUnit(String name)
    {
        super(name);
        this.v = new Vector();
    }

    /**
     * Appends in call order; getSubFile reads the names back in that same order.
     */
    final void addSubFile(String name)
    {
        this.v.add(name);
    }

    public String getSubFile(int pos)
    {
        return (String) this.v.elementAt(pos);
    }

    public int getSubFileCount()
    {
        return this.v.size();
    }
}
