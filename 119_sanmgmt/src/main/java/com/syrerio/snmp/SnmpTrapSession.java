/*
 * open resolves the host once and binds a local UDP socket. Each send encodes the trap into an
 * SNMPv1 message and sends it as a single datagram. close releases the socket. encode nests TLV
 * blocks: the header fields and a sequence of bindings form the trap PDU, which is wrapped with
 * version and community in an outer sequence.
 */
package com.syrerio.snmp;

import com.syrerio.snmp.data.IPAddress;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;
import com.syrerio.snmp.data.TimeTicks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Sends SNMP version 1 traps (BER encoded) over UDP to one destination.
 */
public class SnmpTrapSession {
    private final DatagramSocket socket;
    private final InetAddress host;
    private final int port;

    private SnmpTrapSession(DatagramSocket socket, InetAddress host, int port) {
        this.socket = socket;
        this.host = host;
        this.port = port;
    }

    /** Opens a session to host:port; SnmpV1API.initialize must have been called. */
    public static SnmpTrapSession open(String host, int port) throws IOException {
        InetAddress addr = InetAddress.getByName(host);
        // The local port comes from SnmpV1API, which is why it must be initialised first. An
        // unknown host fails in getByName as UnknownHostException, an IOException.
        DatagramSocket s = new DatagramSocket(SnmpV1API.getLocalPort());
        return new SnmpTrapSession(s, addr, port);
    }

    public void send(SnmpTrap trap) throws IOException {
        byte[] data = encode(trap);
        socket.send(new DatagramPacket(data, data.length, host, port));
    }

    public void close() {
        socket.close();
    }

    /** @return the trap as an SNMPv1 message. */
    public static byte[] encode(SnmpTrap trap) throws IOException {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(oid(trap.enterprise));
        // A missing agent address is sent as four zero bytes and a missing time stamp as 0, so
        // encoding never dereferences those fields when they are null.
        pdu.write(tlv(0x40, trap.agentAddr == null ? new byte[4] : trap.agentAddr.toByteArray()));
        pdu.write(integer(BigInteger.valueOf(trap.genericTrap)));
        pdu.write(integer(BigInteger.valueOf(trap.specificTrap)));
        pdu.write(tlv(0x43, unsigned(trap.timeStamp == null ? 0 : trap.timeStamp.longValue())));
        ByteArrayOutputStream vbs = new ByteArrayOutputStream();
        Vector binds = trap.getVarBinds();
        for (int i = 0; i < binds.size(); i++) {
            Object[] vb = (Object[]) binds.get(i);
            ByteArrayOutputStream one = new ByteArrayOutputStream();
            one.write(oid((OID) vb[0]));
            one.write(value(vb[1]));
            vbs.write(tlv(0x30, one.toByteArray()));
        }
        pdu.write(tlv(0x30, vbs.toByteArray()));
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        // The message is version 0, which means SNMPv1, then the community, then the PDU tagged
        // 0xA4; a trap without a community is sent with "public".
        msg.write(integer(BigInteger.ZERO));
        byte[] community = (trap.communityString == null) ? "public".getBytes(StandardCharsets.UTF_8)
                : trap.communityString.toByteArray();
        msg.write(tlv(0x04, community));
        msg.write(tlv(0xA4, pdu.toByteArray()));
        return tlv(0x30, msg.toByteArray());
    }

    private static byte[] value(Object v) throws IOException {
        if (v == null) return tlv(0x05, new byte[0]);
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return integer(BigInteger.valueOf(((Number) v).longValue()));
        // A Long is encoded as a 32-bit unsigned Counter (0x41), not as an INTEGER. Any other
        // unknown type falls through to an OCTET STRING of its String.valueOf text.
        if (v instanceof Long) return tlv(0x41, unsigned(((Long) v).longValue()));
        if (v instanceof OctetString) return tlv(0x04, ((OctetString) v).toByteArray());
        if (v instanceof OID) return oid((OID) v);
        if (v instanceof IPAddress) return tlv(0x40, ((IPAddress) v).toByteArray());
        if (v instanceof TimeTicks) return tlv(0x43, unsigned(((TimeTicks) v).longValue()));
        return tlv(0x04, String.valueOf(v).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] integer(BigInteger i) {
        return tlv(0x02, i.toByteArray());
    }

    /**
     * Only the low 32 bits are kept. BigInteger prepends a zero byte when the top bit is set, so
     * 0xFFFFFFFF encodes as 00 FF FF FF FF and BER reads it as positive.
     */
    private static byte[] unsigned(long v) {
        return BigInteger.valueOf(v & 0xffffffffL).toByteArray();
    }

    private static byte[] oid(OID oid) {
        int[] parts = oid.toIntArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The first two arcs share one byte, 40 times x plus y; 1.3 gives 43. The OID needs at
        // least two arcs.
        out.write(parts[0] * 40 + parts[1]);
        for (int i = 2; i < parts.length; i++) {
            long p = parts[i] & 0xffffffffL;
            int n = 1;
            while ((p >> (7 * n)) != 0) n++;
            for (int k = n - 1; k >= 0; k--) {
                int b = (int) ((p >> (7 * k)) & 0x7f);
                out.write(k > 0 ? (b | 0x80) : b);
            }
        }
        return tlv(0x06, out.toByteArray());
    }

    private static byte[] tlv(int tag, byte[] content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int len = content.length;
        if (len < 0x80) {
            out.write(len);
        } else {
            // Long form length: 200 becomes 00 C8 from BigInteger, the sign byte is skipped, and
            // 0x81 C8 is written; 300 becomes 0x82 01 2C.
            byte[] l = BigInteger.valueOf(len).toByteArray();
            int off = (l[0] == 0) ? 1 : 0;
            out.write(0x80 | (l.length - off));
            out.write(l, off, l.length - off);
        }
        out.write(content, 0, content.length);
        return out.toByteArray();
    }
}
