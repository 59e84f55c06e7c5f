/*
 * Checks that MDMConfiguration.getMOAttributes reads a managed object's attributes through the
 * console service node. A saved object yields a table holding its name. An id that no object has
 * yields an empty table rather than null or an exception.
 */
package com.ibm.storage.mdm.console.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.twg.engine.TWGConsoleServiceNode;
import com.syrerio.twg.engine.TWGManagedObject;
import com.syrerio.twg.libs.ServiceNode;

import java.util.Hashtable;

import org.junit.Test;

/**
 * The console reads a managed object's attributes from the director through its service node.
 */
public class MDMConfigurationTest {

    @Test(timeout = 10000)
    public void readsTheAttributesOfAManagedObject() throws Exception {
        TWGManagedObject mo = new TWGManagedObject();
        mo.setName("ESS 2105-12345");
        mo.save();
        ServiceNode console = TWGConsoleServiceNode.getConsoleServiceNode();

        Hashtable attributes = MDMConfiguration.getMOAttributes(console, mo.PersistID());

        // String.valueOf keeps the comparison working whatever type the table stores the name as,
        // and turns a missing entry into "null" so the test fails with a message instead of
        // throwing.
        assertEquals("ESS 2105-12345", String.valueOf(attributes.get(TWGManagedObject.NAME_ATTRIBUTE)));
    }

    @Test(timeout = 10000)
    public void anUnknownObjectGivesNoAttributes() throws Exception {
        ServiceNode console = TWGConsoleServiceNode.getConsoleServiceNode();

        assertTrue(MDMConfiguration.getMOAttributes(console, 987654321L).isEmpty());
    }
}
