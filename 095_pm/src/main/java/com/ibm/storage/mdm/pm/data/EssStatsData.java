package com.ibm.storage.mdm.pm.data;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class contains ESS configuration data and the associated time interval
 * of the reported performance data.
 * <p>
 * Interval length is calculated as the number of rounded seconds that lay in
 * the interval. The interval length, however is not stored as a data field.
 * It is computed on demand. This common super class abstracts the
 * correlation fields.
 *
 */
public class EssStatsData implements Cloneable, Comparable, Serializable
{
    private String	strEssId;           // ESS ID
    private String	strClusterId;       // ESS cluster ID
    private String	strDaPairId;        // ESS DA pair ID
    private String  strRankId;          // ESS rank ID
    private String  strName;            // object name
    private Date    datStart;
    private Date	datEnd;

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm zzz");
    private static final long MAX_UINT = 4294967295L;

    /**
     * Data versioning
     */
    static final long serialVersionUID = -3548206724013571660L;

    /**
     * Default constructor
     */
    public EssStatsData()
    {
        strName = null;
        strRankId = null;
        strDaPairId = null;
        strClusterId = null;
        strEssId = null;
        datEnd = null;
        datStart = null;
    }

    /**
     * Constructs an EssStatsData object and sets the ESS ID, ESS cluster ID,
     * ESS DA ID, rank ID, and reporting interval. The remaining data values
     * must be set by the caller separately.
     *
     * @param essId             ESS ID. See class ConfigHelper for acceptable values.
     * @param clusterId         ESS cluster ID. See class ConfigHelper for acceptable values.
     * @param daPairId          ESS DA ID. See class ConfigHelper for acceptable values.
     * @param rankId            ESS rank ID. See class ConfigHelper for acceptable values.
     * @param start             Start of the data collection time interval. A non-null start must
     *                          be provided.
     * @param end               End of the data collection time interval.
     */
    public EssStatsData(String essId, String clusterId, String daPairId,
                        String rankId, Date start, Date end)
    {
        strName = null;

        setEssId(essId);
        setClusterId(clusterId);
        setDaPairId(daPairId);
        setRankId(rankId);
        
        setStart(start);
        setEnd(end);
    }

    /**
     * The copy constructor but the copy is shallow. All internal object references
     * are copied.
     * @param data Source data object
     */
    public EssStatsData(EssStatsData data)
    {
        // The two dates are shared with the source, not copied. The setters replace the references
        // with clones, so later setStart or setEnd calls do not affect the source.
        strEssId = data.strEssId;
        strClusterId = data.strClusterId;
        strDaPairId = data.strDaPairId;
        strRankId = data.strRankId;
        strName = data.strName;

        datStart = data.datStart;
        datEnd = data.datEnd;
    }

    /**
     * Gets the ESS ID
     * @return the ESS ID
     */
    public final String getEssId()
    {
        return strEssId;
    }
    
    /**
     * Gets the cluster ID
     * @return the cluster ID
     */
    public final String getClusterId()
    {
        return strClusterId;
    }
    
    /**
     * Gets the DA pair ID
     * @return the DA pair ID
     */
    public final String getDaPairId()
    {
        return strDaPairId;
    }

    /**
     * Gets the rank ID
     * @return the rank ID
     */
    public final String getRankId()
    {
        return strRankId;
    }
    
    /**
     * Gets the object name
     * @return the object name
     */
    public final String getName()
    {
        return strName;
    }
    
    /**
     * Gets the time the data was started being reported
     * @return the time the data collection started
     */
    public final Date getStart()
    {
        return datStart;
    }
    
    /**
     * Gets the time the data was stopped being reported
     * @return the time the data collection ended
     */
    public final Date getEnd()
    {
        return datEnd;
    }

    /**
     * Gets the length of the data time interval. The length is computed by
     * taking the difference between start and end times, round it to the
     * nearest second and return the result. If the start or end is null,
     * zero is returned.
     * @return the interval length in seconds
     */
    public long getIntervalLength()
    {
        long length = 0L;

        if (datStart != null && datEnd != null)
        {
            // Adding 500 before integer division rounds half up to the nearest second: 1499 ms
            // gives 1 and 1500 ms gives 2. When end precedes start the result can be zero or
            // negative.
            length = (datEnd.getTime() - datStart.getTime() + 500L) / 1000L;
        }

        return length;
    }

    /**
     * Sets the ESS ID
     * @param strEssId ESS ID description
     */
    public synchronized void setEssId(String strEssId)
    {
        ConfigHelper.validateEssId(strEssId);
        this.strEssId = strEssId;
    }

    /**
     * Sets the cluster ID
     * @param strClusterId Cluster ID
     */
    public synchronized void setClusterId(String strClusterId)
    {
        ConfigHelper.validateEssClusterId(strClusterId);
        this.strClusterId = strClusterId;
    }

    /**
     * Sets the DA pair ID
     * @param strDaPairId DA pair ID
     */
    public synchronized void setDaPairId(String strDaPairId)
    {
        ConfigHelper.validateEssDaId(strDaPairId);
        this.strDaPairId = strDaPairId;
    }

    /**
     * Sets the rank ID
     * @param strRankId Rank ID
     */
    public synchronized void setRankId(String strRankId)
    {
        // The return value is not used here, and the ID is stored unchanged.
        ConfigHelper.mapRankIdToGroup(strRankId);
        this.strRankId = strRankId;
    }

    /**
     * Sets the object name. May be null.
     * @param strName Object name
     */
    public synchronized void setName(String strName)
    {
    	this.strName = strName;
    }
    
    /**
     * Sets the time interval start
     * @param start Interval start
     */
    public synchronized void setStart(Date start)
    {
        // The Date is cloned so that later changes to the caller's instance do not alter this
        // interval. A null start throws NullPointerException here.
        this.datStart = (Date) start.clone();
    }
    
    /**
     * Sets the time interval end
     * @param end Interval end
     */
    public synchronized void setEnd(Date end)
    {
        // The Date is cloned for the same reason as in setStart, and a null end fails in the same
        // way.
        this.datEnd = (Date) end.clone();
    }
    
    /**
     * Returns a boolean indicating whether there is data for the interval
     * @return always false for this base class
     */
    public boolean isEmpty()
    {
        return false;
    }

    /**
     * Returns the integer delta of two unsigned integer values that are converted
     * into a 64-bit long value. This function compensates for the roll-over of
     * unsigned integers.
     * @param op1   Operand 1, an unsigned integer encoded in a long
     * @param op2   Operand 2, an unsigned integer encoded in a long
     * @return      The delta value
     */
    public static long delta(long op1, long op2)
    {
        long diff = op2 - op1;
        // MAX_UINT + 1 is 2^32, so one unsigned 32-bit wrap is undone. For example, op1 =
        // 4294967290 and op2 = 5 gives diff = -4294967285, and adding 4294967296 gives 11.
        return (diff < 0L) ? (diff + MAX_UINT + 1L) : diff;
    }

    /**
     * Returns true if two objects are equivalent
     * @return true if this argument and the current object are equivalent
     */
    @Override
    public boolean equals(Object o)
    {
        if (o instanceof EssStatsData)
        {
            // Equality covers only the four IDs; name, interval and counters are ignored. This
            // object's IDs must be non-null, which the default constructor does not ensure.
            return (strEssId.equals(((EssStatsData) o).strEssId) &&
                    strClusterId.equals(((EssStatsData) o).strClusterId) &&
                    strDaPairId.equals(((EssStatsData) o).strDaPairId) &&
                    strRankId.equals(((EssStatsData) o).strRankId));
        }

        return false;
    }

    /**
     * Returns a hash code consistent with equals, based on the four IDs
     * @return the hash code
     */
    @Override
    public int hashCode()
    {
        int h = 17;
        h = 31 * h + (strEssId == null ? 0 : strEssId.hashCode());
        h = 31 * h + (strClusterId == null ? 0 : strClusterId.hashCode());
        h = 31 * h + (strDaPairId == null ? 0 : strDaPairId.hashCode());
        h = 31 * h + (strRankId == null ? 0 : strRankId.hashCode());
        return h;
    }

    /**
     * Compares two EssStatData objects. First compares ESS ID, then cluster ID,
     * then DA ID, and finally the rank ID.
     * @param o Other operand
     * @return a negative value if this precedes the argument, a positive value if
     *          the argument precedes this, or 0 if two are the same
     */
    public int compareTo(Object o)
    {
        int i = 0;
        // The order follows the same four IDs as equals. The argument must be an EssStatsData or
        // the cast throws ClassCastException.
        int compareTo = strEssId.compareTo(((EssStatsData) o).strEssId);
        if (compareTo == 0) compareTo = strClusterId.compareTo(((EssStatsData) o).strClusterId);
        if (compareTo == 0) compareTo = strDaPairId.compareTo(((EssStatsData) o).strDaPairId);
        if (compareTo == 0) compareTo = strRankId.compareTo(((EssStatsData) o).strRankId);
        return compareTo;
    }

    /**
     * Gets a human readable representation of the object
     * @return the human readable representation of the object
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(256);
        // The class name and identity hash inside the parentheses tell apart objects with
        // equal IDs.
        synchronized (sdf)
        {
            sb.append(strEssId).append(',').append(strClusterId).append(',').append(strDaPairId).
                    append(',').append(strRankId).append(" (").append(getClass().getName()).append('@').
                    append(Integer.toHexString(System.identityHashCode(this))).append(") - ").
                    append(sdf.format(datStart)).append(',').append(sdf.format(datEnd));
        }
        return sb.toString();
    }

    /**
     * Clones the current stats data. The interval dates of the clone are
     * copies, so the clone and this object do not share them.
     * @return the clone object
     */

    public Object clone()
    {
        EssStatsData cloneData = null;
        try
        {
            // Object.clone copies every field, including subclass counters. It does not throw here
            // because this class implements Cloneable.
            cloneData = (EssStatsData) super.clone();

            cloneData.datStart = (datStart == null) ? null : (Date) datStart.clone();
            cloneData.datEnd = (datEnd == null) ? null : (Date) datEnd.clone();
        }
        catch (CloneNotSupportedException e)
        {
        }
        return cloneData;
    }
}
