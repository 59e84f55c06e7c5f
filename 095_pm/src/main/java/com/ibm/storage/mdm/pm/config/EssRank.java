package com.ibm.storage.mdm.pm.config;

import com.ibm.storage.mdm.pm.advimpl.PerfConsts;
import com.ibm.storage.mdm.pm.advimpl.WorkloadPerfUtil;
import com.ibm.storage.mdm.pm.data.ConfigHelper;

import java.io.Serializable;

/**
 * This class represents a rank.
 * 
 */
public class EssRank extends ConfigNode implements Cloneable, Serializable {
	
	private String strEssId;
	private String strClusterId;
	private String strDaPairId;
	private short sDiskGroupNum;
	private short sDiskNum;
	
	/** Raid type: 0 JBOD, 4 RAID-5, 5 RAID-10 */
	private short sRaidType;

	/** Track format: 0 FB, 1 3380, 2 3390 */
	private short sTrackFormat;

	/** Rank width: 3=3x3, 4=4x4, 6=6PS, 7=7P */
	private short sRankWidth;

	/** In tenths of GB */
	private int iDdmSize;

	/** In RPM */
	private int iDdmSpeed;

	/** In sectors */
	private long lCapacity;

	/** In sectors */
	private long lFreeSpace;

	/** In sectors, computed lazily from the free space */
	private transient volatile long lUserSpace;

	/** LSS/array/fixed-block group address */
	private short sLssAddr;

	/** Number of assigned/configured volumes */
	private short sNumVols;

	/** Number of pending new volumes */
	private short sNumNewVols;

	private EssLss lss;

	private String strResName;

	/**
	 * Must stay fixed while serialized ranks are read back; changing it makes earlier serialized
	 * ranks fail to deserialize.
	 */
	static final long serialVersionUID = 7538314499116164286L;

	/**
	 * Empty/default constructor.
	 */
	public EssRank() {
		super();

		// Initialize members
		strDaPairId = null;
		strClusterId = null;
		strEssId = null;
		sDiskGroupNum = 0;
		sDiskNum = 0;
		sRaidType = 0;
		sTrackFormat = 0;
		// Width 1 is not one of the widths toString names (3, 4, 6, 7), so a default rank prints
		// "error" for its width until setRankType is called.
		sRankWidth = 1;
		iDdmSize = ConfigHelper.ESS_DDM_SIZES[0];
		iDdmSpeed = ConfigHelper.ESS_DDM_SPEEDS[0];
		lUserSpace = 0L;
		lFreeSpace = 0L;
		lCapacity = 0L;
		sNumNewVols = 0;
		sNumVols = 0;
		sLssAddr = (short) 0;
		lss = null;
		strResName = null;
	}

	/**
	 * Convenience constructor.
	 * 
	 * @param da
	 * @param essId
	 * @param clusterId
	 * @param daPairId
	 * @param groupNum
	 * @param diskNum
	 * @param raidType
	 * @param trackFormat
	 * @param rankWidth
	 * @param ddmSize
	 * @param ddmSpeed
	 * @param totalCap
	 * @param freeCap
	 * @param lssAddr
	 * @param volumes
	 */
	public EssRank(EssDa da, String essId, String clusterId, String daPairId,
			short groupNum, short diskNum, short raidType, short trackFormat,
			short rankWidth, int ddmSize, int ddmSpeed, long totalCap,
			long freeCap, short lssAddr, short volumes) {

		// Call super constructor
		super(da, null, (short) 0, 0, false, true);

		// Set members
		setEssId(essId);
		setClusterId(clusterId);
		setDaPairId(daPairId);
		setGroupNum(groupNum);
		setDiskNum(diskNum);
		setRankType(raidType, trackFormat, rankWidth);
		setDdmSize(ddmSize);
		setDdmSpeed(ddmSpeed);
		// Capacity must be set before free space, since setFreeCap rejects values above the
		// current capacity. Likewise volumes are set before new volumes because that check adds
		// the assigned count.
		setTotalCap(totalCap);
		setFreeCap(freeCap);
		setLssAddr(lssAddr);
		setVolumes(volumes);
		setNewVolumes((short) 0);
		lUserSpace = 0L;
		lss = null;
		strResName = null;
	}

	/**
	 * Copy constructor.
	 * 
	 * @param rank
	 */
	public EssRank(EssRank rank) {

		// Call super constructor
		super(rank);

		// Copy members
		strEssId = rank.strEssId;
		strClusterId = rank.strClusterId;
		strDaPairId = rank.strDaPairId;
		sDiskGroupNum = rank.sDiskGroupNum;
		sDiskNum = rank.sDiskNum;
		sRaidType = rank.sRaidType;
		sTrackFormat = rank.sTrackFormat;
		sRankWidth = rank.sRankWidth;
		iDdmSize = rank.iDdmSize;
		iDdmSpeed = rank.iDdmSpeed;
		lCapacity = rank.lCapacity;
		lFreeSpace = rank.lFreeSpace;
		sLssAddr = rank.sLssAddr;
		sNumVols = rank.sNumVols;
		sNumNewVols = rank.sNumNewVols;
		// lUserSpace is transient, so a deserialized rank starts at 0 and recomputes it on the
		// next getUserSpace call.
		lUserSpace = rank.lUserSpace;
		// The LSS is cloned rather than shared; a null LSS stays null.
		lss = rank.lss == null ? null : (EssLss) rank.lss.clone();
		strResName = rank.strResName;
	}

	/**
	 * Gets the ESS Id for this rank.
	 * 
	 * @return esId
	 */
	public final String getEssId() {

		return strEssId;
	}

	/**
	 * Gets the ESS cluster Id for this rank.
	 * 
	 * @return clus_id
	 */
	public final String getClusterId() {

		return strClusterId;
	}

	/**
	 * Gets the disk adapter pair Id for this rank.
	 * 
	 * @return da_id
	 */
	public final String getDaPairId() {

		return strDaPairId;
	}

	/**
	 * Gets the disk group number for this rank.
	 * 
	 * @return group
	 */
	public final short getGroupNum() {

		return sDiskGroupNum;
	}

	/**
	 * This method gets the disk number of this rank. Only JBOD ranks have a
	 * disk number; other rank types return 0.
	 * 
	 * @return disk
	 */
	public final short getDiskNum() {

		// For non-JBOD ranks the stored disk number is kept but reported as 0; raid type 0 is
		// JBOD.
		return (sRaidType == 0 ? sDiskNum : (short) 0);
	}

	/**
	 * This method gets the rank Id for this rank.
	 * 
	 * @return rank_id
	 */
	public final String getRankId() {

		// Uses the stored disk number whatever the raid type, unlike getDiskNum.
		return ConfigHelper.mapGroupToRankId(sDiskGroupNum, sDiskNum);
	}

	/**
	 * This method gets the raid type for this rank.
	 * 
	 * @return raidType
	 */
	public final short getRaidType() {

		return sRaidType;
	}

	/**
	 * This method gets the track format for this rank.
	 * 
	 * @return trackFormat
	 */
	public final short getTrackFormat() {

		return sTrackFormat;
	}

	/**
	 * This method gets the rank width for this rank.
	 * 
	 * @return rankWidth
	 */
	public final short getRankWidth() {

		return sRankWidth;
	}

	/**
	 * This method gets the DDM size of this rank.
	 * 
	 * @return ddmSize
	 */
	public final int getDdmSize() {

		return iDdmSize;
	}

	/**
	 * This method gets the DDM speed of this rank.
	 * 
	 * @return ddmSpeed
	 */
	public final int getDdmSpeed() {

		return iDdmSpeed;
	}

	/**
	 * This method gets the total capacity of this rank.
	 * 
	 * @return cap
	 */
	public final long getTotalCap() {

		return lCapacity;
	}

	/**
	 * This method gets the total free capacity of this rank.
	 * 
	 * @return totalFreeCap
	 */
	public final long getFreeCap() {

		return lFreeSpace;
	}

	/**
	 * This method gets the LSS/array/fixed-block group address of this rank.
	 * 
	 * @return lssAddr
	 */
	public final short getLssAddr() {

		return sLssAddr;
	}

	/**
	 * This method gets the number of assigned/configured volumes in this rank.
	 * 
	 * @return numVols
	 */
	public final short getVolumes() {

		return sNumVols;
	}

	/**
	 * This method gets the number of pending volumes
	 * (changes not yet committed) in this rank.
	 * 
	 * @return numNewVols
	 */
	public final short getNewVolumes() {

		return sNumNewVols;
	}

	/**
	 * Gets the Logical Subsystem (LSS) of this rank.
	 * 
	 * @return lss
	 */
	public final EssLss getLss() {

		return lss;
	}

	/**
	 * The method gets the resource name for this rank.
	 * 
	 * @return rnknm
	 */
	public final String getResourceName() {

		return strResName;
	}

	/**
	 * This method sets the ESS Id for this rank.
	 * 
	 * @param esId
	 * @throws IllegalArgumentException on failure.
	 */
	public synchronized void setEssId(String esId) {

		ConfigHelper.validateEssId(esId);
		strEssId = esId;
	}

	/**
	 * This method sets the ESS cluster Id for this rank's raid array.
	 * 
	 * @param clus_id
	 * @throws IllegalArgumentException on failure.
	 */
	public synchronized void setClusterId(String clus_id) {

		ConfigHelper.validateEssClusterId(clus_id);
		strClusterId = clus_id;
	}

	/**
	 * This method sets the disk adapter pair Id for this rank's raid array.
	 * 
	 * @param da_id
	 * @throws IllegalArgumentException on failure.
	 */
	public synchronized void setDaPairId(String da_id) {

		ConfigHelper.validateEssDaId(da_id);
		strDaPairId = da_id;
	}

	/**
	 * This method sets the disk group number.
	 * 
	 * @param group
	 * @throws IllegalArgumentException on failure.
	 */
	public synchronized void setGroupNum(short group) {

		ConfigHelper.validateEssDiskGroupNum(group);
		sDiskGroupNum = group;
	}

	/**
	 * This method sets the disk number for this rank's raid array.  Note that this
	 * is only reported for JBOD ranks.
	 * 
	 * @param disk
	 * @throws IllegalArgumentException on failure.
	 */
	public synchronized void setDiskNum(short disk) {

		ConfigHelper.validateEssDiskNum(disk);
		sDiskNum = disk;
	}

	/**
	 * This method sets the raid type, track format, and rank width for this rank's raid array.
	 * 
	 * @param raidType
	 * @param trackFormat
	 * @param rankWidth
	 * @throws IllegalArgumentException on failure.
	 */
	public synchronized void setRankType(short raidType, short trackFormat, 
			short rankWidth) {

		ConfigHelper.validateEssRaidType(raidType);
		ConfigHelper.validateEssTrackFormat(trackFormat);
		ConfigHelper.validateEssRankWidth(rankWidth);
		// Each value is checked alone, then raid type and width together. Nothing is assigned
		// unless every check passes, so a rejected call leaves the old type, format and width
		// intact.
		ConfigHelper.validateEssRankType(raidType, rankWidth);
		sRaidType = raidType;
		sTrackFormat = trackFormat;
		sRankWidth = rankWidth;
		lUserSpace = 0L;
	}

	/**
	 * This method sets the Ddm size for this rank's raid array.
	 * 
	 * @param ddmSize
	 * @throws IllegalArgumentException on failure.
	 */
	public synchronized void setDdmSize(int ddmSize) {

		ConfigHelper.validateEssDdmSize(ddmSize);
		iDdmSize = ddmSize;
		lUserSpace = 0L;
	}

	/**
	 * This method sets the Ddm drive speed for this rank's raid array.
	 * 
	 * @param ddmSpeed
	 * @throws IllegalArgumentException on failure.
	 */
	public synchronized void setDdmSpeed(int ddmSpeed) {

		ConfigHelper.validateEssDdmSpeed(ddmSpeed);
		iDdmSpeed = ddmSpeed;
	}

	/**
	 * This method sets the total capacity (in sectors) for this rank's raid array.
	 * 
	 * @param cap
	 * @throws IllegalArgumentException on failure.
	 */
	public synchronized void setTotalCap(long cap) {

		if (cap < 0) {
			throw (new IllegalArgumentException(
					"Invalid rank capacity specified: " + cap + "."));
		}
		lCapacity = cap;
	}

	/**
	 * This method sets the total free capacity (in sectors) for this rank's raid array.
	 * 
	 * @param totalFreeCap
	 * @throws IllegalArgumentException on failure.
	 */
	public synchronized void setFreeCap(long totalFreeCap) {

		// Free space must lie in 0..capacity. For example, with a capacity of 1000 sectors, 1001
		// is rejected.
		if (totalFreeCap < 0 || totalFreeCap > lCapacity) {
			throw (new IllegalArgumentException(
					"Invalid free space amount specified: " + totalFreeCap
							+ ".  Total capacity is " + lCapacity + "."));
		}
		lFreeSpace = totalFreeCap;
		// Clears the cached user space so the next getUserSpace recomputes it from the new free
		// space.
		lUserSpace = 0L;
	}

	/**
	 * This method sets the LSS/array/fixed-block group address for this rank's raid array.
	 * 
	 * @param lssAddr
	 * @throws IllegalArgumentException on failure.
	 */
	public synchronized void setLssAddr(short lssAddr) {

		ConfigHelper.validateEssLssLa(lssAddr);
		sLssAddr = lssAddr;
	}

	/**
	 * This method sets the number of assigned/configured volumes in this rank.
	 * 
	 * @param numVols
	 * @throws IllegalArgumentException on failure.
	 */
	public synchronized void setVolumes(short numVols) {

		// A count is checked as its highest volume number, so 10 volumes are validated as volume
		// 9. Zero skips the check.
		if (numVols != 0) {
			ConfigHelper.validateEssVolNum((short) (numVols - 1));
		}
		sNumVols = numVols;
	}

	/**
	 * This method sets the number of pending volumes (changes not yet committed) in this rank.
	 * 
	 * @param numNewVols
	 * @throws IllegalArgumentException on failure.
	 */
	public synchronized void setNewVolumes(short numNewVols) {

		// Pending plus assigned volumes may not exceed 256. For example, with 250 assigned, at
		// most 6 new are accepted.
		if (numNewVols + sNumVols > 256) {
			throw (new IllegalArgumentException(
					"Invalid logical volume number specified: " + numNewVols
							+ "."));
		}
		sNumNewVols = numNewVols;
	}

	/**
	 * Sets the Logical Subsystem (LSS) of this rank.
	 * 
	 * @param lss
	 */
	public synchronized void setLss(EssLss lss) {

		this.lss = lss;
	}

	/**
	 * This method sets the resource name for this rank's raid array.
	 * 
	 * @param rnknm
	 */
	public synchronized void setResourceName(String rnknm) {

		strResName = rnknm;
	}

	/**
	 * Adds a new child to this rank node.
	 * 
	 * @param node
	 */
	public synchronized void addChild(ConfigNode node) {

		// Overridden only to hold this rank's lock while the child list changes; the two removal
		// methods below do the same.
		super.addChild(node);
	}

	/**
	 * Removes a child from this rank node.
	 * 
	 * @param index
	 */
	public synchronized void removeChildAt(int index) {

		super.removeChildAt(index);
	}

	/**
	 * Removes the specified child node from the rank.
	 * 
	 * @param node
	 * @return true if the specified child node was removed, false otherwise.
	 */
	public synchronized boolean removeChild(ConfigNode node) {

		return super.removeChild(node);
	}

	/**
	 * This method gets the total size of the volumes that are children of this
	 * rank, in sectors.
	 * 
	 * @return unassignedCapacity
	 */
	public long getUnassignedCap() {

		long result = 0L;
		// Only EssVolume children are summed and other child types are skipped. A rank without
		// children yields 0.
		for (int i = (getNumberOfChildren() - 1); i >= 0; i--) {
			if (getChildAt(i) instanceof EssVolume) {
				result += ((EssVolume) getChildAt(i)).getVolumeSize();
			}
		}
		return result;
	}

	/**
	 * Gets the usable space for this rank.
	 * 
	 * @return long representing the usable space on this rank.
	 */
	public long getUserSpace() {
		// Zero means not yet computed. The check is repeated inside the lock so that a thread
		// which waited does not compute it again. A result of 0, such as for a rank with no free
		// space, is recomputed on every call.
		long space = lUserSpace;
		if (space <= 0L) {
			synchronized (this) {
				space = lUserSpace;
				if (space <= 0L) {
					space = ConfigHelper.computeLogicalVolSpace(
							lFreeSpace, (short) 0, sTrackFormat, sRankWidth,
							iDdmSize);
					lUserSpace = space;
				}
			}
		}
		return space;
	}

	/**
	 * Gets the usable space for this rank.
	 * 
	 * @param lFreeSpace
	 * @param rank
	 * @return long representing the usable space for the specified rank.
	 */
	public static long getUserSpace(long lFreeSpace, EssRank rank) {

		// Computes for the given free space with the rank's format, width and DDM size, without
		// reading or changing the rank's cached value.
		return ConfigHelper
				.computeLogicalVolSpace(lFreeSpace, (short) 0, rank
						.getTrackFormat(), rank.getRankWidth(), rank
						.getDdmSize());
	}

	/**
	 * Adds this rank under the matching disk adapter of the matching cluster
	 * of the specified ESS.
	 * 
	 * @param essSystem
	 * @return true if the rank was inserted, false otherwise.
	 */
	public boolean insertNode(EssSystem essSystem) {

		boolean inserted = false;

		// Matches only when this rank's ESS Id equals the Id derived from the system's type, model
		// and serial. strEssId must be set, or this throws NullPointerException.
		if (strEssId.equals(essSystem.getEssId())) {
			EssCluster cluster = null;
			for (int i = 0; !inserted
					&& i < essSystem.getNumberOfChildren(); i++) {
				// The cluster variable is assigned inside the condition, only after the instanceof
				// check has passed.
				if (essSystem.getChildAt(i) instanceof EssCluster
						&& strClusterId.equals((cluster = (EssCluster) essSystem
								.getChildAt(i)).getClusterId())) {
					for (int j = 0; !inserted
							&& j < cluster.getNumberOfChildren(); j++) {
						if (cluster.getChildAt(j) instanceof EssDa
								&& strDaPairId
										.equals(((EssDa) cluster.getChildAt(j))
												.getDaPairId())) {
							// The rank goes under the first matching adapter only, and both loops
							// stop there. If no cluster or adapter matches, the rank is not
							// attached and false is returned.
							cluster.getChildAt(j).addChild(this);
							inserted = true;
						}
					}
				}
			}
		}

		return inserted;
	}

	/**
	 * Computes the rank utilization, in percent, as the larger of the
	 * throughput and bandwidth costs.
	 */
	public double computeCost(long timeStamp, short endUser, WorkloadPerfUtil wktl) {
		//Rank capacity in IOPS and MBPS
		int rankRand4kIopsRead = PerfConsts.getRankRanRdIops(sRankWidth, iDdmSpeed);
		
		int rankRand4kIopsWrite = PerfConsts.getRankRanWrIops(sRankWidth, iDdmSpeed);
		
		int rankSeqIosizeRead = PerfConsts.getRankSeqRdMbps(sRankWidth, iDdmSpeed);
		
		int rankSeqIosizeWrite = PerfConsts.getRankSeqWrMbps(sRankWidth, iDdmSpeed);
		
		//Rank Workload
		double totalRandIopsRead = wktl.getRdMissIops(timeStamp);
		
		double totalRandIopsWrite = wktl.getWrMissIops(timeStamp);
		
		double totalRandMbpsRead = wktl.getRdMissMbps(timeStamp);
		
		double totalRandMbpsWrite = wktl.getWrMissMbps(timeStamp);
		
		double totalSeqRead = wktl.getSeqRdMbps(timeStamp);
		
		// In the throughput cost, sequential MB/s is turned into 64 KB operations by dividing by
		// 0.064 and charged against the random read IOPS limit, so 6.4 MB/s counts as 100
		// operations. Each term is a fraction of a capacity. A zero capacity gives Infinity or NaN
		// rather than an exception, since the division is done in double.
		double totalSeqWrite = wktl.getSeqWrMbps(timeStamp);
		
		//Rank Cost
		double costThroughput = totalRandIopsRead / rankRand4kIopsRead
								+ totalRandIopsWrite / rankRand4kIopsWrite
								+ (totalSeqRead + totalSeqWrite)
								/ 0.064
								/ rankRand4kIopsRead;
		double costBandwidth = (totalRandMbpsRead + totalSeqRead)/ rankSeqIosizeRead;
		// Raid type 4 is RAID-5. Its random write MB/s is counted four times against the
		// sequential write limit, while other types count it once.
		if(sRaidType ==(short) 4)
			costBandwidth = costBandwidth + (totalRandMbpsWrite * 4 + totalSeqWrite) / rankSeqIosizeWrite;
		else
			costBandwidth = costBandwidth + (totalRandMbpsWrite  + totalSeqWrite) / rankSeqIosizeWrite;
		// The larger of the two fractions wins and is scaled to percent. For example, a throughput
		// of 0.3 and a bandwidth of 0.45 give 45.0.
		double utilization = Math.max(costThroughput, costBandwidth);
		utilization = utilization * 100;
		return utilization;
	}
	
	/**
	 * Generates a string representation of this object.
	 * 
	 * @return String representation of this object.
	 */
	public String toString() {

		StringBuffer sb = new StringBuffer(128);
		sb.append(strEssId).append(',').append(strClusterId).append(',')
				.append(strDaPairId).append(',').append(getRankId()).append(
						" - ").append(strResName).append(" (").append(
						super.toString()).append(") - LA").append(sLssAddr)
				.append(',').append(sNumVols).append("vols,").append(
						sNumNewVols).append("new,");
		switch (sRaidType) {
		case 0:
			sb.append("JBOD");
			break;
		case 4:
			sb.append("RAID-5");
			break;
		case 5:
			sb.append("RAID-10");
			break;
		default:
			sb.append("error");
		}
		sb.append(',');
		switch (sTrackFormat) {
		case 0:
			sb.append("FB");
			break;
		case 1:
			sb.append("3380");
			break;
		case 2:
			sb.append("3390");
			break;
		default:
			sb.append("error");
		}
		sb.append(',');
		switch (sRankWidth) {
		case 3:
			sb.append("3x3");
			break;
		case 4:
			sb.append("4x4");
			break;
		case 6:
			sb.append("6PS");
			break;
		case 7:
			sb.append("7P");
			break;
		default:
			sb.append("error");
		}
		// DDM size is stored in tenths of GB, so 364 prints as 36.4GB. The user space shown is the
		// cached field, so it reads 0 until getUserSpace has run.
		sb.append(',').append(iDdmSize / 10.0).append("GB,").append(iDdmSpeed)
				.append("RPM,").append(
						ConfigHelper.convertSectorsToMb(lCapacity)).append(
						"MBcap,").append(
						ConfigHelper.convertSectorsToMb(lFreeSpace)).append(
						"MBfree,").append(
						ConfigHelper.convertSectorsToMb(lUserSpace)).append(
						"MBusr,").append(
						ConfigHelper.convertSectorsToMb(getUnassignedCap()))
				.append("MBvols");
		return sb.toString();
	}

	/**
	 * Generates a copy of this object.
	 */
	public Object clone() {
		return super.clone();
	}
}
