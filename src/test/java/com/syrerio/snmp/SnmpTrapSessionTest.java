/*
 * Sends a fully specified SNMP v1 trap through SnmpTrapSession to a UDP socket on loopback and
 * compares the datagram it receives, byte for byte, with a fixed expected encoding.
 */
package com.syrerio.snmp;

import static org.junit.Assert.assertArrayEquals;

import com.syrerio.snmp.data.IPAddress;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;
import com.syrerio.snmp.data.TimeTicks;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.Test;

/** Z5: an SNMP v1 trap as it goes out on the wire. */
public class SnmpTrapSessionTest {

    @Test(timeout = 10000)
    public void sendsTheTrapAsBER() throws Exception {
        SnmpTrap trap = new SnmpTrap();
        trap.enterprise = new OID("1.3.6.1.4.1.2");
        trap.agentAddr = new IPAddress(new byte[] { 127, 0, 0, 1 });
        trap.genericTrap = 6;
        trap.specificTrap = 200;
        trap.timeStamp = new TimeTicks(100);
        trap.communityString = new OctetString("public");
        trap.addVarBind("1.3.6.1.2.1.1.5.0", "san");
        byte[] expected = {
            0x30, 0x38, 0x02, 0x01, 0x00, 0x04, 0x06, 'p', 'u', 'b', 'l', 'i', 'c',
            (byte) 0xa4, 0x2b,
            0x06, 0x06, 0x2b, 0x06, 0x01, 0x04, 0x01, 0x02,
            0x40, 0x04, 127, 0, 0, 1,
            0x02, 0x01, 0x06,
            0x02, 0x02, 0x00, (byte) 0xc8,
            0x43, 0x01, 0x64,
            0x30, 0x11, 0x30, 0x0f, 0x06, 0x08, 0x2b, 0x06, 0x01, 0x02, 0x01, 0x01, 0x05, 0x00,
            0x04, 0x03, 's', 'a', 'n' };
        // Port 0 gives the receiver a free port, which the session then targets;
        // try-with-resources closes the socket.
        try (DatagramSocket receiver = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // The API is initialized before any session is opened.
            SnmpV1API.initialize(-1);
            SnmpTrapSession session = SnmpTrapSession.open("127.0.0.1", receiver.getLocalPort());
            session.send(trap);
            session.close();
            // 512 bytes hold this message; only the first getLength bytes are compared, and
            // receive blocks until the datagram arrives, bounded by the 10 s test timeout.
            DatagramPacket p = new DatagramPacket(new byte[512], 512);
            receiver.receive(p);
            assertArrayEquals(expected, Arrays.copyOf(p.getData(), p.getLength()));
        }
    }
}
