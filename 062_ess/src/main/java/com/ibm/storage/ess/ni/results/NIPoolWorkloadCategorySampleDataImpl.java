package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIPoolWorkloadCategorySampleData;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

/**
 * A concrete implementation of the 
 * {@link NIPoolWorkloadCategorySampleData}.
 */

public class NIPoolWorkloadCategorySampleDataImpl extends NITierCapacityDistSampleDataImpl 
    implements NIPoolWorkloadCategorySampleData  {

    /**
     * Kept at 1 so existing serialized samples stay readable. Change it only when older streams
     * should be rejected.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The extent pool number
     */
    private int poolNumber;

    /**
     * The total unallocated capacity of the pool encompassing all the workload
     * categories
     */
    private long unallocatedCap;

    /**
     * Creates a new object of {@link NIPoolWorkloadCategorySampleDataImpl}
     * 
     * @param poolID
     *            the extent pool
     * @param timeInMillis
     *            time of creation of this object
     * @param interval
     *            time period this objects stores information for
     * @param logicalTierNumber
     *            the logical tier number for the pool
     * @param physicalTierNumber
     *            the physical tier number for the pool
     * @param noPolicyActiveCap
     *            the active capacity of no policy volumes of the pool, at the
     *            specified timestamp in bytes
     * @param noPolicyActiveLargeCap
     *            the active large capacity of no policy volumes of the pool, at
     *            the specified timestamp in bytes
     * @param noPolicyLowActiveCap
     *            the low active capacity of no policy volumes of the pool, at
     *            the specified timestamp in bytes
     * @param noPolicyInactiveCap
     *            the inactive capacity of no policy volumes of the pool, at the
     *            specified timestamp in bytes
     * @param pinnedActiveCap
     *            the active capacity of the pinned in tier volumes of the pool,
     *            at the specified timestamp in bytes
     * @param pinnedActiveLargeCap
     *            the active large capacity of the pinned in tier volumes of the
     *            pool, at the specified timestamp in bytes
     * @param pinnedLowActiveCap
     *            the low active capacity of the pinned in tier volumes of the
     *            pool, at the specified timestamp in bytes
     * @param pinnedInactiveCap
     *            the inactive capacity of the pinned in tier volumes of the
     *            pool, at the specified timestamp in bytes
     * @param pinningActiveCap
     *            the active capacity of the pinning in tier volumes of the pool
     *            at the specified timestamp in bytes
     * @param pinningActiveLargeCap
     *            the active large capacity of the pinning in tier volumes of
     *            the pool at the specified timestamp in bytes
     * @param pinningLowActiveCap
     *            the low active capacity of the pinning in tier volumes of the
     *            pool at the specified timestamp in bytes
     * @param pinningInactiveCap
     *            the inactive capacity of the pinning in tier volumes of the
     *            pool at the specified timestamp in bytes
     * @param excludeNLActiveCap
     *            the active capacity of the exclude Nearline in tier volumes of
     *            the pool at the specified timestamp in bytes
     * @param excludeNLActiveLargeCap
     *            the active large capacity of the exclude Nearline in tier
     *            volumes of the pool at the specified timestamp in bytes
     * @param excludeNLLowActiveCap
     *            the low active capacity of the exclude Nearline in tier
     *            volumes of the pool at the specified timestamp in bytes
     * @param excludeNLInactiveCap
     *            the inactive capacity of the exclude Nearline in tier volumes
     *            of the pool at the specified timestamp in bytes
     * @param excludingNLActiveCap
     *            the active capacity of the excluding Nearline in tier volumes
     *            of the pool at the specified timestamp in bytes
     * @param excludingNLActiveLargeCap
     *            the active large capacity of the excluding Nearline in tier
     *            volumes of the pool at the specified timestamp in bytes
     * @param excludingNLLowActiveCap
     *            the low active capacity of the excluding Nearline in tier
     *            volumes of the pool at the specified timestamp in bytes
     * @param excludingNLInactiveCap
     *            the inactive capacity of the excluding Nearline in tier
     *            volumes of the pool at the specified timestamp in bytes
     * @param excludeHDDActiveCap
     *            the active capacity of the exclude HDD in tier volumes of the
     *            pool at the specified timestamp in bytes
     * @param excludeHDDActiveLargeCap
     *            the active large capacity of the exclude HDD in tier volumes
     *            of the pool at the specified timestamp in bytes
     * @param excludeHDDLowActiveCap
     *            the low active capacity of the exclude HDD in tier volumes of
     *            the pool at the specified timestamp in bytes
     * @param excludeHDDInactiveCap
     *            the inactive capacity of the exclude HDD in tier volumes of
     *            the pool at the specified timestamp in bytes
     * @param excludingHDDActiveCap
     *            the active capacity of the excluding HDD in tier volumes of the
     *            pool at the specified timestamp in bytes
     * @param excludingHDDActiveLargeCap
     *            the active large capacity of the excluding HDD in tier volumes
     *            of the pool at the specified timestamp in bytes
     * @param excludingHDDLowActiveCap
     *            the low active capacity of the excluding HDD in tier volumes
     *            of the pool at the specified timestamp in bytes
     * @param excludingHDDInactiveCap
     *            the inactive capacity of the excluding HDD in tier volumes of
     *            the pool at the specified timestamp in bytes
     * @param unallocatedCap
     *            the available unallocated capacity for the pool the specified
     *            timestamp in bytes
     */
    public NIPoolWorkloadCategorySampleDataImpl(
            NIExtentPoolID poolID,
            long timeInMillis,
            int interval,
            int logicalTierNumber,
            int physicalTierNumber,
            long noPolicyActiveCap,
            long noPolicyActiveLargeCap,
            long noPolicyLowActiveCap,
            long noPolicyInactiveCap,
            long pinnedActiveCap,
            long pinnedActiveLargeCap,
            long pinnedLowActiveCap,
            long pinnedInactiveCap,
            long pinningActiveCap,
            long pinningActiveLargeCap,
            long pinningLowActiveCap,
            long pinningInactiveCap,
            long excludeNLActiveCap,
            long excludeNLActiveLargeCap,
            long excludeNLLowActiveCap,
            long excludeNLInactiveCap,
            long excludingNLActiveCap,
            long excludingNLActiveLargeCap,
            long excludingNLLowActiveCap,
            long excludingNLInactiveCap,
            long excludeHDDActiveCap,
            long excludeHDDActiveLargeCap,
            long excludeHDDLowActiveCap,
            long excludeHDDInactiveCap,
            long excludingHDDActiveCap,
            long excludingHDDActiveLargeCap,
            long excludingHDDLowActiveCap,
            long excludingHDDInactiveCap,
            long unallocatedCap) {
        
        // The 28 capacities form seven volume groups: no policy, pinned, pinning, exclude NL,
        // excluding NL, exclude HDD and excluding HDD. Each group has four values in the order
        // active, active large, low active and inactive. They are all longs passed by position, so
        // swapping two still compiles but silently mixes the categories. Keep this order the same
        // as the superclass constructor.
        super(timeInMillis,
                interval,
                logicalTierNumber,
                physicalTierNumber,
                noPolicyActiveCap,
                noPolicyActiveLargeCap,
                noPolicyLowActiveCap,
                noPolicyInactiveCap,
                pinnedActiveCap,
                pinnedActiveLargeCap,
                pinnedLowActiveCap,
                pinnedInactiveCap,
                pinningActiveCap,
                pinningActiveLargeCap,
                pinningLowActiveCap,
                pinningInactiveCap,
                excludeNLActiveCap,
                excludeNLActiveLargeCap,
                excludeNLLowActiveCap,
                excludeNLInactiveCap,
                excludingNLActiveCap,
                excludingNLActiveLargeCap,
                excludingNLLowActiveCap,
                excludingNLInactiveCap,
                excludeHDDActiveCap,
                excludeHDDActiveLargeCap,
                excludeHDDLowActiveCap,
                excludeHDDInactiveCap,
                excludingHDDActiveCap,
                excludingHDDActiveLargeCap,
                excludingHDDLowActiveCap,
                excludingHDDInactiveCap);

        // poolID must not be null. Only the pool number is kept; the ID object itself is not held
        // or serialized.
        this.poolNumber = poolID.getExtentPoolNumber();
        // The pool-wide unallocated capacity is stored here and is not passed to the superclass,
        // since it spans all workload categories.
        this.unallocatedCap = unallocatedCap;
    }

    public int getPoolNumber() {
        return poolNumber;
    }

    /**
     * Returns the single pool total in bytes, not a value for one category.
     */
    public long getUnallocatedCapacity() {
        return unallocatedCap;
    }

    public String toString() {
        // Output starts with the pool number, then the superclass fields, then the unallocated
        // capacity.
        StringBuffer buffer = new StringBuffer("NIPoolWorkloadCategorySampleDataImpl[ ");
        buffer.append("poolNumber: " + poolNumber + ", ");
        buffer.append(super.toString());
        buffer.append("unallocatedCap: " + unallocatedCap + ", ");
        buffer.append("] ");
        
        return buffer.toString();
    }
}
