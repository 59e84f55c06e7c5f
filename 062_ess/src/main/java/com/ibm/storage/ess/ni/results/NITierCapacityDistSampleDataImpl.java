/*
 * Holds one tier capacity distribution sample: a logical and a physical tier number plus 28
 * capacity counters. The counters form seven categories (noPolicy, pinned, pinning, excludeNL,
 * excludingNL, excludeHDD, excludingHDD), each split into Active, ActiveLarge, LowActive and
 * Inactive. The constructor passes the timestamp and interval to the superclass and takes every
 * counter by position. Each getter returns its field unchanged, and no method here alters a field
 * after construction. toString renders the values through the getters as name: value pairs.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NITierCapacityDistSampleData;

public class NITierCapacityDistSampleDataImpl extends NISampleDataImpl implements NITierCapacityDistSampleData
{
    private static final long serialVersionUID = 1L;

    /**
     * Both tier numbers are plain ints stored as given; nothing here checks their range or relates
     * one to the other.
     */
    private int logicalTierNumber;
    private int physicalTierNumber;
    /**
     * The noPolicy counters start the pattern every category repeats: Active, ActiveLarge,
     * LowActive, Inactive, in that order, which the constructor parameters and toString follow as
     * well.
     */
    private long noPolicyActiveCap;
    private long noPolicyActiveLargeCap;
    private long noPolicyLowActiveCap;
    private long noPolicyInactiveCap;
    private long pinnedActiveCap;
    private long pinnedActiveLargeCap;
    private long pinnedLowActiveCap;
    private long pinnedInactiveCap;
    private long pinningActiveCap;
    private long pinningActiveLargeCap;
    private long pinningLowActiveCap;
    private long pinningInactiveCap;
    private long excludeNLActiveCap;
    private long excludeNLActiveLargeCap;
    private long excludeNLLowActiveCap;
    private long excludeNLInactiveCap;
    /**
     * The exclude and excluding groups are separate sets of fields, so a value passed for
     * excludeNL never appears through an excluding getter.
     */
    private long excludingNLActiveCap;
    private long excludingNLActiveLargeCap;
    private long excludingNLLowActiveCap;
    private long excludingNLInactiveCap;
    /**
     * The HDD groups mirror the NL groups field for field and complete the 28 counters.
     */
    private long excludeHDDActiveCap;
    private long excludeHDDActiveLargeCap;
    private long excludeHDDLowActiveCap;
    private long excludeHDDInactiveCap;
    private long excludingHDDActiveCap;
    private long excludingHDDActiveLargeCap;
    private long excludingHDDLowActiveCap;
    private long excludingHDDInactiveCap;

    /**
     * All 28 counters are long and passed by position, so swapped arguments compile and run
     * silently. Callers must follow the category order noPolicy, pinned, pinning, excludeNL,
     * excludingNL, excludeHDD, excludingHDD, and within each the order Active, ActiveLarge,
     * LowActive, Inactive. For example, the fifth capacity argument becomes pinnedActiveCap.
     */
    public NITierCapacityDistSampleDataImpl(long timeInMillis, int interval, int logicalTierNumber, int physicalTierNumber,
            long noPolicyActiveCap, long noPolicyActiveLargeCap, long noPolicyLowActiveCap, long noPolicyInactiveCap, long pinnedActiveCap,
            long pinnedActiveLargeCap, long pinnedLowActiveCap, long pinnedInactiveCap, long pinningActiveCap,
            long pinningActiveLargeCap, long pinningLowActiveCap, long pinningInactiveCap, long excludeNLActiveCap,
            long excludeNLActiveLargeCap, long excludeNLLowActiveCap, long excludeNLInactiveCap, long excludingNLActiveCap,
            long excludingNLActiveLargeCap, long excludingNLLowActiveCap, long excludingNLInactiveCap,
            long excludeHDDActiveCap, long excludeHDDActiveLargeCap, long excludeHDDLowActiveCap, long excludeHDDInactiveCap,
            long excludingHDDActiveCap, long excludingHDDActiveLargeCap, long excludingHDDLowActiveCap,
            long excludingHDDInactiveCap)
    {
        // The superclass receives only the time and interval; the tier numbers and counters stay
        // in this class.
        super(timeInMillis, interval);
        // Each assignment copies the parameter of the same name, with no validation, so negative
        // counts are kept as given.
        this.logicalTierNumber = logicalTierNumber;
        this.physicalTierNumber = physicalTierNumber;
        this.noPolicyActiveCap = noPolicyActiveCap;
        this.noPolicyActiveLargeCap = noPolicyActiveLargeCap;
        this.noPolicyLowActiveCap = noPolicyLowActiveCap;
        this.noPolicyInactiveCap = noPolicyInactiveCap;
        this.pinnedActiveCap = pinnedActiveCap;
        this.pinnedActiveLargeCap = pinnedActiveLargeCap;
        this.pinnedLowActiveCap = pinnedLowActiveCap;
        this.pinnedInactiveCap = pinnedInactiveCap;
        this.pinningActiveCap = pinningActiveCap;
        this.pinningActiveLargeCap = pinningActiveLargeCap;
        this.pinningLowActiveCap = pinningLowActiveCap;
        this.pinningInactiveCap = pinningInactiveCap;
        this.excludeNLActiveCap = excludeNLActiveCap;
        this.excludeNLActiveLargeCap = excludeNLActiveLargeCap;
        this.excludeNLLowActiveCap = excludeNLLowActiveCap;
        this.excludeNLInactiveCap = excludeNLInactiveCap;
        this.excludingNLActiveCap = excludingNLActiveCap;
        this.excludingNLActiveLargeCap = excludingNLActiveLargeCap;
        this.excludingNLLowActiveCap = excludingNLLowActiveCap;
        this.excludingNLInactiveCap = excludingNLInactiveCap;
        this.excludeHDDActiveCap = excludeHDDActiveCap;
        this.excludeHDDActiveLargeCap = excludeHDDActiveLargeCap;
        this.excludeHDDLowActiveCap = excludeHDDLowActiveCap;
        this.excludeHDDInactiveCap = excludeHDDInactiveCap;
        this.excludingHDDActiveCap = excludingHDDActiveCap;
        this.excludingHDDActiveLargeCap = excludingHDDActiveLargeCap;
        this.excludingHDDLowActiveCap = excludingHDDLowActiveCap;
        this.excludingHDDInactiveCap = excludingHDDInactiveCap;
    }

    /**
     * Tier numbers are returned as stored; these getters list physical before logical, the reverse
     * of the constructor's parameter order.
     */
    public int getPhysicalTierNumber()
    {
        return this.physicalTierNumber;
    }

    public int getLogicalTierNumber()
    {
        return this.logicalTierNumber;
    }

    /**
     * From here on each capacity getter returns its field directly, so every call yields the value
     * passed to the constructor.
     */
    public long getNoPolicyActiveCapacity()
    {
        return this.noPolicyActiveCap;
    }

    public long getNoPolicyActiveLargeCapacity()
    {
        return this.noPolicyActiveLargeCap;
    }

    public long getNoPolicyLowActiveCapacity()
    {
        return this.noPolicyLowActiveCap;
    }

    public long getNoPolicyInactiveCapacity()
    {
        return this.noPolicyInactiveCap;
    }

    public long getPinnedActiveCapacity()
    {
        return this.pinnedActiveCap;
    }

    public long getPinnedActiveLargeCapacity()
    {
        return this.pinnedActiveLargeCap;
    }

    public long getPinnedLowActiveCapacity()
    {
        return this.pinnedLowActiveCap;
    }

    public long getPinnedInactiveCapacity()
    {
        return this.pinnedInactiveCap;
    }

    public long getPinningActiveCapacity()
    {
        return this.pinningActiveCap;
    }

    public long getPinningActiveLargeCapacity()
    {
        return this.pinningActiveLargeCap;
    }

    public long getPinningLowActiveCapacity()
    {
        return this.pinningLowActiveCap;
    }

    public long getPinningInactiveCapacity()
    {
        return this.pinningInactiveCap;
    }

    /**
     * The Nearline getters read the NL fields; for example, this one returns excludeNLActiveCap.
     */
    public long getExcludeNearlineActiveCapacity()
    {
        return this.excludeNLActiveCap;
    }

    public long getExcludeNearlineActiveLargeCapacity()
    {
        return this.excludeNLActiveLargeCap;
    }

    public long getExcludeNearlineLowActiveCapacity()
    {
        return this.excludeNLLowActiveCap;
    }

    public long getExcludeNearlineInactiveCapacity()
    {
        return this.excludeNLInactiveCap;
    }

    public long getExcludingNearlineActiveCapacity()
    {
        return this.excludingNLActiveCap;
    }

    public long getExcludingNearlineActiveLargeCapacity()
    {
        return this.excludingNLActiveLargeCap;
    }

    public long getExcludingNearlineLowActiveCapacity()
    {
        return this.excludingNLLowActiveCap;
    }

    public long getExcludingNearlineInactiveCapacity()
    {
        return this.excludingNLInactiveCap;
    }

    /**
     * The HDD getters follow the same four-step pattern as the Nearline ones, first for exclude
     * and then for excluding.
     */
    public long getExcludeHDDActiveCapacity()
    {
        return this.excludeHDDActiveCap;
    }

    public long getExcludeHDDActiveLargeCapacity()
    {
        return this.excludeHDDActiveLargeCap;
    }

    public long getExcludeHDDLowActiveCapacity()
    {
        return this.excludeHDDLowActiveCap;
    }

    public long getExcludeHDDInactiveCapacity()
    {
        return this.excludeHDDInactiveCap;
    }

    public long getExcludingHDDActiveCapacity()
    {
        return this.excludingHDDActiveCap;
    }

    public long getExcludingHDDActiveLargeCapacity()
    {
        return this.excludingHDDActiveLargeCap;
    }

    public long getExcludingHDDLowActiveCapacity()
    {
        return this.excludingHDDLowActiveCap;
    }

    public long getExcludingHDDInactiveCapacity()
    {
        return this.excludingHDDInactiveCap;
    }
    
    /**
     * Builds the text by calling the getters rather than reading the fields, so a subclass that
     * overrides a getter changes this output too. Only this class's values appear: super.toString
     * is not called, and the time and interval given to the superclass are left out.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        // Labels use the field names, such as excludeNLActiveCap, rather than the getter names,
        // and each value is followed by a comma and a space.
        buffer.append("logicalTierNumber: " + getLogicalTierNumber() + ", ");
        buffer.append("physicalTierNumber: " + getPhysicalTierNumber() + ", ");
        buffer.append("noPolicyActiveCap: " + getNoPolicyActiveCapacity() + ", ");
        buffer.append("noPolicyActiveLargeCap: " + getNoPolicyActiveLargeCapacity() + ", ");
        buffer.append("noPolicyLowActiveCap: " + getNoPolicyLowActiveCapacity() + ", ");
        buffer.append("noPolicyInactiveCap: " + getNoPolicyInactiveCapacity() + ", ");
        buffer.append("pinnedActiveCap: " + getPinnedActiveCapacity() + ", ");
        buffer.append("pinnedActiveLargeCap: " + getPinnedActiveLargeCapacity() + ", ");
        buffer.append("pinnedLowActiveCap: " + getPinnedLowActiveCapacity() + ", ");
        buffer.append("pinnedInactiveCap: " + getPinnedInactiveCapacity() + ", ");
        buffer.append("pinningActiveCap: " + getPinningActiveCapacity() + ", ");
        buffer.append("pinningActiveLargeCap: " + getPinningActiveLargeCapacity() + ", ");
        buffer.append("pinningLowActiveCap: " + getPinningLowActiveCapacity() + ", ");
        buffer.append("pinningInactiveCap: " + getPinningInactiveCapacity() + ", ");
        buffer.append("excludeNLActiveCap: " + getExcludeNearlineActiveCapacity() + ", ");
        buffer.append("excludeNLActiveLargeCap: " + getExcludeNearlineActiveLargeCapacity() + ", ");
        buffer.append("excludeNLLowActiveCap: " + getExcludeNearlineLowActiveCapacity() + ", ");
        buffer.append("excludeNLInactiveCap: " + getExcludeNearlineInactiveCapacity() + ", ");
        buffer.append("excludingNLActiveCap: " + getExcludingNearlineActiveCapacity() + ", ");
        buffer.append("excludingNLActiveLargeCap: " + getExcludingNearlineActiveLargeCapacity() + ", ");
        buffer.append("excludingNLLowActiveCap: " + getExcludingNearlineLowActiveCapacity() + ", ");
        buffer.append("excludingNLInactiveCap: " + getExcludingNearlineInactiveCapacity() + ", ");
        buffer.append("excludeHDDActiveCap: " + getExcludeHDDActiveCapacity() + ", ");
        buffer.append("excludeHDDActiveLargeCap: " + getExcludeHDDActiveLargeCapacity() + ", ");
        buffer.append("excludeHDDLowActiveCap: " + getExcludeHDDLowActiveCapacity() + ", ");
        buffer.append("excludeHDDInactiveCap: " + getExcludeHDDInactiveCapacity() + ", ");
        buffer.append("excludingHDDActiveCap: " + getExcludingHDDActiveCapacity() + ", ");
        buffer.append("excludingHDDActiveLargeCap: " + getExcludingHDDActiveLargeCapacity() + ", ");
        buffer.append("excludingHDDLowActiveCap: " + getExcludingHDDLowActiveCapacity() + ", ");
        // The last entry also appends a comma and a space, so the result always ends with those
        // two characters; a sample with all counters at zero ends in "excludingHDDInactiveCap: 0,
        // ".
        buffer.append("excludingHDDInactiveCap: " + getExcludingHDDInactiveCapacity() + ", ");

        
        // A new buffer is built on each call, so repeated calls return equal strings for the same
        // object.
        return buffer.toString();
    }
    

}
