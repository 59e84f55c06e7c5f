/*
 * Stand-in for the backup-archive client agent (dsmagent) that the client GUI starts in
 * stand-alone mode and talks to over TCP with its verb protocol. It listens on loopback, writes
 * its port to the file the GUI names, and answers the GUI's verbs from its own state (node,
 * server, file spaces, and the options of its installation's option files), encoding them with the
 * GUI's own verb data types.
 */
package standin.adsm;

import COM.ibm.storage.adsm.shared.csv.DataType;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.VDate;
import COM.ibm.storage.adsm.shared.csv.Verb;
import COM.ibm.storage.adsm.shared.csv.VerbHeader;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Usage: ClientAgentStandIn a b c d portFile (the arguments the GUI starts dsmagent with; only
 * the port file is used), or ClientAgentStandIn -port n to listen on a fixed port. The option
 * files are read from -Dstandin.dsm.dir (dsm.sys, dsm.opt; default the working directory) and
 * -Dstandin.dsm.config (dsm.opt).
 */
public class ClientAgentStandIn {

	static final int IDENTIFY = 0x10400, IDENTIFY_RESP = 0x10500;
	static final int SIGNON = 0x10600, SIGNON_RESP = 0x10700;
	static final int PING = 0x10A00;
	static final int DISCONNECT = 0x11B00;
	static final int GET_PREF = 0x17F00, GET_PREF_RESP = 0x18000;
	static final int SET_PREF = 0x18100, XML_RESP = 0x18200;

	private final ServerSocket listener;
	/** The node this agent backs up, and the server it is connected to. */
	final String nodeName;
	final String serverName = "STANDIN_SERVER";
	final Date started = new Date();
	/** Verb codes received, in order (all sessions). */
	final List<Integer> received = new ArrayList<Integer>();
	private int sessions;
	/** The options of the client installation, for the options editor (none: no options verbs). */
	ClientOptions options;

	public ClientAgentStandIn(int port, String nodeName) throws IOException {
		this.listener = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
		this.nodeName = nodeName;
	}

	public int getPort() {
		return listener.getLocalPort();
	}

	public synchronized int getSessions() {
		return sessions;
	}

	public synchronized List<Integer> getReceived() {
		return new ArrayList<Integer>(received);
	}

	/** Accepts GUI sessions until the listener is closed; each session runs on its own thread. */
	public void serve() {
		while (!listener.isClosed()) {
			try {
				final Socket s = listener.accept();
				synchronized (this) { sessions++; }
				Thread t = new Thread(new Runnable() {
					public void run() { session(s); }
				}, "agent-session");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (!listener.isClosed())
					System.err.println("ClientAgentStandIn: " + e);
			}
		}
	}

	public void close() throws IOException {
		listener.close();
	}

	/** A verb this agent sends: the code and the elements in the order the GUI reads them. */
	static class Reply extends Verb {
		Reply(int code, DataType... elements) {
			super(true, code);
			for (DataType e : elements)
				elementList.addElement(e);
		}
	}

	void session(Socket s) {
		try {
			BufferedInputStream in = new BufferedInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			while (true) {
				VerbHeader hdr = new VerbHeader(true, 0);
				if (hdr.parseHeader(in) != 0)
					break;
				int code = hdr.getVerbCode();
				int headerSize = hdr.getBytes().length;
				byte[] body = readFully(in, hdr.getLength() - headerSize);
				synchronized (this) { received.add(code); }
				System.err.println("ClientAgentStandIn: verb 0x" + Integer.toHexString(code));
				Reply reply = answer(code, body, headerSize);
				if (reply != null) {
					out.write(reply.getVerb(0));
					out.flush();
				}
				if (code == DISCONNECT)
					break;
			}
		} catch (IOException e) {
			// the GUI closed the session
		} finally {
			try { s.close(); } catch (IOException e) { }
		}
	}

	static byte[] readFully(InputStream in, int n) throws IOException {
		byte[] b = new byte[Math.max(n, 0)];
		int got = 0;
		while (got < b.length) {
			int r = in.read(b, got, b.length - got);
			if (r < 0)
				throw new IOException("session closed");
			got += r;
		}
		return b;
	}

	/** The reply to one verb, or null for verbs that need none. */
	Reply answer(int code, byte[] body, int headerSize) {
		switch (code) {
		case IDENTIFY:
			return identifyResp();
		case SIGNON:
			return signOnResp();
		case PING:
			return new Reply(PING, new TwoByteInt(1));
		case DISCONNECT:
			return null;
		case GET_PREF:
			if (options == null)
				break;
			byte[] xml = options.toXml();
			return new Reply(GET_PREF_RESP, new FourByteInt(xml.length), new VChar(xml));
		case SET_PREF:
			if (options == null)
				break;
			// the token, then the tree the editor saves
			Reply request = new Reply(SET_PREF, new FourByteInt(0), new VChar());
			if (request.setVerb(new BufferedInputStream(new ByteArrayInputStream(body)), headerSize + body.length, 0) == 0) {
				try {
					byte[] tree = ((VChar) request.elementList.getElement(1)).getContent();
					System.err.println("ClientAgentStandIn: " + options.save(tree) + " options saved");
				} catch (Exception e) {
					System.err.println("ClientAgentStandIn: options not saved: " + e);
				}
			}
			return new Reply(XML_RESP, new FourByteInt(0), new VChar(new byte[0]));
		default:
			break;
		}
		System.err.println("ClientAgentStandIn: verb 0x" + Integer.toHexString(code) + " not handled");
		return null;
	}

	/** A fixed-size block of bytes, such as a function map (the GUI reads it as a byte array). */
	static class Bytes extends DataType {
		final byte[] b;
		Bytes(int size) { super(7); b = new byte[size]; }
		public int size() { return b.length; }
		public byte[] getBytes() { return b; }
		public void setBytes(byte[] v) { System.arraycopy(v, 0, b, 0, Math.min(v.length, b.length)); }
		/** Sets bit n, in the bit order the GUI's session tests (bit 0 = 0x80 of byte 0). */
		Bytes set(int bit) { b[bit >> 3] |= (byte) (0x80 >> (bit & 7)); return this; }
	}

	Reply identifyResp() {
		Bytes agentMap = new Bytes(16).set(0);   // the agent takes GUI sessions
		Bytes serverMap = new Bytes(16).set(6);  // the server takes client sessions
		String host = "localhost";
		return new Reply(IDENTIFY_RESP,
			new TwoByteInt(1),            // verb version
			new OneByteInt(1),            // version
			new VDate(started),           // server date
			new VChar(serverName),
			new VChar("STANDIN"),         // server type
			new TwoByteInt(5), new TwoByteInt(3), new TwoByteInt(0), new TwoByteInt(0),
			new VChar(System.getProperty("os.name")),
			new FourByteInt(1024), new FourByteInt(256), new FourByteInt(256), new FourByteInt(1024),
			new OneByteInt('/'), new OneByteInt(0), new OneByteInt(0), new OneByteInt(':'),
			new OneByteInt(1), new OneByteInt(0), new OneByteInt(0), new OneByteInt(1),
			agentMap, serverMap,
			new OneByteInt('*'), new OneByteInt('?'),
			new TwoByteInt(0), new TwoByteInt(0),
			new VChar(System.getProperty("user.name")),
			new VChar(host),
			new VChar(nodeName),
			new OneByteInt(0),            // authentication
			new TwoByteInt(0),            // result code
			new VChar(host), new VChar(System.getProperty("user.name")),
			new OneByteInt(0), new OneByteInt(0), new OneByteInt(0),
			new Bytes(4),
			new OneByteInt(0), new OneByteInt(0), new OneByteInt(0),
			new VChar(""), new VChar(""),
			new TwoByteInt(0), new TwoByteInt(0), new TwoByteInt(0), new TwoByteInt(0),
			new OneByteInt(0),
			new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0));
	}

	Reply signOnResp() {
		return new Reply(SIGNON_RESP,
			new TwoByteInt(1), new VChar(System.getProperty("os.name")), new TwoByteInt(0),
			new OneByteInt(0), new OneByteInt(0), new OneByteInt(0), new OneByteInt(1),
			new OneByteInt(1), new OneByteInt(0), new TwoByteInt(0), new OneByteInt(1),
			new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0));
	}

	public static void main(String[] args) throws Exception {
		int port = 0;
		String portFile = null;
		if (args.length >= 2 && args[0].equals("-port"))
			port = Integer.parseInt(args[1]);
		else if (args.length >= 5)
			portFile = args[4];
		// The installation: its directory (dsm.sys) and user options file (dsm.opt).
		File dir = new File(System.getProperty("standin.dsm.dir", "."));
		String config = System.getProperty("standin.dsm.config", "");
		ClientOptions options = new ClientOptions(config.length() > 0 ? new File(config) : new File(dir, "dsm.opt"),
			new File(dir, "dsm.sys"));
		String node = options.value("NodeName");
		ClientAgentStandIn agent = new ClientAgentStandIn(port,
			System.getProperty("standin.node", node.length() > 0 ? node : "STANDIN_NODE"));
		agent.options = options;
		if (portFile != null) {
			FileWriter w = new FileWriter(new File(portFile));
			w.write(agent.getPort() + "\n");
			w.close();
			// Started by the GUI: the agent ends with it, when the GUI's end of stdin closes.
			Thread watch = new Thread(new Runnable() {
				public void run() {
					try {
						while (System.in.read() >= 0) { }
					} catch (IOException e) { }
					System.exit(0);
				}
			}, "gui-watch");
			watch.setDaemon(true);
			watch.start();
		} else {
			System.out.println("client agent stand-in on 127.0.0.1:" + agent.getPort());
		}
		agent.serve();
	}
}
