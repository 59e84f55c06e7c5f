/*
 * Holds one performance sample for a storage resource. It stores descriptive strings (nickname,
 * date, time, resource, storage type, RAID level, disk count), sixteen long statistic values
 * indexed by the STAT_ constants, a resource type code and a creation timestamp. setRuleValue
 * overwrites a statistic and addRuleValue adds to it. Statistics are read either as a decimal
 * string for table cells or as a raw long. Both constructors stamp epochTime from the current
 * clock, so it marks creation time unless setEpochTime runs again.
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.storage.console.util.LogUtilities;

import java.util.Date;

public class PerformanceStatisticRecord
{
    /** statistics definition **/
    public final int STAT_READ_IO_SEC_TO_DISK                    = 0;
    /**
     * These constants are instance fields, not static, so callers reach them through a record, as
     * in psr.STAT_READ_IO_SEC_TO_DISK; the values 0 to 15 index ruleValue.
     */
    public final int STAT_WRITE_IO_SEC_TO_DISK                   = 1;
    public final int STAT_READ_DISK_SERVICE_TIME                 = 2;
    public final int STAT_WRITE_DISK_SERVICE_TIME                = 3;
    public final int STAT_READ_MB_SEC_TO_DISK                    = 4;
    public final int STAT_WRITE_MB_SEC_TO_DISK                   = 5;
    public final int STAT_READ_IO_SEC                            = 6;
    public final int STAT_WRITE_IO_SEC                           = 7;
    public final int STAT_READ_KB_IO                             = 8;
    public final int STAT_WRITE_KB_IO                            = 9;
    public final int STAT_READ_SVC_TIME                          = 10;
    public final int STAT_WRITE_SVC_TIME                         = 11;
    public final int STAT_READ_HIT_PERCENTAGE                    = 12;
    public final int STAT_READ_MB_IO                             = 13;
    public final int STAT_WRITE_MB_IO                            = 14;
    public final int STAT_AVG_ADAPTER_POPULATION                 = 15;
    /**
     * ruleValue's indexes stop at 15, so this code has no slot there; the timestamp is kept in
     * epochTime instead.
     */
    public final int STAT_EPOCH_TIME                             = 16;


	/** resource types**/
	public final int TYPE_RANK                                =   0;
	/**
	 * These codes are only stored by setResourceType and returned by getResourceType; nothing in
	 * this class interprets them.
	 */
	public final int TYPE_VOLUME                              =   1;
	public final int TYPE_CLUSTER                             =   2;
	public final int TYPE_ECKD                                =   3;
	public final int TYPE_SCSI                                =   4;
	public final int TYPE_PPRC                                =   5;
	public final int TYPE_TOTAL_HBA							  =   6;
	public final int TYPE_TOTAL_RAID						  =   7;
	public final int TYPE_TOTAL_VOL							  =   8;

	/** current stats information*/
	private String Nickname;      // volume nickname
	private String Date;          // sample date
	private String Time;          // sample time
	private String Resource;      // resource name
	private String storageType;   // SCSI or ECKD
	private String RAID;          // RAID level
	private String diskInRank;    // number of disks in the rank
	/**
	 * There are sixteen slots, all 0 until set, so a statistic never written reads back as 0, or
	 * "0" through getRuleValue.
	 */
	private long[]  ruleValue                                    = new long[16];
	private long epochTime										 = 0;
    private int resourceType;     //Rank, Volume, Cluster

    /**
     * The bean is only kept for the accessor pair at the end of the class; no other method here
     * reads it.
     */
    private PerformanceBean pb = null;

	public PerformanceStatisticRecord()
	{
		LogUtilities.logEntry(this, "PerformanceStatisticRecord()", null);
		LogUtilities.logExit(this, "PerformanceStatisticRecord()", null );

		// Stamps the record with its creation time in milliseconds; the descriptive fields stay
		// null until their setters run.
		this.setEpochTime();
	}

	public PerformanceStatisticRecord(String nick,   String date,    String time,  String res,     String sType,
		                              String raid,   int    ruleType, int    value)
	{
		this.setNickname(nick);
		this.setDate(date);
		this.setTime(time);
		this.setResource(res);
		this.setStorageType(sType);
		this.setRAID(raid);
		// The int value widens to long and fills one statistic slot. diskInRank and resourceType
		// are not set here, so they stay null and 0.
		this.setRuleValue(ruleType, value);
		this.setEpochTime();
	}

	public void setDate(String date) {
		LogUtilities.logEntry(this, "setDate()", null);
		LogUtilities.logExit(this, "setDate()", null );
		Date = date;
	}

	public String getDate() {
		LogUtilities.logEntry(this, "getDate()", null);
		LogUtilities.logExit(this, "getDate()", null );
		return Date;
	}

	public String getDiskInRank() {
		LogUtilities.logEntry(this, "getDiskInRank()", null);
		LogUtilities.logExit(this, "getDiskInRank()", null );
		return diskInRank;
	}

	/**
	 * This is the setter for the value that getDiskInRank returns, even though the names differ.
	 */
	public void setDiskRank(String no) {
		LogUtilities.logEntry(this, "setDiskRank()", null);
		LogUtilities.logExit(this, "setDiskRank()", null );
		diskInRank = no;
	}

	public void setNickname(String nickname) {
		LogUtilities.logEntry(this, "setNickname()", null);
		LogUtilities.logExit(this, "setNickname()", null );
		Nickname = nickname;
	}

	public String getNickname() {
		LogUtilities.logEntry(this, "getNickname()", null);
		LogUtilities.logExit(this, "getNickname()", null );
		return Nickname;
	}

	public void setRAID(String raid) {
		LogUtilities.logEntry(this, "setRAID()", null);
		LogUtilities.logExit(this, "setRAID()", null );
		RAID = raid;
	}

	public String getRAID() {
		LogUtilities.logEntry(this, "getRAID()", null);
		LogUtilities.logExit(this, "getRAID()", null );
		return RAID;
	}

	public void setResource(String resource) {
		LogUtilities.logEntry(this, "setResource()", null);
		LogUtilities.logExit(this, "setResource()", null );
		Resource = resource;
	}

	public String getResource() {
		LogUtilities.logEntry(this, "getResource()", null);
		LogUtilities.logExit(this, "getResource()", null );
		return Resource;
	}

	//TYPE_RANK , TYPE_VOLUME, TYPE_CLUSTER
	public void setResourceType(int type) {
		LogUtilities.logEntry(this, "setResourceType()", null);
		LogUtilities.logExit(this, "setResourceType()", null );
		resourceType = type;
	}

	public int getResourceType() {
		LogUtilities.logEntry(this, "getResourceType()", null);
		LogUtilities.logExit(this, "getResourceType()", null );
		return resourceType;
	}


	public void setRuleValue(int rule, long val) {
		LogUtilities.logEntry(this, "setRuleValue()", null);
		LogUtilities.logExit(this, "setRuleValue()", null );
		// rule must be 0 to 15; any other index throws ArrayIndexOutOfBoundsException.
		ruleValue[rule] = val;
	}

	public String getRuleValue(int rule) {
		LogUtilities.logEntry(this, "getRuleValue()", null);
		LogUtilities.logExit(this, "getRuleValue()", null );
		// The result is always a decimal string and never null; a stored 1500 gives "1500".
		return new Long(ruleValue[rule]).toString();
	}

	public long getRuleNumberValue(int rule) {
		LogUtilities.logEntry(this, "getRuleNumberValue()", null);
		LogUtilities.logExit(this, "getRuleNumberValue()", null );
		return ruleValue[rule];
	}

	public void setStorageType(String storageTypeName) {
		LogUtilities.logEntry(this, "setStorageType()", null);
		LogUtilities.logExit(this, "setStorageType()", null );
		storageType = storageTypeName;
	}

	public String getStorageType() {
		LogUtilities.logEntry(this, "getStorageType()", null);
		LogUtilities.logExit(this, "getStorageType()", null );
		return storageType;
	}

	public void setTime(String time) {
		LogUtilities.logEntry(this, "setTime()", null);
		LogUtilities.logExit(this, "setTime()", null );
		Time = time;
	}

	public String getTime() {
		LogUtilities.logEntry(this, "getTime()", null);
		LogUtilities.logExit(this, "getTime()", null );
		return Time;
	}

	public long getEpochTime() {
		LogUtilities.logEntry(this, "getTime()", null);
		LogUtilities.logExit(this, "getTime()", null );
		return epochTime;
	}

	/** Stamps the record with the current time */
	public void setEpochTime() {
		LogUtilities.logEntry(this, "setEpochTime()", null);
		LogUtilities.logExit(this, "setEpochTime()", null );
		// Milliseconds since the Unix epoch, taken from java.util.Date at the time of the call.
		epochTime = new Date().getTime();
	}

    /** Add stat value to rule **/
    public void addRuleValue(int type, String val) {
        LogUtilities.logEntry(this, "addRuleValue()", null);
        // getRuleValue always returns a string, so the sum branch runs. For example, with 40
        // stored and val "25", both strings are parsed and 65 is stored back.
        if (getRuleValue(type)!=null)
            this.setRuleValue( type, new Long( this.getLong(val) + this.getLong(this.getRuleValue(type)) ));
        else
            this.setRuleValue( type, this.getLong(val) );

        LogUtilities.logExit(this, "AddRuleValue()", null );
    }


    private long getLong(String in) {
        LogUtilities.logEntry(this, "getLong()", null);
        LogUtilities.logExit(this, "getLong()", null );
        // Parses a decimal integer string. Null or a value such as "2.5" makes new Long throw
        // NumberFormatException, which propagates out of addRuleValue and leaves the stored value
        // unchanged.
        return (new Long(in)).longValue();
	}

	public PerformanceBean getPerformanceBean() {
		return this.pb;
	}

	public void setPerformanceBean(PerformanceBean _pb) {
		this.pb = _pb;
	}
}
