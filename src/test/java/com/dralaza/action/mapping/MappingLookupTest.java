/*
 * Builds one Mapping from two inline XML documents in a fixed order: parse the global unit and set
 * it, then parse the sub unit it lists and add it. The global unit holds two forwards, a catch-all
 * exception and the list of sub units. The sub unit holds a prefix, a unit forward, an IOException
 * mapping and one controller with two actions. The tests then resolve forwards and exceptions from
 * the action outward to the unit and the global unit, check which forward is the default, and
 * check the name and duplicate-key rules. The parsed mapping is shared read-only by all tests.
 */
package com.dralaza.action.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.dralaza.utils.InvalidPropertyValueException;
import com.dralaza.utils.collection.DuplicateKeyException;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Parses a global and a sub unit the way Mapping.init does, then checks the lookup order of
 * forwards and exceptions over action, unit and global, and the name rules.
 */
public class MappingLookupTest
{
    /**
     * Filled once in parse before any test runs and only read afterwards, except in
     * aRepeatedKeyIsRefusedWhereForceAddIsNotUsed, which builds its own unit.
     */
    private static Mapping mapping;

    private static InputStream xml(String text)
    {
        // The parser gets UTF-8 bytes. The XML uses single-quoted attributes to avoid escaping
        // inside Java strings.
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @BeforeClass
    public static void parse() throws Exception
    {
        mapping = new Mapping();
        GlobalUnit global = UnitParser.parseGlobalUnit(mapping, "global", xml(
                "<mapping><forwards><forward name='home' path='global-home.jsp'/>"
                + "<forward name='shared' path='global-shared.jsp'/></forwards>"
                + "<exceptions><exception path='/global-error.do'/></exceptions>"
                + "<units><unit name='demo'/></units></mapping>"));
        mapping.setGlobalUnit(global);
        // The units element lists sub units by name, so the global unit reports one sub file,
        // "demo", the same name passed to parseSubUnit below.
        assertEquals(1, global.getSubFileCount());
        assertEquals("demo", global.getSubFile(0));

        // The prefix property "demo" becomes the first part of every controller key in this unit.
        // Action plain declares forward "first" twice on purpose.
        SubUnit unit = UnitParser.parseSubUnit(mapping, "demo", xml(
                "<mapping><property name='prefix' value='demo'/>"
                + "<forwards><forward name='shared' path='unit-shared.jsp'/></forwards>"
                + "<exceptions><exception clazz='java.io.IOException' path='/unit-io.do'/></exceptions>"
                + "<controllers><controller name='login' clazz='com.dralaza.action.test.Login'>"
                + "<action name='login'><forward name='success' path='ok.jsp'/>"
                + "<forward name='failure' path='no.jsp' redirect='true'/>"
                + "<exception clazz='IllegalStateException' path='/action-state.do'/></action>"
                + "<action name='plain'><forward name='first' path='first.jsp'/>"
                + "<forward name='first' path='replaced.jsp'/></action>"
                + "</controller></controllers></mapping>"));
        // Only after addUnit can the controller be found under its full key demo.login.
        mapping.addUnit(unit);
    }

    @Test
    public void controllersAreKeyedByPrefixAndName()
    {
        ControllerConfig config = mapping.findController("demo.login");
        assertEquals("com.dralaza.action.test.Login", config.getClazz());
        assertEquals("demo", config.getUnit().getPrefix());
        // The bare controller name is not a key; lookups need prefix and name joined by a dot.
        assertNull(mapping.findController("login"));
    }

    @Test
    public void forwardsAreFoundInActionThenUnitThenGlobal()
    {
        ActionConfig login = mapping.findController("demo.login").getAction("login");
        // getRealPath puts "/" in front of the relative path "ok.jsp", while getPath returns the
        // text as written.
        assertEquals("/ok.jsp", login.findForward("success").getRealPath());
        assertEquals(true, login.findForward("failure").isRedirect());
        // "shared" exists in both the unit and the global unit and the unit wins, while "home"
        // exists only globally and is still found.
        assertEquals("unit-shared.jsp", login.findForward("shared").getPath());
        assertEquals("global-home.jsp", login.findForward("home").getPath());
        assertNull(login.findForward("missing"));
    }

    @Test
    public void defaultForwardIsSuccessElseTheFirst()
    {
        ControllerConfig controller = mapping.findController("demo.login");
        // The login action has a forward named success, so that forward is the default.
        assertEquals("ok.jsp", controller.getAction("login").findDefaultForward().getPath());
        // a repeated forward name replaces the earlier forward in its place
        assertEquals("replaced.jsp", controller.getAction("plain").findDefaultForward().getPath());
        // A count of 1 shows that the second "first" took the earlier one's slot instead of being
        // added.
        assertEquals(1, controller.getAction("plain").getForwardCount());
    }

    @Test
    public void exceptionsAreFoundInActionThenUnitThenGlobal()
    {
        ActionConfig login = mapping.findController("demo.login").getAction("login");
        // The action's mapping names its class without a package, "IllegalStateException", and
        // still matches.
        assertEquals("/action-state.do", login.findException(new IllegalStateException()).getPath());
        // FileNotFoundException is a subclass of IOException, so the unit's IOException mapping
        // catches it; matching goes by type hierarchy.
        assertEquals("/unit-io.do", login.findException(new FileNotFoundException()).getPath());
        // RuntimeException matches neither the action nor the unit, so lookup falls through to the
        // global mapping, which has no clazz and acts as a catch-all.
        assertEquals("/global-error.do", login.findException(new RuntimeException()).getPath());
        // Error is not an Exception, yet the global catch-all also matches it when asked through
        // Mapping directly.
        assertEquals("/global-error.do", mapping.findException(new Error()).getPath());
    }

    @Test
    public void illegalNamesAreRefused()
    {
        // Each name carries one of the characters . ? \ & = # @ % $, and every one must be
        // refused.
        String[] names = { "a.b", "a?b", "a\\b", "a&b", "a=b", "a#b", "a@b", "a%b", "a$b" };
        for (int i = 0; i < names.length; i++)
        {
            try
            {
                // Both config types check the name in their constructors, so a bad name never
                // produces an object.
                new ControllerConfig(names[i]);
                fail(names[i]);
            }
            catch (InvalidPropertyValueException expected)
            {
            }
            try
            {
                new ActionConfig(names[i]);
                fail(names[i]);
            }
            catch (InvalidPropertyValueException expected)
            {
            }
        }
        try
        {
            // The name is padded and capitalized and is still refused for an action.
            new ActionConfig(" Action ");
            fail("action is reserved");
        }
        catch (InvalidPropertyValueException expected)
        {
        }
        // A controller may be named action, and its name is stored trimmed.
        assertEquals("action", new ControllerConfig(" action ").getName());
    }

    @Test
    public void aRepeatedKeyIsRefusedWhereForceAddIsNotUsed() throws Exception
    {
        Unit unit = new SubUnit("u");
        // An empty class name and a null one go under the same null key, so the second catch-all
        // counts as a duplicate.
        unit.addException(new ActionException(""));
        try
        {
            unit.addException(new ActionException(null));
            fail("a second catch-all mapping under the null key");
        }
        catch (DuplicateKeyException expected)
        {
        }
        ActionForward first = new ActionForward("f", "a.jsp");
        // Unlike the parser, which replaced a repeated forward, addForward throws. The first
        // forward stays reachable both by name and at index 0.
        unit.addForward(first);
        try
        {
            unit.addForward(new ActionForward("f", "b.jsp"));
            fail("a repeated forward name");
        }
        catch (DuplicateKeyException expected)
        {
        }
        assertSame(first, unit.getForward("f"));
        assertSame(first, unit.getForward(0));
    }
}
