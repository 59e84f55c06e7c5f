/*
 * Starts a PF on a free local port aimed at a loopback server that upper-cases what it receives,
 * then checks the reply bytes, a closed connection or a thrown PFException. startEcho rebuilds
 * that server before every test and stopEcho closes it, so its port differs from test to test.
 * Each test calls terminate in a finally block, so a failed assertion still releases the forwarded
 * port. The daemon test sets the static PFDaemon.PF_DAEMON_PORT before it constructs the daemon.
 */
package com.ibm.storage.ess.pf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PFTest {
	/**
	 * Recreated for each test; the tests read its local port as the forward destination.
	 */
	private ServerSocket echo;

	/** A loopback server that sends every byte back, upper-cased. */
	@Before
	public void startEcho() throws IOException {
		// Port 0 lets the system choose a free port, with a backlog of 5, and the server is bound
		// to loopback only.
		echo = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		Thread t = new Thread(() -> {
			// Serves one connection at a time until stopEcho closes the socket; accept then
			// throws, the catch swallows it, and isClosed ends the loop.
			while (!echo.isClosed()) {
				try (Socket s = echo.accept()) {
					int b;
					// Works byte by byte, so "hello" comes back as "HELLO"; read returns -1 when
					// the client closes its side, which ends this connection.
					while ((b = s.getInputStream().read()) != -1)
						s.getOutputStream().write(Character.toUpperCase(b));
				} catch (IOException e) {
					// closed by the test
				}
			}
		});
		// A daemon thread cannot keep the JVM alive while it blocks in accept.
		t.setDaemon(true);
		t.start();
	}

	@After
	public void stopEcho() throws IOException {
		echo.close();
	}

	/**
	 * Binds port 0 to learn a free port and releases it at once, so the port is only known to be
	 * free at the moment it is closed.
	 */
	private static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * Reads back exactly as many bytes as it sent, because the echo returns one byte per byte.
	 * US-ASCII keeps characters and bytes one to one, and the 5000 ms timeout turns a hang in
	 * readFully into an IOException.
	 */
	private static String roundTrip(int port, String text) throws IOException {
		try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
			s.setSoTimeout(5000);
			OutputStream out = s.getOutputStream();
			out.write(text.getBytes("US-ASCII"));
			out.flush();
			byte[] reply = new byte[text.length()];
			new DataInputStream(s.getInputStream()).readFully(reply);
			return new String(reply, "US-ASCII");
		}
	}

	@Test(timeout = 20000)
	public void forwardsALoopbackConnection() throws Exception {
		int port = freePort();
		PF pf = new PF(Integer.toString(port), "127.0.0.1", Integer.toString(echo.getLocalPort()), false, null);
		pf.start();
		try {
			assertEquals("HELLO", roundTrip(port, "hello"));
			// modify points the same local port at another destination
			ServerSocket other = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
			// After modify, a new connection to the same local port has to reach other, and accept
			// returning within 5 s shows that it did.
			pf.modify("127.0.0.1", Integer.toString(other.getLocalPort()), false, null);
			try {
				Socket s = new Socket(InetAddress.getLoopbackAddress(), port);
				other.setSoTimeout(5000);
				other.accept().close();
				s.close();
			} finally {
				other.close();
			}
		} finally {
			pf.terminate();
		}
	}

	@Test(timeout = 20000)
	public void keepsTheDestinationWhenAModifyIsRefused() throws Exception {
		int port = freePort();
		PF pf = new PF(Integer.toString(port), "127.0.0.1", Integer.toString(echo.getLocalPort()), false, null);
		pf.start();
		try {
			try {
				// Both the host and an unparsable port are changed; the roundTrip after the catch
				// checks that the echo destination still answers.
				pf.modify("127.0.0.2", "notaport", false, null);
				fail("a bad remote port is refused");
			} catch (PFException e) {
				// the forward stays as it was
			}
			assertEquals("HELLO", roundTrip(port, "hello"));
		} finally {
			pf.terminate();
		}
	}

	@Test(timeout = 20000)
	public void refusesHostsOutsideTheAllowList() throws Exception {
		int port = freePort();
		// only a host other than loopback may connect
		PF pf = new PF(Integer.toString(port), "127.0.0.1", Integer.toString(echo.getLocalPort()), false,
				new String[] { "192.0.2.1" });
		pf.start();
		// The client connects from loopback, which is not in the list, so the test expects the
		// connection to close without data: read returns -1 instead of timing out.
		try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
			s.setSoTimeout(5000);
			assertEquals(-1, s.getInputStream().read());
		} finally {
			pf.terminate();
		}
	}

	@Test(expected = PFException.class)
	public void rejectsABadPort() throws Exception {
		new PF("notaport", "127.0.0.1", "1", false, null);
	}

	@Test(timeout = 30000)
	public void daemonForwardsAndStops() throws Exception {
		// the daemon's port is a setting: a free one here, so that no other process on 5678 stops the test
		PFDaemon.PF_DAEMON_PORT = freePort();
		PFDaemon daemon = new PFDaemon(false);
		daemon.start();
		int port = freePort();
		// wait by connecting: a probe that binds the port could take it from the daemon starting
		for (int i = 0; i < 50 && !portOpen(PFDaemon.PF_DAEMON_PORT); i++)
			Thread.sleep(100);
		// main is called in this JVM with a forward command, and the poll below waits up to 50 ×
		// 100 ms = 5 s for port to open.
		PFDaemon.main(new String[] { "forward", Integer.toString(port), "127.0.0.1", Integer.toString(echo.getLocalPort()) });
		for (int i = 0; i < 50 && !portOpen(port); i++)
			Thread.sleep(100);
		assertEquals("VIA DAEMON", roundTrip(port, "via daemon"));
		// The stop command has to end the daemon thread: join waits up to 10 s, and isAlive must
		// then be false.
		PFDaemon.main(new String[] { "stop" });
		daemon.join(10000);
		assertEquals(false, daemon.isAlive());
	}

	/**
	 * Probes by connecting rather than binding, so it never occupies the port; any IOException,
	 * such as a refused connection, counts as not open yet.
	 */
	private static boolean portOpen(int port) {
		try (Socket s = new Socket(InetAddress.getLocalHost(), port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
