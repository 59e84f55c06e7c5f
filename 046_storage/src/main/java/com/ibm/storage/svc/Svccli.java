package com.ibm.storage.svc;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.svc.Data.SvcConsistencyGroup;
import com.ibm.storage.svc.Data.SvcFcMap;
import com.ibm.storage.svc.Data.SvcRCConsistencyGroup;
import com.ibm.storage.svc.Data.SvcRcRelation;
import com.ibm.storage.svc.Data.SvcVolume;
import com.ibm.storage.svc.exceptions.SVCStorageException;
import com.ibm.storage.svc.exceptions.SVCSvccliException;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers that run SVC CLI commands through SvcCommand and parse their colon-delimited
 * output. Two layouts occur: table output, with a header line followed by one row per object, and
 * list output, with one "key:value" line per attribute.
 */
public class Svccli {
	private static Logger logger = Logger.getLogger(Svccli.class.getName());

	/**
	 * Holds the code level found by the first successful local lssystem query.
	 */
	private static String mSystemVersion = null;

	public static final String SVC_ID_ALIAS = "id_alias";
	public static final String SVC_NAME = "name";
	public static final String SVC_CODE_LEVEL = "code_level";
	public static final String SVC_STORAGEPOOL_MANY = "many";

	// Status for Consistency Groups and Remote Copy Relationships
	public static final String consistent_copying = "consistent_copying";
	public static final String inconsistent_stopped = "inconsistent_stopped";
	public static final String inconsistent_copying = "inconsistent_copying";
	public static final String consistent_stopped = "consistent_stopped";
	public static final String consistent_synchronized = "consistent_synchronized";
	public static final String idling = "idling";
	public static final String idling_disconnected = "idling_disconnected";
	public static final String inconsistent_disconnected = "inconsistent_disconnected";
	public static final String consistent_disconnected = "consistent_disconnected";
	public static final String empty = "empty";
	
	// Status for FlashCopy Mappings
	public static final String EMPTY = "empty";
	public static final String IDLE_OR_COPIED = "idle_or_copied";
	public static final String PREPARING = "preparing";
	public static final String PREPARED = "prepared";
	public static final String COPYING = "copying";
	public static final String STOPPED = "stopped";
	public static final String SUSPENDED = "suspended";
	public static final String STOPPING = "stopping";

	// Trace Class name
	private final static String mClassName = "Svccli";

	// Methods
	public static String getContainerNameFromVolumeName(String volumeName) {
	    // The container is everything before the last "_". Example: "db_vol_3" gives "db_vol". A
	    // name without "_" makes substring throw.
	    int index = volumeName.lastIndexOf("_");
	    String mSsn = volumeName.substring(0, index);
	    return mSsn;
	}

	public static String getSvcSystemVersion(SvcProfile xp) throws FcmStorageDeviceException {
		return Svccli.getSvcSystemVersion(xp, false);
	}
	
	public static String getSvcSystemVersion(SvcProfile xp, boolean isRemote) throws FcmStorageDeviceException {
		logger.fine("entering getSvcSystemVersion(SvcProfile xp)");

		// just return known local version if available
		if (mSystemVersion != null && !isRemote)
			return mSystemVersion;

		// otherwise ask the SVC
		String v = null;

		String[] cmd = new String[] { "lssystem -delim :" };

		SvcCommand xc = new SvcCommand(xp, cmd, isRemote);

		try {
			xc.execute();
			if (xc.wasSuccessful()) {
				BufferedReader br = xc.getBufferedReader();
				// read properties from first line
				String line = br.readLine();
				logger.fine("parsing line: " + line);

				// Use the last found value; for the first version
				// the regex may not match; in this case provide
				// the entire first line
				v = line;

				// read lines until version property is found
				while (line != null) {
					// trim the record as it may start with one or more blank
					// characters
					String tl = line.trim();
					logger.fine("parsing trimmed line: " + tl);

					Pattern p = Pattern.compile(SVC_CODE_LEVEL + ":(.+) \\(build*");
					Matcher m = p.matcher(tl);
					if (m.find() == true) {
						v = m.group(1);
						break;
					}
					line = br.readLine();
				}

				logger.fine("found version: " + v);
				br.close();
			} else {
				Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
				logger.fine("xc.getRc()=" + xc.getRc() + " xc.getDescription()=" + xc.getDescription());
				throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
			}
		} catch (SVCSvccliException e) {
			// Every CLI failure is rethrown as an internal storage error. A read failure is
			// reported in the version category instead.
			throw new SVCStorageException(FcmStorageDeviceException.Category.internal, e);
		} catch (IOException e) {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), e.getMessage() };
			throw new SVCStorageException(FcmStorageDeviceException.Category.version, "SvcAdapter.Svccli.RC_and_Message", messageArguments);
		}

		logger.fine("version: " + v);
		if (!isRemote)
			mSystemVersion = v;
		return v;
	}

	public static String getConfig(SvcProfile xp, String key) throws FcmStorageDeviceException {
		return Svccli.getConfig(xp, key, false);
	}

	public static String getConfig(SvcProfile xp, String key, boolean isRemote)
			throws SVCStorageException {

		String v = null;

		String[] cmd = new String[] { "lssystem -delim :" };

		SvcCommand xc = new SvcCommand(xp, cmd, isRemote);

		try {
			xc.execute();
		} catch (SVCSvccliException e) {
			throw new SVCStorageException(FcmStorageDeviceException.Category.internal, e);
		}

		if (xc.wasSuccessful()) {
			BufferedReader br = xc.getBufferedReader();

			try {
				// read properties from first line
				String line = br.readLine();

				// read lines until the key is found
				while (line != null) {
					// trim the record as it may start with one or more blank
					// characters
					String tl = line.trim();
					logger.fine("parsing line: " + tl);

					// The key is used as a regular expression, and find() is unanchored. So the
					// first line that contains the key followed by ":" wins, even when that line's
					// own name only ends with the key. The value is everything after that colon,
					// and null is returned when no line matches.
					Pattern p = Pattern.compile(key + ":(.+)");
					Matcher m = p.matcher(tl);
					if (m.find() == true) {
						v = m.group(1);
						logger.fine("found: " + v);
						break;
					}
					line = br.readLine();
				}

				br.close();
			} catch (IOException e) {
				Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), e.getMessage() };
				throw new SVCStorageException(FcmStorageDeviceException.Category.version, "SvcAdapter.Svccli.RC_and_Message", messageArguments);
			}
		} else {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
			// Unlike the other lssystem readers, a failed command here is reported in the
			// configuration category, with the CLI return code and description attached as vendor
			// code and message.
			SVCStorageException e = new SVCStorageException(FcmStorageDeviceException.Category.configuration, "SvcAdapter.Svccli.RC_and_Message", messageArguments);
			e.setVendorCode(xc.getRc());
			e.setVendorMessage(xc.getDescription());
			throw e;
		}

		return v;
	}

	public static HashMap<String, String> getConfig(SvcProfile xp, ArrayList<String> keys, boolean isRemote) throws FcmStorageDeviceException {

		String sMethod = "getConfig() keys";
		logger.entering(mClassName, sMethod);
		try {
			String[] cmd = new String[] { "lssystem -delim :" };

			SvcCommand xc = new SvcCommand(xp, cmd, isRemote);
			xc.execute();
			BufferedReader brr = xc.getBufferedReader();

			if (xc.wasSuccessful()) {
				// Returns only the requested keys found in the lssystem list output; keys that are
				// not found are absent from the map.
				HashMap<String, String> valueList = parseListFormattedOutput(xc, brr, keys);
				logger.exiting(mClassName, sMethod);
				return valueList;
			} else {
				Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
				throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
			}
		}
		catch(SVCSvccliException e) {
			throw new SVCStorageException(FcmStorageDeviceException.Category.internal, e);
		}
	}

	public static boolean isSupportedSystemVersion(String systemV) {
		if (systemV == null) {
			logger.fine("systemV == null");
			return false;
		}

		boolean check = true;

		String[] vx = systemV.split("\\.");
		String min = "6.3.0.0";
		String[] vaMin = min.split("\\.");
		
		String max = "999.999.999.zzz";
		String[] vaMax = max.split("\\.");

		for (int i = 0; i < vaMin.length; i++) {
			// A version with fewer components than the minimum ends here with false, unless an
			// earlier component was already greater. Example: "6.3" is false at the third step,
			// while "7.8" returns true at the first.
			if (i < vaMin.length && i < vx.length && i < vaMax.length) {
				// Only the part before any "-" is kept, and it is used only in the log message
				// below; the comparison uses the whole component.
				String[] v = vx[i].split("-");

				if (vx[i].compareTo(vaMin[i]) >= 0 && vx[i].compareTo(vaMax[i]) <= 0) {
					if (vx[i].compareTo(vaMin[i]) > 0)
						return true;
				} else {
					check = false;
					logger.fine("NOT " + vaMin[i] + " <= " + v[0] + " <= " + vaMax[i]);
					break;
				}
			} else {
				check = false;
				logger.fine("length of " + min + ", " + systemV + " and " + max + " do not match.");
				break;
			}
		}

		return check;
	}

	/**
	 * 
	 * This routine issues an SVCCLI command "lsvdisk -delim :" <br>
	 * and returns the content received as a set of queried Volumes<br>
	 * and all its properties
	 * 
	 * @param xp
	 *            - SvcProfile
	 * @param isRemote
	 *            - Set to true, if you want to get the Remote Copy Volumes
	 * @return LinkedList<SvcVolume> - a set of queried Volumes
	 * @throws SVCSvccliException
	 */
	public static LinkedList<SvcVolume> getVolList(SvcProfile xp, boolean isRemote) throws SVCSvccliException {
		return getVolListForVol(xp, null, isRemote);
	}

	/**
	 * 
	 * This routine issues an SVCCLI command "lsvdisk -delim :" <br>
	 * and returns the content received as a set of queried Volumes<br>
	 * and all its properties
	 * 
	 * @param xp
	 *            - SvcProfile
	 * @param vol
	 *            - if specified, it filters the lsvdisk command accordingly
	 * @param isRemote
	 *            - Set to true, if you want to get the Remote Copy Volumes
	 * @return LinkedList<SvcVolume> - a set of queried Volumes
	 * @throws SVCSvccliException
	 */
	public static LinkedList<SvcVolume> getVolListForVol(SvcProfile xp,	String vol, boolean isRemote) throws SVCSvccliException {
		// set of a svc volumes
		LinkedList<SvcVolume> xLuns = new LinkedList<SvcVolume>();

		logger.fine("Query SVC for vdisks.");
		String[] cmd;
		// The name filter is passed as a separate command argument. Without it, every vdisk of the
		// system is listed.
		if(vol != null){
			String filterVol = "-filtervalue name=" + vol;
			cmd = new String[] { "lsvdisk -delim : -bytes", filterVol};
		}
		else{
			cmd = new String[] { "lsvdisk -delim : -bytes"};
		}
		SvcCommand xc = new SvcCommand(xp, cmd, isRemote);
		xc.execute();
		BufferedReader brr = xc.getBufferedReader();

		if (xc.wasSuccessful()) {
			String wwnVol = "";
			String volName = "";
			try {
				// read header
				String line = brr.readLine();
				// No header line means no vdisks, which gives an empty list, not an error.
				if (line == null) {
					logger.fine("Empty response received from SVCCLI -> No vdisks do exist.");
					brr.close();
					return xLuns;
				}

				String tl = line.trim();
				String[] fields = tl.split(":", -1);

				logger.fine("Splitting header: " + tl);

				int nameIdx = -1;
				int iogroupIdx = -1;
				int mdisk_grp_nameIdx = -1;
				int statusIdx = -1;
				int capacityIdx = -1;
				int vdisk_UIDIdx = -1;
				int grainsizeIdx = -1;
				int seCpCountIdx = -1;
				int compressedCpCountIdx = -1;
				int dedupCpCountIdx = -1;
				
				int volumeGroupIdIdx = -1;
				int volumeGroupNameIdx = -1;

				int i = 0;
				for (String field : fields) {
					logger.fine("field: " + field);

					if (field.equalsIgnoreCase("name"))
						nameIdx = i;

					if (field.equalsIgnoreCase("IO_group_name"))
						iogroupIdx = i;

					if (field.equalsIgnoreCase("mdisk_grp_name")) // "many"
						mdisk_grp_nameIdx = i;

					if (field.equalsIgnoreCase("status"))
						statusIdx = i;

					if (field.equalsIgnoreCase("capacity"))
						capacityIdx = i;

					if (field.equalsIgnoreCase("vdisk_UID"))
						vdisk_UIDIdx = i;

					if (field.equalsIgnoreCase("grainsize"))
						grainsizeIdx = i;

					if (field.equalsIgnoreCase("se_copy_count"))
						seCpCountIdx = i;
					
					if (field.equalsIgnoreCase("compressed_copy_count"))
						compressedCpCountIdx = i;

					if (field.equalsIgnoreCase("deduplicated_copy_count"))
						dedupCpCountIdx = i;
					
					if (field.equalsIgnoreCase("volume_group_id"))
						volumeGroupIdIdx = i;
					
					if (field.equalsIgnoreCase("volume_group_name"))
						volumeGroupNameIdx = i;

					i++;
				}

				// read values until done
				line = brr.readLine();
				while (line != null) {
					// trim the record as it may start with one or more blank
					// characters
					tl = line.trim();
					// The limit -1 keeps trailing empty fields, so an empty last column still has
					// an index and the header positions stay aligned with the row.
					fields = tl.split(":", -1);
					volName = nameIdx > -1 ? fields[nameIdx] : null;
					wwnVol = vdisk_UIDIdx > -1 ? fields[vdisk_UIDIdx] : null;

					// avoid to add a vdisk without name or uid
					if (volName != null && wwnVol != null) {

						SvcVolume xv = new SvcVolume("", wwnVol, volName);
						xv.setPoolName(mdisk_grp_nameIdx > -1 ? fields[mdisk_grp_nameIdx] : null);
						// With -bytes, capacity is an integer byte count. A non-numeric value
						// makes Long.decode throw NumberFormatException, which is not caught here.
						xv.setVolSize(capacityIdx > -1 ? Long.decode(fields[capacityIdx]) : 0);
						xv.setIOGroup(iogroupIdx > -1 ? fields[iogroupIdx] : null);
						xv.setStatus(statusIdx > -1 ? SvcVolume.Status.fromString(fields[statusIdx]) : null);
						// These defaults apply only when the column is absent from the header:
						// grain size 256, and copy counts 0.
						xv.setGrainSize(grainsizeIdx > -1 ? Long.decode(fields[grainsizeIdx]) : 256);
						xv.setSpaceEfficient(seCpCountIdx > -1 ? Long.decode(fields[seCpCountIdx]) : 0);
						xv.setCompressed(compressedCpCountIdx > -1 ? Long.decode(fields[compressedCpCountIdx]) : 0);
						xv.setDeduped(dedupCpCountIdx > -1 ? Long.decode(fields[dedupCpCountIdx]) : 0);
						// The volume group id may be an empty field for volumes outside a group.
						// Empty becomes -1 and the name becomes null instead of being decoded.
						xv.setVolumeGroupId(volumeGroupIdIdx > -1 && fields[volumeGroupIdIdx] != null && fields[volumeGroupIdIdx].length() > 0? Long.decode(fields[volumeGroupIdIdx]) : -1);
						xv.setVolumeGroupName(volumeGroupNameIdx > -1 && fields[volumeGroupNameIdx] != null && fields[volumeGroupNameIdx].length() > 0? fields[volumeGroupNameIdx] : null);
						
						xLuns.add(xv);
						logger.fine("Added " + (xLuns.size() - 1) + " xLUN: " + xv.toString());
					} else {
						logger.fine("Unexpected values volName=" + (volName == null ? "null" : volName) + "and/or wwnVol=" + (wwnVol == null ? "null" : wwnVol));
						logger.fine("SVC CLI output line cannot represent a volume: " + line);
					}

					// avoid interferences
					wwnVol = "";
					volName = "";

					// get next record
					line = brr.readLine();
				}

				brr.close();
			} catch (IOException e) {
				Object[] messageArguments = new Object[] { xc.getCryptedCommand(), "COMMAND_RESULTS_NOT_READABLE" };
				throw new SVCSvccliException("SvcAdapter.SVCParserException", messageArguments);
			}			
		} else {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
			throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
		}
		logger.fine("Received " + xLuns.size() + " luns from SVC lsvdisk.");
		brr = null;
		xc = null;
		return xLuns;
	}

	/**
	 * 
	 * This routine looks for a given Volume name in a set of SVC Volumes and<br>
	 * returns that Volume of type SvcVolume
	 * 
	 * @param volList
	 *            - A set of SVC Volumes of type SvcVolume
	 * @param volName
	 *            - The SVC Volume name to be looked
	 * @return SvcVolume - The Volume from the set of Volumes
	 */
	public static SvcVolume getVolumeByName(LinkedList<SvcVolume> volList, String volName) {
		SvcVolume oneVol = null;
		// SvcVolume comparison works by name
		int index = volList.indexOf(new SvcVolume("", "", volName));

		// if found, get view
		if (index > -1)
			oneVol = volList.get(index);

		logger.fine("index: " + index
				+ ", volume name: " + (oneVol != null ? oneVol.getVolName() + " found." : volName + " not found in the list."));

		// return the view or null
		return oneVol;
	}

	/**
	 * 
	 * This routine looks for a given Volume UID in a set of SVC Volumes and<br>
	 * returns that Volume of type SvcVolume
	 * 
	 * @param volList
	 *            - A set of SVC Volumes of type SvcVolume
	 * @param vdiskUID
	 *            - The SVC Volume UID  to be looked
	 * @return SvcVolume - The Volume from the set of Volumes
	 */
	public static SvcVolume getVolumeByUID(LinkedList<SvcVolume> volList, String vdiskUID) {
		SvcVolume oneVol = null;
		// indexOf relies on SvcVolume.equals, and the probe carries only the UID.
		int index = volList.indexOf(new SvcVolume(vdiskUID));

		// if found, get view
		if (index > -1)
			oneVol = volList.get(index);

		logger.fine("index: " + index
				+ ", volume uid: " + (oneVol != null ? oneVol.getWwnVol() + " found." : vdiskUID + " not found in the list."));

		// return the view or null
		return oneVol;
	}

	/**
	 * 
	 * This routine gathers the free capacity in SVC for a given MDisk Group.<br>
	 * 
	 * @param xp
	 *            - SvcProfile
	 * @param mdiskgrp
	 *            - Name of the MDisk Group
	 * @return long - The free capacity of the MDisk Group in bytes, if unknown:
	 *         -1
	 * @throws SVCSvccliException
	 */
	public static long getFreeCapacityForMDiskGroup(SvcProfile xp, String mdiskgrp, boolean isRemote) throws SVCSvccliException {
		logger.fine("Query SVC for certain MDisk Group and returns its free capacity in bytes.");
		long freeCapacity = -1L;
		String filtergrp = "-filtervalue name=" + mdiskgrp;
		String[] cmd = new String[] { "lsmdiskgrp -delim : -bytes", filtergrp };

		SvcCommand xc = new SvcCommand(xp, cmd, isRemote);
		xc.execute();
		BufferedReader brr = xc.getBufferedReader();
		if (xc.wasSuccessful()) {
			// columns to select from output
			ArrayList<String> selectedColumns = new ArrayList<String>();
			selectedColumns.add("free_capacity");
			
			// parsing output from ssh command for selected columns
			ArrayList<HashMap<String, String>> valueList = parseTableFormattedOutput(xc, brr, selectedColumns);

			// Only the first row is used, because the name filter selects a single pool. No row
			// leaves the result at -1.
			if (valueList.isEmpty() == false) {
				HashMap<String, String> valueMap = valueList.get(0);
				// free_capacity must be present and numeric. Otherwise Long.parseLong throws
				// NumberFormatException, which is not caught here.
				freeCapacity = Long.parseLong(valueMap.get("free_capacity"));

				if (freeCapacity == -1L) {
					logger.fine("Failed to query the free Capacity of storage pool: " + mdiskgrp);
				} else {
					logger.fine("Free capacity of storage pool " + mdiskgrp + ": " + Long.toString(freeCapacity) + " bytes.");
				}
			} else {
				logger.fine("Empty list - " + "failed to query the free Capacity of storage pool: " + mdiskgrp);
			}
		} else {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
			throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
		}
		return freeCapacity;
	}

	/**
	 * 
	 * This routine determines the real capacity occupied in SVC by a given Volume.<br>
	 * 
	 * @param xp
	 *            - SvcProfile
	 * @param vol
	 *            - Name of the SVC Volume
	 * @return long - The occupied size of the Volume in bytes, if unknown: -1
	 * @throws SVCSvccliException
	 */
	// lsvdisk -delim :
	public static long getUsedCapacityForVolume(SvcProfile xp, String vol, String poolName, boolean isRemote) throws SVCSvccliException {
		logger.fine("Query SVC for certain volume and returns its used capacity in bytes.");

		long usedCapacity = -1L;

		String[] cmd = new String[] { "lsvdisk -delim : -bytes ", vol };

		SvcCommand xc = new SvcCommand(xp, cmd, isRemote);
		xc.execute();

		BufferedReader brr = xc.getBufferedReader();

		if (xc.wasSuccessful()) {
			// columns to select from output
			ArrayList<String> selectedColumns = new ArrayList<String>();
			selectedColumns.add("used_capacity");
			selectedColumns.add("capacity");

			// parsing output from ssh command for selected columns
			HashMap<String, String> valueMap = parseListFormattedOutput(xc, brr, selectedColumns);
			try {
				
				if (valueMap.isEmpty() == false) {
					// When "used_capacity" is missing from the map, Long.parseLong(null) also throws
					// NumberFormatException. So both a missing and a non-numeric used_capacity lead
					// into the capacity branch. A value map that is empty leaves the result
					// at -1.
					usedCapacity = Long.parseLong(valueMap.get("used_capacity"));
				}
			} catch (NumberFormatException nfe) {
				try {

					logger.fine("Fall back to query SVC for certain volume and returns its capacity in bytes.");

					if (valueMap.isEmpty() == false) {
						usedCapacity = Long.parseLong(valueMap.get("capacity"));
					}
				} catch (NumberFormatException nfe1) {
					logger.fine("Free Capacity calculation of storage pool: " + poolName + " failed because the value of free capacity for volume " + vol
							+ "could not be retrieved.");
					Object[] messageArguments = new Object[] { xc.getCryptedCommand(), "INVALID_VALUE" };
					throw new SVCSvccliException("SvcAdapter.SVCParserException", messageArguments);
				}
			}
			logger.fine("Used capacity of storage volume " + vol + ": " + Long.toString(usedCapacity) + " bytes.");

		} else {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
			throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
		}
		return usedCapacity;
	}

	/**
	 * 
	 * This routine reads the grain size and the dedup state of a given Volume and stores them in the Volume
	 * 
	 * @param xp
	 *            - SvcProfile
	 * @param vol
	 *            - The SVC Volume
	 * @return SvcVolume - the given Volume with grain size and dedup state set
	 * @throws SVCSvccliException
	 */
	public static SvcVolume setGrainsizeAndDedupForVolume(SvcProfile xp, SvcVolume vol, boolean isRemote) throws SVCSvccliException {
		logger.fine("Query SVC for certain volume and returns its grain size and if it is deduped.");

		long grainsize = -1L;
		long deduplicated_copy_count = -1;

		// trigger "lsvdisk -delim : nameofvolume" to retrieve grain size and deduped copy count for certain volume
		String[] cmd = new String[] { "lsvdisk -delim :", vol.getVolName() };

		SvcCommand xc = new SvcCommand(xp, cmd, isRemote);
		xc.execute();

		BufferedReader brr = xc.getBufferedReader();

		if (xc.wasSuccessful()) {
			// columns to select from output
			ArrayList<String> selectedColumns = new ArrayList<String>();
			selectedColumns.add("grainsize");
			selectedColumns.add("deduplicated_copy_count");

			// parsing output from ssh command for selected columns
			HashMap<String, String> valueMap = parseListFormattedOutput(xc, brr, selectedColumns);

			try {
				if (valueMap.isEmpty() == false) {
					// A missing or non-numeric grainsize falls back to 256, and a missing or
					// non-numeric dedup count falls back to 0. If the output gave none of the
					// requested keys, both stay -1 and are stored in the volume that way.
					grainsize = Long.parseLong(valueMap.get("grainsize"));
				}
			} catch (NumberFormatException nfe) {
				logger.fine("Fall back to default value 256 for grainsize");
				if (grainsize == -1L) {
					grainsize = 256L;
				}
			}

			try {
				if (valueMap.isEmpty() == false) {
					deduplicated_copy_count = Long.parseLong(valueMap.get("deduplicated_copy_count"));
				}
			} catch (NumberFormatException nfe) {
				logger.fine("Fall back to default value 0 for dedup");
				if (deduplicated_copy_count == -1) {
					deduplicated_copy_count = 0;
				}
			}

			vol.setGrainSize(grainsize);
			vol.setDeduped(deduplicated_copy_count);

			logger.fine("grain size of storage volume " + vol.getVolName() + ": " + Long.toString(grainsize));
			// Any deduplicated copy count of 1 or more marks the volume as deduped.
			logger.fine("storage volume " + vol.getVolName() + " is " + ((deduplicated_copy_count >= 1) ? "" : "not") + " deduped");
		} else {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
			throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
		}
		return vol;
	}

	/**
	 * 
	 * This routine checks, if a volume is already mapped to any host. It issues an SVCCLI command "lsvdiskhostmap -delim : volumeName" and returns
	 * the volume host mapping which is a set of Host names.
	 * 
	 * @param svcProf
	 *            - SvcProfile
	 * @param volName
	 *            - Name of the Volume to be searched
	 * @param isRemote
	 *            - Indicates wheather to get volume to host mapping for mirrrored volume or not
	 * @return LinkedList<String> - the host names, or null if the volume is not mapped at all
	 * @throws SVCSvccliException
	 */
	
	public static LinkedList<String> getVolHostMapping(SvcProfile svcProf, String volName, boolean isRemote) throws SVCSvccliException {

		String volNameFound = "";
		String hostName = "";
		LinkedList<String>  hostMap = new LinkedList<String>();

		logger.fine("Query SVC for mappings of LUN: " + volName);

		// query the host mappings of the lun
		String[] cmd = new String[] { "lsvdiskhostmap -delim : ", volName };

		// SvcCommand with cmd and profile and flag for remote vol to host mapping
		SvcCommand xc = new SvcCommand(svcProf, cmd, isRemote);
		xc.execute();

		if (xc.wasSuccessful()) {
		} else {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };

			logger.fine("xc.getRc()=" + xc.getRc() + " xc.getDescription()=" + xc.getDescription() + " xc.getStatus()=" + xc.getStatus());

			throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments, xc.getStatus(), xc.getDescription());
		}
		BufferedReader br = xc.getBufferedReader();

		try {
			// read header
			String line = br.readLine();
			if (line == null) {
				logger.fine("empty response received from SVCCLI. " + "Means the volume is not mapped at all.");
				br.close();
				// Empty output returns null. A header with no matching rows returns an empty list
				// instead, so callers must handle both.
				return null;
			}
			String tl = line.trim();
			String[] fields = tl.split(":", -1);

			logger.fine("Splitting header: " + tl);

			// A column missing from the header defaults to position 0.
			int nameIdx = 0;
			int host_nameIdx = 0;

			int i = 0;
			for (String field : fields) {
				logger.fine("field: " + field);

				if (field.equalsIgnoreCase("name"))
					nameIdx = i;

				if (field.equalsIgnoreCase("host_name"))
					host_nameIdx = i;

				i++;
			}

			// read values until done
			line = br.readLine();
			while (line != null) {
				tl = line.trim();
				fields = tl.split(":", -1);

				volNameFound = fields[nameIdx];
				hostName = fields[host_nameIdx];

				// Rows are kept only when their volume name equals volName exactly, case included.
				if (volNameFound.equals(volName)) {
					logger.fine("Host or cluster has type: host");
					hostMap.add(hostName);
				}
				line = br.readLine();
			}
			br.close();

		} catch (IOException e) {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), "COMMAND_RESULTS_NOT_READABLE" };
			throw new SVCSvccliException("SvcAdapter.SVCParserException", messageArguments, xc.getStatus(), xc.getDescription());
		}
		return hostMap;
	}

	/**
	 * 
	 * This routine gathers the details of a give Volume to be mirrored.
	 * 
	 * @param xp
	 *            - SvcProfile
	 * @param svcVol
	 *            - Volume to be mirrored
	 * @return LinkedList<SvcRcRelation> - A set of all RC relationships containing the Master Volume.
	 * @throws SVCSvccliException
	 */
	public static LinkedList<SvcRcRelation> getMirrorProperties(SvcProfile xp, SvcVolume svcVol, boolean isRemote) throws SVCSvccliException {
		String sMethod = "getMirrorProperties()";
		logger.entering(Svccli.class.getName(), sMethod);
		logger.fine("isRemote: " + isRemote);
		LinkedList<SvcRcRelation> xRcRelations = new LinkedList<SvcRcRelation>();

		String filterVol ="";
		if(svcVol != null){
			logger.fine("Query SVC for lsrcrelationship for volume " + svcVol.getVolName());
			// Only relationships whose master is this volume are listed; a null volume lists all
			// relationships.
			filterVol = "-filtervalue master_vdisk_name=" + svcVol.getVolName();
		}
		else{
			logger.fine("Query SVC for all lsrcrelationships.");
		}
		String[] cmd = new String[] { "lsrcrelationship -delim :", filterVol };

		SvcCommand xc = new SvcCommand(xp, cmd, isRemote);
		xc.execute();
		BufferedReader brr = xc.getBufferedReader();

		try {
			if (xc.wasSuccessful()) {
				// read header
				String line = brr.readLine();
				if (line == null) {
					logger.fine("Empty response received from SVCCLI -> No remote relationships do exist.");
					brr.close();
					return xRcRelations;
				}
				String tl = line.trim();

				String[] fields = tl.split(":", -1);
				logger.fine("Splitting header: " + tl);

				// Columns every row needs default to position 0 when the header lacks them. The
				// optional columns start at -1 and become null in the relation.
				int idIdx = 0;
				int nameIdx = 0;
				int master_cluster_idIdx = 0;
				int master_cluster_nameIdx = 0;
				int master_vdisk_idIdx = -1;
				int master_vdisk_nameIdx = 0;
				int aux_cluster_idIdx = 0;
				int aux_cluster_nameIdx = 0;
				int aux_vdisk_idIdx = -1;
				int aux_vdisk_nameIdx = 0;
				int primaryIdx = 0;
				int consistency_group_idIdx = 0;
				int consistency_group_nameIdx = 0;
				int stateIdx = 0;
				int bg_copy_priorityIdx = 0;
				int progressIdx = 0;
				int copy_typeIdx = 0;
				int cycling_modeIdx = -1;
				int cycle_period_secondsIdx = -1;
				int freeze_timeIdx = -1;
				int master_change_vdisk_nameIdx = -1;
				int aux_change_vdisk_nameIdx = -1;

				int i = 0;
				for (String field : fields) {

					logger.fine("field: " + field);

					if (field.equalsIgnoreCase("id")) {
						idIdx = i;
					}
					if (field.equalsIgnoreCase("name")) {
						nameIdx = i;
					}
					if (field.equalsIgnoreCase("master_cluster_id")) {
						master_cluster_idIdx = i;
					}
					if (field.equalsIgnoreCase("master_cluster_name")) {
						master_cluster_nameIdx = i;
					}
					if (field.equalsIgnoreCase("master_vdisk_id")) {
						master_vdisk_idIdx = i;
					}
					if (field.equalsIgnoreCase("master_vdisk_name")) {
						master_vdisk_nameIdx = i;
					}
					if (field.equalsIgnoreCase("aux_cluster_id")) {
						aux_cluster_idIdx = i;
					}
					if (field.equalsIgnoreCase("aux_cluster_name")) {
						aux_cluster_nameIdx = i;
					}
					if (field.equalsIgnoreCase("aux_vdisk_id")) {
						aux_vdisk_idIdx = i;
					}
					if (field.equalsIgnoreCase("aux_vdisk_name")) {
						aux_vdisk_nameIdx = i;
					}
					if (field.equalsIgnoreCase("primary")) {
						primaryIdx = i;
					}
					if (field.equalsIgnoreCase("consistency_group_id")) {
						consistency_group_idIdx = i;
					}
					if (field.equalsIgnoreCase("consistency_group_name")) {
						consistency_group_nameIdx = i;
					}
					if (field.equalsIgnoreCase("state")) {
						stateIdx = i;
					}
					if (field.equalsIgnoreCase("bg_copy_priority")) {
						bg_copy_priorityIdx = i;
					}
					if (field.equalsIgnoreCase("progress")) {
						progressIdx = i;
					}
					if (field.equalsIgnoreCase("copy_type")) {
						copy_typeIdx = i;
					}
					if (field.equalsIgnoreCase("cycling_mode")) {
						cycling_modeIdx = i;
					}
					if (field.equalsIgnoreCase("cycle_period_seconds")) {
						cycle_period_secondsIdx = i;
					}
					if (field.equalsIgnoreCase("freeze_time")) {
						freeze_timeIdx = i;
					}

					if (field.equalsIgnoreCase("master_change_vdisk_name")) {
						master_change_vdisk_nameIdx = i;
					}
					if (field.equalsIgnoreCase("aux_change_vdisk_name")) {
						aux_change_vdisk_nameIdx = i;
					}
					i++;
				}

				// read values until done
				line = brr.readLine();

				while (line != null) {
					tl = line.trim();

					fields = tl.split(":", -1);
					String relId = fields[idIdx];
					String relName = fields[nameIdx];

					String masterClusterId = fields[master_cluster_idIdx];
					String masterClusterName = fields[master_cluster_nameIdx];
					String masterVdiskName = fields[master_vdisk_nameIdx];
					String masterVdiskID = (master_vdisk_idIdx > -1) ? fields[master_vdisk_idIdx] : null;
					String auxClusterId = fields[aux_cluster_idIdx];
					String auxClusterName = fields[aux_cluster_nameIdx];
					String auxVdiskName = fields[aux_vdisk_nameIdx];
					String auxVdiskID = (aux_vdisk_idIdx > -1) ? fields[aux_vdisk_idIdx] : null;
					String primary = fields[primaryIdx];
					String consistencyGroupname = fields[consistency_group_nameIdx];
					String state = fields[stateIdx];
					String progress = fields[progressIdx];
					String copyType = fields[copy_typeIdx];

					SvcRcRelation srcr = new SvcRcRelation(relName, masterClusterId, masterVdiskName, auxClusterId, auxVdiskName);
					srcr.setMasterClusterName(masterClusterName);
					srcr.setAuxClusterName(auxClusterName);
					srcr.setConsistencyGroupname(consistencyGroupname);
					srcr.setMasterVdiskID(masterVdiskID);
					srcr.setAuxVdiskID(auxVdiskID);
					srcr.setRelId(relId);
					srcr.setPrimary(primary);
					srcr.setCopyType(copyType);
					srcr.setProgress(progress);
					srcr.setStatus(state);

					srcr.setCyclingMode(cycling_modeIdx > -1 ? fields[cycling_modeIdx] : null);
					srcr.setCyclePeriod(cycle_period_secondsIdx > -1 ? fields[cycle_period_secondsIdx] : null);
					srcr.setFreezeTime(freeze_timeIdx > -1 ? fields[freeze_timeIdx] : null);

					srcr.setMasterChangeVdiskName(master_change_vdisk_nameIdx > -1 ? fields[master_change_vdisk_nameIdx] : null);
					srcr.setAuxChangeVdiskName(aux_change_vdisk_nameIdx > -1 ? fields[aux_change_vdisk_nameIdx] : null);

					xRcRelations.add(srcr);
					logger.fine("Added " + (xRcRelations.size() - 1) + " xRcRel: " + srcr.toString());

					// get next record
					line = brr.readLine();
				}
			}
			brr.close();
		} catch (IOException e) {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), "COMMAND_RESULTS_NOT_READABLE" };
			throw new SVCSvccliException("SvcAdapter.SVCParserException", messageArguments);
		}
		logger.exiting(Svccli.class.getName(), sMethod);
		return xRcRelations;
	}

	/**
	 * 
	 * This routine checks, whether a certain remote copy relation is "active", means the state is 'consistent_copying', 'inconsistent_copying' or 'consistent_synchronized'.
	 * 
	 * @param xp
	 *            - SvcProfile
	 * @param svcCG
	 *            - Name of the Consistency Group to be checked
	 * @return - Boolean - true if active, otherwise false
	 * @throws SVCSvccliException
	 */
	public static boolean isMirrorCGActive(SvcProfile xp, String svcCG) throws SVCSvccliException {
		String state = getMirrorCGstate(xp, svcCG);
		return isMirrorCGActive(state);
	}

	/**
	 * Function to check a remote copy relation state for being active, means the state is 'consistent_copying', 'inconsistent_copying' or 'consistent_synchronized'.
	 * 
	 * @param state
	 *            - The state of the remote copy relation
	 * 
	 * @return - Boolean - true if active, otherwise false
	 */
	public static boolean isMirrorCGActive(String state) {
		boolean isActive = false;
		// Only these three states count as active; null, "" and all other states return false.
		if (state != null && (Svccli.consistent_copying.equalsIgnoreCase(state) || Svccli.inconsistent_copying.equalsIgnoreCase(state) || Svccli.consistent_synchronized.equalsIgnoreCase(state))) {
			logger.fine("status <active>: " + state);
			isActive = true;
		} else {
			logger.fine("status <not active>: " + state);
			isActive = false;
		}
		return isActive;
	}

	/**
	 * 
	 * This routine checks, whether a certain remote copy relation in not "active", means the state is 'inconsistent_stopped', consistent_stopped', idling' or 'idling_disconnected'. 'inconsistent_disconnected' or
	 * 'consistent_disconnected'.
	 * 
	 * @param xp
	 *            - SvcProfile
	 * @param svcCG
	 *            - Name of the Consistency Group to be checked
	 * @return - Boolean - true if not active, otherwise false
	 * @throws SVCSvccliException
	 */
	public static boolean isMirrorCGInactive(SvcProfile xp, String svcCG) throws SVCSvccliException {
		boolean isInactive = false;
		String state = getMirrorCGstate(xp, svcCG);
		// Only these six states count as inactive, compared without case. Other states, such as
		// "empty", or the "" returned when no group is found, are neither active nor inactive, so
		// both checks return false.
		if (state != null && (Svccli.inconsistent_stopped.equalsIgnoreCase(state) || Svccli.consistent_stopped.equalsIgnoreCase(state) || Svccli.idling.equalsIgnoreCase(state)
				|| Svccli.idling_disconnected.equalsIgnoreCase(state) || Svccli.inconsistent_disconnected.equalsIgnoreCase(state) || Svccli.consistent_disconnected.equalsIgnoreCase(state))) {
			logger.fine("status <inactive>: " + state);
			isInactive = true;
		} else {
			logger.fine("status <not inactive>: " + state);
			isInactive = false;
		}

		return isInactive;
	}

	/**
	 * 
	 * This routine gives the status of the consistency group mirroring for a volume. The state can be 'consistent_copying', 'inconsistent_stopped', 'inconsistent_copying', 'consistent_stopped', 'consistent_synchronized', 'idling',
	 * 'idling_disconnected', 'inconsistent_disconnected' or 'consistent_disconnected'
	 * 
	 * @param xp
	 *            - SvcProfile
	 * @param svcCG
	 *            - Name of the local or remote Consistency Group to be checked
	 * @return - String - The current status of the Consistency Group mirroring.
	 * @throws SVCSvccliException
	 */
	public static String getMirrorCGstate(SvcProfile xp, String svcCG) throws SVCSvccliException {
		String filterCg = "";
		String state = "";

		if(svcCG != null){
			logger.fine("Query SVC for lsrcconsistgrp for CG " + svcCG);
			filterCg = "-filtervalue name=" + svcCG;
		}
		else{
			logger.fine("Query SVC for all lsrcconsistgrp.");
		}
		// With a null group name, the filter argument is an empty string and all groups are
		// listed.
		String[] cmd = new String[] { "lsrcconsistgrp -delim :", filterCg };

		SvcCommand xc = new SvcCommand(xp, cmd);
		xc.execute();
		BufferedReader brr = xc.getBufferedReader();

		try {
			if (xc.wasSuccessful()) {
				// read header
				String line = brr.readLine();
				// The empty string returned here is the "not found" result.
				if (line == null) {
					logger.fine("Empty response received from SVCCLI -> No according consistency group found.");
					brr.close();
					return state;
				}
				String tl = line.trim();

				String[] fields = tl.split(":", -1);
				logger.fine("Splitting header: " + tl);

				int stateIdx = 0;

				int i = 0;
				for (String field : fields) {

					logger.fine("field: " + field);

					if (field.equalsIgnoreCase("state"))
						stateIdx = i;

					i++;
				}

				// read values until done
				line = brr.readLine();

				while (line != null) {
					tl = line.trim();

					fields = tl.split(":", -1);
					// When several rows come back, as with no filter, the state of the last row is
					// returned. The result is "" when the output is empty or has a header only.
					state = fields[stateIdx].toString();
					logger.fine("status <active>: " + state);

					// get next record
					line = brr.readLine();
				}
			}
			brr.close();
		} catch (IOException e) {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), "COMMAND_RESULTS_NOT_READABLE" };
			throw new SVCSvccliException("SvcAdapter.SVCParserException", messageArguments);
		}
		return state;
	}

	public static SvcRCConsistencyGroup getRCConsistencyGroup(SvcProfile xp, String rcCGName) throws SVCSvccliException, FcmStorageDeviceException {
		String sMethod = "getRCConsistencyGroup";
		logger.entering(mClassName, sMethod);
		try {
			// A null group name is rejected before any command is issued.
			if (rcCGName == null) {
				throw new SVCStorageException(FcmStorageDeviceException.Category.internal, "SvcAdapter.RCConsistencyGroupMissing");
			}

			String[] cmd = new String[] { "lsrcconsistgrp -delim :", rcCGName };

			SvcCommand xc = new SvcCommand(xp, cmd);
			xc.execute();
			BufferedReader brr = xc.getBufferedReader();

			if (xc.wasSuccessful()) {
				// Only the attributes listed by SvcRCConsistencyGroup are kept from the list
				// output.
				HashMap<String, String> keyValueList = parseListFormattedOutput(xc, brr, SvcRCConsistencyGroup.getAttributeList());

				SvcRCConsistencyGroup rcCGObject = new SvcRCConsistencyGroup(keyValueList);
				return rcCGObject;
			} else {
				Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
				throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
			}
		}
		catch(SVCSvccliException e) {
			throw new SVCStorageException(FcmStorageDeviceException.Category.internal, e);
		}
	}
	
	// lsfcmap -filtervalue 'source_vdisk_name=xxx -delim :
	public static SvcFcMap getFlashCopyMap(SvcProfile svcprofile, String filtervalue, String value, boolean isRemote) throws SVCSvccliException {
		LinkedList<SvcFcMap> fcMaps = getFCmaps(svcprofile, filtervalue, value, isRemote);
		SvcFcMap foundFcMap = null;
		// Returns the first mapping in CLI output order, or null when none match.
		for (Iterator iterator = fcMaps.iterator(); iterator.hasNext();) {
			SvcFcMap fcMap = (SvcFcMap) iterator.next();
			foundFcMap = fcMap;
			break;
		}
		return foundFcMap;
	}

	// lsfcmap -delim :
	public static LinkedList<SvcFcMap> getFCmaps(SvcProfile xp, String filtervalue, String value, boolean isRemote) throws SVCSvccliException {
		LinkedList<SvcFcMap> xFcMaps = new LinkedList<SvcFcMap>();
		logger.fine("Query SVC for fcmaps.");

		// (lsfcmap -delim :
		String[] cmd;
		// The filter is built as "<attribute>=<value>", e.g. "source_vdisk_name=vol1"; a null or
		// empty attribute lists every mapping.
		if(filtervalue != null && !filtervalue.equals("")){
			String query = filtervalue + "=" + value;
			cmd = new String[] { "lsfcmap -delim :", "-filtervalue", query };
		}
		else{
			cmd = new String[] { "lsfcmap -delim :" };
		}
		SvcCommand xc = new SvcCommand(xp, cmd, isRemote);
		xc.execute();
		BufferedReader brr = xc.getBufferedReader();
		String id = "";
		String name = "";
		String source_vdisk_id = "";
		String source_vdisk_name = "";
		String target_vdisk_id = "";
		String target_vdisk_name = "";
		String group_id = "";
		String group_name = "";
		String status = "";
		String progress = "";
		String copy_rate = "";
		String clean_progress = "";
		String incremental = "";
		String partner_FC_id = "";
		String partner_FC_name = "";
		String restoring = "";
		String start_time = "";
		String rc_controlled = "";
		if (xc.wasSuccessful()) {
			try {
				// read header
				String line = brr.readLine();
				if (line == null) {
					logger.fine("Empty response received from SVCCLI, because no FC mappings do exist.");
					brr.close();
					return xFcMaps;
				}
				String tl = line.trim();

				String[] fields = tl.split(":", -1);
				logger.fine("fields: " + fields);

				int idIdx = 0;
				int nameIdx = 0;
				int source_vdisk_idIdx = 0;
				int source_vdisk_nameIdx = 0;
				int target_vdisk_idIdx = 0;
				int target_vdisk_nameIdx = 0;
				int group_idIdx = 0;
				int group_nameIdx = 0;
				int statusIdx = 0;
				int progressIdx = 0;
				int copy_rateIdx = 0;
				int clean_progressIdx = 0;
				int incrementalIdx = 0;
				int partner_FC_idIdx = 0;
				int partner_FC_nameIdx = 0;
				int restoringIdx = 0;
				int start_timeIdx = 0;
				int rc_controlledIdx = -1;

				int i = 0;
				// map the fields to their index
				for (String field : fields) {

					if (field.equalsIgnoreCase("id"))
						idIdx = i;

					if (field.equalsIgnoreCase("name"))
						nameIdx = i;

					if (field.equalsIgnoreCase("source_vdisk_id"))
						source_vdisk_idIdx = i;

					if (field.equalsIgnoreCase("source_vdisk_name"))
						source_vdisk_nameIdx = i;

					if (field.equalsIgnoreCase("target_vdisk_id"))
						target_vdisk_idIdx = i;

					if (field.equalsIgnoreCase("target_vdisk_name"))
						target_vdisk_nameIdx = i;

					if (field.equalsIgnoreCase("group_id"))
						group_idIdx = i;

					if (field.equalsIgnoreCase("group_name"))
						group_nameIdx = i;

					if (field.equalsIgnoreCase("status"))
						statusIdx = i;

					if (field.equalsIgnoreCase("progress"))
						progressIdx = i;

					if (field.equalsIgnoreCase("copy_rate"))
						copy_rateIdx = i;

					if (field.equalsIgnoreCase("clean_progress"))
						clean_progressIdx = i;

					if (field.equalsIgnoreCase("incremental"))
						incrementalIdx = i;

					if (field.equalsIgnoreCase("partner_FC_id"))
						partner_FC_idIdx = i;

					if (field.equalsIgnoreCase("partner_FC_name"))
						partner_FC_nameIdx = i;

					if (field.equalsIgnoreCase("restoring"))
						restoringIdx = i;

					if (field.equalsIgnoreCase("start_time"))
						start_timeIdx = i;

					if (field.equalsIgnoreCase("rc_controlled"))
						rc_controlledIdx = i;

					i++;
				}

				// read values until done
				line = brr.readLine();

				while (line != null) {
					tl = line.trim();

					// split the fields
					fields = tl.split(":", -1);

					id = fields[idIdx];
					name = fields[nameIdx];

					source_vdisk_id = fields[source_vdisk_idIdx];
					source_vdisk_name = fields[source_vdisk_nameIdx];

					target_vdisk_id = fields[target_vdisk_idIdx];
					target_vdisk_name = fields[target_vdisk_nameIdx];

					group_id = fields[group_idIdx];
					group_name = fields[group_nameIdx];

					status = fields[statusIdx];
					progress = fields[progressIdx];
					copy_rate = fields[copy_rateIdx];
					clean_progress = fields[clean_progressIdx];
					incremental = fields[incrementalIdx];
					partner_FC_id = fields[partner_FC_idIdx];
					partner_FC_name = fields[partner_FC_nameIdx];
					restoring = fields[restoringIdx];
					start_time = fields[start_timeIdx];
					// rc_controlled is optional and becomes "" when the header lacks it. The other
					// columns default to position 0.
					rc_controlled = (rc_controlledIdx >= 0) ? fields[rc_controlledIdx] : "";

					// add single FC mapping to set of FC mappings
					SvcFcMap xv = new SvcFcMap(id, name, source_vdisk_id, source_vdisk_name, target_vdisk_id, target_vdisk_name, group_id, group_name);
					xv.setStatus(SvcFcMap.Status.fromString(status));
					// progress, copy_rate and clean_progress must be plain integers. Otherwise
					// parseInt throws NumberFormatException out of this method.
					xv.setProgress(Integer.parseInt(progress));
					xv.setCopyRate(Integer.parseInt(copy_rate));
					xv.setCleanProgress(Integer.parseInt(clean_progress));
					xv.setIncremental(incremental);
					xv.setPartnerFCName(partner_FC_name);
					xv.setRestoring(restoring);
					xv.setRcControlled(rc_controlled);
					xFcMaps.add(xv); // add SvcFcMap object xv to linked list
										// of
										// SvcFcMap objects
					id = "";
					name = "";
					logger.fine("Added " + (xFcMaps.size() - 1) + " xFcMap: " + xv.toString());

					// get next record
					line = brr.readLine();
				}
				brr.close();
			} catch (IOException e) {
				Object[] messageArguments = new Object[] { xc.getCryptedCommand(), "COMMAND_RESULTS_NOT_READABLE" };
				throw new SVCSvccliException("SvcAdapter.SVCParserException", messageArguments);
			}
			logger.fine("Received " + xFcMaps.size() + " FC Maps from SVC lsfcmap.");
			brr = null;
			xc = null;
		} else {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
			throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
		}

		return xFcMaps;
	}

	/**
	 * 
	 * This routine issues an SVCCLI command "lsfcconsistgrp -delim : cGName"<br>
	 * and returns the Consistency Group passed as argument and all its properties.
	 * 
	 * @param xp
	 *            - SvcProfile
	 * @param cGName
	 *            - Name of the Consistency Group
	 * @param isRemote
	 *            - Set to true, if you want to get the Remote Copy Consistency Group
	 * @return SvcConsistencyGroup- a consistency group
	 * @throws SVCSvccliException
	 */
	public static SvcConsistencyGroup getCG(SvcProfile xp, String cGName, boolean isRemote) throws SVCSvccliException {

		LinkedList<String> fcMaps = new LinkedList<String>();

		logger.fine("Query SVC for fc consistency groups.");
		String[] cmd = new String[] { "lsfcconsistgrp -delim :", cGName };
		SvcCommand xc = new SvcCommand(xp, cmd, isRemote);
		xc.execute();
		if (xc.wasSuccessful()) {
		} else {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
			logger.fine("xc.getRc()=" + xc.getRc() + " xc.getDescription()=" + xc.getDescription());
			throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
		}

		String name = "";
		String status = "";
		String autodelete = "";
		String fcMapName = "";

		BufferedReader br = xc.getBufferedReader();
		try {
			String line = br.readLine();
			while (line != null) {
				String tl = line.trim();

				String[] fields = tl.split(":", -1);
				String field = fields[0];
				// Output lines are "field:value", and the value is the text up to the next colon.
				// FC_mapping_name may appear once per member mapping, and each one is collected.
				String value = fields[1];
				logger.fine("field: " + field + " value: " + value);
				if (field.equalsIgnoreCase("name"))
					name = value;
				if (field.equalsIgnoreCase("status"))
					status = value;
				if (field.equalsIgnoreCase("autodelete"))
					autodelete = value;
				if (field.equalsIgnoreCase("FC_mapping_name")) {
					fcMapName = value;
					fcMaps.add(fcMapName);
				}

				line = br.readLine();
			}
			br.close();
		} catch (IOException e) {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), "COMMAND_RESULTS_NOT_READABLE" };
			throw new SVCSvccliException("SvcAdapter.SVCParserException", messageArguments);
		}

		br = null;
		// A group counts as found only when a name line was read; otherwise null is returned.
		if (!name.isEmpty()) {
			SvcConsistencyGroup cg = new SvcConsistencyGroup(name);
			cg.setStatus(status);
			cg.setAutodelete(autodelete);
			return cg;
		} else {
			return null;
		}
	}

	/**
	 * 
	 * This routine returns for a given Storage Volume or Mount Volume instance the MDiskGroup that needs to be used
	 * 
	 * @param xp
	 *            - Storage Profile
	 * @param - xv - Target Volume to be mounted or the Volume to be copied to target volume
	 * @return - String - The name of the MDisk Group
	 */
	public static String getPoolName(SvcProfile xp, SvcVolume xv, boolean isMount, boolean isRemote) throws SVCSvccliException {
		String poolName = "";
		if (isMount) {
			// The first pool name configured in the profile wins. The volume's own pool is used
			// only when the profile names none.
			if (!xp.getSvcMountPoolName().isEmpty())
				poolName = xp.getSvcMountPoolName().get(0);
		} else { // for copy or restore
			if (!xp.getSvcPoolName().isEmpty())
				poolName = xp.getSvcPoolName().get(0);
		}
		
		if (poolName.isEmpty()) {
			poolName = xv.getPoolName();
			logger.fine("xv.getPoolName() = " + poolName);
			if (poolName.equals(SVC_STORAGEPOOL_MANY)) {
				logger.fine("We have SVC_STORAGEPOOL_MANY");
				boolean mirroredPools = false;
				ArrayList<HashMap<String, String>> poolNamesList = getAllStoragePoolsForVolume(xp, xv.getVolName(), isRemote);
				if (poolNamesList.size() > 1) {
					// we have a mirrored pool
					mirroredPools = true;
				}
				// A volume whose pool is "many" has more than one copy. The first copy row gives
				// the pool returned here, and a second row, when present, becomes the mirror pool
				// on xv. Copies beyond the second are ignored.
				poolName = poolNamesList.get(0).get("mdisk_grp_name");
				if (mirroredPools == true) {
					if (isMount) {
						xv.setMountMirrorPoolName(poolNamesList.get(1).get("mdisk_grp_name"));
					} else { // for copy or restore purposes
						xv.setTargetMirrorPoolName(poolNamesList.get(1).get("mdisk_grp_name"));
					}
				}
			}
		} else {
			// With a profile pool, the mirror pool is taken from the profile when it is set up for
			// multiple pools. It is stored on xv as a side effect.
			if (isMount) {
				logger.fine("We have SVC_MOUNT_POOLNAME");
				if (xp.isMultipleSvcMountPoolNameIsUsing()) {
					xv.setMountMirrorPoolName(xp.getSvcMountMirrorPoolName());
				}
			} else { // for copy or restore purposes
				logger.fine("We have SVC_POOLNAME");
				if (xp.isMultipleSvcPoolNameIsUsing()) {
					xv.setTargetMirrorPoolName(xp.getMirrorSvcPoolName());
				}
			}
		}

		logger.fine("Operation: " + (isMount ? "Mount" : "Backup") + ", Input Volume: " + xv.getVolName() + ", Storage pool: " + poolName + ", Mirror pool: " + xv.getTargetMirrorPoolName());
		return poolName;
	}

	/**
	 * 
	 * This routine returns for a given Storage Volume or Mount Volume instance the stretched IO Group that needs to be used
	 * 
	 * @param xp
	 *            - Storage Profile
	 * @param - xv - Target Volume to be mounted or the Volume to be copied to target volume
	 * @return - String - The name of the IO Group
	 */
	public static String getIOGroup(SvcProfile xp, SvcVolume xv, boolean isMount) {
		String ioGroup = "";
		if (isMount) {
			ioGroup = xp.getSvcMountIOGroup();
		} else { // for copy or restore
			ioGroup = xp.getSvcIOGroup();
		}

		// The profile IO group wins unless it is empty, in which case the volume's IO group is
		// used.
		if (ioGroup.isEmpty()) {
			ioGroup = xv.getIOGroup();
		}

		logger.fine("Operation: " + (isMount ? "Mount" : "Backup") + ", Input Volume: " + xv.getVolName() + " io group: " + ioGroup);

		return ioGroup;
	}

	/**
	 * This routine issues an SVCCLI command "lsvdiskdependentmaps -delim : volumeLUN" <br>
	 * and returns the names of the FC mappings that depend on the volume.
	 * 
	 * @param svcProf
	 *            - SvcProfile
	 * @param volName
	 *            - Name of the Volume to be searched
	 * @param isRemote
	 *            - Indicates wheather to query the remote system or not
	 * @return LinkedList<String> - the names of the dependent FC mappings, or null if there are none
	 * @throws SVCSvccliException
	 */
	public static LinkedList<String> getDependentFcMaps(SvcProfile svcProf, String volName, boolean isRemote) throws SVCSvccliException {

		String oneFcMapName = "";
		LinkedList<String> dependentFcMaps = new LinkedList<String>();

		logger.fine("Query SVC for dependent FC mappings of LUN: " + volName);

		// query the dependent FC mappings of the lun
		String[] cmd = new String[] { "lsvdiskdependentmaps -delim : ", volName };

		SvcCommand xc = new SvcCommand(svcProf, cmd, isRemote);
		xc.execute();

		if (xc.wasSuccessful()) {
		} else {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
			logger.fine("xc.getRc()=" + xc.getRc() + " xc.getDescription()=" + xc.getDescription());
			throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
		}
		BufferedReader br = xc.getBufferedReader();

		try {
			// read header
			String line = br.readLine();
			// Empty output returns null, and a header without rows returns an empty list.
			if (line == null) {
				logger.fine("Empty response received from SVCCLI, because no dependent FC mappings.");
				br.close();
				return null;
			}
			String tl = line.trim();
			String[] fields = tl.split(":", -1);

			logger.fine("Splitting header: " + tl);

			int fcmapnameIdx = 0;

			int i = 0;
			for (String field : fields) {
				logger.fine("field: " + field);
				if (field.equalsIgnoreCase("name"))
					fcmapnameIdx = i;

				i++;
			}

			// read values until done
			line = br.readLine();
			while (line != null) {
				tl = line.trim();
				fields = tl.split(":", -1);

				logger.fine("Splitting line: " + tl);
				oneFcMapName = fields[fcmapnameIdx];
				dependentFcMaps.add(oneFcMapName);
				logger.fine("Added dependend map: " + oneFcMapName);

				line = br.readLine();
			}
			br.close();
		} catch (IOException e) {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), "COMMAND_RESULTS_NOT_READABLE" };
			throw new SVCSvccliException("SvcAdapter.SVCParserException", messageArguments);
		}
		return dependentFcMaps;
	}

	/**
	 * 
	 * This routine checks, if there is enough space in a storage pool for the volume to be mounted. Calculates the difference between given free storage pool capacity and requested volume real size
	 * 
	 * @param xp
	 *            - SvcProfile
	 * @param poolName
	 *            - storage pool name
	 * @param requestedSize
	 *            - new volumes size in bytes
	 * @return long - the difference in MB - 0L if the free space is sufficient
	 * @throws SVCStorageException, SVCSvccliException
	 */
	public static long calculateMissingSpaceInStoragePool(SvcProfile xp, String poolName, long requestedSize, boolean isRemote, boolean forceSpaceEfficient) throws SVCSvccliException, SVCStorageException {
		String sMethod = "calculateMissingSpaceInStoragePool()";
		logger.entering(Svccli.class.getName(), sMethod);

		long missingSpace = 0;
		try {

			// "20%" or " 20 " both give 20. A value that does not parse is reported as a missing
			// SVC_TARGET_VOLUME_REAL_SIZE profile key.
			int rSizePercentage = Integer.parseInt(xp.getRSizePercentage().replace("%", "").trim());
			
			if(!forceSpaceEfficient) {
				// Full-copy and incremental mappings need the whole volume size, so the configured
				// percentage applies only to other types or when space efficiency is forced.
				if(xp.getFlashCopyType().equalsIgnoreCase("COPY")) {
					logger.log(Level.FINE, "FlashCopy type is COPY. rSizePercentage is set to 100.");
					rSizePercentage = 100;
				}else if(xp.getFlashCopyType().equalsIgnoreCase("INCR")) {
					logger.log(Level.FINE, "FlashCopy type is INCR. rSizePercentage is set to 100.");
					rSizePercentage = 100;
				}else {
					logger.log(Level.FINE, "FlashCopy type is NOCOPY. rSizePercentage is set to " + rSizePercentage + ".");
				}
			}else {
				logger.log(Level.FINE, "Space-efficient volume. rSizePercentage is set to " + rSizePercentage + ".");
			}
			
			// Example: 10737418240 bytes at 20% gives 2147483648 bytes of real space. The
			// multiplication comes before the division so that percentages do not truncate to 0.
			long realSpace = requestedSize * rSizePercentage / 100;
			
			// get free storage for the pool
			long freeCapacity = Svccli.getFreeCapacityForMDiskGroup(xp, poolName, isRemote);
			
			if(realSpace > freeCapacity) {
				// The shortfall is converted from bytes to MB by integer division, rounding down.
				// Example: real 2147483648 minus free 1073741824 gives 1024 MB. When free capacity
				// is unknown (-1), the whole real size plus one byte counts as missing.
				missingSpace = (realSpace - freeCapacity) / 1024 / 1024;
			}			
			
		} catch(NumberFormatException nfe) {
			logger.fine("Free Capacity calculation of storage pool: " + poolName + " " + "failed because profile parameter "
					+ "SVC_TARGET_VOLUME_REAL_SIZE" + " could not be retrieved.");
			Object[] messageArguments = new Object[] { "SVC_TARGET_VOLUME_REAL_SIZE" };
			throw new SVCStorageException(FcmStorageDeviceException.Category.configuration, "SvcAdapter.ProfileKeyMissing", messageArguments);
		}
		
		logger.fine("Missing Space was calculated with: " + missingSpace + " MB.");
		logger.exiting(Svccli.class.getName(), sMethod);

		return missingSpace;
	}
	
	public static long calculateMissingSpaceInStoragePool(SvcProfile xp, String poolName, long requestedSize, boolean isRemote) throws SVCSvccliException, SVCStorageException
	{
		return calculateMissingSpaceInStoragePool(xp, poolName, requestedSize, isRemote, false);
	}	

	public static void stopFlashCopyMap(SvcProfile xp, SvcFcMap fcmMap, boolean isRemote) throws SVCSvccliException {
		String sMethod = "stopFlashCopyMap()";

		logger.entering(Svccli.class.getName(), "stopFlashCopyMap()");
		logger.fine("isRemote: " + isRemote);

		logger.fine("Checking FC mapping for stopfcmap. Status=" + fcmMap.getStatus());
		// Mappings already stopped or stopping are left alone, so calling this twice does not
		// issue a second stopfcmap.
		if (!(fcmMap.getStatus().equals(SvcFcMap.Status.STOPPED) || fcmMap.getStatus().equals(SvcFcMap.Status.STOPPING))) {
			String[] cmd_stopfcmap = { "stopfcmap", fcmMap.getFcMapName() };

			SvcCommand sx = new SvcCommand(xp, cmd_stopfcmap, isRemote);
			sx.execute();
			if (sx.wasSuccessful()) {
			} else {
				Object[] messageArguments = new Object[] { sx.getCryptedCommand(), sx.getRc(), sx.getDescription() };
				throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
			}
		}

		logger.exiting(Svccli.class.getName(), "stopFlashCopyMap()");
	}

	private static ArrayList<HashMap<String, String>> parseTableFormattedOutput(SvcCommand xc, BufferedReader brr, ArrayList<String> columnNames) throws SVCSvccliException {
		String sMethod = "parseCommandOutput()";
		logger.entering(Svccli.class.getName(), sMethod);
		logger.fine("Parsing output for command = " + xc.getCryptedCommand());

		// helper variables
		HashMap<String, Integer> indexMap = new HashMap<String, Integer>(columnNames.size());
		ArrayList<HashMap<String, String>> returnList = new ArrayList<HashMap<String, String>>();
		try {
			// read header line
			String line = brr.readLine();
			if (line == null) {
				logger.fine("Empty response received from SVCCLI.");
				brr.close();
				return returnList;
			}
			String tl = line.trim();
			List<String> headerFields = Arrays.asList(tl.split(":", -1));
			
			// determine position of the given column names
			for (String columnName : columnNames) {
				// find the corresponding index for the field
				for (String field : headerFields) {
					// Header names must match exactly, case included, unlike the equalsIgnoreCase
					// lookups elsewhere. For a repeated header name, indexOf picks its first
					// position.
					if (field.equals(columnName)) {
						indexMap.put(columnName, headerFields.indexOf(columnName));
					}
				}
			}

			// read values until there are no more input lines
			line = brr.readLine();
			while (line != null) {
				HashMap<String, String> valueMap = new HashMap<String, String>(); 
				tl = line.trim();
				String [] valueFields = tl.split(":", -1);
				
				// add selected columns to returnlist
				for (String columnName : indexMap.keySet()) {
					int index = indexMap.get(columnName);
					valueMap.put(columnName, valueFields[index]);
				}
				
				// only add non empty map to return list
				if (valueMap.isEmpty() == false) {
					returnList.add(valueMap);
				}
				
				// get next line
				line = brr.readLine();
			}
			brr.close();
		} catch (IOException e) {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), "COMMAND_RESULTS_NOT_READABLE" };
			throw new SVCSvccliException("SvcAdapter.SVCParserException", messageArguments);
		}
		logger.exiting(Svccli.class.getName(), sMethod);
		return returnList;
	}

	private static HashMap<String, String> parseListFormattedOutput(SvcCommand xc, BufferedReader brr, ArrayList<String> columnNames) throws SVCSvccliException {
		String sMethod = "parseCommandOutput()";
		logger.entering(Svccli.class.getName(), sMethod);
		logger.fine("Parsing output for command = " + xc.getCryptedCommand());

		HashMap<String, String> returnMap = new HashMap<String, String>();

		try {
			// read first line
			String line = brr.readLine();

			while (line != null) {
				// trim the line as it may start with one or more blank
				String tl = line.trim();
				String[] valueFields = tl.split(":", -1);

				// find column name in line and add to return map
				for (String columnName : columnNames) {
					// List output has one "key:value" line per attribute, and only the text up to
					// the next ":" is taken as value. A key that appears on several lines keeps
					// its last value. Keys that never appear are absent from the map, so get()
					// returns null for them.
					if (valueFields[0].equals(columnName)) {
						logger.fine("column: <" + columnName + "> Value: <" + valueFields[1] + ">");
						returnMap.put(columnName, valueFields[1]);
					}
				}
				// get next line
				line = brr.readLine();
			}
			// The reader is consumed and closed here, so callers cannot read the same output
			// again.
			brr.close();
		} catch (IOException e) {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), "COMMAND_RESULTS_NOT_READABLE" };
			throw new SVCSvccliException("SvcAdapter.SVCParserException", messageArguments);
		}
		logger.exiting(Svccli.class.getName(), sMethod);
		return returnMap;
	}

	public static void stopRCConsistencyGroup(SvcProfile xp, SvcRCConsistencyGroup rcCGObject, boolean isRemote) throws SVCSvccliException {
		String sMethod = "stopRCConsistencyGroup()";
		logger.entering(Svccli.class.getName(), "stopRCConsistencyGroup()");
		logger.fine("isRemote: " + isRemote);

		String[] cmd_stoprccg = { "stoprcconsistgrp", rcCGObject.getName() };
		SvcCommand sx = new SvcCommand(xp, cmd_stoprccg, isRemote);
		sx.execute();
		if (sx.wasSuccessful()) {
		} else {
			Object[] messageArguments = new Object[] { sx.getCryptedCommand(), sx.getRc(), sx.getDescription() };
			throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
		}

		logger.exiting(Svccli.class.getName(), "stopRCConsistencyGroup()");
	}

	public static void startRCConsistencyGroup(SvcProfile xp, SvcRCConsistencyGroup rcCGObject, boolean isRemote) throws SVCSvccliException {
		String sMethod = "startRCConsistencyGroup()";
		logger.entering(Svccli.class.getName(), "startRCConsistencyGroup()");
		logger.fine("isRemote: " + isRemote);

		String[] cmd_stoprccg = { "startrcconsistgrp", rcCGObject.getName() };
		SvcCommand sx = new SvcCommand(xp, cmd_stoprccg, isRemote);
		sx.execute();
		if (sx.wasSuccessful()) {
		} else {
			Object[] messageArguments = new Object[] { sx.getCryptedCommand(), sx.getRc(), sx.getDescription() };
			throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
		}

		logger.exiting(Svccli.class.getName(), "startRCConsistencyGroup()");
	}

	public static void chRCConsistencyGroup(SvcProfile xp, SvcRCConsistencyGroup rcCGObject, String cycleperiodseconds, boolean isRemote) throws SVCSvccliException {
		String sMethod = "chRCConsistencyGroup()";
		logger.entering(Svccli.class.getName(), "chRCConsistencyGroup()");
		logger.fine("isRemote: " + isRemote);

		String cycleperiod_option = "";
		// Without a cycle period, an empty argument is passed in place of the option.
		if (cycleperiodseconds != null && !cycleperiodseconds.isEmpty()) {
			cycleperiod_option = "-cycleperiodseconds " + cycleperiodseconds;
		}

		String[] cmd_stoprccg = { "chrcconsistgrp", cycleperiod_option, rcCGObject.getName() };
		SvcCommand sx = new SvcCommand(xp, cmd_stoprccg, isRemote);
		sx.execute();
		if (sx.wasSuccessful()) {
		} else {
			Object[] messageArguments = new Object[] { sx.getCryptedCommand(), sx.getRc(), sx.getDescription() };
			throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
		}

		logger.exiting(Svccli.class.getName(), "chRCConsistencyGroup()");
	}

	public static boolean checkRCChangeVolumes(SvcProfile xp, LinkedList<SvcRcRelation> currentRCRelationships, LinkedList<SvcVolume> localLuns, LinkedList<SvcVolume> remoteLuns) throws SVCStorageException,
			SVCSvccliException {
		String sMethod = "checkRCChangeVolumes()";
		logger.entering(Svccli.class.getName(), "checkRCChangeVolumes()");
		// for each relationship in currentRCRelationships, we run the command "lsrcrelationship -delim : rc_rel_name"

		for (SvcRcRelation relItem : currentRCRelationships) {

			// Only global mirror relationships must have change volumes; all others are skipped.
			if (!relItem.isGlobalMirror())
				continue;

			String[] cmd = new String[] { "lsrcrelationship -delim :", relItem.getRelName() };

			// Relationship details are always read from the local system.
			SvcCommand xc = new SvcCommand(xp, cmd, false);
			xc.execute();
			BufferedReader brr = xc.getBufferedReader();

			if (xc.wasSuccessful()) {
				// columns to select from output
				ArrayList<String> keyList = new ArrayList<String>();
				keyList.add(SvcRcRelation.Properties.MASTER_CHANGE_VDISK_NAME.toString());
				keyList.add(SvcRcRelation.Properties.AUX_CHANGE_VDISK_NAME.toString());

				// parsing output from ssh command for selected columns
				HashMap<String, String> valueList = parseListFormattedOutput(xc, brr, keyList);

				// searching for string corresponding to the master_change_vdisk_name

				String masterChangeVolume = valueList.get(SvcRcRelation.Properties.MASTER_CHANGE_VDISK_NAME.toString());
				// The checks run in this order: the master change volume must be set and present
				// in localLuns, then the aux change volume must be set and present in remoteLuns.
				// The first gap throws its own configuration message, and passing every
				// relationship returns true.
				if (masterChangeVolume != null && !masterChangeVolume.isEmpty()) {

					SvcVolume cVolume = Svccli.getVolumeByName(localLuns, masterChangeVolume);

					if (cVolume == null) {
						Object[] messageArguments = new Object[] { relItem.getMasterVdiskName(), masterChangeVolume };
						throw new SVCStorageException(FcmStorageDeviceException.Category.configuration, "SvcAdapter.Svccli.MasterChangeVolNotFound", messageArguments);
					}

					String auxChangeVolume = valueList.get(SvcRcRelation.Properties.AUX_CHANGE_VDISK_NAME.toString());
					if (auxChangeVolume == null || auxChangeVolume.isEmpty()) {
						Object[] messageArguments = new Object[] { relItem.getAuxVdiskName() };
						throw new SVCStorageException(FcmStorageDeviceException.Category.configuration, "SvcAdapter.Svccli.AuxWithoutChangeVol", messageArguments);
					}

					SvcVolume aVolume = Svccli.getVolumeByName(remoteLuns, auxChangeVolume);

					if (aVolume == null) {
						Object[] messageArguments = new Object[] { relItem.getAuxVdiskName(), auxChangeVolume };
						throw new SVCStorageException(FcmStorageDeviceException.Category.configuration, "SvcAdapter.Svccli.AuxChangeVolNotFound", messageArguments);
					}
				} else {
					Object[] messageArguments = new Object[] { relItem.getMasterVdiskName() };
					throw new SVCStorageException(FcmStorageDeviceException.Category.configuration, "SvcAdapter.Svccli.MasterWithoutChangeVol", messageArguments);
				}
			} else {
				Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
				throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
			}
		}
		logger.exiting(Svccli.class.getName(), "checkRCChangeVolumes()");

		return true;
	}


	public static boolean doesStoragePoolExist(SvcProfile xp, String poolName, boolean isRemote) throws SVCSvccliException {
		String sMethod = "doesStoragePoolExist()";
		logger.entering(Svccli.class.getName(), "doesStoragePoolExist()");
		logger.fine("poolName = " + poolName);
		logger.fine("isRemote = " + isRemote);

		boolean found = false;

		String filtergrp = "-filtervalue name=" + poolName;
		String[] cmd = new String[] { "lsmdiskgrp -delim : -bytes", filtergrp };

		SvcCommand xc = new SvcCommand(xp, cmd, isRemote);
		xc.execute();

		if (xc.wasSuccessful()) {
			// columns to select from output
			ArrayList<String> selectedColumns = new ArrayList<String>();
			selectedColumns.add("name");
			
			// parsing output from ssh command for selected columns
			ArrayList<HashMap<String, String>> valueList = parseTableFormattedOutput(xc, xc.getBufferedReader(), selectedColumns);
			// Any row with a name means the filtered pool exists. A failed command returns false
			// instead of throwing.
			found = (valueList.isEmpty() == false);
			logger.fine("found = " + found);
		}

		logger.exiting(Svccli.class.getName(), "doesStoragePoolExist()");

		return found;
	}

	public static ArrayList<HashMap<String, String>> getAllStoragePoolsForVolume(SvcProfile xp, String vol, boolean isRemote) throws SVCSvccliException{
		String sMethod = "getAllStoragePoolsForVolume()";
		logger.entering(Svccli.class.getName(), "getAllStoragePoolsForVolume()");

		ArrayList<HashMap<String, String>> poolNamesList = new ArrayList<HashMap<String, String>>();

		// A null volume name is rejected before any command runs.
		if (vol != null) {

			String[] cmd = new String[] { "lsvdiskcopy -delim : " + vol };

			SvcCommand xc = new SvcCommand(xp, cmd, isRemote);
			xc.execute();
			BufferedReader brr = xc.getBufferedReader();
			if (xc.wasSuccessful()) {
				// columns to select from output
				ArrayList<String> selectedColumns = new ArrayList<String>();
				selectedColumns.add("copy_id");
				selectedColumns.add("mdisk_grp_name");

				// parsing output from ssh command for selected columns
				poolNamesList = parseTableFormattedOutput(xc, brr, selectedColumns);
				// A volume always has at least one copy, so no rows are reported as an error.
				if (poolNamesList.isEmpty()) {
					logger.fine("PoolNamesList is empty.");
					Object[] msgArguments = new Object[] { vol };
					throw new SVCSvccliException("SvcAdapter.Svccli.VDiskCopyNotFound", msgArguments);
				}

				logger.fine("poolNamesList size " + poolNamesList.size());

			} else {
				Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
				throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
			}

		} else {
			logger.fine("We got empty volume name! Throwing an exception.");
			throw new SVCSvccliException("SvcAdapter.Svccli.SourceDiskValueIsNull");
		}

		return poolNamesList;
	}

	public static boolean addsnapshot(SvcProfile xp, String volumeGroupName, LinkedList<SvcVolume> volList) throws SVCSvccliException {
		String sMethod = "addsnapshot()";
		logger.entering(Svccli.class.getName(), "addsnapshot()");
		boolean ret = true;

		String volumes = null;
		String cmd[] = null;
		// The snapshot name is derived from the profile's bid, e.g. "SPS_" followed by the bid.
		String snapshot_name = "SPS_" + xp.getBid();
		// When legacy mappings are not ignored, an empty argument is passed in its place.
		String ignore_legacy_flag = "";
		if(xp.ignoreLegacyFCMappings()){
			ignore_legacy_flag = "-ignorelegacy";
		}
		
		// A volume group name takes precedence over volList, which is then ignored.
		if(volumeGroupName != null){
			cmd = new String[] {"addsnapshot -name", snapshot_name, ignore_legacy_flag,"-volumegroup", volumeGroupName};
		}
		else{
			// Volume names are joined by ":", e.g. "-volumes a:b:c".
			volumes = "-volumes ";
			for(SvcVolume vol : volList)  {
				volumes += vol.getVolName();
					if(vol != volList.getLast()){
						volumes += ":";
					}
			}
			cmd = new String[] {"addsnapshot -name", snapshot_name, ignore_legacy_flag, volumes};
		}
		
		logger.fine("command to take snapshot " + cmd);
		SvcCommand xc = new SvcCommand(xp, cmd, false);
		xc.execute();
		if (xc.wasSuccessful()) {
			ret = true;
			logger.fine("addsnapshot was successful " + cmd);
			logger.exiting(Svccli.class.getName(), "addsnapshot()");
			return ret;
		} else {
			logger.severe("addsnapshot failed: " + xc.getDescription());
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
			throw new SVCSvccliException("SvcAdapter.Svccli.AddSnapshotFailed", messageArguments);
		}

	}

	public static boolean restorefromsnapshot(SvcProfile xp, String snapshotID) throws SVCSvccliException {
		String sMethod = "restorefromsnapshot()";
		logger.entering(Svccli.class.getName(), "restorefromsnapshot()");
		boolean ret = true;	
		logger.fine("restore operation for snapshot id " + snapshotID);
		String cmd[] = {"restorefromsnapshot -snapshotid", snapshotID};
		logger.fine("restore command: " + String.join(" ", cmd));
		SvcCommand xc = new SvcCommand(xp, cmd, false);
		xc.execute();
		if (xc.wasSuccessful()) {
			logger.info("restore command [" + String.join(" ", cmd) + "] executed successfully.");
			logger.exiting(Svccli.class.getName(), "restorefromsnapshot()");
			return ret;
		} else {
			ret = false;
			logger.severe("restorefromsnapshot failed: " + xc.getDescription());
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
			throw new SVCSvccliException("SvcAdapter.Svccli.RestoreFromSnapshotFailed", messageArguments);
		}
	}

	public static long GetSnapshotId(SvcProfile xp, String snapshot, String volumeGroupName) throws SVCSvccliException {
		String sMethod = "GetSnapshotId()";
		logger.entering(Svccli.class.getName(), "GetSnapshotId()");
		long snapshot_id = -1;
		String cmd[] = null;

		String id_field_name = null;
		// Volume-group snapshots are filtered by name and carry their id in "id". Single-volume
		// snapshots are filtered by snapshot_name and carry it in "snapshot_id".
		if(volumeGroupName != null){
			String snapshot_name_filter = "name=" + snapshot;
			cmd = new String[] {"lsvolumegroupsnapshot -delim : -filtervalue", snapshot_name_filter};
			id_field_name = "id";
		}
		else{
			String snapshot_name_filter = "snapshot_name=" + snapshot;
			cmd = new String[] {"lsvolumesnapshot -delim : -filtervalue", snapshot_name_filter};
			id_field_name = "snapshot_id";
		}

		SvcCommand xc = new SvcCommand(xp, cmd, false);
		xc.execute();
		BufferedReader brr = xc.getBufferedReader();
		if (xc.wasSuccessful()) {
			try {
				logger.fine("command to get snapshot information was successful " + cmd);

				// read header
				String line = brr.readLine();
				// -1 signals that no snapshot matched.
				if (line == null) {
					logger.fine("Empty response received, no snapshots found.");
					brr.close();
					return -1;
				}

				String tl = line.trim();
				String[] fields = tl.split(":", -1);
				logger.fine("Splitting header: " + tl);
				int i = 0;

				int snapshotIdIdx = -1;
				for (String field : fields) {
					logger.fine("field: " + field);
					if (field.equalsIgnoreCase(id_field_name)) {
						snapshotIdIdx = i;
						break;
					}
					i++;
				}

				logger.fine("Found snapshotIdIdx:" + snapshotIdIdx);

				// read values until done
				line = brr.readLine();
				while (line != null) {
					logger.fine("Read new line " + line);

					// trim the record as it may start with one or more blank
					// characters
					tl = line.trim();
					fields = tl.split(":", -1);

					// Each row overwrites the id, so the last listed match wins. -1 means no row,
					// or no id column; the header scan stops at the first match.
					snapshot_id = (snapshotIdIdx > -1 ? Long.decode(fields[snapshotIdIdx]) : -1);
					logger.fine("Found snapshot id:" + snapshot_id);

					// get next record
					line = brr.readLine();
				}
				brr.close();
			} catch (IOException e) {
				logger.severe("unable to read command results");
				Object[] messageArguments = new Object[] { xc.getCryptedCommand(), "COMMAND_RESULTS_NOT_READABLE" };
				throw new SVCSvccliException("SvcAdapter.SVCParserException", messageArguments);
			}
			logger.exiting(Svccli.class.getName(), "GetSnapshotId()");
			return snapshot_id;
		} else {
			logger.severe("failed to get snapshot id for snapshot: " + xc.getDescription());
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
			throw new SVCSvccliException("SvcAdapter.Svccli.GetSnapshotIdFailed", messageArguments);
		}
	}

	public static ArrayList<HashMap<String, String>> getVolumeGroupSnapshots(SvcProfile xp) throws SVCSvccliException {
		String sMethod = "getVolumeGroupSnapshots";
		logger.entering(Svccli.class.getName(), "getVolumeGroupSnapshots");
		ArrayList<HashMap<String, String>> snapshotList = new ArrayList<HashMap<String, String>>();

		// Only the name and id columns are kept for each snapshot.
		String[] cmd = { "lsvolumegroupsnapshot -delim : " };
		SvcCommand xc = new SvcCommand(xp, cmd, false);
		xc.execute();
		BufferedReader brr = xc.getBufferedReader();
		if (xc.wasSuccessful()) {
			// columns to select from output
			ArrayList<String> selectedColumns = new ArrayList<String>();
			selectedColumns.add("name");
			selectedColumns.add("id");

			// parsing output from ssh command for selected columns
			snapshotList = parseTableFormattedOutput(xc, brr, selectedColumns);
			logger.fine("The number of snapshots that have been found is [" + snapshotList.size() + "]");
			logger.exiting(Svccli.class.getName(), "getVolumeGroupSnapshots");
			return snapshotList;
		} else {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
			throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
		}
	}

	public static boolean removeSnapshot(SvcProfile xp, String id) throws SVCSvccliException, SVCStorageException {
		String sMethod = "removeSnapshot";
		logger.entering(Svccli.class.getName(), "removeSnapshot");
		boolean rmStatus = true;

		String cmd[] = {"rmsnapshot -snapshotid", id};
		SvcCommand xc = new SvcCommand(xp, cmd, false);
		xc.execute();
		logger.fine("Remove Snapshot operation STATUS :"+xc.getStatus());
		if (!xc.wasSuccessful()) {
			rmStatus = false;
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
			// A snapshot that no longer exists only logs a warning and returns false. Any other
			// failure throws a resource error.
			if(!xc.getStatus().equals("OBJECT_DOES_NOT_EXIST")) {
				throw new SVCStorageException(FcmStorageDeviceException.Category.resource, "SvcAdapter.Svccli.RC_and_Message", messageArguments);
			} else {
				logger.log(Level.WARNING, "SvcAdapter.Warning.RC_and_Message", messageArguments);
			}
		}
		logger.exiting(Svccli.class.getName(), "removeSnapshot");
		return rmStatus;
	}

	public static long createThinClone(SvcProfile xp, String snapshot_name, String thinCloneName) throws SVCSvccliException, SVCStorageException {

		String sMethod = "createThinClone()";
		logger.entering(Svccli.class.getName(), "createThinClone()");

		// We need to get the corresponding snapshot index to create the thin
		// clone
		long id = GetSnapshotId(xp, snapshot_name, "");
		String snapshot_id = Long.toString(id);
		logger.info("Creating thin clone for snapshot id:" + snapshot_id + " with name:" + thinCloneName);

		long thinCloneId = -1;

		// mkvolumegroup -type thinclone -fromsnapshotid 1 -name itsoVolumeGroup
		String cmd[] = new String[] { "mkvolumegroup -type thinclone -fromsnapshotid", snapshot_id, "-name", thinCloneName };
		SvcCommand xc = new SvcCommand(xp, cmd, false);

		try {
			xc.execute();

			if (xc.wasSuccessful()) {
				BufferedReader br = xc.getBufferedReader();
				String line = null;
				while ((line = br.readLine()) != null) {
					if (line != null && !line.trim().isEmpty()) {
						// The clone id is the text between the first "[" and the first "]" of the
						// first non-blank output line. Example: a line containing "[12]" gives 12.
						// A line without "]" makes substring throw
						// StringIndexOutOfBoundsException.
						String clone_id = line.substring(line.indexOf("[") + 1, line.indexOf("]"));
						logger.info("Created thin clone with id:" + clone_id);
						thinCloneId = Long.decode(clone_id);
						break;
					}
				}
			} else {
				Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
				throw new SVCStorageException(FcmStorageDeviceException.Category.internal, "SvcAdapter.Svccli.RC_and_Message", messageArguments);
			}
		} catch (IOException e) {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), e.getMessage() };
			throw new SVCStorageException(FcmStorageDeviceException.Category.internal, "SvcAdapter.Svccli.RC_and_Message", messageArguments);
		}
		logger.exiting(Svccli.class.getName(), "createThinClone()");

		return thinCloneId;
	}

	public static Stack<SvcVolume> getVolumesForVolumeGroupName(SvcProfile xp, String volumeGroupName) throws SVCStorageException, SVCSvccliException {
		String sMethod = "getVolumesForVolumeGroupName";
		logger.entering(Svccli.class.getName(), "getVolumesForVolumeGroupName");
		Stack<SvcVolume> volumes = new Stack<SvcVolume>();
		String filter = "volume_group_name=" + volumeGroupName;
		// lsvdisk -delim : -filtervalue volume_group_name="VolumeGroupName"
		String cmd[] = new String[] { "lsvdisk -delim : -filtervalue", filter };
		SvcCommand xc = new SvcCommand(xp, cmd, false);
		logger.info("Getting list of volumes for volume group:" + volumeGroupName);
		xc.execute();
		BufferedReader brr = xc.getBufferedReader();

		try {
			// read header
			String line = brr.readLine();
			if (line == null) {
				logger.info("Empty response for listing volumes for volume group:" + volumeGroupName);
				brr.close();
				return volumes;
			}
			String tl = line.trim();
			String[] fields = tl.split(":", -1);

			int nameIdx = -1;
			int vdisk_UIDIdx = -1;

			int i = 0;
			for (String field : fields) {
				logger.finer("field: " + field);
				if (field.equalsIgnoreCase("name"))
					nameIdx = i;

				if (field.equalsIgnoreCase("vdisk_UID"))
					vdisk_UIDIdx = i;

				i++;
			}

			// read values until done
			line = brr.readLine();

			while (line != null) {
				// trim the record as it may start with one or more blank
				// characters
				tl = line.trim();
				fields = tl.split(":", -1);

				String volumeName = (nameIdx > -1) ? fields[nameIdx] : null;
				String wwnVolume = (vdisk_UIDIdx > -1) ? fields[vdisk_UIDIdx] : null;

				// Rows with an empty name or UID are skipped with a warning instead of failing the
				// whole query.
				if (volumeName != null && !volumeName.isEmpty() && wwnVolume != null && !wwnVolume.isEmpty()) {
					logger.info("Found volume:" + volumeName + " with vdisk_UID:" + wwnVolume);
					SvcVolume volume = new SvcVolume("", wwnVolume, volumeName);
					// Volumes are pushed in output order, so pop() returns the last one listed.
					volumes.add(volume);
				} else {
					logger.warning("Null or empty value for volume name or vdisk_UID for volume group:" + volumeGroupName);
				}

				// get next record
				line = brr.readLine();
			}
			brr.close();
		} catch (IOException e) {
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), e.getMessage() };
			throw new SVCStorageException(FcmStorageDeviceException.Category.internal, "SvcAdapter.Svccli.RC_and_Message", messageArguments);
		}

		logger.exiting(Svccli.class.getName(), "getVolumesForVolumeGroupName");
		return volumes;
	}

	public static void removeVolumeGroup(SvcProfile xp, String volumeGroupName) throws SVCStorageException, SVCSvccliException {
		String sMethod = "removeVolumeGroup()";
		logger.entering(Svccli.class.getName(), "removeVolumeGroup()");
		String cmd[] = new String[] { "rmvolumegroup", volumeGroupName };
		SvcCommand xc = new SvcCommand(xp, cmd, false);
		logger.info("Removing volume group:" + volumeGroupName);
		xc.execute();
		if (!xc.wasSuccessful()) {
			logger.severe("Failed to remove volume group:" + volumeGroupName);
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
			throw new SVCStorageException(FcmStorageDeviceException.Category.internal, "SvcAdapter.Svccli.RC_and_Message", messageArguments);
		}
		logger.info("Removed volume group:" + volumeGroupName);
		logger.exiting(Svccli.class.getName(), "removeVolumeGroup()");
	}

	public static void removeVolume(SvcProfile xp, String volumeName, boolean removeHostMappings) throws SVCStorageException, SVCSvccliException {
		String sMethod = "removeVolume()";
		logger.entering(Svccli.class.getName(), "removeVolume()");

		String cmd[] = null;
		// -removehostmappings lets the volume be removed while it is still mapped to hosts.
		if (removeHostMappings) {
			cmd = new String[] { "rmvolume", "-removehostmappings", volumeName };
		} else {
			cmd = new String[] { "rmvolume", volumeName };
		}
		SvcCommand xc = new SvcCommand(xp, cmd, false);
		logger.info("Removing volume:" + volumeName);
		xc.execute();

		if (!xc.wasSuccessful()) {
			logger.severe("Failed to remove volume:" + volumeName);
			Object[] messageArguments = new Object[] { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
			throw new SVCStorageException(FcmStorageDeviceException.Category.internal, "SvcAdapter.Svccli.RC_and_Message", messageArguments);
		}
		logger.info("Removed volume:" + volumeName);
		logger.exiting(Svccli.class.getName(), "removeVolume()");
	}
}
