package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import java.util.Calendar;

/**
 * Performance counters for one extent pool, stamped with a Calendar. validity is stored as given
 * and not checked against the counters here. No explicit serialVersionUID is needed beyond the one
 * declared below, which is fixed at 1.
 */
public interface NIExtentPoolPerformanceResult extends NIResult
{
    /**
     * return the validity
     *
     * @return the validity
     */
    public boolean isValid();

    /**
     * return the extent pool
     *
     * @return the extent pool
     */
    public NIExtentPoolID getExtentPool();

    /**
     * return the extent type
     *
     * @return the extent type
     */
    public NIExtentType getExtentType();

    /**
     * return the real extent pool capacity
     *
     * @return the real extent pool capacity
     */
    public long getRealExtentPoolCapacity();

    /**
     * return the real extent count
     *
     * @return the real extent count
     */
    public long getRealExtentCount();

    /**
     * return the real allocated extent count
     *
     * @return the real allocated extent count
     */
    public long getRealAllocatedExtentCount();

    /**
     * return the real extent conversion count
     *
     * @return the real extent conversion count
     */
    public long getRealExtentCoversionCount();

    /**
     * return the virtual extent capacity
     *
     * @return the virtual extent capacity
     */
    public long getVirtualExtentCapacity();

    /**
     * return the virtual extent count
     *
     * @return the virtual extent count
     */
    public long getVirtualExtentCount();

    /**
     * return the virtual extent conversion count
     *
     * @return the virtual extent conversion count
     */
    public long getVirtualExtentConversionCount();

    /**
     * return the dynamic relocation source count
     *
     * @return the dynamic relocation source count
     */
    public long getDynamicRelocationSourceCount();

    /**
     * return the dynamic relocation target count
     *
     * @return the dynamic relocation target count
     */
    public long getDynamicRelocationTargetCount();

    /**
     * return the calendar
     *
     * @return the calendar
     */
    public Calendar getTime();

    /**
     * return if the data is encrypted
     *
     * @return true if the data is encrypted
     */
    public boolean isDataEncrypted();
}
