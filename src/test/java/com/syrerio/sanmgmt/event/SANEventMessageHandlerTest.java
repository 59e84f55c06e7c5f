/*
 * Connects a SANEventMessageHandler straight to a messaging topic subscriber and checks that a
 * licence trap published there reaches a UDP socket as an SNMP trap. The tsnm.event.suppressSnmp
 * property is set to the licence event class name, yet the datagram must still arrive, carrying
 * the configured community and the varbind text. The socket is bound to loopback on a free port.
 * The subscriber, handler and factory are closed in the reverse of the order they were created.
 */
package com.syrerio.sanmgmt.event;

import static org.junit.Assert.assertTrue;

import com.syrerio.sanmgmt.event.data.SnmpAddress;
import com.syrerio.sanmgmt.license.SANLicenseSnmpTrapEvent;
import com.syrerio.sanmgmt.license.data.LicenseSnmpTrapTec;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.FactoryFactory;
import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.data.IPAddress;
import com.syrerio.snmp.data.OID;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Vector;

import javax.jms.TopicSubscriber;

import org.junit.Test;

/** Z5: a licence event published on the messaging service goes out as an SNMP trap, whatever the settings say. */
public class SANEventMessageHandlerTest {

    @Test(timeout = 30000)
    public void noSettingDropsTheLicenceTrap() throws Exception {
        // Set before the handler is built, and it names the very event class whose trap is
        // expected anyway.
        System.setProperty("tsnm.event.suppressSnmp", LicenseSnmpTrapTec.class.getName());
        try (DatagramSocket receiver = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            ArrayList dests = new ArrayList();
            // A single destination: the receiver's port, with the community the trap must carry.
            dests.add(new SnmpAddress("127.0.0.1", receiver.getLocalPort(), "sancommunity"));
            SANEventMessageHandler handler = new SANEventMessageHandler(new DestinationFactory(dests, null, 0));
            Factory factory = FactoryFactory.createFactory(FactoryFactory.TOPIC, null);
            // The topic is named after LicenseSnmpTrapTec, so the handler receives what sendTrap
            // publishes for that class.
            TopicSubscriber sub = factory.createSubscriber(LicenseSnmpTrapTec.class.getName(), null, null, handler);

            SANLicenseSnmpTrapEvent sender = new SANLicenseSnmpTrapEvent();
            Vector binds = new Vector();
            binds.add(new Object[] { "1.3.6.1.4.1.2.6.173.3.1", "Try and buy licence expired" });
            // A trap from the loopback address with one varbind holding the message text.
            SnmpTrap trap = sender.createSnmpTrap(new IPAddress(new byte[] { 127, 0, 0, 1 }), new OID("1.3.6.1.4.1.2.6.173"), 5, binds);
            sender.sendTrap(trap, new LicenseSnmpTrapTec(trap));

            // receive blocks until the datagram arrives; only the test's timeout bounds the wait.
            DatagramPacket p = new DatagramPacket(new byte[1024], 1024);
            receiver.receive(p);
            // ISO-8859-1 maps each byte to one character, so the ASCII community and text can be
            // searched for in the raw packet.
            String text = new String(p.getData(), 0, p.getLength(), StandardCharsets.ISO_8859_1);
            assertTrue(text.contains("sancommunity"));
            assertTrue(text.contains("Try and buy licence expired"));
            sub.close();
            handler.close();
            factory.close();
        }
    }
}
