package com.syrerio.sanmgmt.smis.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.sanmgmt.middleware.TSNMServiceManager;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;
import com.syrerio.sanmgmt.smis.spec.ITSANM_AdminDomainOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ComputerSystem;

import java.io.File;
import java.util.Arrays;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import standin.cim.CIMServer;

/** Z6: the SMI-S client against the CIM server stand-in on loopback. */
public class ITSANMClientTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    private Server server;
    private ITSANMClient client;

    @Before
    public void start() throws Exception {
        File data = new File(getClass().getResource("/com/syrerio/sanmgmt/smis/san.instances").toURI());
        TSNMServiceManager.initStaticVars();
        server = CIMServer.start(0, data.getPath(), tmp.newFolder("cim"));
        int port = server.getURI().getPort();
        for (int i = 0; i < 100; i++) {
            client = new ITSANMClient("127.0.0.1", port, "secret");
            if (client.getAllComputerSystemNames().length > 0) break;
            Thread.sleep(100);
        }
    }

    @After
    public void stop() throws Exception {
        if (server != null) server.stop();
    }

    private static String[] names(ITSANM_ComputerSystem[] systems) {
        String[] n = new String[systems.length];
        for (int i = 0; i < n.length; i++) n[i] = systems[i].getElementName();
        Arrays.sort(n);
        return n;
    }

    @Test
    public void readsTheFabricFromTheServer() throws Exception {
        assertEquals(3, client.getAllComputerSystemNames().length);
        assertEquals("[switch-a]", Arrays.toString(names(client.getAllSwitches())));
        assertEquals("[storage-1]", Arrays.toString(names(client.getAllStorages())));
        ITSANM_AdminDomainOP fabric = client.generateAdminDomainOP("100000051E000001");
        assertEquals("Fabric A", client.getAdminDomain(fabric).getElementName());
        assertEquals("[host-1, switch-a]", Arrays.toString(names(client.getAllComputerSystems(fabric))));
        assertEquals("[host-1]", Arrays.toString(names(client.getAllHosts(fabric))));
    }

    @Test
    public void unknownInstanceAndMethodsAreCIMErrors() throws Exception {
        try {
            client.getAdminDomain(client.generateAdminDomainOP("0000000000000000"));
            fail("no such fabric");
        } catch (CIMException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(CIMException.CIM_ERR_NOT_FOUND));
        }
        try {
            client.getCurrentTokenID();
            fail("methods are not supported by the stand-in");
        } catch (CIMException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(CIMException.CIM_ERR_NOT_SUPPORTED));
        }
    }
}
