/*
 * Stand-in for the backup-archive client agent (dsmagent) that the client GUI starts in
 * stand-alone mode and talks to over TCP with its verb protocol. It listens on loopback, writes
 * its port to the file the GUI names, and answers the GUI's verbs from its own state (node,
 * server, file spaces, and the options of its installation's option files), encoding them with the
 * GUI's own verb data types. The server behind it is a stand-in too: its nodes (ServerNodes) say
 * who may sign on, with which password and authority, and its storage (ServerStorage) keeps the
 * backup versions and archive copies of this machine's files.
 */
package standin.adsm;

import COM.ibm.storage.adsm.shared.comgui.Crypto;
import COM.ibm.storage.adsm.shared.comgui.SecurityHandler;
import COM.ibm.storage.adsm.shared.csv.DataType;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.VDate;
import COM.ibm.storage.adsm.shared.csv.Verb;
import COM.ibm.storage.adsm.shared.csv.VerbDiBackQry;
import COM.ibm.storage.adsm.shared.csv.VerbDiGetCorrTable;
import COM.ibm.storage.adsm.shared.csv.VerbDiGetLoginInfoResp;
import COM.ibm.storage.adsm.shared.csv.VerbDiSignOn;
import COM.ibm.storage.adsm.shared.csv.VerbDiSignOnAuth;
import COM.ibm.storage.adsm.shared.csv.VerbHeader;
import COM.ibm.storage.adsm.cadmin.comgui.imArchDescQryIn;
import COM.ibm.storage.adsm.cadmin.comgui.imArchQryIn;
import COM.ibm.storage.adsm.cadmin.comgui.imBackupIn;
import COM.ibm.storage.adsm.cadmin.comgui.imObjInfoIn;
import COM.ibm.storage.adsm.cadmin.comgui.imPreviewIn;
import COM.ibm.storage.adsm.cadmin.comgui.imRemoteOpBeginRespRet;
import COM.ibm.storage.adsm.cadmin.comgui.imRestoreIn;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiArchDescQry;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiArchQry;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiBackup;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiFSDelete;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiGetDirEntries;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiObjInfoQry;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiPreview;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiRemoteOpProgress;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiRestartEntry;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiRestore;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiSetNodeAccess;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiVerUpd;
import COM.ibm.storage.adsm.shared.comgui.imBackQryIn;
import COM.ibm.storage.adsm.shared.comgui.imDirEntriesIn;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Usage: ClientAgentStandIn a b c d portFile (the arguments the GUI starts dsmagent with; only
 * the port file is used: when the GUI hands over the configuration wizard's options in it, they
 * are applied first), or ClientAgentStandIn -port n to listen on a fixed port. The option files
 * are read from -Dstandin.dsm.dir (dsm.sys, dsm.opt; default the working directory) and
 * -Dstandin.dsm.config (dsm.opt); the server's nodes from the file nodes there; the server's
 * copies are kept in -Dstandin.dsm.storage (default the folder storage there).
 */
public class ClientAgentStandIn {

	static final int IDENTIFY = 0x10400, IDENTIFY_RESP = 0x10500;
	static final int SIGNON = 0x10600, SIGNON_RESP = 0x10700;
	static final int SIGNON_AUTH = 0x10800, AUTH_RESULT = 0x10900;
	/** The agent asks the GUI for the node's password (in answer to identify), and the GUI answers. */
	static final int GET_LOGIN_INFO = 0x18B00, GET_LOGIN_INFO_RESP = 0x18C00;
	static final int PING = 0x10A00;
	static final int DISCONNECT = 0x11B00;
	static final int GET_PREF = 0x17F00, GET_PREF_RESP = 0x18000;
	static final int SET_PREF = 0x18100, XML_RESP = 0x18200;
	static final int BEGIN_BACKUP = 0x12300, BEGIN_BACKUP_RESP = 0x12400;
	static final int BEGIN_TXN = 0x10B00, END_TXN = 0x10C00;
	static final int MC_QRY = 0x13600, MC_QRY_RESP = 0x13700;
	static final int GET_CORR_TABLE = 0x11500, CORR_TABLE_ENTRY = 0x11600;
	/** The directory listing; the GUI's listing verb carries the short code of the older release. */
	static final int GET_DIR_ENTRIES = 0x11E00, GET_DIR_ENTRIES_SHORT = 0x1E00, DIR_ENTRY_RESP = 0x11F00;
	static final int BACKUP = 0x12500;
	static final int BEGIN_RESTORE = 0x11700, BEGIN_RESTORE_RESP = 0x11800;
	static final int BACK_QRY = 0x11300, BACK_QRY_RESP = 0x11400;
	static final int RESTORE = 0x11900;
	static final int ARCH_QRY = 0x10F00, ARCH_QRY_RESP = 0x11000;
	static final int ARCH_DESC_QRY = 0x11100, ARCH_DESC_QRY_RESP = 0x11200;
	static final int RESPONSE = 0x12000;
	static final int FS_DELETE = 0x12800;
	/** Restartable restores; the GUI's restart request carries the short code of the older release. */
	static final int GET_RESTART_LIST = 0x13000, RESTART_ENTRY = 0x13100, RESTART_ENTRY_SHORT = 0x3100;
	/** The password update; its verb also carries the short code. */
	static final int BEGIN_VER_UPD = 0x13300, VER_UPD = 0x13400, VER_UPD_SHORT = 0x3400, VER_UPD_RESP = 0x13500;
	static final int OBJ_INFO_QRY = 0x13800, OBJ_INFO_QRY_RESP = 0x13900;
	static final int PREVIEW = 0x14A00;
	static final int POLICY_QRY = 0x18500, POLICY_QRY_RESP = 0x18600;
	/** A remote operation: its start (answering the backup that begins it), the GUI's progress request, the statistics. */
	static final int REMOTE_OP_BEGIN_RESP = 0x17700, REMOTE_OP_PROGRESS = 0x17800, STATS = 0x13A00;
	/** The operation type of an image backup the agent moves on its own (a server-free backup). */
	static final int SERVER_FREE_BACKUP = 14;
	static final int NODE_ACCESS_QRY = 0x18700, NODE_ACCESS_QRY_RESP = 0x18800;
	static final int SET_NODE_ACCESS = 0x18900, SET_NODE_ACCESS_RESP = 0x18A00;
	/** The reason an end of transaction gives for a verb this agent does not know. */
	static final int RC_PROTOCOL_ERROR = 181;
	static final int RC_NO_MATCH = 2, RC_ACCESS_DENIED = 106, RC_NO_AUTHORIZATION = 123, RC_FS_NOT_FOUND = 124;
	static final int RC_ID_OR_PASSWORD_UNKNOWN = 53, RC_AUTH_FAILURE = 137;

	private final ServerSocket listener;
	/** The node this agent backs up, and the server it is connected to. */
	final String nodeName;
	String serverName = "STANDIN_SERVER";
	final Date started = new Date();
	/** Verb codes received, in order (all sessions). */
	final List<Integer> received = new ArrayList<Integer>();
	private int sessions;
	/** The server's copies of what this node backed up. */
	ServerStorage storage;
	/** The server's nodes (none: open registration, no authentication). */
	ServerNodes nodes = new ServerNodes(new File("nodes-none"));
	/** The options of the client installation, for the options editor (none: no options verbs). */
	ClientOptions options;
	/** The node's password once the GUI's user gave it (the agent keeps it, as with generated password access). */
	String knownPassword;
	/** The image backups the agent runs on its own, by number. */
	final Map<Integer, Operation> operations = new ConcurrentHashMap<Integer, Operation>();

	/** An image backup running on the agent: its file system, the bytes to move and moved, its result. */
	static class Operation {
		final int id;
		final String fs;
		final long total, started = System.currentTimeMillis();
		final AtomicLong moved = new AtomicLong();
		volatile boolean done;
		volatile int rc;
		Operation(int id, String fs, long total) { this.id = id; this.fs = fs; this.total = total; }
		byte[] token() { return ("image:" + id).getBytes(StandardCharsets.UTF_8); }
	}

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
					public void run() { new Conversation().run(s); }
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

	/** Reads a verb's elements into a template of its layout (one of the GUI's verb classes). */
	static <V extends Verb> V parse(V template, byte[] body, int headerSize) throws IOException {
		if (template.setVerb(new BufferedInputStream(new ByteArrayInputStream(body)), headerSize + body.length, 0) != 0)
			throw new IOException("verb 0x" + Integer.toHexString(template.verbHdr.getVerbCode()) + " not readable");
		return template;
	}

	static String text(Verb v, int index) {
		return v.elementList.getElement(index).toString();
	}

	static byte[] bytes(Verb v, int index) {
		return ((VChar) v.elementList.getElement(index)).getContent();
	}

	static int number(Verb v, int index) {
		DataType e = v.elementList.getElement(index);
		if (e instanceof OneByteInt) return ((OneByteInt) e).getInt();
		if (e instanceof TwoByteInt) return ((TwoByteInt) e).getInt();
		return ((FourByteInt) e).getInt();
	}

	/** A date element as a time, or the default for the open ends (no date, or "for ever"). */
	static long time(Verb v, int index, long open) {
		VDate d = (VDate) v.elementList.getElement(index);
		return d.isValid() ? d.toDate().getTime() : open;
	}

	/** The end of a transaction: commit with reason 0, else abort with the reason. */
	static Reply endTxn(int reason) {
		return new Reply(END_TXN, new TwoByteInt(1), new OneByteInt(reason == 0 ? 1 : 2), new TwoByteInt(reason),
			new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0));
	}

	/** The answer to a single request: its result code. */
	static Reply response(int rc) {
		return new Reply(RESPONSE, new TwoByteInt(1), new TwoByteInt(rc), new FourByteInt(0), new FourByteInt(0),
			new FourByteInt(0), new FourByteInt(0));
	}

	/** Fills the unset strings, dates and byte arrays of a verb's input (the verb classes take no null). */
	static <T> T blank(T in) {
		for (java.lang.reflect.Field f : in.getClass().getFields()) {
			if (java.lang.reflect.Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				if (f.get(in) != null)
					continue;
				if (f.getType() == String.class)
					f.set(in, "");
				else if (f.getType() == Date.class)
					f.set(in, new Date());
				else if (f.getType() == byte[].class)
					f.set(in, new byte[0]);
			} catch (IllegalAccessException e) {
			}
		}
		return in;
	}

	/** One GUI session: its sign-on, the authentication exchange and the transaction under way. */
	class Conversation {
		OutputStream out;
		/** The node signed on, and whether it proved its password (or needs not). */
		ServerNodes.Node account;
		boolean authenticated;
		/** Passwords asked for since identify. */
		int loginAttempts;
		/** The authentication exchange: session key, the GUI's token, this side's challenge. */
		final Crypto crypto = new SecurityHandler((short) 1).crypto;
		byte[] sessionKey, challenge;
		/** The restore requests of the open transaction, carried out when the last one comes. */
		final List<Verb> restores = new ArrayList<Verb>();
		/** The access-rule changes of the open transaction. */
		final List<Verb> accessChanges = new ArrayList<Verb>();
		/** Preview files written in this session (a new preview run starts its file anew). */
		final Set<String> previews = new HashSet<String>();

		void run(Socket s) {
			try {
				BufferedInputStream in = new BufferedInputStream(s.getInputStream());
				out = s.getOutputStream();
				while (true) {
					VerbHeader hdr = new VerbHeader(true, 0);
					if (hdr.parseHeader(in) != 0)
						break;
					int code = hdr.getVerbCode();
					int headerSize = hdr.getBytes().length;
					byte[] body = readFully(in, hdr.getLength() - headerSize);
					synchronized (ClientAgentStandIn.this) { received.add(code); }
					System.err.println("ClientAgentStandIn: verb 0x" + Integer.toHexString(code));
					List<Reply> replies;
					try {
						replies = answer(code, body, headerSize);
					} catch (IOException e) {
						System.err.println("ClientAgentStandIn: verb 0x" + Integer.toHexString(code) + " failed: " + e);
						replies = new ArrayList<Reply>();
						replies.add(endTxn(RC_PROTOCOL_ERROR));
					}
					for (Reply reply : replies)
						out.write(reply.getVerb(0));
					out.flush();
					if (code == DISCONNECT)
						break;
				}
			} catch (IOException e) {
				// the GUI closed the session
			} finally {
				try { s.close(); } catch (IOException e) { }
			}
		}

		/** The replies to one verb (none for verbs that need none). */
		List<Reply> answer(int code, byte[] body, int headerSize) throws IOException {
			List<Reply> r = new ArrayList<Reply>();
			switch (code) {
			case IDENTIFY:
				loginAttempts = 0;
				r.add(passwordKnown() ? identifyResp(0) : loginInfo(1));
				return r;
			case GET_LOGIN_INFO_RESP: {
				// the login dialog's node and password: checked against the server's node
				Verb q = parse(new VerbDiGetLoginInfoResp("", "", "", "", ""), body, headerSize);
				ServerNodes.Node n = nodes.node(text(q, 1));
				if (n != null && n.password.equalsIgnoreCase(text(q, 3)))
					knownPassword = n.password;
				System.err.println("ClientAgentStandIn: password of " + text(q, 1) + (passwordKnown() ? " accepted" : " refused"));
				r.add(passwordKnown() ? identifyResp(0) : ++loginAttempts < 3 ? loginInfo(3) : identifyResp(RC_AUTH_FAILURE));
				return r;
			}
			case SIGNON:
				r.add(signOn(parse(new VerbDiSignOn("", "", "", (short) 0, "", (short) 0, "", new byte[16]), body, headerSize)));
				return r;
			case SIGNON_AUTH:
				r.add(authenticate(bytes(parse(new VerbDiSignOnAuth(new byte[0]), body, headerSize), 1)));
				return r;
			case PING:
				r.add(new Reply(PING, new TwoByteInt(1)));
				return r;
			case DISCONNECT:
			case BEGIN_VER_UPD:     // the authentication exchange and the update follow
			case BEGIN_TXN:         // the transaction's request follows
				return r;
			default:
				break;
			}
			if (!authenticated) {
				System.err.println("ClientAgentStandIn: verb 0x" + Integer.toHexString(code) + " refused: not signed on");
				r.add(endTxn(RC_AUTH_FAILURE));
				return r;
			}
			switch (code) {
			case VER_UPD:
			case VER_UPD_SHORT:
				r.add(updatePassword(parse(new VerbDiVerUpd(new byte[0], new byte[0]), body, headerSize)));
				return r;
			case BEGIN_BACKUP:
				r.add(beginBackupResp());
				return r;
			case BEGIN_RESTORE:
				r.add(beginRestoreResp());
				return r;
			case GET_PREF:
				if (options == null)
					break;
				byte[] xml = options.toXml();
				r.add(new Reply(GET_PREF_RESP, new FourByteInt(xml.length), new VChar(xml)));
				return r;
			case SET_PREF:
				if (options == null)
					break;
				// the token, then the tree the editor saves
				Reply request = parse(new Reply(SET_PREF, new FourByteInt(0), new VChar()), body, headerSize);
				try {
					System.err.println("ClientAgentStandIn: " + options.save(bytes(request, 1)) + " options saved");
				} catch (Exception e) {
					System.err.println("ClientAgentStandIn: options not saved: " + e);
				}
				r.add(new Reply(XML_RESP, new FourByteInt(0), new VChar(new byte[0])));
				return r;
			case FS_DELETE: {
				Verb q = parse(new VerbDiFSDelete(0, (byte) 0, "", false), body, headerSize);
				boolean deleted = storage.deleteFileSpace(number(q, 1));
				System.err.println("ClientAgentStandIn: file space " + number(q, 1) + (deleted ? " deleted" : " not found"));
				r.add(response(deleted ? 0 : RC_FS_NOT_FOUND));
				return r;
			}
			case PREVIEW:
				r.add(response(preview(parse(new VerbDiPreview(blank(new imPreviewIn()), (short) 0), body, headerSize))));
				return r;
			case REMOTE_OP_PROGRESS: {
				// statistics while the operation runs, then its final ones
				Verb q = parse(new VerbDiRemoteOpProgress(blank(new imRemoteOpBeginRespRet()), (short) 0) { }, body, headerSize);
				Operation op = null;
				for (Operation o : operations.values())
					if (Arrays.equals(o.token(), bytes(q, 1)))
						op = o;
				if (op == null) {
					r.add(endTxn(RC_NO_MATCH));
					return r;
				}
				while (!op.done) {
					out.write(stats(op).getVerb(0));
					out.flush();
					try { Thread.sleep(500); } catch (InterruptedException e) { }
				}
				r.add(stats(op));
				return r;
			}
			default:
				List<Reply> t = transaction(code, body, headerSize);
				if (t != null)
					return t;
				break;
			}
			System.err.println("ClientAgentStandIn: verb 0x" + Integer.toHexString(code) + " not handled");
			r.add(endTxn(RC_PROTOCOL_ERROR));
			return r;
		}

		/** Whether sign-on needs no password, or the agent holds the node's. */
		boolean passwordKnown() {
			ServerNodes.Node n = nodes.node(nodeName);
			return !nodes.authentication() || (n != null && n.password.equalsIgnoreCase(knownPassword));
		}

		/** The request for the node's password: 1 asks with the login dialog, 3 asks again for the password. */
		Reply loginInfo(int message) {
			return new Reply(GET_LOGIN_INFO, new TwoByteInt(1), new TwoByteInt(message), new VChar(nodeName), new TwoByteInt(64),
				new VChar(nodeName), new TwoByteInt(64), new TwoByteInt(64), new TwoByteInt(0), new OneByteInt(1), new OneByteInt(0),
				new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0),
				new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0));
		}

		/**
		 * The sign-on reply: the node's rights from the server's nodes, or "unknown" for a node it
		 * lacks. The session is authenticated when the agent holds the node's password (else the
		 * GUI's authentication exchange must follow).
		 */
		Reply signOn(Verb q) {
			account = nodes.node(text(q, 1));
			authenticated = account != null && (!nodes.authentication() || account.password.equalsIgnoreCase(knownPassword));
			System.err.println("ClientAgentStandIn: sign-on of " + text(q, 1) + (account == null ? ": not registered" : ""));
			int rc = account == null ? RC_ID_OR_PASSWORD_UNKNOWN : 0;
			ServerNodes.Node n = account == null ? new ServerNodes.Node() : account;
			return new Reply(SIGNON_RESP,
				new TwoByteInt(1), new VChar(System.getProperty("os.name")), new TwoByteInt(rc),
				new OneByteInt(0), new OneByteInt(0), new OneByteInt(0),
				new OneByteInt(n.archDelete ? 1 : 0), new OneByteInt(n.backDelete ? 1 : 0), new OneByteInt(0),
				new TwoByteInt(account == null ? 0 : n.authority), new OneByteInt(1),
				new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0));
		}

		/**
		 * One message of the authentication exchange. The first carries a session key and a token
		 * enciphered under the node's password; the answer returns the token and a challenge under
		 * the session key. The second returns the challenge under the session key: the result says
		 * whether it came back, that is whether the GUI knew the password.
		 */
		Reply authenticate(byte[] message) {
			int k = crypto.KeySize;
			if (challenge == null) {
				byte[] password = (account == null ? "" : account.password).toUpperCase().getBytes();
				byte[] plain = crypto.cipherData((short) 0, crypto.utEncKey(password, password.length), message, message.length);
				sessionKey = Arrays.copyOf(plain, k);
				challenge = crypto.utRandKey();
				byte[] reply = new byte[2 * k];
				System.arraycopy(plain, k, reply, 0, k);
				System.arraycopy(challenge, 0, reply, k, k);
				return new Reply(SIGNON_AUTH, new TwoByteInt(1), new VChar(crypto.cipherData((short) 1, sessionKey, reply, reply.length)));
			}
			byte[] plain = crypto.cipherData((short) 0, sessionKey, message, message.length);
			authenticated = account != null && Arrays.equals(Arrays.copyOf(plain, k), challenge);
			challenge = null;
			System.err.println("ClientAgentStandIn: authentication " + (authenticated ? "passed" : "failed"));
			return new Reply(AUTH_RESULT, new TwoByteInt(1), new VDate(new Date()), new OneByteInt(authenticated ? 0 : RC_AUTH_FAILURE));
		}

		/** A password enciphered under the session key, as the GUI sends it. */
		String password(byte[] enciphered) {
			byte[] plain = crypto.cipherData((short) 0, sessionKey, enciphered, enciphered.length);
			int n = plain.length;
			while (n > 0 && plain[n - 1] == 0)
				n--;
			return new String(plain, 0, n);
		}

		/** The password update: the old password must be the node's; the new one is stored. */
		Reply updatePassword(Verb q) throws IOException {
			int rc = RC_AUTH_FAILURE;
			if (sessionKey != null && password(bytes(q, 1)).equalsIgnoreCase(account.password)) {
				account.password = password(bytes(q, 2));
				nodes.save();
				knownPassword = account.password;
				rc = 0;
			}
			System.err.println("ClientAgentStandIn: password of " + account.name + (rc == 0 ? " updated" : " not updated"));
			return new Reply(VER_UPD_RESP, new TwoByteInt(1), new TwoByteInt(rc),
				new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0));
		}

		/**
		 * The replies to a verb of a transaction (sent after a begin-transaction verb, answered by
		 * response verbs and an end-transaction verb), or null for verbs outside transactions.
		 */
		List<Reply> transaction(int code, byte[] body, int headerSize) throws IOException {
			List<Reply> r = new ArrayList<Reply>();
			switch (code) {
			case MC_QRY:
				r.add(managementClass());
				break;
			case GET_CORR_TABLE: {
				Verb q = parse(new VerbDiGetCorrTable((byte) 0, "", (short) 0, "", (short) 0), body, headerSize);
				if (number(q, 4) == 0)
					for (ServerStorage.FileSpace fs : storage.fileSpaces())
						r.add(fileSpaceEntry(fs));
				else
					for (File root : storage.localFileSystems())
						r.add(localFileSystemEntry(root));
				break;
			}
			case GET_DIR_ENTRIES:
			case GET_DIR_ENTRIES_SHORT: {
				Verb q = parse(new VerbDiGetDirEntries(blank(new imDirEntriesIn()), (short) 0), body, headerSize);
				String fs = text(q, 2), hl = text(q, 3);
				boolean dirsOnly = number(q, 5) != 0, filesOnly = number(q, 6) != 0;
				File[] entries = storage.localFile(fs, hl, "").listFiles();
				if (entries != null) {
					Arrays.sort(entries);
					for (File f : entries) {
						if (f.isDirectory() ? filesOnly : dirsOnly)
							continue;
						r.add(dirEntry(fs, hl, "/" + f.getName(), f));
					}
				}
				break;
			}
			case BACKUP:
				return backup(parse(new VerbDiBackup(blank(new imBackupIn()), (short) 0) { }, body, headerSize));
			case BACK_QRY: {
				Verb q = parse(new VerbDiBackQry(blank(new imBackQryIn()), "", (short) 0) { }, body, headerSize);
				ServerStorage.FileSpace space = storage.fileSpace(number(q, 3));
				int type = number(q, 4);    // 2 directories, 1 files, else both
				if (space != null)
					for (ServerStorage.Entry e : storage.query(space, 'B', text(q, 5), text(q, 6), number(q, 10),
							time(q, 13, 0), null, 0, Long.MAX_VALUE))
						if (type == 1 || type == 2 || type == 3 ? e.type == type : e.type != 3)
							r.add(backupCopy(space, e));
				break;
			}
			case ARCH_QRY: {
				Verb q = parse(new VerbDiArchQry(blank(new imArchQryIn()), "", (short) 0) { }, body, headerSize);
				ServerStorage.FileSpace space = storage.fileSpace(number(q, 3));
				int type = number(q, 4);
				if (space != null)
					for (ServerStorage.Entry e : storage.query(space, 'A', text(q, 5), text(q, 6), 0, 0, text(q, 15),
							time(q, 11, 0), time(q, 12, Long.MAX_VALUE)))
						if ((type != 1 && type != 2 || e.type == type) && owned(e, text(q, 9)))
							r.add(archiveCopy(space, e));
				break;
			}
			case ARCH_DESC_QRY: {
				Verb q = parse(new VerbDiArchDescQry("", "", (short) 0, blank(new imArchDescQryIn())) { }, body, headerSize);
				for (ServerStorage.FileSpace space : storage.fileSpaces()) {
					Set<String> seen = new HashSet<String>();
					for (ServerStorage.Entry e : storage.query(space, 'A', "*", "*", 0, 0, text(q, 3),
							time(q, 5, 0), time(q, 6, Long.MAX_VALUE)))
						if (owned(e, text(q, 4)) && seen.add(e.description))
							r.add(new Reply(ARCH_DESC_QRY_RESP, new TwoByteInt(1), new VChar(e.description), new VChar(space.name),
								new FourByteInt(space.id), new VChar(e.owner), new VDate(new Date(e.inserted)), new OneByteInt(1),
								new TwoByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0)));
				}
				break;
			}
			case RESTORE: {
				restores.add(parse(new VerbDiRestore(blank(new imRestoreIn()), (short) 0) { }, body, headerSize));
				if (number(restores.get(restores.size() - 1), 9) == 0)
					return r;                 // more requests of this restore follow
				r.add(endTxn(restore(new ArrayList<Verb>(restores), true)));
				restores.clear();
				return r;
			}
			case GET_RESTART_LIST:
				for (String[] e : storage.restartable())
					r.add(restartEntry(e));
				break;
			case RESTART_ENTRY:
			case RESTART_ENTRY_SHORT: {
				Verb q = parse(new VerbDiRestartEntry() { }, body, headerSize);
				String[] e = storage.restartable(number(q, 17));
				if (e == null) {
					r.add(endTxn(RC_NO_MATCH));
					return r;
				}
				storage.removeRestartable(number(q, 17));
				if (number(q, 20) != 0) {
					System.err.println("ClientAgentStandIn: restartable restore " + number(q, 17) + " cancelled");
					r.add(endTxn(0));
				} else {
					System.err.println("ClientAgentStandIn: restartable restore " + number(q, 17) + " restarted");
					r.add(endTxn(restore(e)));
				}
				return r;
			}
			case OBJ_INFO_QRY: {
				Verb q = parse(new VerbDiObjInfoQry(blank(new imObjInfoIn()), (short) 0), body, headerSize);
				String[] id = new String(bytes(q, 2), StandardCharsets.UTF_8).split(":");
				ServerStorage.FileSpace space = id.length == 2 ? storage.fileSpace(Integer.parseInt(id[0])) : null;
				ServerStorage.Entry e = space == null ? null : storage.entry(space, Integer.parseInt(id[1]));
				if (e == null) {
					r.add(endTxn(RC_NO_MATCH));
					return r;
				}
				r.add(new Reply(OBJ_INFO_QRY_RESP, new TwoByteInt(1), new FourByteInt(e.type == 2 ? 0x10 : 0), new FourByteInt(0),
					new FourByteInt(0), new FourByteInt((int) e.size), new VChar(e.owner), new VChar(""),
					new VDate(new Date(e.modified)), new VChar(""), new TwoByteInt(0), new OneByteInt(0),
					new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0)));
				break;
			}
			case POLICY_QRY:
				r.add(new Reply(POLICY_QRY_RESP, new TwoByteInt(1), new VChar(account.domain), new VChar("STANDARD"),
					new VDate(nodes.policyActivated()), new VChar("STANDARD")));
				break;
			case NODE_ACCESS_QRY: {
				int rule = 0;
				for (String a : account.access) {
					String[] f = Arrays.copyOf(a.split("\t", -1), 6);
					for (int i = 0; i < f.length; i++)
						f[i] = f[i] == null ? "" : f[i];
					r.add(new Reply(NODE_ACCESS_QRY_RESP, new TwoByteInt(1), new VChar(f[1]), new VChar(f[2]), new VChar(f[3]),
						new VChar(f[4]), new VChar(f[5]), new VChar(f[0]), new FourByteInt(++rule), new TwoByteInt(0),
						new OneByteInt(f[4].endsWith("/*") ? 1 : 0), new OneByteInt(1), new VChar("/")));
				}
				break;
			}
			case SET_NODE_ACCESS: {
				Verb q = parse(new VerbDiSetNodeAccess("", "", "", "", "", "", 0, (short) 0), body, headerSize);
				if (number(q, 8) != 0xFFFF) {
					accessChanges.add(q);     // more changes follow; an empty one ends them
					return r;
				}
				r.addAll(changeAccess());
				break;
			}
			default:
				return null;
			}
			r.add(endTxn(0));
			return r;
		}

		/** Whether an object belongs to the owner a query names ("" or "*": any). */
		boolean owned(ServerStorage.Entry e, String owner) {
			return owner.length() == 0 || ServerStorage.matches(e.owner, owner);
		}

		/**
		 * Carries out a backup request: by its type, an incremental (changed objects), an
		 * incremental by date, a selective backup, an archive with its description, or an image
		 * backup of file systems, which the agent runs on its own; with no names, the domain of the
		 * options.
		 */
		List<Reply> backup(Verb q) throws IOException {
			String fs = text(q, 3), hl = text(q, 4), ll = text(q, 5), owner = System.getProperty("user.name");
			int type = number(q, 6);
			boolean subdirs = number(q, 9) != 0;
			int mode = type == 0 ? ServerStorage.INCREMENTAL : type == 1 ? ServerStorage.BY_DATE : ServerStorage.SELECTIVE;
			List<String[]> specs = new ArrayList<String[]>();
			List<Reply> r = new ArrayList<Reply>();
			if (type == 3 || type == 10) {
				// the image domain names its file systems (none by default)
				String image = options == null ? "" : options.value("Domain.Image");
				for (String d : fs.length() > 0 ? Arrays.asList(fs) : image.length() == 0 ? new ArrayList<String>() : domain(image))
					r.add(startImage(d));
				r.add(endTxn(r.isEmpty() ? RC_NO_MATCH : 0));
				return r;
			}
			if (fs.length() == 0) {
				for (String d : domain(options == null ? "" : options.value("Domain")))
					specs.add(new String[] { d, "", "/*" });
				subdirs = true;
			} else {
				specs.add(new String[] { fs, hl, ll });
			}
			int n = -1;
			for (String[] s : specs) {
				if (type == 4) {
					List<File> archived = storage.archive(s[0], s[1], s[2], subdirs, text(q, 15), owner);
					if (number(q, 16) != 0)           // delete the files once archived
						for (File f : archived)
							if (!f.delete())
								System.err.println("ClientAgentStandIn: " + f + " not deleted");
					n = Math.max(n, 0) + archived.size();
				} else if (type == 0 || type == 1 || type == 2) {
					int stored = storage.backUp(s[0], s[1], s[2], subdirs, mode, owner);
					n = stored < 0 ? n : Math.max(n, 0) + stored;
				} else {
					System.err.println("ClientAgentStandIn: backup type " + type + " not supported");
					r.add(endTxn(RC_PROTOCOL_ERROR));
					return r;
				}
				System.err.println("ClientAgentStandIn: " + (type == 4 ? "archived " : "backed up ") + n + " object(s) of "
					+ s[0] + s[1] + s[2] + " (type " + type + ")");
			}
			r.add(endTxn(n < 0 ? RC_NO_MATCH : 0));
			return r;
		}

		/**
		 * Starts the image backup of a file system on its own thread, and answers with its start:
		 * the GUI then follows it with progress requests.
		 */
		Reply startImage(final String fs) {
			long total = 0;
			List<File> files = new ArrayList<File>();
			list(new File(fs), true, files);
			for (File f : files)
				total += f.isFile() ? f.length() : 0;
			final Operation op = new Operation(operations.size() + 1, fs, total);
			operations.put(op.id, op);
			final String owner = System.getProperty("user.name");
			Thread t = new Thread(new Runnable() {
				public void run() {
					try {
						storage.image(fs, op.moved, owner);
						System.err.println("ClientAgentStandIn: image of " + fs + " stored (" + op.moved + " bytes)");
					} catch (IOException e) {
						System.err.println("ClientAgentStandIn: image of " + fs + " failed: " + e);
						op.rc = RC_ACCESS_DENIED;
					}
					op.done = true;
				}
			}, "image-backup");
			t.setDaemon(true);
			t.start();
			return new Reply(REMOTE_OP_BEGIN_RESP, new TwoByteInt(1), new FourByteInt(op.id), new VDate(new Date(op.started)),
				new VChar(op.token()), new OneByteInt(0), new OneByteInt(SERVER_FREE_BACKUP), new VChar(fs), new VChar(""), new VChar(""),
				new VChar(""), new VChar(""), new VChar(""), new FourByteInt((int) (total >>> 32)), new FourByteInt((int) total),
				new VChar(nodeName), new VChar(""), new OneByteInt(1), new OneByteInt(0),
				new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0));
		}

		/** The progress of an operation, as statistics: bytes moved of the total, and whether it ended. */
		Reply stats(Operation op) {
			long moved = op.moved.get(), elapsed = System.currentTimeMillis() - op.started;
			long rate = moved * 1000 / Math.max(elapsed, 1);
			Reply r = new Reply(STATS, new TwoByteInt(1), new OneByteInt(SERVER_FREE_BACKUP), new FourByteInt(1),
				new FourByteInt(op.done && op.rc == 0 ? 1 : 0), new FourByteInt(op.rc == 0 ? 0 : 1), new FourByteInt(0),
				new VDate(new Date(elapsed - java.util.TimeZone.getDefault().getOffset(elapsed))),
				new FourByteInt((int) (rate >>> 32)), new FourByteInt((int) rate), new FourByteInt((int) (rate >>> 32)), new FourByteInt((int) rate),
				new FourByteInt(0), new FourByteInt(0), new FourByteInt((int) (moved >>> 32)), new FourByteInt((int) moved),
				new VChar(""), new VChar(""), new FourByteInt(-1), new OneByteInt(op.done ? 1 : 0), new FourByteInt(1),
				new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt((int) (moved >>> 32)), new FourByteInt((int) moved),
				new FourByteInt((int) (moved >>> 32)), new FourByteInt((int) moved), new FourByteInt(0));
			for (int i = 0; i < 8; i++) {
				boolean first = i == 0;
				r.elementList.addElement(new FourByteInt(first ? op.id : 0));
				r.elementList.addElement(new FourByteInt(first ? (int) (op.total >>> 32) : 0));
				r.elementList.addElement(new FourByteInt(first ? (int) op.total : 0));
				r.elementList.addElement(new VChar(first ? op.fs : ""));
				r.elementList.addElement(new VChar(""));
				r.elementList.addElement(new VChar(first ? op.fs : ""));
				r.elementList.addElement(new VChar(""));
				r.elementList.addElement(new FourByteInt(first ? (int) (op.total == 0 ? (op.done ? 100 : 0) : moved * 100 / op.total) : 0));
				r.elementList.addElement(new OneByteInt(0));
			}
			return r;
		}

		/** The file systems of a domain option (all local ones for ALL-LOCAL, or when it names none). */
		List<String> domain(String domain) {
			List<String> l = new ArrayList<String>();
			for (String d : domain.split("[\\s,]+")) {
				if (d.length() == 0 || d.equalsIgnoreCase("ALL-LOCAL")) {
					for (File f : storage.localFileSystems())
						if (!l.contains(f.getPath()))
							l.add(f.getPath());
				} else if (!d.startsWith("-") && !l.contains(d)) {
					l.add(d);
				}
			}
			return l;
		}

		/**
		 * Writes the preview of a backup request to the file it names: each object the backup
		 * would consider, with its size and date, all included (this client has no
		 * include-exclude list), as the filter asks (0 all, 1 included, 2 excluded).
		 */
		int preview(Verb q) throws IOException {
			String fs = text(q, 3), hl = text(q, 4), ll = text(q, 5), file = text(q, 18);
			boolean subdirs = number(q, 9) != 0;
			List<String> lines = new ArrayList<String>();
			if (previews.add(file) || !new File(file).exists())
				lines.add("Size\tDate\tName\tStatus");
			else
				lines.addAll(Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8));
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			List<File> objects = new ArrayList<File>();
			for (String[] s : fs.length() == 0 ? domainSpecs() : new String[][] { { fs, hl, ll } })
				for (String name : ServerStorage.names(storage.localFile(s[0], s[1], "").list(), s[2]))
					list(storage.localFile(s[0], s[1], name), subdirs || fs.length() == 0, objects);
			if (objects.isEmpty())
				return RC_NO_MATCH;
			if (number(q, 16) != 2)
				for (File f : objects)
					lines.add((f.isDirectory() ? 0 : f.length()) + " B\t" + format.format(new Date(f.lastModified())) + "\t" + f.getPath() + "\tIncluded");
			Files.write(new File(file).toPath(), lines, StandardCharsets.UTF_8);
			System.err.println("ClientAgentStandIn: preview of " + objects.size() + " object(s) written to " + file);
			return 0;
		}

		String[][] domainSpecs() {
			List<String[]> l = new ArrayList<String[]>();
			for (String d : domain(options == null ? "" : options.value("Domain")))
				l.add(new String[] { d, "", "/*" });
			return l.toArray(new String[0][]);
		}

		void list(File f, boolean deep, List<File> l) {
			if (!f.exists())
				return;
			l.add(f);
			File[] sub = f.listFiles();
			if (sub != null) {
				Arrays.sort(sub);
				for (File s : sub)
					if (s.isFile() || deep)
						list(s, deep, l);
			}
		}

		/** Applies the access-rule changes of the transaction: add, delete, change, check. */
		List<Reply> changeAccess() throws IOException {
			List<Reply> r = new ArrayList<Reply>();
			boolean changed = false;
			for (Verb c : accessChanges) {
				String rule = text(c, 6) + "\t" + text(c, 1) + "\t" + text(c, 2) + "\t" + text(c, 3) + "\t" + text(c, 4) + "\t" + text(c, 5);
				String type = text(c, 6).equalsIgnoreCase("Archive") ? "Archive" : "Backup";
				int function = number(c, 8);
				if (function == 1) {
					changed |= account.access.remove(rule);
				} else if (function == 4) {
					if (!text(c, 3).equals("*") && storage.fileSpace(text(c, 3), false) == null)
						r.add(new Reply(SET_NODE_ACCESS_RESP, new TwoByteInt(1), new TwoByteInt(3)));
				} else if (!account.access.contains(rule)) {
					account.access.add(rule);
					changed = true;
				}
				System.err.println("ClientAgentStandIn: access rule " + function + " " + type + " for " + text(c, 1) + " on " + text(c, 3) + text(c, 4) + text(c, 5));
			}
			accessChanges.clear();
			if (changed)
				nodes.save();
			return r;
		}

		/**
		 * Carries out the requests of a restore transaction: restores (point in time, a version),
		 * retrieves, and deletes of backup and archive copies. A restore that fails part way is
		 * kept as restartable. Returns the end-of-transaction reason.
		 */
		int restore(List<Verb> requests, boolean keepRestartable) throws IOException {
			int n = 0, rc = 0;
			for (Verb q : requests) {
				String fs = text(q, 3), hl = text(q, 4), ll = text(q, 5), dest = text(q, 6);
				int type = number(q, 7);
				boolean subdirs = number(q, 22) == 1;
				long pit = time(q, 31, 0);
				char kind = type == 3 || type == 6 ? 'A' : 'B';
				// the backup versions a delete takes: 0 active, 1 inactive, 2 all
				int deleteState = new int[] { 1, 2, 255 }[Math.min(Math.max(number(q, 68), 0), 2)];
				ServerStorage.FileSpace space = storage.fileSpace(number(q, 10));
				if (space == null)
					space = storage.fileSpace(fs, false);
				if (space == null) {
					rc = RC_FS_NOT_FOUND;
					continue;
				}
				if ((type == 6 && !account.archDelete) || ((type == 28 || type == 30) && !account.backDelete)) {
					rc = RC_NO_AUTHORIZATION;
					continue;
				}
				List<ServerStorage.Entry> objects = new ArrayList<ServerStorage.Entry>();
				ServerStorage.Entry one = number(q, 12) == 0 ? null : storage.entry(space, number(q, 12));
				if (one != null && one.kind == kind)
					objects.add(one);
				else if (kind == 'A')
					objects.addAll(storage.query(space, kind, hl, ll, 0, 0, text(q, 35).length() == 0 ? "*" : text(q, 35), 0, Long.MAX_VALUE));
				else
					objects.addAll(storage.query(space, kind, hl, ll, type == 28 || type == 30 ? deleteState : 1, pit, null, 0, Long.MAX_VALUE));
				int m = 0;
				for (ServerStorage.Entry e : objects) {
					if (type == 6 || type == 28 || type == 30) {
						m += storage.delete(space, e, subdirs, deleteState);
						continue;
					}
					File target = dest.length() == 0 ? storage.localFile(space.name, e.hl, e.ll) : new File(dest, e.ll.substring(1));
					try {
						m += storage.restore(space, e, target, subdirs, pit);
					} catch (IOException x) {
						System.err.println("ClientAgentStandIn: " + target + " not written: " + x);
						rc = RC_ACCESS_DENIED;
						if (keepRestartable)
							storage.addRestartable(new String[] { space.name, e.hl, e.ll, dest, Long.toString(pit), subdirs ? "1" : "0",
								Long.toString(System.currentTimeMillis()), kind + "" });
					}
				}
				System.err.println("ClientAgentStandIn: " + (type == 6 || type == 28 || type == 30 ? "deleted " : kind == 'A' ? "retrieved " : "restored ")
					+ m + " object(s) of " + space.name + hl + ll + (dest.length() == 0 ? "" : " to " + dest) + (pit == 0 || kind == 'A' || type == 28 ? "" : " as at " + new Date(pit)));
				n += m;
			}
			return rc != 0 ? rc : n > 0 ? 0 : RC_NO_MATCH;
		}

		/** Restarts a restartable restore: its source, destination and point in time as first asked. */
		int restore(String[] e) throws IOException {
			ServerStorage.FileSpace space = storage.fileSpace(e[0], false);
			if (space == null)
				return RC_FS_NOT_FOUND;
			long pit = Long.parseLong(e[4]);
			int n = 0;
			for (ServerStorage.Entry o : storage.query(space, e[7].charAt(0), e[1], e[2], 1, pit, null, 0, Long.MAX_VALUE))
				n += storage.restore(space, o, e[3].length() == 0 ? storage.localFile(e[0], o.hl, o.ll) : new File(e[3], o.ll.substring(1)),
					e[5].equals("1"), pit);
			return n > 0 ? 0 : RC_NO_MATCH;
		}
	}

	/** A restartable restore as the restart list shows it. */
	Reply restartEntry(String[] e) {
		long pit = Long.parseLong(e[4]);
		return new Reply(RESTART_ENTRY, new TwoByteInt(1), new VChar(nodeName), new VChar(System.getProperty("user.name")),
			new TwoByteInt(0), pit == 0 ? new VDate() : new VDate(new Date(pit)), new VDate(new Date(Long.parseLong(e[6]))),
			new OneByteInt(0), new OneByteInt(0), new OneByteInt(0), new OneByteInt(0), new OneByteInt(0), new OneByteInt(0),
			new FourByteInt(0), new FourByteInt(0), new OneByteInt(0), new OneByteInt(1), new OneByteInt(e[5].equals("1") ? 1 : 0),
			new FourByteInt(Integer.parseInt(e[8])), new VChar(e[0] + e[1] + e[2]), new VChar(e[3]), new OneByteInt(0), new OneByteInt(0),
			new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0));
	}

	/** A backup version of a file space's object, of the default class. */
	Reply backupCopy(ServerStorage.FileSpace space, ServerStorage.Entry e) {
		byte[] objInfo = (space.id + ":" + e.id).getBytes(StandardCharsets.UTF_8);
		Date modified = new Date(e.modified);
		return new Reply(BACK_QRY_RESP, new TwoByteInt(1), new VChar(nodeName), new VChar(space.name),
			new FourByteInt(space.id), new TwoByteInt(e.type), new VChar(e.hl), new VChar(e.ll),
			new FourByteInt(1), new FourByteInt(2), new VChar(e.owner),
			new FourByteInt(0), new FourByteInt(e.id),
			new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(e.id),
			new OneByteInt(1), new OneByteInt(e.active() ? 1 : 2), new VDate(new Date(e.inserted)),
			e.active() ? new VDate() : new VDate(new Date(e.deactivated)), new OneByteInt(0), new VChar(objInfo),
			new FourByteInt((int) (e.size >>> 32)), new FourByteInt((int) e.size), new OneByteInt(1),
			new VDate(modified), new VDate(modified), new VDate(modified),
			new OneByteInt(0), new FourByteInt(0), new FourByteInt(0), new VChar(""),
			new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0),
			new OneByteInt(0), new FourByteInt(0), new VChar("STANDARD"), new OneByteInt(0), new FourByteInt(0),
			new OneByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0));
	}

	/** An archive copy of a file space's object, with its description. */
	Reply archiveCopy(ServerStorage.FileSpace space, ServerStorage.Entry e) {
		Date modified = new Date(e.modified);
		return new Reply(ARCH_QRY_RESP, new TwoByteInt(1), new FourByteInt(space.id), new TwoByteInt(e.type),
			new VChar(e.hl), new VChar(e.ll), new FourByteInt(1), new FourByteInt(2), new VChar(e.owner),
			new FourByteInt(0), new FourByteInt(e.id), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0),
			new FourByteInt(0), new FourByteInt(e.id), new OneByteInt(1), new VDate(new Date(e.inserted)),
			new VDate(new Date(e.inserted + 365L * 24 * 3600 * 1000)), new VChar(e.description), new OneByteInt(0),
			new VChar((space.id + ":" + e.id).getBytes(StandardCharsets.UTF_8)),
			new FourByteInt((int) (e.size >>> 32)), new FourByteInt((int) e.size), new OneByteInt(1),
			new VDate(modified), new VDate(modified), new VDate(modified),
			new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0));
	}

	/** The server's one management class, the default, with a backup and an archive copy group. */
	static Reply managementClass() {
		return new Reply(MC_QRY_RESP, new TwoByteInt(1), new VChar("STANDARD"), new VChar("Default management class"),
			new FourByteInt(2), new OneByteInt(1),
			new OneByteInt(1), new VChar("STANDARD"), new FourByteInt(1), new TwoByteInt(0),
			new TwoByteInt(ServerStorage.VERSIONS_EXIST), new TwoByteInt(ServerStorage.VERSIONS_DELETED),
			new TwoByteInt(30), new TwoByteInt(60), new OneByteInt(0), new OneByteInt(0),
			new VChar("BACKUPPOOL"), new OneByteInt(0), new OneByteInt(0), new OneByteInt(0),
			new OneByteInt(1), new VChar("STANDARD"), new FourByteInt(1), new TwoByteInt(0), new TwoByteInt(365),
			new OneByteInt(0), new OneByteInt(0), new VChar("ARCHIVEPOOL"), new OneByteInt(0), new OneByteInt(0),
			new OneByteInt(0), new OneByteInt(0), new OneByteInt(0), new TwoByteInt(0),
			new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0));
	}

	/** A correlation-table entry for a local file system (the client table). */
	static Reply localFileSystemEntry(File root) {
		long total = root.getTotalSpace(), used = total - root.getFreeSpace();
		return corrEntry(root.getPath(), 0, new byte[8], null, null, used, total);
	}

	/** A correlation-table entry for a file space on the server (the server table). */
	static Reply fileSpaceEntry(ServerStorage.FileSpace fs) {
		byte[] info = new VDate(fs.registered).getBytes();
		return corrEntry(fs.name, fs.id, java.util.Arrays.copyOf(info, 8), fs.lastBackup, fs.lastBackup, fs.occupancy, 0);
	}

	static Reply corrEntry(String name, int id, byte[] fsInfo, Date backStart, Date backEnd, long occupancy, long capacity) {
		return new Reply(CORR_TABLE_ENTRY, new TwoByteInt(1), new VChar(name), new VChar(""), new FourByteInt(id),
			new VChar("UNIX"), new VChar(fsInfo), new OneByteInt('/'), new TwoByteInt(0),
			backStart == null ? new VDate() : new VDate(backStart), backEnd == null ? new VDate() : new VDate(backEnd),
			new FourByteInt((int) (occupancy >>> 32)), new FourByteInt((int) occupancy),
			new FourByteInt((int) (capacity >>> 32)), new FourByteInt((int) capacity),
			new OneByteInt(0), new OneByteInt(0), new OneByteInt(0), new OneByteInt(1), new OneByteInt(0), new OneByteInt(0),
			new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new OneByteInt(0), new FourByteInt(0),
			new VChar(name), new VChar(name), new VChar(""), new OneByteInt(1), new OneByteInt(0), new OneByteInt(0),
			new OneByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0));
	}

	/** A directory entry of a local file: type 2 for a directory, 1 for a file. */
	static Reply dirEntry(String fs, String hl, String ll, File f) {
		String[] sub = f.list();
		long size = f.isDirectory() ? 0 : f.length();
		Date modified = new Date(f.lastModified());
		return new Reply(DIR_ENTRY_RESP, new TwoByteInt(1), new VChar(fs), new VChar(hl), new VChar(ll),
			new OneByteInt(sub == null || sub.length == 0 ? 1 : 0), new VChar(""), new TwoByteInt(f.isDirectory() ? 2 : 1),
			new FourByteInt((int) (size >>> 32)), new FourByteInt((int) size), new OneByteInt(1), new OneByteInt(0),
			new VDate(modified), new VDate(modified), new VDate(modified), new FourByteInt(2), new OneByteInt(0),
			new OneByteInt(0), new TwoByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0));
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

	Reply identifyResp(int rc) {
		Bytes agentMap = new Bytes(16).set(0);   // the agent takes GUI sessions
		Bytes supported = new Bytes(4).set(6);   // client node types the agent serves: images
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
			new OneByteInt(nodes.authentication() ? 1 : 0),  // authentication
			new TwoByteInt(rc),           // result code
			new VChar(host), new VChar(System.getProperty("user.name")),
			new OneByteInt(0), new OneByteInt(0), new OneByteInt(0),
			supported,
			new OneByteInt(0), new OneByteInt(0), new OneByteInt(0),
			new VChar(""), new VChar(""),
			new TwoByteInt(0), new TwoByteInt(0), new TwoByteInt(0), new TwoByteInt(0),
			new OneByteInt(0),
			new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0));
	}

	/** The backup options of the installation: all settings off, the domain of its options. */
	Reply beginBackupResp() {
		String domain = options == null ? "" : options.value("Domain");
		Reply r = new Reply(BEGIN_BACKUP_RESP, new TwoByteInt(1));
		for (int i = 0; i < 7; i++)
			r.elementList.addElement(new OneByteInt(0));
		r.elementList.addElement(new VChar(domain.length() > 0 ? domain : "ALL-LOCAL"));
		for (int i = 0; i < 8; i++)
			r.elementList.addElement(new OneByteInt(0));
		r.elementList.addElement(new VChar(""));      // archive description
		r.elementList.addElement(new OneByteInt(0));  // archive symbolic links
		r.elementList.addElement(new OneByteInt(0));  // image table of contents
		for (int i = 0; i < 3; i++)
			r.elementList.addElement(new FourByteInt(0));
		return r;
	}

	/** The restore options: replace without asking, with subdirectories, nothing forced. */
	static Reply beginRestoreResp() {
		Reply r = new Reply(BEGIN_RESTORE_RESP, new TwoByteInt(1), new OneByteInt(1), new OneByteInt(0), new OneByteInt(1));
		for (int i = 0; i < 8; i++)
			r.elementList.addElement(new OneByteInt(0));
		r.elementList.addElement(new VChar(""));      // event log destination
		r.elementList.addElement(new OneByteInt(0));  // image incremental
		r.elementList.addElement(new OneByteInt(0));  // image delete files
		for (int i = 0; i < 4; i++)
			r.elementList.addElement(new FourByteInt(0));
		return r;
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
		File userFile = config.length() > 0 ? new File(config) : new File(dir, "dsm.opt");
		// Started after the configuration wizard: the file holds its options, to apply first.
		if (portFile != null && new File(portFile).length() > 0)
			ClientOptions.applyWizard(new File(portFile), userFile, new File(dir, "dsm.sys"));
		ClientOptions options = new ClientOptions(userFile, new File(dir, "dsm.sys"));
		String node = options.value("NodeName");
		ClientAgentStandIn agent = new ClientAgentStandIn(port,
			System.getProperty("standin.node", node.length() > 0 ? node : "STANDIN_NODE"));
		agent.options = options;
		if (options.value("ServerName").length() > 0)
			agent.serverName = options.value("ServerName");
		agent.nodes = new ServerNodes(new File(dir, "nodes"));
		agent.storage = new ServerStorage(new File(System.getProperty("standin.dsm.storage",
			new File(dir, "storage").getPath())));
		if (options.value("VirtualMountPoint").length() > 0)
			agent.storage.virtualMountPoints.add(options.value("VirtualMountPoint"));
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
