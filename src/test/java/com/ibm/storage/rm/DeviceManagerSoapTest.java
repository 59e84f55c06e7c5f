/*
 * Starts one application server holding three bean packages and sends three client proxies to it
 * over HTTP on 127.0.0.1. Each test checks the result types or message keys that come back. The
 * server is shared by all tests and is stopped after the last one. The replication test also reads
 * the message log that the server writes under logs.
 */
package com.ibm.storage.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.ejs.server.ApplicationServer;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.common.Service;
import com.ibm.storage.management.ec.proxy.ElementProviderProxy;
import com.ibm.storage.management.ec.proxy.ServiceProviderProxy;
import com.ibm.storage.management.ec.results.ElementCatalogResult;
import com.ibm.storage.management.ecatalog.ElementProviderHome;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.proxy.DMConfig;
import com.ibm.storage.rm.base.RMCmdResult;
import com.ibm.storage.rm.base.proxy.RepMgrClient;

/**
 * The device manager's SOAP router (/DMCoserverSoap) of the application server stand-in: the
 * co-server proxies (M6), the element-catalog proxies (M7) and the replication manager's client
 * (M8) reach their beans through it.
 */
public class DeviceManagerSoapTest {
    private static ApplicationServer server;

    @BeforeClass
    public static void start() throws Exception {
        // The port passed here is 0, so every URL and proxy below takes its port from
        // server.getPort() rather than using a fixed number.
        server = new ApplicationServer(0, Arrays.asList("com.ibm.storage.mdm.dm.coserver",
                "com.ibm.storage.management.ecatalog", "com.ibm.storage.rm.ejb"), new ArrayList<String>());
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /**
     * Builds a condition table with one key whose value is a one-element String array, the form
     * that getElement and getServices take; for example, query("elementID", "vol-s") gives
     * {elementID=[vol-s]}.
     */
    private static Hashtable query(String key, String value) {
        Hashtable h = new Hashtable();
        h.put(key, new String[] { value });
        return h;
    }

    @Test(timeout = 60000)
    public void coServerProxyReachesItsBean() throws Exception {
        DMConfig config = new DMConfig("admin", "secret");
        // The endpoint is the rpcrouter path under /DMCoserverSoap on the running server.
        config.setEndPoint(new URL("http://127.0.0.1:" + server.getPort() + "/DMCoserverSoap/servlet/rpcrouter"));
        // No server settings are stored yet: the bean answers so.
        HashtableResult r = config.getMDMProperties(new String[] { "MDM.PM.SOAPAccessPoint" });
        assertEquals("HWN021508E", r.getMsgKey());
    }

    @Test(timeout = 60000)
    public void elementIsListedAndMarkedThroughTheCatalogProxies() throws Exception {
        // The element is created directly through the bean found over JNDI, not through a proxy,
        // so the proxy below lists data it did not write itself.
        Object ref = new InitialContext().lookup("ejb/com/ibm/storage/management/ecatalog/ElementProviderHome");
        ((ElementProviderHome) PortableRemoteObject.narrow(ref, ElementProviderHome.class)).create()
                .createElement(new Element("vol-s", null, "s", "VOL", "ESS", true, 4096L, "MB", "rm", true,
                        new Hashtable()), "test");

        ElementProviderProxy elements = new ElementProviderProxy("127.0.0.1", server.getPort(), "admin", "secret");
        // Takes the first listed entity; if nothing is found, this line throws instead of reaching
        // the assertions.
        Element listed = (Element) elements.getElement(query("elementID", "vol-s")).getEntities()[0];
        assertEquals(4096L, listed.getCapacity());
        assertTrue(listed.getIsAvailable());
        // A result type of 0 means success, here and in the service calls below.
        assertEquals(0, elements.updateAvailabilityForElement("vol-s", false, "test", null).getResultType());
        // Reading the element again shows that the availability change was stored, not just
        // acknowledged.
        assertFalse(((Element) elements.getElement(query("elementID", "vol-s")).getEntities()[0]).getIsAvailable());

        ServiceProviderProxy services = new ServiceProviderProxy("127.0.0.1", server.getPort(), "admin", "secret");
        // The service is registered under the lock string "lock-s".
        assertEquals(0, services.registerService(new Service("session-s"), "lock-s").getResultType());
        ElementCatalogResult found = services.getServices(query("serviceName", "session-s"));
        assertEquals("session-s", ((Service) found.getEntities()[0]).getServiceName());
    }

    @Test(timeout = 60000)
    public void replicationCommandAndPairingGenerationAnswerAndAreLogged() throws Exception {
        // The nanoTime suffix gives a session name no earlier run has used, so the log search
        // below can only match a line written by this run.
        String session = "nosession" + System.nanoTime();
        RepMgrClient client = new RepMgrClient("127.0.0.1", server.getPort(), "admin", "secret");
        RMCmdResult destroyed = client.destroyCopyset(session, new String[] { "cs1" });
        assertEquals("IWNR1143E", destroyed.getMsgKey());
        // The session name comes back as the first insert of the error message.
        assertEquals(session, destroyed.getInserts()[0]);
        assertEquals("IWNR5000E", client.generatePairings(session).getMsgKey());
        // The replication manager's message log writes what it is given.
        String log = new String(Files.readAllBytes(Paths.get("logs", "replication.log")), StandardCharsets.UTF_8);
        // The whole log is passed as the failure message, so a missing line shows what was
        // actually written.
        assertTrue(log, log.contains("IWNR1143E " + session));
    }
}
