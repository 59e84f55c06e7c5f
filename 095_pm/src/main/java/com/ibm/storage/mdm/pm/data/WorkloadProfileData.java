/*
 * Holds one named workload profile: an I/O demand, a transfer size, four random/sequential
 * read/write percentages that must total 100, read cache hit and write destage percentages, a
 * cache holding time and a peak activity time. A profile is built from defaults, from explicit
 * values, by copying, from a Properties set, or by deriving the percentages from volume
 * statistics. Validated values pass through the synchronized setters. toProperties and
 * fromProperties use the same prefixed keys, so one profile's properties rebuild an equal profile.
 * Equality, hashing and ordering depend on the name alone.
 */
package com.ibm.storage.mdm.pm.data;

import java.io.Serializable;
import java.util.Properties;

/**
 * Because equals, hashCode and compareTo use only the name, a hashed or sorted set of profiles
 * holds at most one profile per name, whatever the metric values.
 */
public class WorkloadProfileData implements Cloneable, Comparable, Serializable
{
    // -------------------------------------------------------------------------
    public static final String[] METRICS =
    {
"IoDemand",
"AverageTransferSize",
"RandomReadPerc",
"RandomWritePerc",
"SequentialReadPerc",
"SequentialWritePerc",
"ReadCacheHitPerc",
"WriteDestagePerc",
"AverageCacheHoldTime"
    };

    // -------------------------------------------------------------------------
    private String strName;      // the name
    private String strDesc;      // the description
    private double dIoDemand;    // the I/O demand
    private int iXferSize;       // the avg. transfer size
    /**
     * This field and the next three form one split that setIoAttributes keeps at 0..100 each with
     * a sum of exactly 100; no setter changes one of them alone.
     */
    private short sRanReads;     // the random read percentage
    private short sRanWrites;    // the random write percentage
    private short sSeqReads;     // the sequential read percentage
    private short sSeqWrites;    // the sequential write percentage
    private short sReadHits;     // the read cache hit percentage
    private short sWriteDes;     // the write destage percentage
    private int iCacheHold;      // the avg. cache holding time
    /**
     * setPeakActivity rejects null and stores a clone, but getPeakActivity hands out this stored
     * instance itself.
     */
    private PerfActivityTime patPeak; // the peak activity time
    /**
     * Only the private setCustom changes this after construction; it is saved to properties as 1
     * or 0.
     */
    private boolean bCustom;     // is this a custom profile?

    // -------------------------------------------------------------------------
    static final long serialVersionUID = -6193304848656019781L;

    // -------------------------------------------------------------------------
    // Constructor.  Uses default values for everything except the name.
    //
    public WorkloadProfileData(String strName)
    {
        // Only the name goes through its setter, so the 1-to-64 character rule applies. The other
        // fields are assigned directly, and the defaults 70 + 30 + 0 + 0 meet the rule that the
        // four operation percentages total 100.
        setName(strName);
        this.strDesc = "";
        this.dIoDemand = 1.0D;
        this.iXferSize = 8;
        this.sRanReads = 70;
        this.sRanWrites = 30;
        this.sSeqReads = 0;
        this.sSeqWrites = 0;
        this.sReadHits = 50;
        this.sWriteDes = 50;
        this.iCacheHold = 0;
        this.patPeak = new PerfActivityTime();
        this.bCustom = true;
    }

    // Constructor.
    public WorkloadProfileData(String strName, String strDesc, double dIoDemand,
                               int iXferSize, short sRanReads, short sRanWrites,
                               short sSeqReads, short sSeqWrites, short sReadHits,
                               short sWriteDes, int iCacheHold, PerfActivityTime patPeak,
                               boolean bCustom)
    {
        // Every value passes through its setter, so a bad name, an over-long description, a
        // percentage outside 0..100, a split not totalling 100 or a null peak time throws
        // IllegalArgumentException partway through construction.
        setName(strName);
        setDescription(strDesc);
        setIoDemand(dIoDemand);
        setAverageTransferSize(iXferSize);
        setIoAttributes(sRanReads, sRanWrites, sSeqReads, sSeqWrites);
        setReadCacheHitPerc(sReadHits);
        setWriteDestagePerc(sWriteDes);
        setAverageCacheHoldTime(iCacheHold);
        setPeakActivity(patPeak);
        setCustom(bCustom);
    }

    // Constructor.  Calls fromProperties.  Throws on all errors.
    public WorkloadProfileData(Properties props) throws NumberFormatException
    {
        // A missing or malformed key fails construction; fromProperties shows which exception each
        // case raises.
        fromProperties(props);
    }

    // Constructor.  Create a new workload profile from the given volume stats.
    // Note that some values can't be derived, so they default to fixed values.
    //
    public WorkloadProfileData(EssVolStatsData volStats, double dIoDemand)
    {
        long lRanReads;      // number of random reads
        long lRanWrites;     // number of random writes
        long lSeqReads;      // number of sequential reads
        long lSeqWrites;     // number of sequential writes
        long lTotalOps;      // total operations
        long lTotalRem;      // percentages are rounded

        lRanReads  = 0L;
        lRanWrites = 0L;
        lSeqReads  = 0L;
        lSeqWrites = 0L;

        // Only these four counts, the random read hits and the cache-to-disk operations are taken
        // from the statistics.
        lRanReads  = volStats.getRanReads();
        lRanWrites = volStats.getRanWrites();
        lSeqReads  = volStats.getSeqReads();
        lSeqWrites = volStats.getSeqWrites();

        // no operations recorded: weight all four kinds equally
        if (lRanReads == 0L && lRanWrites == 0L &&
            lSeqReads == 0L && lSeqWrites == 0L)
            lRanReads = lRanWrites = lSeqReads = lSeqWrites = 1L;
        // Half the total, by integer division, is added before each division so the percentages
        // below round half up.
        lTotalOps = lRanReads + lRanWrites + lSeqReads + lSeqWrites;
        lTotalRem = lTotalOps / 2L;

        long lReadHits;      // read cache hits
        long lWriteDes;      // write cache destages

        // Hits per random read, rounded by adding half the divisor: 3 hits out of 8 random reads
        // gives (300 + 4) / 8 = 38. The destage percentage uses cache-to-disk operations over
        // random writes the same way.
        lReadHits = (long)((volStats.getRanReadHits() * 100.0D +
                    lRanReads / 2L) / (double)lRanReads);
        lWriteDes = (long)((volStats.getCacheToDiskOps() * 100.0D +
                    lRanWrites / 2L) / (double)lRanWrites);

        // A hit or destage count above the matching random operation count would give more than
        // 100, which the setters reject, so both are capped at 100.
        if (lReadHits > 100L)
            lReadHits = 100L;
        if (lWriteDes > 100L)
            lWriteDes = 100L;

        // avg transfer size, cache holding time, peak activity time and
        // custom indicator can't be derived
        setName("newProfile");
        setDescription("");
        setIoDemand(dIoDemand);
        setAverageTransferSize(8);
        setReadCacheHitPerc((short)(int)lReadHits);
        setWriteDestagePerc((short)(int)lWriteDes);
        setAverageCacheHoldTime(0);
        setCustom(true);
        setPeakActivity(new PerfActivityTime());

        short sRanReadPerc;      // random read %
        short sRanWritePerc;     // random write %
        short sSeqReadPerc;      // sequential read %
        short sSeqWritePerc;     // sequential write %
        short sPercentage[];

        // note that the rounded values may not add up to exactly 100
        sRanReadPerc = (short)(int)((100.0D * lRanReads + lTotalRem) /
                       lTotalOps);
        sRanWritePerc = (short)(int)((100.0D * lRanWrites + lTotalRem) /
                        lTotalOps);
        sSeqReadPerc = (short)(int)((100.0D * lSeqReads + lTotalRem) /
                       lTotalOps);
        sSeqWritePerc = (short)(int)((100.0D * lSeqWrites + lTotalRem) /
                        lTotalOps);
        sPercentage = (new short[]
        {
            sRanReadPerc, sRanWritePerc, sSeqReadPerc, sSeqWritePerc
        });

        // Walks from the last percentage back to the first, moving each nonzero entry one step
        // toward a total of 100 and stopping once that total is reached. Zero entries are never
        // changed, so a kind with no operations stays at 0. With 17, 17, 17, 50 the last becomes
        // 49. With counts 1, 1, 1, 0 the rounded 33, 33, 33, 0 skips the zero and raises the third
        // to 34.
        for (int iPerc = sPercentage.length - 1; iPerc >= 0; iPerc--)
        {
            int iTotal = sPercentage[0] + sPercentage[1] + sPercentage[2] + sPercentage[3];

            if (iTotal == 100)
                break;
            if (sPercentage[iPerc] > 0 && iTotal > 100)
                sPercentage[iPerc]--;
            else
            if (sPercentage[iPerc] > 0 && iTotal < 100)
                sPercentage[iPerc]++;
        }

        // If the adjustments leave a total other than 100, setIoAttributes throws
        // IllegalArgumentException and construction fails.
        setIoAttributes(sPercentage[0], sPercentage[1],
                        sPercentage[2], sPercentage[3]);
    }

    // Copy constructor.
    public WorkloadProfileData(WorkloadProfileData wpdSource)
    {
        // Fields are copied directly, without the setters' checks. Only the peak activity is
        // cloned, so the copy and the source do not share that instance.
        this.strName     = wpdSource.strName;
        this.strDesc     = wpdSource.strDesc;
        this.dIoDemand   = wpdSource.dIoDemand;
        this.iXferSize   = wpdSource.iXferSize;
        this.sRanReads   = wpdSource.sRanReads;
        this.sRanWrites  = wpdSource.sRanWrites;
        this.sSeqReads   = wpdSource.sSeqReads;
        this.sSeqWrites  = wpdSource.sSeqWrites;
        this.sReadHits   = wpdSource.sReadHits;
        this.sWriteDes   = wpdSource.sWriteDes;
        this.iCacheHold  = wpdSource.iCacheHold;
        this.patPeak     = ((PerfActivityTime) wpdSource.patPeak.clone());
        this.bCustom     = wpdSource.bCustom;
    }

    // -------------------------------------------------------------------------
    public final String getName()
    {
        return this.strName;
    }

    public final String getDescription()
    {
        return this.strDesc;
    }

    public final double getIoDemand()
    {
        return this.dIoDemand;
    }

    public final int getAverageTransferSize()
    {
        return this.iXferSize;
    }

    public final short getRandomReadPerc()
    {
        return this.sRanReads;
    }

    public final short getRandomWritePerc()
    {
        return this.sRanWrites;
    }

    public final short getSequentialReadPerc()
    {
        return this.sSeqReads;
    }

    public final short getSequentialWritePerc()
    {
        return this.sSeqWrites;
    }

    public final short getReadCacheHitPerc()
    {
        return this.sReadHits;
    }

    public final short getWriteDestagePerc()
    {
        return this.sWriteDes;
    }

    public final int getAverageCacheHoldTime()
    {
        return this.iCacheHold;
    }

    public final PerfActivityTime getPeakActivity()
    {
        // Returns the stored instance rather than a clone, unlike setPeakActivity and clone().
        return this.patPeak;
    }

    public final boolean isCustom()
    {
        return this.bCustom;
    }

    // -------------------------------------------------------------------------
    public synchronized void setName(String strName)
    {
        // The name must be non-null and 1 to 64 characters long; equals, hashCode and compareTo
        // all dereference it.
        if (strName == null || strName.length() == 0 || strName.length() > 64)
            throw new IllegalArgumentException("The given workload profile name (" + strName +
                                               ") is invalid.");
        this.strName = strName;
    }

    public synchronized void setDescription(String strDesc)
    {
        // A null description is stored as the empty string rather than rejected.
        if (strDesc == null)
            strDesc = "";

        if (strDesc.length() > 255)
            throw new IllegalArgumentException("The given workload profile description is too long (" +
                                               strDesc.length() + ").");
        this.strDesc = strDesc;
    }

    public synchronized void setIoDemand(double dIoDemand)
    {
        this.dIoDemand = dIoDemand;
    }

    public synchronized void setAverageTransferSize(int iXferSize)
    {
        this.iXferSize = iXferSize;
    }

    public synchronized void setIoAttributes(short sRanReads, short sRanWrites,
                                             short sSeqReads, short sSeqWrites)
    {
        // Each value is range-checked before the sum is checked. Nothing is stored unless both
        // checks pass, so a rejected call leaves the previous split in place.
        if (sRanReads < 0 || sRanReads > 100 || sRanWrites < 0 ||
            sRanWrites > 100 || sSeqReads < 0 || sSeqReads > 100 ||
            sSeqWrites < 0 || sSeqWrites > 100)
            throw new IllegalArgumentException("The 4 given values are not valid percentages (" +
                                               sRanReads + ", " + sRanWrites + ", " +
                                               sSeqReads + ", " + sSeqWrites + ").");
        if ((sRanReads + sRanWrites + sSeqReads + sSeqWrites) != 100)
            throw new IllegalArgumentException("The 4 given percentage values do not equal 100 percent (" +
                                               sRanReads + ", " + sRanWrites + ", " +
                                               sSeqReads + ", " + sSeqWrites + ").");

        this.sRanReads  = sRanReads;
        this.sRanWrites = sRanWrites;
        this.sSeqReads  = sSeqReads;
        this.sSeqWrites = sSeqWrites;
    }

    public synchronized void setReadCacheHitPerc(short sReadHits)
    {
        // Accepts 0 through 100 inclusive; anything else throws and keeps the old value, as the
        // destage setter does too.
        if (sReadHits < 0 || sReadHits > 100)
            throw new IllegalArgumentException("The given value is not a valid percentage (" +
                                               sReadHits + ").");
        this.sReadHits = sReadHits;
    }

    public synchronized void setWriteDestagePerc(short sWriteDes)
    {
        if (sWriteDes < 0 || sWriteDes > 100)
            throw new IllegalArgumentException("The given value is not a valid percentage (" +
                                               sWriteDes + ").");
        this.sWriteDes = sWriteDes;
    }

    public synchronized void setAverageCacheHoldTime(int iCacheHold)
    {
        this.iCacheHold = iCacheHold;
    }

    public synchronized void setPeakActivity(PerfActivityTime patPeak)
    {
        // Null is rejected. The result of patPeak.clone() is stored instead of the caller's
        // argument.
        if (patPeak == null)
            throw new IllegalArgumentException("The workload profile peak activity time must be non-null.");

        this.patPeak = ((PerfActivityTime) patPeak.clone());
    }

    // Only used internally by the constructors and fromProperties.
    private synchronized void setCustom(boolean bCustom)
    {
        this.bCustom = bCustom;
    }

    // -------------------------------------------------------------------------
    // Override of Object.equals().  Returns true if the input names are the
    // same.
    public boolean equals(Object obj)
    {
        if (obj instanceof WorkloadProfileData) {
            WorkloadProfileData wpd = (WorkloadProfileData)obj;
            // Two profiles with the same name are equal even if every metric differs. A null or
            // non-profile argument yields false.
            return this.strName.equals(wpd.strName);
        }

        return false;
    }

    // Override of Object.hashCode().  Consistent with equals, uses only the name.
    public int hashCode()
    {
        return this.strName.hashCode();
    }

    // Implementation of Comparable.compareTo().  Case-sensitive.
    public int compareTo(Object obj)
    {
        // A non-profile argument throws ClassCastException and null throws NullPointerException.
        // Ordering follows String.compareTo, so "Zeta" sorts before "alpha".
        WorkloadProfileData wpd = (WorkloadProfileData)obj;
        return this.strName.compareTo(wpd.strName);
    }

    // Override of Object.toString().  Returns the string representation.
    public String toString()
    {
        StringBuffer sb = new StringBuffer(256);

        // super.toString() gives Object's class name and hex hash, and since hashCode is
        // overridden that hex comes from the name's hash. The values follow in fixed order, with
        // the custom flag before the bracketed peak time and the description omitted.
        sb.append(this.strName).append(" (").append(super.toString()).append(") - ");
        sb.append(this.dIoDemand).append(',');
        sb.append(this.iXferSize).append(',');
        sb.append(this.sRanReads).append(',');
        sb.append(this.sRanWrites).append(',');
        sb.append(this.sSeqReads).append(',');
        sb.append(this.sSeqWrites).append(',');
        sb.append(this.sReadHits).append(',');
        sb.append(this.sWriteDes).append(',');
        sb.append(this.iCacheHold).append(',');
        sb.append(this.bCustom).append(",[");
        sb.append(this.patPeak.toString()).append(']');

        return sb.toString();
    }

    // -------------------------------------------------------------------------
    // Returns a properties object representing this object.
    //
    public Properties toProperties()
    {
        Properties props = new Properties();
        // Keys start with the runtime class name, so fromProperties finds them only when running
        // in that same class.
        String strPrefix = this.getClass().getName();

        props.setProperty(strPrefix + ".Name", this.strName);
        props.setProperty(strPrefix + ".Description", this.strDesc);
        props.setProperty(strPrefix + ".IoDemand", "" + this.dIoDemand);
        props.setProperty(strPrefix + ".AverageTransferSize", "" + this.iXferSize);
        props.setProperty(strPrefix + ".RandomReadPerc", "" + this.sRanReads);
        props.setProperty(strPrefix + ".RandomWritePerc", "" + this.sRanWrites);
        props.setProperty(strPrefix + ".SequentialReadPerc", "" + this.sSeqReads);
        props.setProperty(strPrefix + ".SequentialWritePerc", "" + this.sSeqWrites);
        props.setProperty(strPrefix + ".ReadCacheHitPerc", "" + this.sReadHits);
        props.setProperty(strPrefix + ".WriteDestagePerc", "" + this.sWriteDes);
        props.setProperty(strPrefix + ".AverageCacheHoldTime", "" + this.iCacheHold);
        props.setProperty(strPrefix + ".CustomIndicator", "" + (this.bCustom ? 1 : 0));

        // The peak time's own properties are merged into this set, and fromProperties passes the
        // whole set to the PerfActivityTime constructor.
        props.putAll(this.patPeak.toProperties());

        return props;
    }

    // Updates the contents of this object from the given properties object.
    // Throws IllegalArgumentException if the properties or values are invalid.
    // Might possibly throw other exceptions as well.
    //
    public synchronized void fromProperties(Properties props)
    throws NumberFormatException, IllegalArgumentException
    {
        String strPrefix = this.getClass().getName();
        // The peak time is parsed before any field changes, so a failure there leaves this object
        // as it was. A failure in any later step leaves the fields set before it already updated.
        PerfActivityTime patPeak = new PerfActivityTime(props);

        // A missing key yields null from getProperty. setName then throws
        // IllegalArgumentException, Double.parseDouble throws NullPointerException, the integer
        // and short parsers throw NumberFormatException, and a missing description becomes empty.
        setName(props.getProperty(strPrefix + ".Name"));
        setDescription(props.getProperty(strPrefix + ".Description"));
        setIoDemand(Double.parseDouble(props.getProperty(strPrefix + ".IoDemand")));
        setAverageTransferSize(Integer.parseInt(props.getProperty(strPrefix + ".AverageTransferSize")));
        setIoAttributes(Short.parseShort(props.getProperty(strPrefix + ".RandomReadPerc")),
                        Short.parseShort(props.getProperty(strPrefix + ".RandomWritePerc")),
                        Short.parseShort(props.getProperty(strPrefix + ".SequentialReadPerc")),
                        Short.parseShort(props.getProperty(strPrefix + ".SequentialWritePerc")));
        setReadCacheHitPerc(Short.parseShort(props.getProperty(strPrefix + ".ReadCacheHitPerc")));
        setWriteDestagePerc(Short.parseShort(props.getProperty(strPrefix + ".WriteDestagePerc")));
        setAverageCacheHoldTime(Integer.parseInt(props.getProperty(strPrefix + ".AverageCacheHoldTime")));
        // Any nonzero integer counts as custom, which accepts the 1 or 0 that toProperties writes.
        setCustom(Integer.parseInt(props.getProperty(strPrefix + ".CustomIndicator")) != 0);
        setPeakActivity(patPeak);
    }

    // Override of Object.clone().  Returns null on failure.
    public Object clone()
    {
        WorkloadProfileData ret = null;

        try {
            // Object.clone copies every field and so shares the peak instance; the peak is then
            // replaced with its own clone, while the other fields are primitives or Strings.
            ret = (WorkloadProfileData)super.clone();

            ret.patPeak = ((PerfActivityTime) this.patPeak.clone());
        }
        catch (CloneNotSupportedException e) {
        }

        return ret;
    }
}
