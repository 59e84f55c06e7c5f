/*
 * Reads whitespace-separated text tables from a configured directory, one file per entity kind,
 * and turns their rows into ESS system, cluster, device adapter, rank, volume and host connection
 * objects. Each query maps the ESS id to a short id, appends a fixed suffix to get a file name,
 * and calls tokenizeConfigData, which returns the rows after the "---" separator as token arrays.
 * getEssRanks fills a shared rank cache. The volume queries need that cache to attach each volume
 * to its rank, so they call getEssRanks first when the cache is empty or belongs to another ESS.
 * Read and parse errors are raised as DeviceCfgDataException naming the file.
 */
package com.ibm.storage.mdm.pm.servimpl;

import com.ibm.storage.mdm.pm.client.ConfigDataService;
import com.ibm.storage.mdm.pm.client.DevCredService;
import com.ibm.storage.mdm.pm.config.EssCluster;
import com.ibm.storage.mdm.pm.config.EssDa;
import com.ibm.storage.mdm.pm.config.EssHostConn;
import com.ibm.storage.mdm.pm.config.EssRank;
import com.ibm.storage.mdm.pm.config.EssSystem;
import com.ibm.storage.mdm.pm.config.EssVolume;
import com.ibm.storage.mdm.pm.data.ConfigHelper;
import com.ibm.storage.mdm.pm.data.DeviceCfgDataException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

/**
 *
 * ConfigDataTxt is a reference implementation of ConfigDataService that uses txt data files
 * as ESS Device Configuration Data.
 * 
 * <p> 
 * Each data file supplies one type of entity (server, port, disk group, volume space, volume,
 * volume access, host connection) for an ESS. A data file starts with a header; the data
 * starts after a line beginning with "---".
 * 
 */
public abstract class ConfigDataTxt implements ConfigDataService {
	/**
	 * Environment properties; the code shown reads them only in the constructor, to find the data
	 * directory.
	 */
	private Properties propEnv;

	/**
	 * Directory that every data file name is resolved against; the constructor checks that it is a
	 * readable directory.
	 */
	private File filDataDir;
	/**
	 * Maps the first token of each volume space row to the EssRank built from it, for one ESS at a
	 * time. It is null until the first getEssRanks call, which clears and refills it;
	 * processVolumes reads it.
	 */
	private Hashtable htRankCache;

	/**
	 * Each suffix is appended to the short id to name a data file, e.g. short id "X" gives
	 * "X_servers.txt".
	 */
	final static String FILENAME_SUFFIX_SERVERS = "_servers.txt";
	final static String FILENAME_SUFFIX_PORTS = "_ports.txt";
	final static String FILENAME_SUFFIX_DISKGROUPS = "_diskgroups.txt";
	final static String FILENAME_SUFFIX_VOLSPACES = "_volumespaces.txt";
	final static String FILENAME_SUFFIX_VOLUMES = "_volumes.txt";
	final static String FILENAME_SUFFIX_VOLACCESS = "_volumeaccess.txt";
	final static String FILENAME_SUFFIX_HOSTCONNS = "_hostconns.txt";

	/**
	 * Token that marks an empty column. A volume access row with it in the host column counts as
	 * unassigned, and a volume name equal to it becomes an empty string.
	 */
	final static String ESSCLI_NULL = "***";
	final static String PORT_TYPE_FIBRE = "FIBRE";
	final static String PORT_PROT_FICON = "FICON";
	final static String VOL_SPC_FORMAT_FB = "FB";
	final static String VOL_SPC_FORMAT_3380 = "3380";
	final static String VOL_SPC_FORMAT_3390 = "3390";
	final static String DSK_GRP_RAID_5 = "raid5";
	final static String DSK_GRP_RAID_10 = "raid10";
	final static String DSK_GRP_RAID_JBOD = "jbod";
	final static String DSK_GRP_RAID_UNDEF = "undefined";
	final static String VOL_TYP_FB = "FB";
	final static String VOL_TYP_AS400 = "AS400";
	final static String VOL_TYP_AS400U = "AS400U";
	final static String VOL_TYP_3380 = "3380";
	final static String VOL_TYP_3390 = "3390";
	final static String HOST_ATT_FC = "FC";
	final static String HOST_ATT_SCSI = "SCSI";

	/**
	 * userID and password are not used here. Throws IOException unless the ConfigDataDir property
	 * names a readable directory. If the property is absent, getProperty returns null and the File
	 * constructor throws NullPointerException.
	 */
	public ConfigDataTxt(Properties propEnv, String userID, String password)
			throws IOException {
		this.propEnv = propEnv;
		// The rank cache stays null until getEssRanks runs.
		htRankCache = null;

		String datadir = this.propEnv
				.getProperty("com.ibm.storage.mdm.pm.ConfigDataDir");
		filDataDir = new File(datadir);
		if (!filDataDir.isDirectory() || !filDataDir.canRead()) {
			throw new IOException("The specified ESS configuration data "
					+ "directory \"" + datadir + "\" is invalid or "
					+ "not accessible.");
		}
	}

	/**
	 * Lists the file names accepted by ConfigDataTxtFilter, sorted by its sortFilenameList, and
	 * tokenizes each file. Every row is mapped to an ESS id: the two parts from parseShortId of
	 * the first token, plus the second token, go to ConfigHelper.mapEssToEssId. A single row with
	 * fewer than two tokens, or one that cannot be mapped, aborts the whole listing. Ids are
	 * returned in file and row order, and duplicates are kept.
	 */
	public String[] getEssIdList() throws DeviceCfgDataException {
		String[] filenames = null;
		Vector vectEssIds = null;
		String[] stringArray = null;
		String[][] essCfgData = null;
		String strEssId = null;

		ConfigDataTxtFilter filter = new ConfigDataTxtFilter(null);

		filenames = ConfigDataTxtFilter.sortFilenameList(filDataDir
				.list(filter));
		vectEssIds = new Vector(filenames.length);
		for (int i = 0; i < filenames.length; i++) {
			// No ESS id is known yet, so null is passed and will appear in any exception.
			essCfgData = tokenizeConfigData(filenames[i], null);
			for (int j = 0; j < essCfgData.length; j++) {
				if (essCfgData[j] != null && essCfgData[j].length > 1
						&& (stringArray = ConfigDataTxtFilter
								.parseShortId(essCfgData[j][0])) != null
						&& (strEssId = ConfigHelper.mapEssToEssId(
								stringArray[0], essCfgData[j][1],
								stringArray[1])) != null) {
					vectEssIds.addElement(strEssId);
				} else {
					throw new DeviceCfgDataException(
							(short) 0, null, null, null,
							"Error encountered while processing file \""
									+ filenames[i] + "\".");
				}
			}
		}

		return (String[]) vectEssIds.toArray(new String[vectEssIds.size()]);
	}

	/**
	 * Uses the first server row whose first token equals the short id and that has at least three
	 * tokens. The EssSystem is built from the parsed short id parts and the second and third
	 * tokens. If no row matches, or parseShortId gives null, the result is null and the ports file
	 * is not read.
	 */
	public EssSystem getEss(String essId) throws DeviceCfgDataException {
		EssSystem ess = null;
		String shortId = null;
		String fileName = null;
		String[][] essServerRawData = null;
		String[] stringArray = null;
		String[][] essPortRawData = null;

		int fcAdapters = 0;

		shortId = ConfigHelper.mapEssIdToShortId(essId);
		fileName = shortId + FILENAME_SUFFIX_SERVERS;
		essServerRawData = tokenizeConfigData(fileName, essId);

		for (int i = 0; i < essServerRawData.length; i++) {
			if (essServerRawData[i] != null && essServerRawData[i].length > 2
					&& essServerRawData[i][0].equals(shortId)) {
				try {
					if ((stringArray = ConfigDataTxtFilter
							.parseShortId(essServerRawData[i][0])) != null) {
						ess = new EssSystem(null, stringArray[0],
								essServerRawData[i][1], stringArray[1], null,
								essServerRawData[i][2], 0);
					}
				} catch (Exception ex) {
					throw new DeviceCfgDataException(
							(short) 0, essId, null, ex,
							"Error encountered while processing file \""
									+ fileName + "\". (" + ex.getMessage()
									+ ")");
				}

				// Later rows for the same short id are ignored.
				break;
			}
		}

		if (ess != null) {
			fileName = shortId + FILENAME_SUFFIX_PORTS;
			essPortRawData = tokenizeConfigData(fileName, essId);
			// Count fibre channel ports that are not used for FICON
			for (int j = 0; j < essPortRawData.length; j++) {

				// Counts rows whose second column is exactly "FIBRE" and whose third column does
				// not contain "FICON" anywhere, since indexOf matches substrings. Rows with fewer
				// than three tokens are skipped.
				if (essPortRawData[j] != null && essPortRawData[j].length > 2
						&& essPortRawData[j][1].equals(PORT_TYPE_FIBRE)
						&& essPortRawData[j][2].indexOf(PORT_PROT_FICON) == -1)
					fcAdapters++;
			}
			ess.setFcAdapters(fcAdapters);
		}
		return ess;
	}

	/**
	 * Uses the first server row that matches the short id and has at least five tokens. RAM is in
	 * the fourth column and NVS in the fifth, each a number followed by a two-character unit. The
	 * result is always two clusters, numbered 1 and 2, each given half of both values. If no row
	 * matches, an empty array is returned.
	 */
	public EssCluster[] getEssClusters(String essId)
			throws DeviceCfgDataException {
		String shortId = null;
		String fileName = null;
		String[][] essServerRawData = null;
		int essRam = 0;
		int essNvs = 0;

		Vector vectEssClusters = null;

		shortId = ConfigHelper.mapEssIdToShortId(essId);
		fileName = shortId + FILENAME_SUFFIX_SERVERS;
		essServerRawData = tokenizeConfigData(fileName, essId);

		vectEssClusters = new Vector(2);
		for (int i = 0; i < essServerRawData.length; i++) {
			if (essServerRawData[i] != null && essServerRawData[i].length > 4
					&& essServerRawData[i][0].equals(shortId)) {
				try {

					// essRam starts at -1 so the catch block can tell which column failed: if it
					// is still negative, RAM failed; otherwise NVS did.
					int j = -1;
					essRam = j;
					// The last two characters are the unit. For example, "8GB" gives 8 * 1024 =
					// 8192, while any other two-character unit leaves the number unscaled.
					j = essServerRawData[i][3].length() - 2;
					essRam = Integer.parseInt(essServerRawData[i][3].substring(
							0, j));
					if (essServerRawData[i][3].substring(j).equals("GB"))
						essRam *= 1024;
					j = essServerRawData[i][4].length() - 2;
					essNvs = Integer.parseInt(essServerRawData[i][4].substring(
							0, j));
					if (essServerRawData[i][4].substring(j).equals("GB"))
						essNvs *= 1024;
				} catch (NumberFormatException e) {
					throw new DeviceCfgDataException(
							(short) 0, essId, null, null,
							"Error encountered while processing file \""
									+ fileName + "\". (Cluster "
									+ essServerRawData[i][0] + " has invalid "
									+ (essRam < 0 ? "RAM: " + essServerRawData[i][3] : "NVS: " + essServerRawData[i][4]) + ")");
				}

				try {
					// RAM and NVS are split evenly between the two clusters
					vectEssClusters.addElement(new EssCluster(null, essId,
							(short) 1, essRam / 2, essNvs / 2));
					vectEssClusters.addElement(new EssCluster(null, essId,
							(short) 2, essRam / 2, essNvs / 2));
				} catch (Exception ex) {
					throw new DeviceCfgDataException(
							(short) 0, essId, null, ex,
							"Error encountered while processing file \""
									+ fileName + "\". (" + ex.getMessage()
									+ ")");
				}

				break;
			}
		}

		return (EssCluster[]) vectEssClusters.toArray(new EssCluster[vectEssClusters
				.size()]);
	}

	/**
	 * Reads no file. It always returns eight adapters, numbered 1 to 4 under each of the two
	 * cluster ids that mapClusterToClusterId gives for clusters 1 and 2.
	 */
	public EssDa[] getEssDas(String essId) throws DeviceCfgDataException {
		String clusterId1 = ConfigHelper.mapClusterToClusterId((short) 1);
		String clusterId2 = ConfigHelper.mapClusterToClusterId((short) 2);
		EssDa[] das = null;

		try {
			das = new EssDa[] { new EssDa(null, essId, clusterId1, (short) 1),
					new EssDa(null, essId, clusterId1, (short) 2),
					new EssDa(null, essId, clusterId1, (short) 3),
					new EssDa(null, essId, clusterId1, (short) 4),
					new EssDa(null, essId, clusterId2, (short) 1),
					new EssDa(null, essId, clusterId2, (short) 2),
					new EssDa(null, essId, clusterId2, (short) 3),
					new EssDa(null, essId, clusterId2, (short) 4) };
		} catch (Exception ex) {
			throw new DeviceCfgDataException((short) 0,
					essId, null, ex);
		}

		return das;
	}

	/**
	 * Works in two passes. The first indexes disk group rows with at least six tokens by name,
	 * skipping those whose RAID column is "undefined" in any letter case. The second turns each
	 * volume space row with at least seven tokens into a rank: FB rows are built, 3380 and 3390
	 * rows are skipped, and any other format throws. Each rank is appended to the result and put
	 * in the rank cache.
	 */
	public EssRank[] getEssRanks(String essId) throws DeviceCfgDataException {
		String shortId = null;
		String fileNameDskGrp = null;
		String[][] essDskGrpRawData = null;
		Hashtable htEssDiskgroups = null;
		String[] diskgroup = null;
		int dashNdx = 0;
		String fileNameVolSpc = null;
		String[][] essVolSpcRawData = null;
		String daPairId = null;
		String clusterId;
		short rankId = 0;
		EssRank rank = null;

		short occ = 0;
		int raid = 0;

		short width = 0;
		int ddm_sz = 0;
		int ddm_rpm = 0;
		long freecapMb = 0;
		long totalcapMb = 0;
		long freecapSectors = 0;
		long totalcapSectors = 0;
		int crup = 0;
		short lss = 0;
		short vols = 0;

		shortId = ConfigHelper.mapEssIdToShortId(essId);
		fileNameDskGrp = shortId + FILENAME_SUFFIX_DISKGROUPS;
		essDskGrpRawData = tokenizeConfigData(fileNameDskGrp, essId);
		htEssDiskgroups = new Hashtable();
		for (int i = 0; i < essDskGrpRawData.length; i++) {
			if (essDskGrpRawData[i] != null && essDskGrpRawData[i].length > 5
					&& !essDskGrpRawData[i][5]
							.equalsIgnoreCase(DSK_GRP_RAID_UNDEF)) {
				// A later row with the same disk group name replaces the earlier one.
				htEssDiskgroups.put(essDskGrpRawData[i][0],
						essDskGrpRawData[i]);
			}
		}

		// The cache is reset before rebuilding so it holds only this ESS's ranks. If a later row
		// throws, the cache is left holding only the ranks built before that row.
		if (htRankCache != null) {
			htRankCache.clear();
		} else {
			htRankCache = new Hashtable();
		}
		fileNameVolSpc = shortId + FILENAME_SUFFIX_VOLSPACES;

		essVolSpcRawData = tokenizeConfigData(fileNameVolSpc, essId);

		Vector vectEssRanks = new Vector();

		for (int i = 0; i < essVolSpcRawData.length; i++) {
			if (essVolSpcRawData[i] != null && essVolSpcRawData[i].length > 6) {
				try {
					// Both values start at -1 so the catch block can tell whether the free or the
					// total column failed to parse.
					int j = -1;
					freecapMb = totalcapMb = j;

					// The column value is multiplied by 1000 and the fraction truncated, e.g.
					// "1.5" becomes 1500 MB before conversion to sectors.
					freecapMb = (long) (Double
							.parseDouble(essVolSpcRawData[i][2]) * 1000);
					totalcapMb = (long) (Double
							.parseDouble(essVolSpcRawData[i][3]) * 1000);
					freecapSectors = ConfigHelper.convertMbToSectors(freecapMb);
					totalcapSectors = ConfigHelper
							.convertMbToSectors(totalcapMb);
				} catch (NumberFormatException e) {
					throw new DeviceCfgDataException(
							(short) 0, essId, null, null,
							"Error encountered while processing file \""
									+ fileNameVolSpc + "\". (Rank "
									+ essVolSpcRawData[i][0]
									+ " has invalid space: "
									+ (freecapMb < 0 ? essVolSpcRawData[i][2]
											: essVolSpcRawData[i][3]) + ")");
				}

				if (essVolSpcRawData[i][4].equals(VOL_SPC_FORMAT_FB)) {
					crup = 0;

					try {
						int j = -1;
						// The -1 sentinel lets the catch block tell which value failed. The LSS is
						// parsed as hex, e.g. "1A" gives 26.
						vols = lss = (short) j;
						vols = Short.parseShort(essVolSpcRawData[i][6]);
						lss = Short.parseShort(essVolSpcRawData[i][7], 16);
					} catch (NumberFormatException e) {
						throw new DeviceCfgDataException(
								(short) 0, essId, null,
								null,
								"Error encountered while processing file \""
										+ fileNameVolSpc + "\". (Rank "
										+ essVolSpcRawData[i][0]
										+ " has invalid "
										+ (vols < 0 ? "vols:"
												+ essVolSpcRawData[i][6]
												: "LSS:"
														+ essVolSpcRawData[i][7])
										+ ")");
					}

					// The disk group name may carry a rank suffix after a dash
					if ((dashNdx = essVolSpcRawData[i][5].indexOf('-')) == -1) {
						// The disk group is looked up by the whole name, or by the part before the
						// dash; e.g. "G1-2" looks up "G1".
						diskgroup = (String[]) htEssDiskgroups
								.get(essVolSpcRawData[i][5]);
					} else {
						diskgroup = (String[]) htEssDiskgroups
								.get(essVolSpcRawData[i][5].substring(0,
										dashNdx));
					}
					if (diskgroup == null) {

						throw new DeviceCfgDataException(
								(short) 0, essId, null,
								null,
								"Error encountered while processing file \""
										+ fileNameVolSpc + "\". (Rank "
										+ essVolSpcRawData[i][0]
										+ " has invalid diskgroup: "
										+ essVolSpcRawData[i][5] + ")");
					}

					// Only these three exact, case-sensitive strings set the RAID code passed to
					// EssRank.
					if (diskgroup[5].equals(DSK_GRP_RAID_5))
						raid = 4;
					else if (diskgroup[5].equals(DSK_GRP_RAID_10))
						raid = 5;
					else if (diskgroup[5].equals(DSK_GRP_RAID_JBOD))
						raid = 0;

					// width and ddm_sz start at -1 so the message can name the first field that
					// failed. The DDM size is scaled by 10, e.g. "36.4" gives 364.
					try {
						width = -1;
						ddm_sz = -1;
						width = Short.parseShort(diskgroup[1]);
						ddm_sz = (int) (Double.parseDouble(diskgroup[2]) * 10);
						ddm_rpm = Integer.parseInt(diskgroup[3]);
					} catch (NumberFormatException e) {
						throw new DeviceCfgDataException(
								(short) 0, essId, null,
								null,
								"Error encountered while processing file \""
										+ fileNameVolSpc + "\". (Rank "
										+ essVolSpcRawData[i][0]
										+ " has invalid "
										+ (width < 0 ? "width: " + diskgroup[1]
												: ddm_sz < 0 ? "DDMsz: "
														+ diskgroup[2]
														: "DDMrpm:"
																+ diskgroup[3])
										+ ")");
					}

					try {
						// The location column is read by fixed positions. For "D1-B-3": the
						// character at index 1 ("1") gives the DA number, the character at index 3
						// is 'B' so 6 is added to the number from index 5 on (3 + 6 = 9), and an
						// odd total selects cluster 2 while an even one selects cluster 1. A
						// location too short for these positions throws
						// StringIndexOutOfBoundsException, which this catch does not handle.
						daPairId = ConfigHelper.mapDaToDaId((short) Integer
								.parseInt(diskgroup[4].substring(1, 2)));
						occ = Short.parseShort(diskgroup[4].substring(5));
						if (diskgroup[4].charAt(3) == 'B')
							occ += 6;
						clusterId = ConfigHelper
								.mapClusterToClusterId((short) ((occ) % 2 == 0 ? 1
										: 2));

						// The rank id is the number after the dash in the disk group name, e.g.
						// "G1-2" gives 2; a name with no dash gives 0.
						if ((dashNdx = essVolSpcRawData[i][5].indexOf('-')) == -1)
							rankId = 0;
						else
							rankId = Short
									.parseShort(essVolSpcRawData[i][5]
											.substring(dashNdx + 1));
					} catch (NumberFormatException e) {
						throw new DeviceCfgDataException(
								(short) 0, essId, null,
								null,
								"Error encountered while processing file \""
										+ fileNameVolSpc + "\". (Rank "
										+ essVolSpcRawData[i][0]
										+ " has invalid location: "
										+ diskgroup[4] + ")");
					}
				} else if (essVolSpcRawData[i][4].equals(VOL_SPC_FORMAT_3380)
						|| essVolSpcRawData[i][4].equals(VOL_SPC_FORMAT_3390)) {

					// Volume spaces with these formats produce no rank, so volumes that reference
					// them find no rank in the cache.
					continue;
				} else {

					throw new DeviceCfgDataException(
							(short) 0, essId, null, null,
							"Error encountered while processing file \""
									+ fileNameVolSpc + "\". (Rank "
									+ essVolSpcRawData[i][0]
									+ " has invalid trackfmt: "
									+ essVolSpcRawData[i][4] + ")");
				}

				try {

					// crup is always 0 here, because only FB rows reach this point.
					rank = new EssRank(null, essId, clusterId, daPairId, occ,
							rankId, (short) raid, (short) crup, width, ddm_sz,
							ddm_rpm, freecapSectors, totalcapSectors, lss, vols);
					vectEssRanks.addElement(rank);
					// The key is the volume space row's first token, which volume rows reference
					// in their fifth column.
					htRankCache.put(essVolSpcRawData[i][0], rank);
				} catch (Exception ex) {
					throw new DeviceCfgDataException(
							(short) 0, essId, null, ex,
							"Error encountered while processing file \""
									+ fileNameVolSpc + "\". (" + ex.getMessage()
									+ ")");
				}
			}
		}

		return (EssRank[]) vectEssRanks.toArray(new EssRank[vectEssRanks.size()]);
	}

	/**
	 * Rebuilds the cache if it is empty or if one arbitrary cached rank has a different ESS id,
	 * then returns every eligible volume.
	 */
	public EssVolume[] getAllEssVolumes(String essId)
			throws DeviceCfgDataException {
		if (htRankCache == null || htRankCache.isEmpty()
				|| !((EssRank) htRankCache.values().iterator().next())
						.getEssId().equals(essId)) {
			getEssRanks(essId);
		}

		return processVolumes(essId, null);
	}

	/**
	 * Unassigned volumes are those whose volume access row has the empty marker in the host
	 * column. Ids are upper-cased so that matching in processVolumes ignores case.
	 */
	public EssVolume[] getUnassignedEssVolumes(String essId)
			throws DeviceCfgDataException {
		String shortId = null;
		String fileName = null;
		String[][] vol2hostRawData = null;
		TreeSet setLunIds = null;

		if (htRankCache == null || htRankCache.isEmpty()
				|| !((EssRank) htRankCache.values().iterator().next())
						.getEssId().equals(essId)) {
			getEssRanks(essId);
		}

		shortId = ConfigHelper.mapEssIdToShortId(essId);
		fileName = shortId + FILENAME_SUFFIX_VOLACCESS;
		vol2hostRawData = tokenizeConfigData(fileName, essId);

		setLunIds = new TreeSet();
		for (int i = 0; i < vol2hostRawData.length; i++) {
			if (vol2hostRawData[i] != null && vol2hostRawData[i].length > 2
					&& vol2hostRawData[i][2].equals(ESSCLI_NULL)) {
				setLunIds.add(vol2hostRawData[i][0].toUpperCase());
			}
		}

		return processVolumes(essId, setLunIds);
	}

	/**
	 * Null ids are ignored, and duplicates collapse in the sorted set. A null array throws
	 * NullPointerException.
	 */
	public EssVolume[] getEssVolumes(String essId, String[] lunIds)
			throws DeviceCfgDataException {
		if (htRankCache == null || htRankCache.isEmpty()
				|| !((EssRank) htRankCache.values().iterator().next())
						.getEssId().equals(essId)) {
			getEssRanks(essId);
		}

		TreeSet setLunIds = new TreeSet();
		for (int i = 0; i < lunIds.length; i++) {
			if (lunIds[i] != null) {
				setLunIds.add(lunIds[i].toUpperCase());
			}
		}

		return processVolumes(essId, setLunIds);
	}

	/**
	 * Returns null when the volume is not found or is of a type that parseVolumeData skips.
	 */
	public EssVolume getEssVolume(String essId, String lunId)
			throws DeviceCfgDataException {
		EssVolume[] essVolumes = null;

		essVolumes = getEssVolumes(essId, new String[] { lunId });
		if (essVolumes != null && essVolumes.length > 0) {
			return essVolumes[0];
		}

		return null;
	}

	/**
	 * First counts the volumes assigned to each host key (third column) in the volume access file.
	 * Then it builds a connection for each host connection row with at least four tokens and
	 * attachment "FC". The fourth column of that row looks up the volume count, which defaults to
	 * 0. Rows with SCSI attachment are skipped.
	 */
	public EssHostConn[] getEssHostConns(String essId)
			throws DeviceCfgDataException {
		String shortId = null;
		String fileName = null;
		String[][] vol2hostRawData = null;
		Hashtable htHostCounts = null;
		Integer oldCount = null;
		Integer newCount = null;
		String[][] host2portRawData = null;
		Vector vectHostConns = null;
		short hpType;
		int hcCount = 0;

		shortId = ConfigHelper.mapEssIdToShortId(essId);
		fileName = shortId + FILENAME_SUFFIX_VOLACCESS;
		vol2hostRawData = tokenizeConfigData(fileName, essId);

		// Count the volumes assigned to each host
		htHostCounts = new Hashtable();
		for (int i = 0; i < vol2hostRawData.length; i++) {
			if (vol2hostRawData[i] != null && vol2hostRawData[i].length > 2
					&& !vol2hostRawData[i][2].equals(ESSCLI_NULL)) {
				// For example, three access rows naming the same host give that host a count of 3.
				if ((oldCount = (Integer) htHostCounts
						.get(vol2hostRawData[i][2])) != null) {
					newCount = new Integer(oldCount.intValue() + 1);
				} else {
					newCount = new Integer(1);
				}
				htHostCounts.put(vol2hostRawData[i][2], newCount);
			}
		}

		fileName = shortId + FILENAME_SUFFIX_HOSTCONNS;

		host2portRawData = tokenizeConfigData(fileName, essId);

		vectHostConns = new Vector();
		for (int i = 0; i < host2portRawData.length; i++) {
			if (host2portRawData[i] != null
					&& host2portRawData[i].length > 3
					&& host2portRawData[i][2].equals(HOST_ATT_FC)) {
				hpType = -1;
				// The host type is the index of the first exact match in
				// ConfigHelper.ESS_HOST_TYPES; a type with no match leaves -1 and throws below.
				for (int j = 0; j < ConfigHelper.ESS_HOST_TYPES.length
						&& hpType < 0; j++) {
					if (host2portRawData[i][1]
							.equals(ConfigHelper.ESS_HOST_TYPES[j])) {
						hpType = (short) j;
					}
				}

				if (hpType < 0) {
					throw new DeviceCfgDataException(
							(short) 0, essId, null, null,
							"Error encountered while processing file \""
									+ fileName + "\". (Host "
									+ host2portRawData[i][0]
									+ " has invalid type: "
									+ host2portRawData[i][1] + ")");
				}

				oldCount = (Integer) htHostCounts.get(host2portRawData[i][3]);
				if (oldCount != null) {
					hcCount = oldCount.intValue();
				} else {
					hcCount = 0;
				}

				try {
					vectHostConns.addElement(new EssHostConn(essId,
							host2portRawData[i][0], host2portRawData[i][3],
							hpType, hcCount));
				} catch (Exception ex) {
					throw new DeviceCfgDataException(
							(short) 0, essId, null, ex,
							"Error encountered while processing file \""
									+ fileName + "\". (" + ex.getMessage()
									+ ")");
				}
			}
		}

		return (EssHostConn[]) vectHostConns.toArray(new EssHostConn[vectHostConns.size()]);
	}

	/**
	 * Does nothing; the file-based data needs no device credentials.
	 */
	public void setDevCredService(DevCredService service) {
	}

	/**
	 * Keeps volume rows that have at least seven tokens, a fourth column of exactly "GB", and,
	 * when a set is given, an upper-cased id in that set. The fifth column selects the rank from
	 * the cache. Rows whose rank is not cached, or whose type parseVolumeData skips, add nothing.
	 */
	private EssVolume[] processVolumes(String essId, TreeSet lunIds)
			throws DeviceCfgDataException {
		String shortId = null;
		String fileName = null;
		String[][] lun2vlunRawData = null;
		int initCap = 0;
		Vector vectEssVolumes = null;
		EssVolume essVolume = null;

		shortId = ConfigHelper.mapEssIdToShortId(essId);
		fileName = shortId + FILENAME_SUFFIX_VOLUMES;
		lun2vlunRawData = tokenizeConfigData(fileName, essId);

		// Initial capacity is the number of requested ids, or 512 when all are wanted. The vector
		// grows by 512 at a time.
		initCap = (lunIds != null ? lunIds.size() : 512);
		vectEssVolumes = new Vector(initCap, 512);
		for (int i = 0; i < lun2vlunRawData.length; i++) {
			if (lun2vlunRawData[i] != null && lun2vlunRawData[i].length > 6
					&& lun2vlunRawData[i][3].equals("GB")
					&& (lunIds == null || lunIds.contains(lun2vlunRawData[i][0].toUpperCase()))) {
				try {
					if ((essVolume = parseVolumeData((EssRank) htRankCache
							.get(lun2vlunRawData[i][4]), lun2vlunRawData[i])) != null) {
						vectEssVolumes.addElement(essVolume);
					}
					// Stop once all requested volumes have been seen
					if (lunIds != null && --initCap <= 0)
						break;
				} catch (Exception ex) {
					throw new DeviceCfgDataException(
							(short) 0, essId, null, ex,
							"Error encountered while processing file \""
									+ fileName + "\". (" + ex.getMessage()
									+ ")");
				}
			}
		}

		return (EssVolume[]) vectEssVolumes.toArray(new EssVolume[vectEssVolumes
				.size()]);
	}

	/**
	 * Returns null when the rank or row is missing, or the type is 3380 or 3390. Throws a plain
	 * Exception for a bad id, type or size, which processVolumes wraps with the file name.
	 */
	private EssVolume parseVolumeData(EssRank rank, String[] rawdata)
			throws Exception {
		long capSectors = -1;
		String displayname = null;
		int volTyp = 0;
		int thin = 1;

		if (rank == null || rawdata == null) {

			return null;
		}

		// A negative LSS or volume number from the mapping is treated as an invalid id.
		short[] lssVol = ConfigHelper.mapLunIdToLssVol(rawdata[0]);
		if (lssVol[0] < 0 || lssVol[1] < 0) {
			throw new Exception("Invalid volume ID: " + rawdata[0]);
		}

		if (rawdata[5].equals(ESSCLI_NULL)) {
			displayname = "";
		} else {
			displayname = rawdata[5];
		}

		// FB gives type 0; AS400 and AS400U both give type 1. The thin flag is 0 only for AS400U.
		if (rawdata[1].equals(VOL_TYP_FB)) {
			volTyp = 0;
			thin = 1;
		} else if (rawdata[1].equals(VOL_TYP_AS400)) {
			volTyp = 1;
			thin = 1;
		} else if (rawdata[1].equals(VOL_TYP_AS400U)) {
			volTyp = 1;
			thin = 0;
		} else if (rawdata[1].equals(VOL_TYP_3380)
				|| rawdata[1].equals(VOL_TYP_3390)) {

			return null;
		} else {

			throw new Exception("Volume " + rawdata[0]
					+ " has invalid volume type: " + rawdata[1]);
		}

		try {
			// The size column is multiplied by 1000 and rounded to the nearest 100 MB, e.g. "4.25"
			// gives 4250, then 4300, and "4.75" gives 4750, then 4800.
			capSectors = ConfigHelper.convertMbToSectors(
					((long) (Double.parseDouble(rawdata[2]) * 1000) + 50) / 100 * 100);

			// AS400 volumes take the smallest fixed size not below the capacity
			if (volTyp == 1) {
				int j;
				// Finds the first ESS_VOLSIZES entry not below the capacity. The loop stops at the
				// last index, so a capacity above every entry takes the last size.
				for (j = 0; j < ConfigHelper.ESS_VOLSIZES.length - 1
						&& ConfigHelper.ESS_VOLSIZES[j] < capSectors; j++)
					;
				capSectors = ConfigHelper.ESS_VOLSIZES[j];
			}
		} catch (NumberFormatException e) {
			throw new Exception("Volume " + rawdata[0] + " has invalid size: "
					+ rawdata[2]);
		}

		// The volume takes its ESS, cluster, DA pair and rank ids from the rank it references.
		return new EssVolume(null, rank.getEssId(), rank.getClusterId(), rank
				.getDaPairId(), rank.getRankId(), lssVol[0], lssVol[1],
				displayname, null, (short) volTyp, capSectors, thin == 1,
				(short) 0);
	}

	/**
	 * Skips the header through the first line starting with "---" and splits each later line on
	 * whitespace. Lines with no tokens are dropped. If the file has no separator line, the result
	 * is an empty array.
	 */
	private String[][] tokenizeConfigData(String fileName, String essId)
			throws DeviceCfgDataException {
		Vector vectEssData = null;
		Vector token = null;
		StringTokenizer tok = null;
		BufferedReader rd = null;
		String line = null;
		String tk = null;

		try {
			vectEssData = new Vector();
			File df = new File(filDataDir, fileName);
			rd = new BufferedReader(new FileReader(df));
			// Skip the header up to the separator line
			line = rd.readLine();
			// At end of file readLine returns null, so the next readLine also returns null and the
			// data loop does not run.
			while (line != null && !line.startsWith("---")) {
				line = rd.readLine();
			}
			line = rd.readLine();

			while (line != null) {
				tok = new StringTokenizer(line);
				// One token vector is reused for every line; toArray builds a fresh array each
				// time, so stored rows are not affected by the reuse.
				if (token != null) {
					token.removeAllElements();
				} else {
					token = new Vector();
				}
				while (tok.hasMoreElements()) {
					tk = tok.nextToken();
					// Join the tokens of a quoted value and strip the quotes
					if (tk.startsWith("'")) {
						// Tokens are joined until one ends with a quote, with no spaces between
						// them, e.g. "'my" and "vol'" give "myvol". A lone "'" token does not end
						// the value.
						while (tok.hasMoreElements()
								&& (!tk.endsWith("'") || tk.length() == 1)) {
							tk += tok.nextToken();
						}
						// An unclosed quote runs to the end of the line, and only its leading
						// quote is removed.
						if (tk.endsWith("'")) {
							tk = tk.substring(1, tk.length() - 1);
						} else {
							tk = tk.substring(1);
						}
					}
					token.addElement(tk);
				}
				if (token.size() > 0) {
					vectEssData.addElement(token.toArray(new String[token.size()]));
				}
				line = rd.readLine();
			}

		} catch (IOException e) {
			// A missing file also arrives here as an IOException; the partial rows are discarded
			// and the error names the file.
			if (vectEssData != null) {
				vectEssData.removeAllElements();
			}
			e.printStackTrace();
			throw new DeviceCfgDataException(
					(short) 0,
					essId,
					null,
					e,
					"Error encountered while processing file \""
							+ fileName + "\". (" + e.getMessage() + ")");
		} finally {
			// The reader is closed on every path, and failures while closing are ignored.
			if (rd != null) {
				try {
					rd.close();
				} catch (IOException ex) {
				}
			}
		}

		return (String[][]) vectEssData.toArray(new String[vectEssData.size()][]);
	}
}
