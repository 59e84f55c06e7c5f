/*
 * Stand-in for the space-management agent that the space-management GUI (014) reaches with SOAP
 * (its "thsm" port): an Axis 1.4 RPC service on a loopback port answering the ThsmPortType
 * operations the GUI calls. The file systems it manages are folders it is given; migrating a file
 * copies it to the server's folder and leaves a stub of the configured size in its place, and the
 * copies are recalled when space management is removed. Sign-on checks the node's password with
 * the GUI's own authentication exchange.
 */
package standin.hsm;

import COM.ibm.storage.adsm.hsm.gui.soap.HsmAgentInfo;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmConfiguration;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmConnection;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmFsSpaceUsage;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmFsStateE;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmFsStatistics;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmGetAutomigProgress;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmGetReconcileProgress;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmGetScoutProgress;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmMfsConfiguration;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmMfsStatistics;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmMgmtClass;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmTsmPolicy;
import COM.ibm.storage.adsm.hsm.gui.soap.ThsmStub;
import COM.ibm.storage.adsm.shared.comgui.Crypto;
import COM.ibm.storage.adsm.shared.comgui.SecurityHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.apache.axis.AxisFault;
import org.apache.axis.configuration.XMLStringProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

/**
 * Usage: HsmAgentStandIn settings.properties. The settings: port (1555), node and password (the
 * node the GUI signs on as), version (the agent's), server (the backup server it migrates to),
 * filesystems (folders, comma-separated) and storage (the server's copies and the agent's state).
 */
public class HsmAgentStandIn {

	/** The agent's settings and state, shared by the service instance Axis creates. */
	static HsmAgentStandIn agent;
	/** The SOAP server (its socket tells the port, port 0 in the settings picking a free one). */
	public static SimpleAxisServer server;

	final Properties settings;
	final List<File> fileSystems = new ArrayList<File>();
	final File storage;
	/** Per file system: whether managed and active, and its space-management settings. */
	final Properties state = new Properties();
	/** The automigration and reconcile under way or last run, per file system id. */
	final Run[] automig, reconcile;
	final long started = System.currentTimeMillis();
	boolean authenticated;
	byte[] sessionKey, challenge;
	final Crypto crypto = new SecurityHandler((short) 1).crypto;

	/** A migration or reconcile of one file system: its process number, counts and result. */
	static class Run {
		volatile int pid, result, startTime, updateTime, currentThreshold;
		volatile long files, space, premigratedFiles, premigratedSpace, orphans, processed;
	}

	HsmAgentStandIn(Properties settings) throws IOException {
		this.settings = settings;
		for (String f : settings.getProperty("filesystems", "").split(","))
			if (f.trim().length() > 0)
				fileSystems.add(new File(f.trim()).getAbsoluteFile());
		storage = new File(settings.getProperty("storage", "hsm-storage"));
		storage.mkdirs();
		File s = new File(storage, "state.properties");
		if (s.exists())
			try (FileInputStream in = new FileInputStream(s)) { state.load(in); }
		automig = new Run[fileSystems.size() + 1];
		reconcile = new Run[fileSystems.size() + 1];
		for (int i = 0; i <= fileSystems.size(); i++) {
			automig[i] = new Run();
			reconcile[i] = new Run();
		}
	}

	synchronized void saveState() throws IOException {
		try (FileOutputStream out = new FileOutputStream(new File(storage, "state.properties"))) {
			state.store(out, "space-management agent stand-in: managed file systems");
		}
	}

	/** A file system by its id (its place in the settings, from 1). */
	File fileSystem(long id) throws AxisFault {
		if (id < 1 || id > fileSystems.size())
			throw new AxisFault("no file system " + id);
		return fileSystems.get((int) id - 1);
	}

	String key(long id, String name) {
		return id + "." + name;
	}

	boolean managed(long id) {
		return Boolean.parseBoolean(state.getProperty(key(id, "managed"), "false"));
	}

	int number(long id, String name, int dflt) {
		return Integer.parseInt(state.getProperty(key(id, name), Integer.toString(dflt)));
	}

	/** The folder of a file system's migrated copies, with its catalog: path, size, date, M(igrated) or P(remigrated). */
	File copies(long id) throws IOException {
		File d = new File(storage, URLEncoder.encode(fileSystem(id).getPath(), "UTF-8"));
		d.mkdirs();
		return d;
	}

	synchronized List<String[]> catalog(long id) throws IOException {
		List<String[]> l = new ArrayList<String[]>();
		File c = new File(copies(id), "catalog");
		if (c.exists())
			for (String line : Files.readAllLines(c.toPath(), StandardCharsets.UTF_8))
				if (line.length() > 0)
					l.add(line.split("\t"));
		return l;
	}

	synchronized void saveCatalog(long id, List<String[]> catalog) throws IOException {
		List<String> lines = new ArrayList<String>();
		for (String[] e : catalog)
			lines.add(String.join("\t", e));
		Files.write(new File(copies(id), "catalog").toPath(), lines, StandardCharsets.UTF_8);
	}

	/** The resident bytes of a file system: its files as they are (stubs count with their stub size). */
	static long used(File f) {
		File[] sub = f.listFiles();
		if (sub == null)
			return f.length();
		long n = 0;
		for (File s : sub)
			n += used(s);
		return n;
	}

	static void files(File f, List<File> l) {
		File[] sub = f.listFiles();
		if (sub == null) {
			l.add(f);
			return;
		}
		Arrays.sort(sub);
		for (File s : sub)
			files(s, l);
	}

	/** The space a managed file system may use (its quota, in MB), else the disk's, in KB. */
	long capacityKB(long id) throws AxisFault {
		long quota = managed(id) ? number(id, "quota", 0) : 0;
		return quota > 0 ? quota * 1024 : fileSystem(id).getTotalSpace() / 1024;
	}

	int usedPercent(long id) throws AxisFault {
		return (int) (used(fileSystem(id)) / 1024 * 100 / Math.max(capacityKB(id), 1));
	}

	/**
	 * Migrates files of a managed file system, largest first, until its use is at or under the
	 * low threshold: each is copied to the server's folder and cut to its stub. Returns 0, or 100
	 * when no file can be migrated.
	 */
	int migrate(long id, Run run) throws IOException {
		File fs = fileSystem(id);
		int stub = number(id, "stubSize", 0), low = number(id, "lowThreshold", 80);
		List<String[]> catalog = catalog(id);
		List<String> migrated = new ArrayList<String>();
		for (String[] e : catalog)
			migrated.add(e[0]);
		List<File> candidates = new ArrayList<File>();
		files(fs, candidates);
		candidates.removeIf(f -> !f.isFile() || f.length() <= stub || migrated.contains(f.getPath()));
		candidates.sort((a, b) -> Long.compare(b.length(), a.length()));
		if (candidates.isEmpty())
			return 100;
		for (File f : candidates) {
			run.currentThreshold = usedPercent(id);
			if (run.currentThreshold <= low)
				break;
			long size = f.length(), modified = f.lastModified();
			Files.copy(f.toPath(), new File(copies(id), Integer.toString(catalog.size() + 1)).toPath(), StandardCopyOption.REPLACE_EXISTING);
			try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
				r.setLength(stub);
			}
			f.setLastModified(modified);
			catalog.add(new String[] { f.getPath(), Long.toString(size), Long.toString(modified), "M", Integer.toString(catalog.size() + 1) });
			saveCatalog(id, catalog);
			run.files++;
			run.space += size / 1024;
			run.updateTime = (int) (System.currentTimeMillis() / 1000);
		}
		run.currentThreshold = usedPercent(id);
		return 0;
	}

	/** Writes every migrated file back from its copy (space management removed from the file system). */
	int recallAll(long id) throws IOException {
		int n = 0;
		for (String[] e : catalog(id)) {
			File f = new File(e[0]), copy = new File(copies(id), e[4]);
			if (f.exists() && copy.exists()) {
				Files.copy(copy.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
				f.setLastModified(Long.parseLong(e[2]));
				n++;
			}
			Files.deleteIfExists(copy.toPath());
		}
		saveCatalog(id, new ArrayList<String[]>());
		return n;
	}

	/**
	 * Reconciles a file system with the server: copies of files deleted on the client, or changed
	 * since they were migrated, are orphans and are removed.
	 */
	void reconcile(long id, Run run) throws IOException {
		List<String[]> kept = new ArrayList<String[]>();
		for (String[] e : catalog(id)) {
			File f = new File(e[0]);
			run.processed++;
			if (f.exists() && f.lastModified() == Long.parseLong(e[2])) {
				kept.add(e);
				run.files++;
			} else {
				run.orphans++;
				Files.deleteIfExists(new File(copies(id), e[4]).toPath());
			}
		}
		saveCatalog(id, kept);
	}

	/** The authentication exchange, first part: the GUI's session key and token, under the node's password. */
	synchronized byte[] authenticate1(String node, byte[] message) {
		int k = crypto.KeySize;
		String password = node.equalsIgnoreCase(settings.getProperty("node", "")) ? settings.getProperty("password", "") : "";
		byte[] p = password.toUpperCase().getBytes();
		byte[] plain = crypto.cipherData((short) 0, crypto.utEncKey(p, p.length), message, message.length);
		sessionKey = Arrays.copyOf(plain, k);
		challenge = crypto.utRandKey();
		byte[] reply = new byte[2 * k];
		System.arraycopy(plain, k, reply, 0, k);
		System.arraycopy(challenge, 0, reply, k, k);
		authenticated = false;
		return crypto.cipherData((short) 1, sessionKey, reply, reply.length);
	}

	/** The second part: the challenge back under the session key proves the password. */
	synchronized int authenticate2(byte[] message) {
		if (challenge == null)
			return 137;
		byte[] plain = crypto.cipherData((short) 0, sessionKey, message, message.length);
		authenticated = Arrays.equals(Arrays.copyOf(plain, crypto.KeySize), challenge);
		challenge = null;
		System.err.println("HsmAgentStandIn: authentication " + (authenticated ? "passed" : "failed"));
		return authenticated ? 0 : 137;
	}

	void signedOn() throws AxisFault {
		if (!authenticated)
			throw new AxisFault("not authenticated");
	}

	/** The service Axis calls: one method per operation of the GUI's port. */
	public static class Service {
		final HsmAgentStandIn a = agent;

		public int openSession() { return 0; }
		public int closeSession() { a.authenticated = false; return 0; }
		public int pingSession() { return 0; }
		public byte[] doAuthenticationPart1(String node, byte[] message) { return a.authenticate1(node, message); }
		public int doAuthenticationPart2(byte[] message) { return a.authenticate2(message); }

		public HsmAgentInfo getAgentInfo() throws AxisFault {
			a.signedOn();
			HsmAgentInfo i = new HsmAgentInfo();
			i.setAgentVersion(a.settings.getProperty("version", "1.0"));
			i.setSessionTimeout(Long.parseLong(a.settings.getProperty("sessionTimeout", "600")));
			return i;
		}

		public int saveGUIconfiguration(String configuration) throws IOException {
			a.signedOn();
			Files.write(new File(a.storage, "gui.configuration").toPath(), configuration.getBytes(StandardCharsets.UTF_8));
			return 0;
		}

		public String loadGUIconfiguration() throws IOException {
			a.signedOn();
			File f = new File(a.storage, "gui.configuration");
			return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
		}

		public long newHsmSystem() throws AxisFault { a.signedOn(); return 1; }
		public int deleteHsmSystem(long system) { return 0; }

		public int hsmSystemGlobalDeactivate(long system) throws IOException { return setGlobal(false); }
		public int hsmSystemGlobalReactivate(long system) throws IOException { return setGlobal(true); }

		int setGlobal(boolean active) throws IOException {
			a.signedOn();
			a.state.setProperty("global.active", Boolean.toString(active));
			a.saveState();
			return 0;
		}

		public boolean hsmSystemIsGlobalActive(long system) throws AxisFault {
			a.signedOn();
			return Boolean.parseBoolean(a.state.getProperty("global.active", "true"));
		}

		public long hsmSystemGetFileSystem(long system, String name) throws AxisFault {
			a.signedOn();
			for (int i = 0; i < a.fileSystems.size(); i++)
				if (a.fileSystems.get(i).getPath().equals(new File(name).getAbsolutePath()))
					return i + 1;
			throw new AxisFault("no file system " + name);
		}

		public long[] hsmSystemGetFsVector(long system) throws AxisFault {
			a.signedOn();
			long[] ids = new long[a.fileSystems.size()];
			for (int i = 0; i < ids.length; i++)
				ids[i] = i + 1;
			return ids;
		}

		public long[] hsmSystemGetMfsVector(long system) throws AxisFault {
			a.signedOn();
			List<Long> l = new ArrayList<Long>();
			for (int i = 1; i <= a.fileSystems.size(); i++)
				if (a.managed(i))
					l.add((long) i);
			long[] ids = new long[l.size()];
			for (int i = 0; i < ids.length; i++)
				ids[i] = l.get(i);
			return ids;
		}

		public HsmConfiguration hsmSystemGetConfiguration(long system) throws AxisFault {
			a.signedOn();
			HsmConfiguration c = new HsmConfiguration();
			c.setNodeName(a.settings.getProperty("node", ""));
			c.setDsmDirName(a.storage.getPath());
			c.setErrorLogName(new File(a.storage, "dsmerror.log").getPath());
			c.setDefServerName(a.settings.getProperty("server", ""));
			c.setMigServerName(a.settings.getProperty("server", ""));
			c.setCheckThresholds(5);
			c.setReconcileInterval(24);
			c.setMaxRecalld(20);
			c.setMinRecalld(3);
			c.setMaxReconcile(3);
			c.setMaxThreshold(90);
			return c;
		}

		public boolean hsmSystemHasFileSystemManagable(long system) throws AxisFault {
			a.signedOn();
			return !a.fileSystems.isEmpty();
		}

		public boolean hsmSystemHasFileSystemManaged(long system) throws AxisFault {
			return hsmSystemGetMfsVector(system).length > 0;
		}

		public HsmConnection hsmSystemGetTsmServerConnection(long system) throws AxisFault {
			a.signedOn();
			HsmConnection c = new HsmConnection();
			c.setServerName(a.settings.getProperty("server", ""));
			c.setServerType("STANDIN");
			c.setServerVersion(a.settings.getProperty("version", "1.0"));
			c.setLastAccessDate(new Date(a.started).toString());
			c.setCommMethod(1);
			c.setTcpServerAddr("127.0.0.1");
			c.setTcpPortNum(1500);
			return c;
		}

		public HsmTsmPolicy hsmSystemGetTsmPolicy(long system) throws AxisFault {
			a.signedOn();
			// One fixed management class in one fixed policy set, whereas the real agent reports
			// the policy that the server defines for the node.
			HsmMgmtClass mc = new HsmMgmtClass();
			mc.setMcName("STANDARD");
			mc.setMcDesc("Default management class");
			mc.setSmTechnique("AUTOMATIC");
			mc.setMigDestName("SPACEMGPOOL");
			mc.setBcgDefined(true);
			mc.setBcgDestName("BACKUPPOOL");
			mc.setBcgVerDataExst(2);
			mc.setBcgVerDataDltd(1);
			mc.setBcgRetXtraVers(30);
			mc.setBcgRetOnlyVers(60);
			mc.setAcgDefined(true);
			mc.setAcgDestName("ARCHIVEPOOL");
			mc.setAcgRetainVers(365);
			HsmTsmPolicy p = new HsmTsmPolicy();
			p.setDomainName("STANDARD");
			p.setPolicySetName("STANDARD");
			p.setDfltMCName("STANDARD");
			p.setDfltMCNum(1);
			p.setActTimeStamp(new Date(a.started).toString());
			p.setMgmtVector(new HsmMgmtClass[] { mc });
			return p;
		}

		public long newHsmFileSystem() throws AxisFault { a.signedOn(); return 0; }
		public long newHsmFileSystem2(long system, String name) throws AxisFault { return hsmSystemGetFileSystem(system, name); }
		public int deleteHsmFileSystem(long id) { return 0; }

		public String hsmFileSystemGetMountPoint(long id) throws AxisFault {
			a.signedOn();
			return a.fileSystem(id).getPath();
		}

		public HsmFsStatistics hsmFileSystemGetFsStatistics(long id) throws AxisFault {
			a.signedOn();
			File fs = a.fileSystem(id);
			long capacity = a.capacityKB(id), used = used(fs) / 1024;
			HsmFsStatistics s = new HsmFsStatistics();
			s.setHsmManaged(a.managed(id));
			s.setHsmManagable(true);
			s.setMountPoint(fs.getPath());
			s.setVfs(fs.getPath());
			s.setCapacity(capacity);
			s.setFreeSpace(Math.max(capacity - used, 0));
			s.setBlockSize(4096);
			s.setFragmentSize(4096);
			s.setUtiliziation(capacity == 0 ? 0 : used * 100.0 / capacity);
			s.setState(!a.managed(id) ? HsmFsStateE.HsmFsStateUnmanaged
				: !hsmSystemIsGlobalActive(1) ? HsmFsStateE.HsmFsStateGlobalInactive
				: a.number(id, "active", 1) == 1 ? HsmFsStateE.HsmFsStateActive : HsmFsStateE.HsmFsStateInactive);
			return s;
		}

		public HsmMfsConfiguration hsmFileSystemGetMfsConfiguration(long id) throws AxisFault {
			a.signedOn();
			HsmMfsConfiguration c = new HsmMfsConfiguration();
			c.setHighThreshold(a.number(id, "highThreshold", 90));
			c.setLowThreshold(a.number(id, "lowThreshold", 80));
			c.setQuota(a.number(id, "quota", 0));
			c.setStubSize(a.number(id, "stubSize", 0));
			c.setPreMigratePercent(a.number(id, "preMigratePercent", 0));
			c.setMaxCandidates(a.number(id, "maxCandidates", 100));
			c.setServerName(a.state.getProperty(a.key(id, "serverName"), a.settings.getProperty("server", "")));
			return c;
		}

		public int hsmFileSystemSetMfsConfiguration(long id, HsmMfsConfiguration c) throws IOException {
			a.signedOn();
			a.fileSystem(id);
			if (c.getLowThreshold() > c.getHighThreshold())
				return 1;
			a.state.setProperty(a.key(id, "highThreshold"), Integer.toString(c.getHighThreshold()));
			a.state.setProperty(a.key(id, "lowThreshold"), Integer.toString(c.getLowThreshold()));
			a.state.setProperty(a.key(id, "quota"), Long.toString(c.getQuota()));
			a.state.setProperty(a.key(id, "stubSize"), Integer.toString(c.getStubSize()));
			a.state.setProperty(a.key(id, "preMigratePercent"), Integer.toString(c.getPreMigratePercent()));
			a.state.setProperty(a.key(id, "maxCandidates"), Long.toString(c.getMaxCandidates()));
			if (c.getServerName() != null)
				a.state.setProperty(a.key(id, "serverName"), c.getServerName());
			a.saveState();
			return 0;
		}

		public HsmMfsStatistics hsmFileSystemGetMfsStatistics(long id) throws IOException {
			a.signedOn();
			HsmMfsStatistics s = new HsmMfsStatistics();
			for (String[] e : a.catalog(id))
				if (e[3].equals("M")) {
					s.setMigratedFiles(s.getMigratedFiles() + 1);
					s.setMigratedSpace(s.getMigratedSpace() + Long.parseLong(e[1]) / 1024);
				}
			return s;
		}

		public HsmFsSpaceUsage hsmFileSystemGetFsSpaceUsage(long id) throws AxisFault {
			a.signedOn();
			a.fileSystem(id);
			// The usage object comes back empty with none of its figures set, whereas the real
			// agent measures the file system's space.
			return new HsmFsSpaceUsage();
		}

		public int hsmFileSystemAddHsm(long id) throws IOException {
			a.signedOn();
			a.fileSystem(id);
			a.state.setProperty(a.key(id, "managed"), "true");
			a.state.setProperty(a.key(id, "active"), "1");
			a.saveState();
			System.err.println("HsmAgentStandIn: space management added to " + a.fileSystem(id));
			return 0;
		}

		public int hsmFileSystemAddHsm2(long id, HsmMfsConfiguration c) throws IOException {
			int rc = hsmFileSystemSetMfsConfiguration(id, c);
			return rc != 0 ? rc : hsmFileSystemAddHsm(id);
		}

		public int hsmFileSystemRemoveHsm(long id) throws IOException {
			a.signedOn();
			int n = a.recallAll(id);
			a.state.setProperty(a.key(id, "managed"), "false");
			a.saveState();
			System.err.println("HsmAgentStandIn: space management removed from " + a.fileSystem(id) + ", " + n + " file(s) recalled");
			return 0;
		}

		public int hsmFileSystemReactivateHsm(long id) throws IOException { return setActive(id, 1); }
		public int hsmFileSystemDeactivateHsm(long id) throws IOException { return setActive(id, 0); }

		int setActive(long id, int active) throws IOException {
			a.signedOn();
			if (!a.managed(id))
				return 1;
			a.state.setProperty(a.key(id, "active"), Integer.toString(active));
			a.saveState();
			return 0;
		}

		/** Starts the automigration of a managed, active file system on its own thread. */
		public int hsmFileSystemStartAutomigration(final long id) throws AxisFault {
			a.signedOn();
			if (!a.managed(id) || a.number(id, "active", 1) != 1 || !hsmSystemIsGlobalActive(1))
				return 1;
			final Run run = new Run();
			run.pid = 10000 + (int) id;
			run.startTime = (int) (System.currentTimeMillis() / 1000);
			a.automig[(int) id] = run;
			Thread t = new Thread(() -> {
				try {
					run.result = a.migrate(id, run);
				} catch (IOException e) {
					System.err.println("HsmAgentStandIn: automigration failed: " + e);
					run.result = 104;
				}
				System.err.println("HsmAgentStandIn: automigration of " + a.fileSystems.get((int) id - 1) + ": " + run.files + " file(s) migrated, result " + run.result);
				run.pid = 0;
			}, "automigration");
			t.setDaemon(true);
			t.start();
			return 0;
		}

		public boolean hsmFileSystemGetAutomigrationState(long id) throws AxisFault {
			a.signedOn();
			a.fileSystem(id);
			return a.automig[(int) id].pid != 0;
		}

		public int hsmFileSystemGetAutomigrationResult(long id) throws AxisFault {
			a.signedOn();
			a.fileSystem(id);
			return a.automig[(int) id].result;
		}

		public HsmGetAutomigProgress hsmFileSystemGetAutomigrationProgress(long id) throws AxisFault {
			a.signedOn();
			a.fileSystem(id);
			Run run = a.automig[(int) id];
			HsmGetAutomigProgress p = new HsmGetAutomigProgress();
			p.setPid(run.pid);
			p.setMigratedFiles(run.files);
			p.setMigratedSpace(run.space);
			p.setCurrentThreshold(run.pid == 0 ? a.usedPercent(id) : run.currentThreshold);
			p.setStartTime(run.startTime);
			p.setUpdateTime(run.updateTime);
			return p;
		}

		/** Reconciles a file system (waiting for the end when asked). */
		public int hsmFileSystemStartReconcile(final long id, boolean wait) throws AxisFault {
			a.signedOn();
			a.fileSystem(id);
			final Run run = new Run();
			run.pid = 20000 + (int) id;
			run.startTime = (int) (System.currentTimeMillis() / 1000);
			a.reconcile[(int) id] = run;
			Runnable r = () -> {
				try {
					a.reconcile(id, run);
				} catch (IOException e) {
					run.result = 1;
				}
				run.updateTime = (int) (System.currentTimeMillis() / 1000);
				System.err.println("HsmAgentStandIn: reconcile of " + a.fileSystems.get((int) id - 1) + ": " + run.files + " migrated file(s), " + run.orphans + " orphan(s) removed");
				run.pid = 0;
			};
			if (wait) {
				r.run();
			} else {
				Thread t = new Thread(r, "reconcile");
				t.setDaemon(true);
				t.start();
			}
			return 0;
		}

		public boolean hsmFileSystemGetReconcileState(long id) throws AxisFault {
			a.signedOn();
			a.fileSystem(id);
			return a.reconcile[(int) id].pid != 0;
		}

		public int hsmFileSystemGetReconcileResult(long id) throws AxisFault {
			a.signedOn();
			a.fileSystem(id);
			return a.reconcile[(int) id].result;
		}

		public HsmGetReconcileProgress hsmFileSystemGetReconcilationProgress(long id) throws AxisFault {
			a.signedOn();
			a.fileSystem(id);
			Run run = a.reconcile[(int) id];
			HsmGetReconcileProgress p = new HsmGetReconcileProgress();
			p.setPid(run.pid);
			p.setFilesProcessed(run.processed);
			p.setMigFilesOnServer(run.files);
			p.setMigFiles(run.files);
			p.setOrphans(run.orphans);
			p.setStartTime(run.startTime);
			p.setUpdateTime(run.updateTime);
			return p;
		}

		/** The candidates for migration, as a scan of the file system finds them now. */
		public HsmGetScoutProgress hsmFileSystemGetScoutProgress(long id) throws IOException {
			a.signedOn();
			File fs = a.fileSystem(id);
			List<String> migrated = new ArrayList<String>();
			for (String[] e : a.catalog(id))
				migrated.add(e[0]);
			List<File> files = new ArrayList<File>();
			files(fs, files);
			HsmGetScoutProgress p = new HsmGetScoutProgress();
			int stub = a.number(id, "stubSize", 0);
			for (File f : files) {
				if (f.isDirectory()) {
					p.setDirScanned(p.getDirScanned() + 1);
					continue;
				}
				p.setFilesScanned(p.getFilesScanned() + 1);
				if (Files.isSymbolicLink(f.toPath()))
					p.setFilesIsLink(p.getFilesIsLink() + 1);
				else if (f.length() <= stub)
					p.setFilesTooSmall(p.getFilesTooSmall() + 1);
				else if (migrated.contains(f.getPath()))
					p.setFilesSkippedOther(p.getFilesSkippedOther() + 1);
				else
					p.setCandidatesFound(p.getCandidatesFound() + 1);
			}
			p.setCandidatesNew(p.getCandidatesFound());
			p.setStartTime((int) (a.started / 1000));
			p.setUpdateTime((int) (System.currentTimeMillis() / 1000));
			p.setScanStartLocation(fs.getPath());
			p.setScanCurrentLocation(fs.getPath());
			return p;
		}
	}

	/** The deployment of the service: its operations and the beans in the port's namespace. */
	static String deployment() {
		StringBuilder w = new StringBuilder();
		w.append("<deployment xmlns='http://xml.apache.org/axis/wsdd/' xmlns:java='http://xml.apache.org/axis/wsdd/providers/java'")
			.append(" xmlns:ns='").append(ThsmStub.NS).append("' xmlns:xsd='http://www.w3.org/2001/XMLSchema'>")
			.append("<service name='").append(ThsmStub.NS).append("' provider='java:RPC' style='rpc' use='encoded'>")
			.append("<parameter name='className' value='").append(Service.class.getName()).append("'/>")
			.append("<parameter name='allowedMethods' value='*'/><parameter name='scope' value='application'/>");
		// each operation with its parameters as the GUI's stub sends them (in0, in1 ...)
		for (java.lang.reflect.Method m : Service.class.getDeclaredMethods()) {
			if (!java.lang.reflect.Modifier.isPublic(m.getModifiers()))
				continue;
			w.append("<operation name='").append(m.getName()).append("' returnQName='return' returnType='").append(xmlType(m.getReturnType())).append("'>");
			for (int i = 0; i < m.getParameterTypes().length; i++)
				w.append("<parameter name='in").append(i).append("' type='").append(xmlType(m.getParameterTypes()[i])).append("'/>");
			w.append("</operation>");
		}
		for (Class c : ThsmStub.BEANS)
			w.append("<beanMapping qname='ns:").append(c.getSimpleName()).append("' languageSpecificType='java:").append(c.getName()).append("'/>");
		w.append("<typeMapping qname='ns:HsmFsStateE' type='java:").append(HsmFsStateE.class.getName())
			.append("' serializer='org.apache.axis.encoding.ser.EnumSerializerFactory' deserializer='org.apache.axis.encoding.ser.EnumDeserializerFactory'")
			.append(" encodingStyle='http://schemas.xmlsoap.org/soap/encoding/'/>")
			.append("<arrayMapping qname='ns:ArrayOfLong' languageSpecificType='java:long[]' innerType='xsd:long'")
			.append(" encodingStyle='http://schemas.xmlsoap.org/soap/encoding/'/>")
			.append("<arrayMapping qname='ns:ArrayOfHsmMgmtClass' languageSpecificType='java:").append(HsmMgmtClass.class.getName()).append("[]' innerType='ns:HsmMgmtClass'")
			.append(" encodingStyle='http://schemas.xmlsoap.org/soap/encoding/'/>")
			.append("</service></deployment>");
		return w.toString();
	}

	/** The XML type of a parameter or result, as the GUI's stub names it. */
	static String xmlType(Class<?> c) {
		return c == int.class ? "xsd:int" : c == long.class ? "xsd:long" : c == boolean.class ? "xsd:boolean"
			: c == String.class ? "xsd:string" : c == byte[].class ? "xsd:base64Binary" : c == long[].class ? "ns:ArrayOfLong"
			: "ns:" + c.getSimpleName();
	}

	public static void main(String[] args) throws Exception {
		Properties settings = new Properties();
		try (FileInputStream in = new FileInputStream(args.length > 0 ? args[0] : "hsmagent.properties")) {
			settings.load(in);
		}
		agent = new HsmAgentStandIn(settings);
		int port = Integer.parseInt(settings.getProperty("port", "1555"));
		server = new SimpleAxisServer();
		server.setMyConfig(new XMLStringProvider(deployment()));
		server.setServerSocket(new ServerSocket(port, 5, InetAddress.getLoopbackAddress()));
		server.start(false);
		System.out.println("space-management agent stand-in on 127.0.0.1:" + server.getServerSocket().getLocalPort() + ", file systems " + agent.fileSystems);
	}
}
