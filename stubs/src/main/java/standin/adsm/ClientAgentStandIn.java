/*
 * Stand-in for the backup-archive client agent (dsmagent) that the client GUI starts in
 * stand-alone mode and talks to over TCP with its verb protocol. It listens on loopback, writes
 * its port to the file the GUI names, and answers the GUI's verbs from its own state (node,
 * server, file spaces, and the options of its installation's option files), encoding them with the
 * GUI's own verb data types. For backup and restore it lists this machine's files and keeps the
 * server's copies in a folder (ServerStorage).
 */
package standin.adsm;

import COM.ibm.storage.adsm.shared.csv.DataType;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.VDate;
import COM.ibm.storage.adsm.shared.csv.Verb;
import COM.ibm.storage.adsm.shared.csv.VerbDiBackQry;
import COM.ibm.storage.adsm.shared.csv.VerbDiGetCorrTable;
import COM.ibm.storage.adsm.shared.csv.VerbHeader;
import COM.ibm.storage.adsm.cadmin.comgui.imBackupIn;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiBackup;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiGetDirEntries;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiRestore;
import COM.ibm.storage.adsm.cadmin.comgui.imRestoreIn;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Usage: ClientAgentStandIn a b c d portFile (the arguments the GUI starts dsmagent with; only
 * the port file is used), or ClientAgentStandIn -port n to listen on a fixed port. The option
 * files are read from -Dstandin.dsm.dir (dsm.sys, dsm.opt; default the working directory) and
 * -Dstandin.dsm.config (dsm.opt); the server's copies are kept in -Dstandin.dsm.storage (default
 * the folder storage there).
 */
public class ClientAgentStandIn {

	static final int IDENTIFY = 0x10400, IDENTIFY_RESP = 0x10500;
	static final int SIGNON = 0x10600, SIGNON_RESP = 0x10700;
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

	private final ServerSocket listener;
	/** The node this agent backs up, and the server it is connected to. */
	final String nodeName;
	final String serverName = "STANDIN_SERVER";
	final Date started = new Date();
	/** Verb codes received, in order (all sessions). */
	final List<Integer> received = new ArrayList<Integer>();
	private int sessions;
	/** The server's copies of what this node backed up. */
	ServerStorage storage;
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
			// the restore requests of the open transaction, carried out when the last one comes
			List<Verb> restores = new ArrayList<Verb>();
			while (true) {
				VerbHeader hdr = new VerbHeader(true, 0);
				if (hdr.parseHeader(in) != 0)
					break;
				int code = hdr.getVerbCode();
				int headerSize = hdr.getBytes().length;
				byte[] body = readFully(in, hdr.getLength() - headerSize);
				synchronized (this) { received.add(code); }
				System.err.println("ClientAgentStandIn: verb 0x" + Integer.toHexString(code));
				List<Reply> replies = transaction(code, body, headerSize, restores);
				if (replies == null) {
					Reply reply = answer(code, body, headerSize);
					replies = new ArrayList<Reply>();
					if (reply != null)
						replies.add(reply);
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
		case BEGIN_BACKUP:
			return beginBackupResp();
		case BEGIN_RESTORE:
			return beginRestoreResp();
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

	/** Reads a verb's elements into a template of its layout (one of the GUI's verb classes). */
	static <V extends Verb> V parse(V template, byte[] body, int headerSize) throws IOException {
		if (template.setVerb(new BufferedInputStream(new ByteArrayInputStream(body)), headerSize + body.length, 0) != 0)
			throw new IOException("verb 0x" + Integer.toHexString(template.verbHdr.getVerbCode()) + " not readable");
		return template;
	}

	static String text(Verb v, int index) {
		return v.elementList.getElement(index).toString();
	}

	static int number(Verb v, int index) {
		DataType e = v.elementList.getElement(index);
		if (e instanceof OneByteInt) return ((OneByteInt) e).getInt();
		if (e instanceof TwoByteInt) return ((TwoByteInt) e).getInt();
		return ((FourByteInt) e).getInt();
	}

	/** The end of a transaction: commit with reason 0, else abort with the reason. */
	static Reply endTxn(int reason) {
		return new Reply(END_TXN, new TwoByteInt(1), new OneByteInt(reason == 0 ? 1 : 2), new TwoByteInt(reason),
			new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0));
	}

	/**
	 * The replies to a verb of a transaction (sent after a begin-transaction verb, answered by
	 * response verbs and an end-transaction verb), or null for verbs outside transactions.
	 */
	List<Reply> transaction(int code, byte[] body, int headerSize, List<Verb> restores) throws IOException {
		List<Reply> r = new ArrayList<Reply>();
		switch (code) {
		case BEGIN_TXN:
			return r;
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
			System.err.println("ClientAgentStandIn: list " + fs + " " + hl + " " + text(q, 4) + " dirsOnly=" + dirsOnly + " filesOnly=" + filesOnly
				+ ": " + (entries == null ? "none" : entries.length + " entries"));
			if (entries != null) {
				java.util.Arrays.sort(entries);
				for (File f : entries) {
					if (f.isDirectory() ? filesOnly : dirsOnly)
						continue;
					r.add(dirEntry(fs, hl, "/" + f.getName(), f));
				}
			}
			break;
		}
		case BACKUP: {
			Verb q = parse(new VerbDiBackup(blank(new imBackupIn()), (short) 0) { }, body, headerSize);
			int n = storage.backUp(text(q, 3), text(q, 4), text(q, 5), number(q, 9) != 0);
			System.err.println("ClientAgentStandIn: backed up " + n + " object(s) of " + text(q, 3) + text(q, 4) + text(q, 5));
			r.add(endTxn(n > 0 ? 0 : 2));
			return r;
		}
		case BACK_QRY: {
			Verb q = parse(new VerbDiBackQry(blank(new imBackQryIn()), "", (short) 0) { }, body, headerSize);
			ServerStorage.FileSpace space = null;
			for (ServerStorage.FileSpace fs : storage.fileSpaces())
				if (fs.id == number(q, 3))
					space = fs;
			String hl = text(q, 5), ll = text(q, 6);
			int type = number(q, 4);    // 2 directories, 1 files, else both
			if (space != null && ll.equals("/*")) {
				File[] copies = new File(space.dir, hl).listFiles();
				if (copies != null) {
					java.util.Arrays.sort(copies);
					for (File c : copies)
						if (!c.getName().startsWith(".backed.") && (type == 2 ? c.isDirectory() : type != 1 || c.isFile()))
							r.add(backupCopy(space, hl, "/" + c.getName(), c));
				}
			} else if (space != null && new File(space.dir, hl + ll).exists()) {
				r.add(backupCopy(space, hl, ll, new File(space.dir, hl + ll)));
			}
			break;
		}
		case RESTORE: {
			restores.add(parse(new VerbDiRestore(blank(new imRestoreIn()), (short) 0) { }, body, headerSize));
			if (number(restores.get(restores.size() - 1), 9) == 0)
				return r;                 // more requests of this restore follow
			int n = 0;
			for (Verb q : restores) {
				String fs = text(q, 3), hl = text(q, 4), ll = text(q, 5), dest = text(q, 6);
				int m = storage.restore(fs, hl, ll, dest.length() == 0 ? null : new File(dest), number(q, 22) == 1);
				System.err.println("ClientAgentStandIn: restored " + m + " object(s) of " + fs + hl + ll + (dest.length() == 0 ? "" : " to " + dest));
				n += m;
			}
			restores.clear();
			r.add(endTxn(n > 0 ? 0 : 2));
			return r;
		}
		default:
			return null;
		}
		r.add(endTxn(0));
		return r;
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

	/** A backed-up object of a file space: its server copy, active, of the default class. */
	Reply backupCopy(ServerStorage.FileSpace space, String hl, String ll, File copy) {
		boolean dir = copy.isDirectory();
		long size = dir ? 0 : copy.length();
		Date modified = new Date(copy.lastModified());
		File made = new File(copy.getParentFile(), ".backed." + copy.getName());
		Date inserted = new Date(made.exists() ? made.lastModified() : copy.lastModified());
		int id = (space.name + hl + ll).hashCode();
		return new Reply(BACK_QRY_RESP, new TwoByteInt(1), new VChar(nodeName), new VChar(space.name),
			new FourByteInt(space.id), new TwoByteInt(dir ? 2 : 1), new VChar(hl), new VChar(ll),
			new FourByteInt(1), new FourByteInt(2), new VChar(System.getProperty("user.name")),
			new FourByteInt(0), new FourByteInt(id),
			new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(id),
			new OneByteInt(1), new OneByteInt(1), new VDate(inserted), new VDate(), new OneByteInt(0), new VChar(""),
			new FourByteInt((int) (size >>> 32)), new FourByteInt((int) size), new OneByteInt(1),
			new VDate(modified), new VDate(modified), new VDate(modified),
			new OneByteInt(0), new FourByteInt(0), new FourByteInt(0), new VChar(""),
			new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0),
			new OneByteInt(0), new FourByteInt(0), new VChar("STANDARD"), new OneByteInt(0), new FourByteInt(0),
			new OneByteInt(0), new FourByteInt(0), new FourByteInt(0), new FourByteInt(0));
	}

	/** The server's one management class, the default, with a backup and an archive copy group. */
	static Reply managementClass() {
		return new Reply(MC_QRY_RESP, new TwoByteInt(1), new VChar("STANDARD"), new VChar("Default management class"),
			new FourByteInt(2), new OneByteInt(1),
			new OneByteInt(1), new VChar("STANDARD"), new FourByteInt(1), new TwoByteInt(0), new TwoByteInt(2),
			new TwoByteInt(1), new TwoByteInt(30), new TwoByteInt(60), new OneByteInt(0), new OneByteInt(0),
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
		ClientOptions options = new ClientOptions(config.length() > 0 ? new File(config) : new File(dir, "dsm.opt"),
			new File(dir, "dsm.sys"));
		String node = options.value("NodeName");
		ClientAgentStandIn agent = new ClientAgentStandIn(port,
			System.getProperty("standin.node", node.length() > 0 ? node : "STANDIN_NODE"));
		agent.options = options;
		agent.storage = new ServerStorage(new File(System.getProperty("standin.dsm.storage",
			new File(dir, "storage").getPath())));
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
