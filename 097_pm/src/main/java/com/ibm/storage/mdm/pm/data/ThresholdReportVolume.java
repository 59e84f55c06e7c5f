package com.ibm.storage.mdm.pm.data;

import java.util.Vector;

/**
 * A LUN node holding its statistics intervals and assigned hosts. iStatsIdx selects the target
 * interval, and -1 means none.
 */
public class ThresholdReportVolume extends AdvisorNodeEss
{
	private Vector vecStats;
	private Vector vecHosts;

	private int iStatsIdx;
	
	static final long serialVersionUID = -7171132254621392481L;

	/** Constructs an empty ThresholdReportVolume object. */
	public ThresholdReportVolume()
	{
		super();
		vecStats = new Vector(20);
		vecHosts = new Vector(8);
		iStatsIdx = -1;
	}

	/** Constructs a ThresholdReportVolume object and sets all its data members to the given values.
	 *  All standard and extended attributes of this object are set according to AdvisorNodeEss. */
	public ThresholdReportVolume(short iType,
			String strId,
			String strWwn,
			String strName,
			String strCaption,
			String strVendor,
			String strModel,
			short iState,
			long lCapacity,
			short iStatus,
			short iCntCount,
			short iCookie)
	{
		super(iType, strId, strWwn, strName, strCaption, strVendor, strModel,
				iState, lCapacity, iStatus, iCntCount, iCookie);
		vecStats = new Vector(20);
		vecHosts = new Vector(8);
		iStatsIdx = -1;
	}

	/** Constructs a ThresholdReportVolume object as a copy of the given ThresholdReportVolume object. */
	public ThresholdReportVolume(ThresholdReportVolume avlLun)
	{
		super(avlLun); // copies standard members of AdvisorNodeEss including the extended attributes
		// Vector.clone is shallow, so the copy shares its statistics and host objects with the
		// source.
		vecStats = (Vector)avlLun.vecStats.clone();
		vecHosts = (Vector)avlLun.vecHosts.clone();
		iStatsIdx = avlLun.iStatsIdx;
	}

	/** Constructs a ThresholdReportVolume object by copying the appropriate data members of the given AdvisorNodeEss object. */
	public ThresholdReportVolume(AdvisorNodeEss anEss)
	{
		// The superclass copy runs before the type check. A non-LUN node causes an
		// IllegalArgumentException.
		super(anEss); // copies standard members of AdvisorNodeEss including the extended attributes

		// node type 4 denotes a LUN
		if (anEss.getType() != 4) throw new IllegalArgumentException("Specified node is not a LUN.");
		vecStats = new Vector(20);
		vecHosts = new Vector(8);
		iStatsIdx = -1;
	}

	/** Returns the performance statistics collection of this volume. */
	public final Vector getStats() { return vecStats; }
	/** Returns the hosts assigned to this volume. */
	public final Vector getHosts() { return vecHosts; }

	/** Returns the index into the statistics Vector that refers to the entry representing the target statistics.
	 *  @return the index of the entry or -1 if no index entry has been set.
	 *  @see #setStatsIndex(int) */
	public final int getStatsIndex() { return iStatsIdx; }

	/** Sets the statistics data to manage in this ThresholdReportVolume object.
	 *  @param vecInstances - if different from the existing data, the new value replaces the old
	 *      and the index to the current stats data is reset to -1. */
	public synchronized void setStats(Vector vecInstances){
		// Compared by reference. Passing the same vector keeps the index, while a different one
		// resets it because the old index may not fit the new data.
		if (vecStats != vecInstances)
		{
			vecStats = vecInstances;
			iStatsIdx = -1;
		}
	}

	/** Sets the hosts data to manage in this ThresholdReportVolume object.
	 *  @param vecInstances - if different from the existing data, the new value replaces the old. */
	public synchronized void setHosts(Vector vecInstances){
		if (vecHosts != vecInstances)
		{
			vecHosts = vecInstances;
		}
	}

	/** Sets the index for the statistics data that are currently in effect in this ThresholdReportVolume object.
	 *  @param iEntryIdx must be less than the size of the collection vector, otherwise no changes are made.
	 *  @see #getStatsIndex() */
	public synchronized void setStatsIndex(int iEntryIdx)
	{
		// Only the upper bound is checked, so a negative index is accepted and getTargetStats then
		// returns null.
		if (iEntryIdx < vecStats.size()) iStatsIdx = iEntryIdx;
	}

	public String getVolumeId(){
		// Type 4 is the LUN node type, as checked in the copy constructor.
		return getId((short) 4);
	}

	/** Returns the data value object for the time interval being managed by this ThresholdReportVolume object.
	 * @see #iStatsIdx */
	public ThresholdReportStats getTargetStats()
	{
		// Checked again here because the vector from getStats is live and may have shrunk since
		// the index was set.
		if (iStatsIdx >= 0 && iStatsIdx < vecStats.size())
			return (ThresholdReportStats)vecStats.get(iStatsIdx);
		return null;
	}

	/** Returns a comma delimited string of the TPC-R Host Ids for the hosts assigned to this volume. */
	public String getAssignedHosts()
	{
		StringBuffer sbHosts = new StringBuffer(256);
		for (int i = 0; i < vecHosts.size(); i++)
		{
			// Null entries are skipped. The others must be AdvisorHostPort objects, and ids are
			// joined with ", ", e.g. two hosts give "a, b".
			if (vecHosts.get(i) != null)
			{
				if (sbHosts.length() > 0) sbHosts.append(", ");
				sbHosts.append(((AdvisorHostPort)vecHosts.get(i)).getHostId());
			} // if (vecHosts.get(i) != null)
		} // for (int i = 0; i < vecHosts.size(); i++)
		return sbHosts.toString();
	} // getAssignedHosts()



}
