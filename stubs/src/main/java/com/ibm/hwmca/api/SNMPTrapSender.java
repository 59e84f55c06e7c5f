/*
 * Stand-in for the console framework's com.ibm.hwmca.api.SNMPTrapSender (not on Maven Central):
 * sends an SNMPTrap as an SNMPv1 trap datagram over UDP.
 */
package com.ibm.hwmca.api;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class SNMPTrapSender {
	public static final int DEFAULT_PORT = 162;
	public static final String DEFAULT_COMMUNITY = "public";

	public static void sendTrap(SNMPTrap trap, InetAddress host, int port, InetAddress agent, String community)
			throws IOException {
		byte[] message = trap.encode(community, agent == null ? InetAddress.getLocalHost() : agent);
		try (DatagramSocket socket = new DatagramSocket()) {
			socket.send(new DatagramPacket(message, message.length, host, port));
		}
	}

	/**
	 * host is "name" or "name:port"; the trap goes to port 162 by default with community "public"
	 * and this host as agent.
	 */
	public static void sendTrap(SNMPTrap trap, String host) throws IOException {
		int port = DEFAULT_PORT;
		String name = host;
		int colon = host.lastIndexOf(':');
		if (colon > 0 && host.indexOf(':') == colon) {
			name = host.substring(0, colon);
			port = Integer.parseInt(host.substring(colon + 1));
		}
		sendTrap(trap, InetAddress.getByName(name), port, InetAddress.getLocalHost(), DEFAULT_COMMUNITY);
	}
}
