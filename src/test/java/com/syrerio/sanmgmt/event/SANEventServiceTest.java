/*
 * Starts the whole service manager in an embedded Jetty server over a temporary conf folder. It
 * checks that the event service started there sends a licence trap to each configured SNMP
 * destination. Property files are copied from test resources, and sanevent.properties is written
 * with two loopback destinations, each with its own community. The test then polls the local
 * registry until SANEventService reports RUNNING before sending. Both sockets time out after 30
 * seconds, so a lost trap fails the test rather than hanging it, and the server is stopped in a
 * finally block.
 */
package com.syrerio.sanmgmt.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.sanmgmt.license.SANLicenseSnmpTrapEvent;
import com.syrerio.sanmgmt.license.data.LicenseSnmpTrapTec;
import com.syrerio.sanmgmt.middleware.TSNMServiceManager;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.data.IPAddress;
import com.syrerio.snmp.data.OID;

import java.io.File;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import org.eclipse.jetty.server.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.sanmgmt.ServiceManagerHost;

/** Z5: the service manager starts the event service, which sends a licence event to each destination with its community. */
public class SANEventServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reads one datagram of up to 1024 bytes as ISO-8859-1 text; it throws SocketTimeoutException
     * if nothing arrives within the socket's timeout.
     */
    private static String receive(DatagramSocket s) throws Exception {
        DatagramPacket p = new DatagramPacket(new byte[1024], 1024);
        s.receive(p);
        return new String(p.getData(), 0, p.getLength(), StandardCharsets.ISO_8859_1);
    }

    @Test(timeout = 60000)
    public void licenceEventReachesEachDestinationWithItsCommunity() throws Exception {
        // Two names create tsnm/conf; conf.getParent() is the tsnm folder that the host is given
        // as its root.
        File conf = tmp.newFolder("tsnm", "conf");
        for (String f : new String[] { "setup", "services", "user", "tsnmdbparms", "internal" }) {
            // getResourceAsStream returns null for a missing resource, and Files.copy then throws;
            // the target file must not exist yet.
            try (InputStream in = getClass().getResourceAsStream("/com/syrerio/sanmgmt/conf/" + f + ".properties")) {
                Files.copy(in, new File(conf, f + ".properties").toPath());
            }
        }
        try (DatagramSocket a = new DatagramSocket(0, InetAddress.getLoopbackAddress());
                DatagramSocket b = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            a.setSoTimeout(30000);
            b.setSoTimeout(30000);
            // Each entry is host:port:community, and the ports differ, so each socket receives
            // only the trap meant for it.
            Files.write(new File(conf, "sanevent.properties").toPath(), ("SnmpAddress.1=127.0.0.1:" + a.getLocalPort()
                    + ":community-a\nSnmpAddress.2=127.0.0.1:" + b.getLocalPort() + ":community-b\n").getBytes());
            TSNMServiceManager.initStaticVars();
            Server server = ServiceManagerHost.start(0, conf.getParent());
            try {
                IService events = null;
                // Polls every 100 ms up to 300 times, about 30 seconds. bindLocal can return null
                // until the service registers, so the null check comes before the status is read.
                for (int i = 0; i < 300 && (events == null || events.getStatus().getRunStatus() != Status.RUNNING); i++) {
                    Thread.sleep(100);
                    events = (IService) ServiceRegistry.bindLocal("SANEventService", IService.class);
                }
                assertEquals(Status.RUNNING, events.getStatus().getRunStatus());

                SANLicenseSnmpTrapEvent sender = new SANLicenseSnmpTrapEvent();
                Vector binds = new Vector();
                binds.add(new Object[] { "1.3.6.1.4.1.2.6.173.3.1", "Try and buy licence expires in 5 days" });
                SnmpTrap trap = sender.createSnmpTrap(new IPAddress(new byte[] { 127, 0, 0, 1 }), new OID("1.3.6.1.4.1.2.6.173"), 5, binds);
                // The trap is published once, and the event service sends it on to both
                // destinations.
                sender.sendTrap(trap, new LicenseSnmpTrapTec(trap));

                // The order of reading does not depend on the order of arrival, since each socket
                // buffers its own datagram.
                String atA = receive(a);
                String atB = receive(b);
                assertTrue(atA, atA.contains("community-a") && atA.contains("licence expires"));
                assertTrue(atB, atB.contains("community-b") && atB.contains("licence expires"));
            } finally {
                server.stop();
            }
        }
    }
}
