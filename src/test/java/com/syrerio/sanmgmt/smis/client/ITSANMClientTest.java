/*
 * Starts a CIM server once for the class, as a separate Java process loaded from the san.instances
 * resource and guarded by a password, reads its port from the process output, and runs the SMI-S
 * client against it on loopback. Each test connects through connect, which retries until the
 * server answers with data. The tests read systems and fabrics, expect a wrong password and
 * unknown names or methods to raise the right exceptions, and build and activate a zone inside a
 * session. The process is destroyed after the last test.
 */
package com.syrerio.sanmgmt.smis.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;
import com.syrerio.sanmgmt.smis.spec.CIM_Zone;
import com.syrerio.sanmgmt.smis.spec.CIM_ZoneMembershipSettingData;
import com.syrerio.sanmgmt.smis.spec.ITSANM_AdminDomainOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_MemberOfCollectionOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_Zone;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneMembershipSettingDataOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneServiceOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneSetOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ComputerSystem;
import com.syrerio.srm.util.SRMCrypto;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Z6: the SMI-S client against the CIM server stand-in on loopback, in its own JVM (the host
 * authentication password is one per JVM), set up with the password "secret".
 */
public class ITSANMClientTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    private static Process server;
    private static int port;
    private ITSANMClient client;

    @BeforeClass
    public static void startServer() throws Exception {
        // toURI turns the classpath resource into a file path the child process can open, which
        // works only while the resource is a plain file and not inside a jar.
        File data = new File(ITSANMClientTest.class.getResource("/com/syrerio/sanmgmt/smis/san.instances").toURI());
        // The child uses this JVM's java binary and class path; stderr is merged into stdout, so
        // one reader sees all the output.
        server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), "standin.cim.CIMServer", "0", data.getPath(),
                tmp.newFolder("cim").getPath(), "secret").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        Pattern started = Pattern.compile("CIM server at 127.0.0.1:(\\d+)");
        // Reads lines until the startup message gives the port; if the process exits first,
        // readLine returns null and port stays 0.
        for (String line; port == 0 && (line = out.readLine()) != null;) {
            Matcher m = started.matcher(line);
            if (m.find()) port = Integer.parseInt(m.group(1));
        }
        // Keeps draining the output on a background thread, so the child never stalls on a full
        // pipe.
        new Thread(() -> { try { while (out.readLine() != null) { } } catch (Exception e) { } }).start();
    }

    @AfterClass
    public static void stopServer() {
        // destroy stops the child without waiting for it to exit.
        server.destroy();
    }

    /**
     * Makes up to 100 attempts, 100 ms apart, each with a new client and the encrypted password,
     * until the server lists at least one computer system. A SecurityException is rethrown at
     * once, since retrying cannot cure a refused password, while other runtime errors mean the
     * server is not ready yet. After 100 failures the last client is returned anyway.
     */
    private ITSANMClient connect(String password) throws Exception {
        ITSANMClient c = null;
        for (int i = 0; i < 100; i++) {
            c = new ITSANMClient("127.0.0.1", port, SRMCrypto.encrypt(password));
            try {
                if (c.getAllComputerSystemNames().length > 0) break;
            } catch (RuntimeException notDeployedYet) {
                if (notDeployedYet instanceof SecurityException) throw notDeployedYet;
            }
            Thread.sleep(100);
        }
        return c;
    }

    /**
     * Sorting the element names keeps the assertions independent of the order in which the server
     * returns the systems.
     */
    private static String[] names(ITSANM_ComputerSystem[] systems) {
        String[] n = new String[systems.length];
        for (int i = 0; i < n.length; i++) n[i] = systems[i].getElementName();
        Arrays.sort(n);
        return n;
    }

    @Test
    public void readsTheFabricFromTheServer() throws Exception {
        client = connect("secret");
        // Three systems in all, one switch and one storage among them; the fabric holds only
        // host-1 and switch-a, so the storage system lies outside it.
        assertEquals(3, client.getAllComputerSystemNames().length);
        assertEquals("[switch-a]", Arrays.toString(names(client.getAllSwitches())));
        assertEquals("[storage-1]", Arrays.toString(names(client.getAllStorages())));
        ITSANM_AdminDomainOP fabric = client.generateAdminDomainOP("100000051E000001");
        assertEquals("Fabric A", client.getAdminDomain(fabric).getElementName());
        assertEquals("[host-1, switch-a]", Arrays.toString(names(client.getAllComputerSystems(fabric))));
        assertEquals("[host-1]", Arrays.toString(names(client.getAllHosts(fabric))));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // Connecting first with the right password makes sure the server is up, so the failure
        // below comes from the password and not from startup.
        connect("secret");
        try {
            new ITSANMClient("127.0.0.1", port, SRMCrypto.encrypt("WRONG-PASSWORD")).getAllComputerSystemNames();
            fail("answered a client with the wrong password");
        } catch (SecurityException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("BTACS0043E"));
        }
    }

    @Test
    public void unknownInstanceAndMethodsAreCIMErrors() throws Exception {
        client = connect("secret");
        try {
            // An id with no matching fabric gives CIM_ERR_NOT_FOUND, and the method invocation
            // getCurrentTokenID gives CIM_ERR_NOT_SUPPORTED.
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

    @Test
    public void zoneCreatedInASessionIsAddedToTheZoneSetAndActivated() throws Exception {
        client = connect("secret");
        ITSANM_AdminDomainOP fabric = client.generateAdminDomainOP("100000051E000001");
        ITSANM_ZoneServiceOP service = client.getZoneServiceOP(fabric);
        // Each call returns 0 on success; the zone object passed to createZone is what names the
        // zone in the member and addZone calls that follow.
        assertEquals(0, client.startSession(service).intValue());
        ITSANM_ZoneOP zone = new ITSANM_ZoneOP();
        assertEquals(0, client.createZone(service, "z1", CIM_Zone.ZONETYPE_DEFAULT, CIM_Zone.ZONESUBTYPE_UNKNOWN, zone).intValue());
        ITSANM_ZoneMembershipSettingDataOP member = new ITSANM_ZoneMembershipSettingDataOP();
        assertEquals(0, client.createZoneMembershipSettingData(service,
                CIM_ZoneMembershipSettingData.CONNECTIVITYMEMBERTYPE_PERMANENTADDRESS, "2000000C29A0B1C2", zone, member).intValue());
        // The new zone goes into the fabric's first zone set; endSession keeps the session's
        // changes, as the reads below show.
        ITSANM_ZoneSetOP set = client.getAllZoneSetsOP(fabric)[0];
        assertEquals(0, client.addZone(service, set, zone, new ITSANM_MemberOfCollectionOP()).intValue());
        assertEquals(0, client.activateZoneSet(service, set, true).intValue());
        assertEquals(0, client.endSession(service).intValue());

        // Exactly one zone remains after the session: z1, active, holding the member's address.
        ITSANM_Zone[] zones = client.getAllZones(fabric);
        assertEquals(1, zones.length);
        assertEquals("z1", zones[0].getElementName());
        assertTrue(zones[0].getActive().booleanValue());
        assertEquals("2000000C29A0B1C2", client.getAllZoneMembershipSettingDatas((ITSANM_ZoneOP) zones[0].get_OP())[0]
                .getConnectivityMemberID());
        // a terminated session leaves nothing behind
        assertEquals(0, client.startSession(service).intValue());
        assertEquals(0, client.createZone(service, "z2", CIM_Zone.ZONETYPE_DEFAULT, CIM_Zone.ZONESUBTYPE_UNKNOWN, new ITSANM_ZoneOP()).intValue());
        assertEquals(0, client.terminateSession(service).intValue());
        // The count stays at 1, the z1 from before.
        assertEquals(1, client.getAllZones(fabric).length);
    }
}
