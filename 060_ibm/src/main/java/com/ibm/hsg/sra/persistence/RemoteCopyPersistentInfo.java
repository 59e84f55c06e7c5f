package com.ibm.hsg.sra.persistence;

import com.ibm.hsg.sra.common.Constant;
import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.ds.RemoteCopy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

/**
 * The adapter's state that outlives one command, kept in the status file
 * Constant.SRA_RC_INFO_FILE as properties and written back after every change:
 * <ul>
 * <li>volume status: "volume.DEVICE" = "SESSION,STATUS"; the same map holds the Global Mirror
 * FlashCopy target under "volume.DEVICEGMFLC";</li>
 * <li>test failover: "testFailovered.DEVICE" and "testFLCCreated.DEVICE", each "WWN@DEVICE" of the
 * test target;</li>
 * <li>PPRC path ports: "hostPortPairs.ARRAY|SOURCELSS|TARGETLSS" = pairs joined by ';';</li>
 * <li>Metro Global Mirror copies by source array: "mgm.ARRAY" = copies joined by ';';</li>
 * <li>TPC-R copies: "tpcr.SOURCE>TARGET" = "COPYTYPE,SESSION,PEERSESSION,STATUS".</li>
 * </ul>
 * A copy is written "COPYTYPE,SESSION,PEERSESSION,SOURCE,TARGET". Stored values of the
 * "WWN@DEVICE" form are read back as the device id after the '@'.
 */
public class RemoteCopyPersistentInfo {
	private static final Logger log = new Logger(RemoteCopyPersistentInfo.class.getSimpleName());

	public enum VolumeStatus {
		DISCOVERD, FAILED_OVER, FAILED_OVER_START, TEST_FAILED_OVER_VOL_CREATED
	}

	private static final String VOLUME = "volume.";
	private static final String GMFLC = "GMFLC";
	private static final String TEST_FAILOVERED = "testFailovered.";
	private static final String TEST_FLC_CREATED = "testFLCCreated.";
	private static final String HOST_PORT_PAIRS = "hostPortPairs.";
	private static final String MGM = "mgm.";
	private static final String TPCR = "tpcr.";

	private static RemoteCopyPersistentInfo instance;

	private final File file;
	/**
	 * Sorted, so lists read from it come in a stable order.
	 */
	private final TreeMap<String, String> entries = new TreeMap<String, String>();

	RemoteCopyPersistentInfo(File file) {
		this.file = file;
		load();
	}

	public static synchronized RemoteCopyPersistentInfo getInstance() {
		if (instance == null) {
			instance = new RemoteCopyPersistentInfo(new File(Constant.SRA_RC_INFO_FILE));
		}
		return instance;
	}

	private void load() {
		if (!file.exists()) {
			return;
		}
		Properties prop = new Properties();
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			prop.load(in);
			for (String key : prop.stringPropertyNames()) {
				entries.put(key, prop.getProperty(key));
			}
		} catch (IOException e) {
			log.printError("Not able to read status file " + file + ": " + e.getMessage());
		} finally {
			close(in);
		}
	}

	/**
	 * A write failure is logged; the state stays in memory.
	 */
	private void save() {
		Properties prop = new Properties();
		prop.putAll(entries);
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			prop.store(out, "SRA remote copy status");
		} catch (IOException e) {
			log.printError("Not able to write status file " + file + ": " + e.getMessage());
		} finally {
			close(out);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				log.printError(e.getMessage());
			}
		}
	}

	private void put(String key, String value) {
		entries.put(key, value);
		save();
	}

	private void remove(String key) {
		if (entries.remove(key) != null) {
			save();
		}
	}

	/**
	 * The device id of a "WWN@DEVICE" value, or the whole value when it has no '@'. Null stays
	 * null.
	 */
	private static String deviceIdOf(String value) {
		if (value == null) {
			return null;
		}
		return value.substring(value.lastIndexOf('@') + 1);
	}

	// ---- volume status ----

	public synchronized void setVolumeStatus(String sessionId, String deviceId, VolumeStatus status) {
		log.printInfo("Save status " + status + " of volume [" + deviceId + "] in session [" + sessionId + "]");
		put(VOLUME + deviceId, sessionId + "," + status.name());
	}

	public synchronized void setVolumeTestFailoverVolumeCreated(int sessionId, String deviceId) {
		setVolumeStatus(String.valueOf(sessionId), deviceId, VolumeStatus.TEST_FAILED_OVER_VOL_CREATED);
	}

	/**
	 * Removes the entry saved under key in the volume map, a device id or a device id followed by
	 * "GMFLC".
	 */
	public synchronized void removeVolumeStatus(String key) {
		remove(VOLUME + key);
	}

	private VolumeStatus getVolumeStatus(String deviceId) {
		String value = entries.get(VOLUME + deviceId);
		if (value == null || value.indexOf(',') < 0) {
			return null;
		}
		try {
			return VolumeStatus.valueOf(value.substring(value.indexOf(',') + 1));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public synchronized boolean isVolumeSpecifiedStatus(String deviceId, VolumeStatus status) {
		return getVolumeStatus(deviceId) == status;
	}

	public synchronized boolean isVolumeFailedOver(String deviceId) {
		return isVolumeSpecifiedStatus(deviceId, VolumeStatus.FAILED_OVER);
	}

	/**
	 * The session saved with the volume's status, or RemoteCopy.NO_SESSION when the volume has no
	 * status.
	 */
	public synchronized int getSessionIdOfVolume(String deviceId) {
		if (getVolumeStatus(deviceId) == null) {
			return RemoteCopy.NO_SESSION;
		}
		String value = entries.get(VOLUME + deviceId);
		return Integer.parseInt(value.substring(0, value.indexOf(',')));
	}

	public synchronized void setVolumeGMFLCTarget(String deviceId, String target) {
		put(VOLUME + deviceId + GMFLC, target);
	}

	public synchronized String getGMFLCTargetDeviceId(String deviceId) {
		return deviceIdOf(entries.get(VOLUME + deviceId + GMFLC));
	}

	// ---- test failover ----

	public synchronized void setVolumeTestFailovered(String deviceId, String target) {
		put(TEST_FAILOVERED + deviceId, target);
	}

	public synchronized boolean isVolumetestFailovered(String deviceId) {
		return entries.containsKey(TEST_FAILOVERED + deviceId);
	}

	public synchronized String getTestFailoveredTargetDeviceId(String deviceId) {
		return deviceIdOf(entries.get(TEST_FAILOVERED + deviceId));
	}

	public synchronized void setTestFLCCreatedTarget(String deviceId, String target) {
		put(TEST_FLC_CREATED + deviceId, target);
	}

	public synchronized String getTestFLCCreatedTargetDeviceId(String deviceId) {
		return deviceIdOf(entries.get(TEST_FLC_CREATED + deviceId));
	}

	/**
	 * Ends the test failover of the device: its test target, its created FlashCopy target and a
	 * TEST_FAILED_OVER_VOL_CREATED status are removed.
	 */
	public synchronized void removeVolumeTestFailovered(String deviceId) {
		entries.remove(TEST_FAILOVERED + deviceId);
		entries.remove(TEST_FLC_CREATED + deviceId);
		if (getVolumeStatus(deviceId) == VolumeStatus.TEST_FAILED_OVER_VOL_CREATED) {
			entries.remove(VOLUME + deviceId);
		}
		save();
	}

	// ---- PPRC path ports ----

	public synchronized void setHostPortPairs(String arrayId, String lssSource, String lssTarget,
			Vector<String> hostPortPairs) {
		StringBuilder value = new StringBuilder();
		for (String pair : hostPortPairs) {
			if (value.length() > 0) {
				value.append(';');
			}
			value.append(pair);
		}
		put(HOST_PORT_PAIRS + arrayId + "|" + lssSource + "|" + lssTarget, value.toString());
	}

	/**
	 * Empty when nothing was saved for the array and LSS pair.
	 */
	public synchronized Vector<String> getHostPortPairs(String arrayId, String lssSource, String lssTarget) {
		Vector<String> pairs = new Vector<String>();
		String value = entries.get(HOST_PORT_PAIRS + arrayId + "|" + lssSource + "|" + lssTarget);
		if (value != null && value.length() > 0) {
			for (String pair : value.split(";")) {
				pairs.add(pair);
			}
		}
		return pairs;
	}

	// ---- Metro Global Mirror copies ----

	private static String format(RemoteCopy rc) {
		return rc.getCopyType() + "," + rc.getSession() + "," + rc.getPeerSession() + ","
				+ rc.getSourceLun().getDevId() + "," + rc.getTargetLun().getDevId();
	}

	private static RemoteCopy parse(String text) {
		String[] f = text.split(",");
		RemoteCopy rc = new RemoteCopy();
		rc.setCopyType(Integer.parseInt(f[0]));
		rc.setSession(Integer.parseInt(f[1]));
		rc.setPeerSession(Integer.parseInt(f[2]));
		rc.setSourceLun(new Lun(f[3]));
		rc.setTargetLun(new Lun(f[4]));
		return rc;
	}

	private Vector<RemoteCopy> getMGMCopies(String key) {
		Vector<RemoteCopy> copies = new Vector<RemoteCopy>();
		String value = entries.get(key);
		if (value != null && value.length() > 0) {
			for (String text : value.split(";")) {
				copies.add(parse(text));
			}
		}
		return copies;
	}

	private void putMGMCopies(String key, List<RemoteCopy> copies) {
		if (copies.isEmpty()) {
			remove(key);
			return;
		}
		StringBuilder value = new StringBuilder();
		for (RemoteCopy rc : copies) {
			if (value.length() > 0) {
				value.append(';');
			}
			value.append(format(rc));
		}
		put(key, value.toString());
	}

	/**
	 * Saves a Metro Global Mirror copy under its source array; a copy already saved is kept once.
	 */
	public synchronized void setRemoteCopy(RemoteCopy remoteCopy) {
		String key = MGM + remoteCopy.getSourceLun().getArrayId();
		Vector<RemoteCopy> copies = getMGMCopies(key);
		if (!copies.contains(remoteCopy)) {
			copies.add(remoteCopy);
			putMGMCopies(key, copies);
		}
	}

	public synchronized void removeMGMInfo(RemoteCopy remoteCopy) {
		String key = MGM + remoteCopy.getSourceLun().getArrayId();
		Vector<RemoteCopy> copies = getMGMCopies(key);
		if (copies.remove(remoteCopy)) {
			putMGMCopies(key, copies);
		}
	}

	/**
	 * The saved Metro Global Mirror copies keyed by source array id.
	 */
	public synchronized Map<String, Vector<RemoteCopy>> getMGMInfo() {
		Map<String, Vector<RemoteCopy>> info = new LinkedHashMap<String, Vector<RemoteCopy>>();
		for (String key : entries.keySet()) {
			if (key.startsWith(MGM)) {
				info.put(key.substring(MGM.length()), getMGMCopies(key));
			}
		}
		return info;
	}

	// ---- TPC-R copies ----

	private static String tpcrKey(RemoteCopy rc) {
		return TPCR + rc.getSourceLun().getDevId() + ">" + rc.getTargetLun().getDevId();
	}

	private RemoteCopy parseTPCR(String key) {
		String pair = key.substring(TPCR.length());
		String[] f = entries.get(key).split(",");
		RemoteCopy rc = new RemoteCopy();
		rc.setSourceLun(new Lun(pair.substring(0, pair.indexOf('>'))));
		rc.setTargetLun(new Lun(pair.substring(pair.indexOf('>') + 1)));
		rc.setCopyType(Integer.parseInt(f[0]));
		rc.setSession(Integer.parseInt(f[1]));
		rc.setPeerSession(Integer.parseInt(f[2]));
		return rc;
	}

	private VolumeStatus getTPCRStatus(String key) {
		String value = entries.get(key);
		return value == null ? null : VolumeStatus.valueOf(value.substring(value.lastIndexOf(',') + 1));
	}

	private void putTPCR(RemoteCopy rc, VolumeStatus status) {
		entries.put(tpcrKey(rc), rc.getCopyType() + "," + rc.getSession() + "," + rc.getPeerSession() + ","
				+ status.name());
	}

	/**
	 * Saves a copy reported under TPC-R control. A copy saved before keeps its status and takes
	 * the new session; a new one starts as DISCOVERD.
	 */
	public synchronized void setTPCRRemoteCopy(RemoteCopy remoteCopy) {
		VolumeStatus status = getTPCRStatus(tpcrKey(remoteCopy));
		putTPCR(remoteCopy, status == null ? VolumeStatus.DISCOVERD : status);
		save();
	}

	public synchronized void setTPCRRemoteCopyStatus(RemoteCopy remoteCopy, VolumeStatus status) {
		putTPCR(remoteCopy, status);
		save();
	}

	public synchronized boolean isTPCRRemoteCopyFailedOver(RemoteCopy remoteCopy) {
		return getTPCRStatus(tpcrKey(remoteCopy)) == VolumeStatus.FAILED_OVER;
	}

	/**
	 * The first saved copy with this target device, or null.
	 */
	public synchronized RemoteCopy getTPCRRemoteCopyByTargetDeviceId(String targetDeviceId) {
		for (String key : entries.keySet()) {
			if (key.startsWith(TPCR) && key.substring(key.indexOf('>') + 1).equalsIgnoreCase(targetDeviceId)) {
				return parseTPCR(key);
			}
		}
		return null;
	}

	private static boolean isArrayOf(String arrayId, List<String> subArrayIds, Lun lun) {
		if (lun.getArrayId().equalsIgnoreCase(arrayId)) {
			return true;
		}
		if (subArrayIds != null) {
			for (String subArrayId : subArrayIds) {
				if (lun.getArrayId().equalsIgnoreCase(subArrayId)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Keys of the saved copies whose source array (isPeer false) or target array (isPeer true) is
	 * arrayId or one of subArrayIds, in the given session; a negative session matches every
	 * session.
	 */
	private List<String> getTPCRKeys(String arrayId, int sessionId, boolean isPeer, List<String> subArrayIds) {
		List<String> keys = new ArrayList<String>();
		for (String key : entries.keySet()) {
			if (!key.startsWith(TPCR)) {
				continue;
			}
			RemoteCopy rc = parseTPCR(key);
			if (isArrayOf(arrayId, subArrayIds, isPeer ? rc.getTargetLun() : rc.getSourceLun())
					&& (sessionId < 0 || rc.getSession() == sessionId)) {
				keys.add(key);
			}
		}
		return keys;
	}

	public synchronized List<RemoteCopy> getAllTPCRRemoteCopies(String arrayId, int sessionId, boolean isPeer,
			List<String> subArrayIds) {
		List<RemoteCopy> copies = new ArrayList<RemoteCopy>();
		for (String key : getTPCRKeys(arrayId, sessionId, isPeer, subArrayIds)) {
			copies.add(parseTPCR(key));
		}
		return copies;
	}

	public synchronized List<RemoteCopy> getAllTPCRRemoteCopies(String arrayId, boolean isPeer, List<String> subArrayIds) {
		return getAllTPCRRemoteCopies(arrayId, -1, isPeer, subArrayIds);
	}

	public synchronized void setTPCRSessionStatus(String arrayId, int sessionId, VolumeStatus status, boolean isPeer,
			List<String> subArrayIds) {
		for (String key : getTPCRKeys(arrayId, sessionId, isPeer, subArrayIds)) {
			putTPCR(parseTPCR(key), status);
		}
		save();
	}

	/**
	 * True when the session has saved copies on the array and every one of them is failed over.
	 */
	public synchronized boolean isTPCRSessionFailedOver(String arrayId, int sessionId, boolean isPeer,
			List<String> subArrayIds) {
		List<String> keys = getTPCRKeys(arrayId, sessionId, isPeer, subArrayIds);
		for (String key : keys) {
			if (getTPCRStatus(key) != VolumeStatus.FAILED_OVER) {
				return false;
			}
		}
		return !keys.isEmpty();
	}

	public synchronized void removeTPCRSession(String arrayId, int sessionId, boolean isPeer, List<String> subArrayIds) {
		Iterator<String> keys = getTPCRKeys(arrayId, sessionId, isPeer, subArrayIds).iterator();
		while (keys.hasNext()) {
			entries.remove(keys.next());
		}
		save();
	}
}
