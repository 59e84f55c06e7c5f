/*
 * Stand-in for the console framework's com.ibm.hwmca.api.SNMPTrap (not on Maven Central): an
 * SNMPv1 enterprise-specific trap with string varbinds, encoded in BER for SNMPTrapSender.
 */
package com.ibm.hwmca.api;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class SNMPTrap {

	/**
	 * One variable binding: an object identifier and its string value.
	 */
	public static class VarBind {
		private final String oid;
		private final String value;

		public VarBind(String oid, String value) {
			this.oid = oid;
			this.value = value;
		}

		public String getOID() {
			return oid;
		}

		public String getValue() {
			return value;
		}
	}

	private static final int GENERIC_ENTERPRISE_SPECIFIC = 6;
	private static final long START = System.currentTimeMillis();

	private final String enterprise;
	private final int specificTrap;
	private final List<VarBind> varBinds = new ArrayList<VarBind>();

	public SNMPTrap(String enterprise, int specificTrap) {
		this.enterprise = enterprise;
		this.specificTrap = specificTrap;
	}

	public void addVarBind(VarBind varBind) {
		varBinds.add(varBind);
	}

	public String getEnterprise() {
		return enterprise;
	}

	public int getSpecificTrap() {
		return specificTrap;
	}

	public List<VarBind> getVarBinds() {
		return varBinds;
	}

	/**
	 * The SNMPv1 Trap message: version 0, the community, and the Trap-PDU with this JVM's up time
	 * in hundredths of a second as time stamp.
	 */
	byte[] encode(String community, InetAddress agent) {
		ByteArrayOutputStream bindings = new ByteArrayOutputStream();
		for (VarBind vb : varBinds) {
			write(bindings, 0x30, concat(oid(vb.getOID()), tlv(0x04, utf8(vb.getValue()))));
		}
		byte[] agentAddr = agent.getAddress().length == 4 ? agent.getAddress() : new byte[4];
		byte[] pdu = concat(oid(enterprise), tlv(0x40, agentAddr), integer(GENERIC_ENTERPRISE_SPECIFIC),
				integer(specificTrap), tlv(0x43, unsigned((System.currentTimeMillis() - START) / 10)),
				tlv(0x30, bindings.toByteArray()));
		return tlv(0x30, concat(integer(0), tlv(0x04, utf8(community)), tlv(0xA4, pdu)));
	}

	private static byte[] utf8(String s) {
		return s == null ? new byte[0] : s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	private static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] p : parts) {
			out.write(p, 0, p.length);
		}
		return out.toByteArray();
	}

	private static void write(ByteArrayOutputStream out, int tag, byte[] content) {
		byte[] t = tlv(tag, content);
		out.write(t, 0, t.length);
	}

	private static byte[] tlv(int tag, byte[] content) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag);
		int len = content.length;
		if (len < 0x80) {
			out.write(len);
		} else {
			byte[] l = java.math.BigInteger.valueOf(len).toByteArray();
			int start = l[0] == 0 ? 1 : 0;
			out.write(0x80 | (l.length - start));
			out.write(l, start, l.length - start);
		}
		out.write(content, 0, len);
		return out.toByteArray();
	}

	private static byte[] integer(long value) {
		return tlv(0x02, java.math.BigInteger.valueOf(value).toByteArray());
	}

	private static byte[] unsigned(long value) {
		return java.math.BigInteger.valueOf(value & 0xffffffffL).toByteArray();
	}

	private static byte[] oid(String dotted) {
		String[] parts = dotted.split("\\.");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(Integer.parseInt(parts[0]) * 40 + Integer.parseInt(parts[1]));
		for (int i = 2; i < parts.length; i++) {
			long v = Long.parseLong(parts[i]);
			byte[] groups = new byte[10];
			int n = 0;
			do {
				groups[n++] = (byte) (v & 0x7f);
				v >>>= 7;
			} while (v != 0);
			for (int g = n - 1; g >= 0; g--) {
				out.write(groups[g] | (g > 0 ? 0x80 : 0));
			}
		}
		return tlv(0x06, out.toByteArray());
	}
}
