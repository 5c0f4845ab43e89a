/*
 * Process-wide registry of the mapping configuration. It holds one shared instance, the global
 * unit in a static field, the controllers keyed by unit prefix and name, and the list of sub
 * units. init builds a fresh instance, parses the global file, then parses each sub file that the
 * global unit names. Forward and exception lookups from units and actions end here at the global
 * unit. That unit stays null until init or setGlobalUnit has run.
 */
package com.dralaza.action.mapping;

import com.dralaza.common.fileloader.FileLoader;
import com.dralaza.common.fileloader.FileLoaderFactory;
import com.dralaza.utils.collection.ObjectCollection;
import com.dralaza.utils.collection.ObjectList;
import com.dralaza.utils.http.UrlUtil;
import com.dralaza.utils.xml.XmlParseException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class Mapping
{
    /**
     * Shared instance. getInstance creates an empty one lazily, and init always replaces it.
     */
    private static Mapping mapping = null;
    /**
     * Static, so it is shared across every Mapping instance and not only the current one.
     */
    private static GlobalUnit globalunit = null;

    private ObjectCollection ocControllerConfig;
    private Vector unitVec;

    public Mapping()
    {
        this.ocControllerConfig = new ObjectList();
        this.unitVec = new Vector();
    }

    /**
     * add ControllerConfig
     */
    final void addControllerConfig(ControllerConfig controller)
    {
        Unit unit = controller.getUnit();
        // The controller must already be attached to a unit, or getUnit() returns null here.
        String prefix = UrlUtil.trimEndSeparator(unit.getPrefix());
        String controllerName = UrlUtil.trimEndSeparator(controller.getName());
        
        // Key rule: with a trimmed prefix "admin" and controller "user" the key is "admin.user";
        // with an empty prefix it is "/user". findController must be given keys in this form.
        if (prefix.length()>0)
        {
            ocControllerConfig.add(prefix+"."+controllerName, controller);
        }
        else
        {           
            ocControllerConfig.add("/"+controllerName, controller);
        }
    }

    /**
     * Setter method
     * 
     * @param unit
     */
    final void addUnit(Unit unit)
    {
        this.unitVec.add(unit);
    }

    /**
     * Find ControllerConfig
     * 
     * @param controllername
     * @return ControllerConfig instance
     */
    public ControllerConfig findController(String controllername)
    {
        return (ControllerConfig) this.ocControllerConfig
                .get(controllername);
    }

    /**
     *Global find Exception
     * 
     * @param t the thrown exception
     */
    public ActionException findException(Throwable t)
    {
        // There is no further fallback past the global unit; null means no handler exists
        // anywhere.
        return globalunit.getException(t);
    }

    /**
     * find ActionForward
     * 
     * @param forwardname
     * @return ActionForward
     */
    public ActionForward findForward(String forwardname)
    {
        return globalunit.getForward(forwardname);
    }

    /**
     * Getter method
     * 
     * @return GlobalUnit
     */
    public GlobalUnit getGlobalUnit()
    {
        return globalunit;
    }

    /**
     * Get a entity which instance class is
     * <code>Mapping</code>
     * 
     * @return A <code>Mapping</code> instance.
     */
    public synchronized static Mapping getInstance()
    {
        // Synchronized so concurrent first calls cannot create two instances; init does not take
        // this lock.
        if (mapping == null) mapping = new Mapping();

        return mapping;
    }

    /**
     * Getter method
     * 
     * @return Unit
     */
    public Unit getUnit(int pos)
    {
        return (Unit) this.unitVec.elementAt(pos);
    }

    /**
     * Getter method
     * 
     * @return unit size
     */
    public int getUnitCount()
    {
        return this.unitVec.size();
    }

    public static void init() throws XmlParseException, FileNotFoundException,
            IOException
    {
        mapping = new Mapping();
        FileLoader loader = FileLoaderFactory.createConfigLoader();
        
        // global:
        String globalFile = "mapping/global.map.xml";
        loader.setFile(globalFile);
        // Opening the global file happens before the try, so its failure propagates as the
        // declared checked exception, while later failures are wrapped.
        InputStream is = loader.getInputStream();
        try
        {
            // The inner finally closes each stream even when parsing throws, and the outer catch
            // still sees the error.
            try
            {
                globalunit = UnitParser.parseGlobalUnit(mapping, "global", is);
            }
            finally
            {
                is.close();
            }
            // The global unit is set before any sub file is read, so lookups made while the sub
            // files load can find it.
            mapping.setGlobalUnit(globalunit);
            
            int count = globalunit.getSubFileCount();
            // sub map files
            for (int i = 0; i < count; i++)
            {
                String name = globalunit.getSubFile(i);
                // For a sub file named "shop", the path becomes "mapping/shop.map.xml".
                String path = "mapping/" + name + ".map.xml";
                
                loader.setFile(path);
                is = loader.getInputStream();
                SubUnit u;
                try
                {
                    u = UnitParser.parseSubUnit(mapping, name, is);
                }
                finally
                {
                    is.close();
                }
                
                // Sub units are kept in the order the global file lists them; the global unit
                // itself is not added to this list.
                mapping.addUnit(u);
            }
        }
        catch (Exception e)
        {
            // Any failure in parsing or in opening a sub file becomes a RuntimeException carrying
            // only the original message.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Setter method
     * 
     * @param globalunit
     */
    final void setGlobalUnit(GlobalUnit globalunit)
    {
        // Writes the static field, so the change is seen through every Mapping instance.
        Mapping.globalunit = globalunit;
    }
}
