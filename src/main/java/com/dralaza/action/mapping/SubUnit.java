/*
 * A unit loaded from one sub mapping file, with no additions.
 */
package com.dralaza.action.mapping;

public class SubUnit extends Unit
{
    public SubUnit(String name)
    {
        super(name);
    }
}
