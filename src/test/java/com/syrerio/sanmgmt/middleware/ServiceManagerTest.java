/*
 * Starts the service manager web application in an embedded Jetty server on a free loopback port,
 * over a temporary install tree whose conf files list ServiceManager and ConfigService, then calls
 * it through interface proxies bound by ServiceRegistry. Each test gets its own tree and server:
 * setup writes the files, starts the server and polls until ConfigService reports RUNNING, and
 * teardown stops the server. The tests cover calls reaching the services and the config file, a
 * hand-made SOAP call refused with a fault, a fault naming an undeployed service, and the exit
 * codes of the command-line client.
 */
package com.syrerio.sanmgmt.middleware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IServiceManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import standin.sanmgmt.ServiceManagerHost;

/** Z1/Z2: the service manager servlet in Jetty on loopback, called by SOAP through service proxies. */
public class ServiceManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    private Server server;
    private String addr;
    private File base;

    /**
     * Creates any missing parent folders, then writes the text as ISO-8859-1 bytes, one byte per
     * character.
     */
    static void write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    }

    @Before
    public void startManager() throws Exception {
        base = tmp.newFolder("tsnm");
        write(new File(base, "conf/setup.properties"), "tsnm.type=manager\nmonitorInterval=1\n");
        // Each line gives the class and four more comma-separated fields; ServiceTest shows that a
        // line with fewer fields is rejected.
        write(new File(base, "conf/services.properties"),
                "ServiceManager=com.syrerio.sanmgmt.middleware.TSNMServiceManager, 2, false, false, 0\n"
                        + "ConfigService=com.syrerio.sanmgmt.dbconnparms.ConfigService, 2, true, false, 1\n");
        // The trap port starts at 162, so a saved change (1162) can be told apart from a refused
        // one.
        write(new File(base, "conf/user.properties"), "SnmpTrapPort=162\n");
        write(new File(base, "conf/tsnmdbparms.properties"),
                "tivoli.sanmgmt.jdbc.database=derby\ntivoli.sanmgmt.jdbc.cldServerPort=1527\n");
        write(new File(base, "conf/internal.properties"), "");
        // Called before every server start, because each test starts a new server in the same JVM.
        TSNMServiceManager.initStaticVars();
        // Port 0 lets the system pick a free port; the port actually bound is read back from the
        // server's URI.
        server = ServiceManagerHost.start(0, base.getAbsolutePath());
        addr = "127.0.0.1:" + server.getURI().getPort();
        IServiceManager mgr = (IServiceManager) ServiceRegistry.bind(addr, "ServiceManager", IServiceManager.class);
        // Waits up to 100 tries of 100 ms, about ten seconds; if ConfigService never runs, the
        // loop simply ends and the tests fail on their own assertions.
        for (int i = 0; i < 100 && !isRunning(mgr); i++) {
            Thread.sleep(100);
        }
    }

    /**
     * A RuntimeException from the proxy counts as not yet deployed, so calls made early in startup
     * keep the poll going instead of failing setup.
     */
    private static boolean isRunning(IServiceManager mgr) {
        try {
            Status s = mgr.getStatus("ConfigService");
            return s != null && s.getRunStatus() == Status.RUNNING;
        } catch (RuntimeException notDeployedYet) {
            return false;
        }
    }

    @After
    public void stopManager() throws Exception {
        // server is still null when setup failed before start returned.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void soapCallsReachTheDeployedServices() throws Exception {
        IServiceManager mgr = (IServiceManager) ServiceRegistry.bind(addr, "ServiceManager", IServiceManager.class);
        assertEquals(Status.RUNNING, mgr.getStatus("ConfigService").getRunStatus());
        // An unknown name answers null through getStatus, whereas a dispatch to it is a fault, as
        // unknownServiceIsAFault shows.
        assertEquals(null, mgr.getStatus("NoSuchService"));

        ICliDispatcher config = (ICliDispatcher) ServiceRegistry.bind(addr, "ConfigService", ICliDispatcher.class);
        // The set reaches user.properties on disk, and the get with a lower-case key still finds
        // the value, so the key lookup ignores case.
        assertEquals("Property Saved Successfully", config.dispatch("set", new String[] { "SnmpTrapPort", "1162" }));
        assertEquals("The value is: 1162", config.dispatch("get", new String[] { "snmptrapport" }));
        assertTrue(new String(Files.readAllBytes(new File(base, "conf/user.properties").toPath())).contains("SnmpTrapPort=1162"));
        assertTrue(config.dispatch("display", new String[0]).contains("SnmpTrapPort"));

        // A plain HTTP GET on the router path returns a page that lists the deployed services with
        // their state.
        try (InputStream in = new URL("http://" + addr + ServiceRegistry.ROUTER_PATH).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("ConfigService") && page.contains("running"));
        }
    }

    @Test
    public void callerWithoutHandshakeIsRefused() throws Exception {
        // Built by hand with Apache SOAP, so the call skips the handshake the service proxies
        // make; the server must answer with a BTACS0030E fault and leave the trap port at 162.
        Call call = new Call();
        call.setTargetObjectURI("ConfigService");
        call.setMethodName("dispatch");
        call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
        Vector params = new Vector();
        params.add(new Parameter("arg0", String.class, "set", null));
        params.add(new Parameter("arg1", String[].class, new String[] { "SnmpTrapPort", "1162" }, null));
        call.setParams(params);
        Response resp = call.invoke(new URL("http://" + addr + ServiceRegistry.ROUTER_PATH), "");
        assertTrue(resp.generatedFault());
        assertTrue(resp.getFault().getFaultString(), resp.getFault().getFaultString().startsWith("BTACS0030E"));
        assertTrue(new String(Files.readAllBytes(new File(base, "conf/user.properties").toPath())).contains("SnmpTrapPort=162"));
    }

    @Test
    public void unknownServiceIsAFault() {
        // Binding succeeds for any name; the error appears only when the call is made, and its
        // message names the service.
        ICliDispatcher none = (ICliDispatcher) ServiceRegistry.bind(addr, "NoSuchService", ICliDispatcher.class);
        try {
            none.dispatch("display", new String[0]);
            fail("call to an undeployed service answered");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("NoSuchService"));
        }
    }

    @Test
    public void commandLineRunsServiceCommands() {
        // Exit code 0 for a command that succeeds; 1 both for -url without a value and for a
        // command given without -url.
        assertEquals(0, TSNMServiceManagerCli.run(new String[] { "-url", addr, "ServiceManager", "getVersion" }));
        assertEquals(1, TSNMServiceManagerCli.run(new String[] { "-url" }));
        assertEquals(1, TSNMServiceManagerCli.run(new String[] { "ConfigService", "display" }));
    }
}
