/*
 * Deploys the element catalog package into the default container, then creates one session bean
 * for elements, one for services and one for groups, and keeps them in static fields that both
 * tests share. The tests check the result type, where 0 means success and 2 means refused, and the
 * message key of the first result. Data created in one test, such as grp-b, stays in the catalog
 * afterwards.
 */
package com.ibm.storage.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.ejs.container.EJSContainer;
import com.ibm.storage.management.collections.common.Group;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.common.Service;
import com.ibm.storage.management.ec.results.ElementCatalogResult;
import com.ibm.storage.management.ecatalog.ElementProvider;
import com.ibm.storage.management.ecatalog.ElementProviderHome;
import com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider;
import com.ibm.storage.management.ecatalog.GroupsAndPoolsProviderHome;
import com.ibm.storage.management.ecatalog.ServiceProvider;
import com.ibm.storage.management.ecatalog.ServiceProviderHome;

/**
 * M7: the element catalog as the replication manager uses it, through the deployed session
 * beans: elements, groups, and sessions registered as services and bound to groups.
 */
public class ElementCatalogTest {
    private static ElementProvider elements;
    private static ServiceProvider services;
    private static GroupsAndPoolsProvider groups;

    /**
     * Looks up the name under ejb/ in the naming service at localhost:2809 through a corbaname
     * URL, then narrows the reference to the given home interface; this fails if nothing is
     * listening there.
     */
    private static Object home(String name, Class type) throws Exception {
        return PortableRemoteObject.narrow(new InitialContext().lookup("corbaname:iiop:localhost:2809#ejb/" + name), type);
    }

    @BeforeClass
    public static void deploy() throws Exception {
        // The beans must be deployed before the lookups below can find their homes.
        EJSContainer.getDefaultContainer().deployPackage("com.ibm.storage.management.ecatalog");
        elements = ((ElementProviderHome) home("ElementProvider", ElementProviderHome.class)).create();
        services = ((ServiceProviderHome) home("ServiceProvider", ServiceProviderHome.class)).create();
        groups = ((GroupsAndPoolsProviderHome) home("GroupsAndPoolsProvider", GroupsAndPoolsProviderHome.class)).create();
    }

    /**
     * Builds a condition table with one key whose value is a one-element String array; for
     * example, query("elementID", "vol-a") gives {elementID=[vol-a]}.
     */
    private static Hashtable query(String key, String value) {
        Hashtable h = new Hashtable();
        h.put(key, new String[] {value});
        return h;
    }

    @Test(timeout = 60000)
    public void elementsAreCreatedOnceFoundAndMarkedUnavailable() throws Exception {
        Element e = new Element("vol-a", null, "a", "volume", "ESS", true, 2048L, "MB", "rm", true, new Hashtable());
        assertEquals(0, elements.createElement(e, "test").getResultType());
        // Creating the same element ID a second time is refused with type 2, and the first result
        // carries IWNE9115E.
        ElementCatalogResult again = elements.createElement(e, "test");
        assertEquals(2, again.getResultType());
        assertEquals("IWNE9115E", again.getECresults()[0].getMsgKey());

        assertEquals(0, elements.updateAvailabilityForElement("vol-a", false, "test", null).getResultType());
        // an element in no group, asked for its groups without a condition
        assertEquals(0, groups.getGroups("vol-a", null).getResultType());
        Element found = (Element) elements.getElement(query("elementID", "vol-a")).getEntities()[0];
        assertEquals(2048L, found.getCapacity());
        assertFalse(found.getIsAvailable());

        // An unknown element ID is answered with IWNE9002E in the first result.
        assertEquals("IWNE9002E", elements.updateAvailabilityForElement("no-such", true, "test", null)
                .getECresults()[0].getMsgKey());
        assertEquals(0, elements.destroyElement("vol-a", "test", null).getResultType());
        // After destroy, a query returns null entities rather than an empty array.
        assertEquals(null, elements.getElement(query("elementID", "vol-a")).getEntities());
    }

    @Test(timeout = 60000)
    public void aSessionBindsToGroupsOnlyWithItsLock() throws Exception {
        assertEquals(0, groups.createGroup(new Group("grp-b", "copyset", "test")).getResultType());
        // Every later change to this service has to pass the same lock string, "lock-b".
        assertEquals(0, services.registerService(new Service("session-b"), "lock-b").getResultType());

        // A call with the wrong lock is refused with type 2 and leaves no binding behind, as the
        // null group list shows.
        ElementCatalogResult wrongLock = services.bindService("session-b", "grp-b", "other");
        assertEquals(2, wrongLock.getResultType());
        assertEquals(null, services.getGroups(query("serviceName", "session-b")).getEntities());

        // With the right lock the binding succeeds and shows from both sides: among the groups of
        // the service and among the services of the group.
        assertEquals(0, services.bindService("session-b", "grp-b", "lock-b").getResultType());
        Group bound = (Group) services.getGroups(query("serviceName", "session-b")).getEntities()[0];
        assertEquals("grp-b", bound.getGroupID());
        assertEquals("session-b",
                ((Service) services.getServicesForGroup("grp-b").getEntities()[0]).getServiceName());

        // Updating or unregistering with the wrong lock is refused, so the service stays until its
        // own lock is given.
        assertEquals(2, services.updateService(new Service("session-b"), "other").getResultType());
        assertEquals(2, services.unregisterService("session-b", "other").getResultType());
        assertEquals(0, services.unregisterService("session-b", "lock-b").getResultType());
        // Unregistering the service also removes it from the group's list of services.
        assertEquals(null, services.getServicesForGroup("grp-b").getEntities());
    }
}
