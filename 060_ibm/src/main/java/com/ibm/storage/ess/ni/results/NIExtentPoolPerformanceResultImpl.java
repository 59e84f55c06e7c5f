package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIExtentPoolPerformanceResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Performance counters for one extent pool, stamped with a Calendar. validity is stored as given
 * and not checked against the counters here. No explicit serialVersionUID is needed beyond the one
 * declared below, which is fixed at 1.
 */
public class NIExtentPoolPerformanceResultImpl extends NIResultImpl implements
        NIExtentPoolPerformanceResult, Serializable {

    /**
     * Extentpool id of extentpool KPI
     */
    private NIExtentPoolID extentPool;

    /**
     * Extent type
     */
    private NIExtentType extentType;

    /**
     * Real Extent Pool capacity
     */
    private long realExtentPoolCapacity;

    /**
     * Real Allocated Extent Count
     */
    private long realAllocatedExtentCount;

    /**
     * Real Extent Count
     */
    private long realExtentCount;

    /**
     * Real Extent Conversion Count
     */
    private long realExtentCoversionCount;

    /**
     * Virtual Extent Capacity
     */
    private long virtualExtentCapacity;

    /**
     * Virtual Extent Count
     */
    private long virtualExtentCount;

    /**
     * Virtual Extent Conversion Count
     */
    private long virtualExtentConversionCount;

    /**
     * Dynamic Relocation Source Count
     */
    private long dynamicRelocationSourceCount;

    /**
     * Dynamic relocation Target count
     */
    private long dynamicRelocationTargetCount;

    /**
     * Captures the current date
     */
    private Calendar calendar;

    /**
     * Validity of bytes 44-67
     */
    private boolean validity;

    /**
     * data encryption
     */
    private boolean dataEncrypted;

    /*
     * Serial Version Id
     */
    private static final long serialVersionUID = 1L;

	/**
	 * For a pool whose data is not encrypted.
	 */
	public NIExtentPoolPerformanceResultImpl(boolean validity, NIExtentPoolID extentPool, NIExtentType extentType,
			long realExtentPoolCapacity, long realAllocatedExtentCount, long realExtentCount,
			long realExtentCoversionCount, long virtualExtentCapacity, long virtualExtentCount,
			long virtualExtentConversionCount, long dynamicRelocationSourceCount, long dynamicRelocationTargetCount,
			Calendar calendar, boolean success, long errorCode) {
		this(validity, extentPool, extentType, realExtentPoolCapacity, realAllocatedExtentCount, realExtentCount,
				realExtentCoversionCount, virtualExtentCapacity, virtualExtentCount, virtualExtentConversionCount,
				dynamicRelocationSourceCount, dynamicRelocationTargetCount, false, calendar, success, errorCode);
	}

    /**
     * Full constructor. Note that success and errorCode come last here, unlike the other result
     * classes, so argument order is easy to swap by mistake. The Calendar reference is kept as
     * passed, and toString reads its time, so it should not be null.
     */
    public NIExtentPoolPerformanceResultImpl(boolean validity,
            NIExtentPoolID extentPool, NIExtentType extentType,
            long realExtentPoolCapacity, long realAllocatedExtentCount,
            long realExtentCount, long realExtentCoversionCount,
            long virtualExtentCapacity, long virtualExtentCount,
            long virtualExtentConversionCount,
            long dynamicRelocationSourceCount,
            long dynamicRelocationTargetCount, boolean dataEncrypted,
            Calendar calendar, boolean success, long errorCode) {

        super(success, errorCode);
        this.validity = validity;
        this.extentPool = extentPool;
        this.extentType = extentType;
        this.realExtentPoolCapacity = realExtentPoolCapacity;
        this.realAllocatedExtentCount = realAllocatedExtentCount;
        this.realExtentCount = realExtentCount;
        this.realExtentCoversionCount = realExtentCoversionCount;
        this.virtualExtentCapacity = virtualExtentCapacity;
        this.virtualExtentCount = virtualExtentCount;
        this.virtualExtentConversionCount = virtualExtentConversionCount;
        this.dynamicRelocationSourceCount = dynamicRelocationSourceCount;
        this.dynamicRelocationTargetCount = dynamicRelocationTargetCount;
        this.dataEncrypted = dataEncrypted;
        this.calendar = calendar;
    }

    /**
     * Creates an NIExtentPoolPerformanceResultImpl with an errorCode
     * 
     * @param errorCode
     * @param extentPool
     */
    public NIExtentPoolPerformanceResultImpl(long errorCode,
            NIExtentPoolID extentPool) {
        // Error form: success is always false, every counter stays 0, extentType is null and
        // validity is false. The calendar is set to the current time so toString still has a date
        // to print.
        super(false, errorCode);
        this.extentPool = extentPool;
        this.calendar = Calendar.getInstance();
    }

    /**
     * return the validity
     * 
     * @return the validity
     */
    public boolean isValid() {
        return this.validity;
    }

    /**
     * return the extent pool
     * 
     * @return the extent pool
     */
    public NIExtentPoolID getExtentPool() {

        return this.extentPool;
    }

    /**
     * return the extent type
     * 
     * @return the extent type
     */
    public NIExtentType getExtentType() {

        return this.extentType;
    }

    /**
     * return the real extent pool capacity
     * 
     * @return the real extent pool capacity
     */
    public long getRealExtentPoolCapacity() {
        return this.realExtentPoolCapacity;
    }

    /**
     * return the real extent count
     * 
     * @return the real extent count
     */
    public long getRealExtentCount() {
        return this.realExtentCount;
    }

    /**
     * return the real allocated extent count
     * 
     * @return the real allocated extent count
     */
    public long getRealAllocatedExtentCount() {
        return this.realAllocatedExtentCount;
    }

    /**
     * return the real extent conversion count
     * 
     * @return the real extent conversion count
     */
    public long getRealExtentCoversionCount() {
        return this.realExtentCoversionCount;
    }

    /**
     * return the virtual extent capacity
     * 
     * @return the virtual extent capacity
     */
    public long getVirtualExtentCapacity() {
        return this.virtualExtentCapacity;
    }

    /**
     * return the virtual extent count
     * 
     * @return the virtual extent count
     */
    public long getVirtualExtentCount() {
        return this.virtualExtentCount;
    }

    /**
     * return the virtual extent conversion count
     * 
     * @return the virtual extent conversion count
     */
    public long getVirtualExtentConversionCount() {
        return this.virtualExtentConversionCount;
    }

    /**
     * return the dynamic relocation source count
     * 
     * @return the dynamic relocation source count
     */
    public long getDynamicRelocationSourceCount() {
        return this.dynamicRelocationSourceCount;
    }

    /**
     * return the dynamic relocation target count
     * 
     * @return the dynamic relocation target count
     */
    public long getDynamicRelocationTargetCount() {
        return this.dynamicRelocationTargetCount;
    }

    /**
     * return the calendar
     * 
     * @return the calendar
     */
    public Calendar getTime() {
        // Returns the stored Calendar itself. A caller that changes it also changes the time this
        // result reports.
        return this.calendar;
    }

    /**
     * return if the data is encrypted
     * 
     * @return true if the data is encrypted
     */
    public boolean isDataEncrypted() {
        return this.dataEncrypted;
    }

    /*
     * 
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Unlike the other results, this text does not start with super.toString(). Only the error
        // code is taken from the superclass, via getCode().
        StringBuffer buffer = new StringBuffer(
                "PERF Extent >>>: NIExtentPoolPerformanceResult: [");
        buffer.append("extentPool = " + this.getExtentPool() + ", ");
        buffer.append("extentType = " + this.getExtentType() + ", ");
        buffer.append("error code = " + this.getCode() + ", ");
        // The counters below are printed whether or not this flag is true. Check it before
        // trusting the numbers in a log.
        buffer.append("validity of bytes 44-67 = " + this.isValid() + ", ");
        buffer.append("Real Extent Pool Capacity = "
                + this.getRealExtentPoolCapacity() + ", ");
        buffer.append("Real Extent Count = " + this.getRealExtentCount()
                + ", ");
        buffer.append("Real Allocated Extent Count = "
                + this.getRealAllocatedExtentCount() + ", ");
        buffer.append("Real Extent Coversion Count  = "
                + this.getRealExtentCoversionCount() + ", ");
        buffer.append("Virtual Extent Capacity = "
                + this.getVirtualExtentCapacity() + ", ");
        buffer.append("Virtual Extent Count = " + this.getVirtualExtentCount()
                + ", ");
        buffer.append("Virtual Extent Conversion Count = "
                + this.getVirtualExtentConversionCount() + ", ");
        buffer.append("Dynamic Relocation Source Count = "
                + this.getDynamicRelocationSourceCount() + ", ");
        buffer.append("Dynamic Relocation Target Count = "
                + this.getDynamicRelocationTargetCount() + ", ");
        buffer.append("data encrypted = " + this.isDataEncrypted() + ", ");
        // Calendar.getTime() gives a Date, which prints in its default form using the JVM's time
        // zone.
        buffer.append("Date = " + this.calendar.getTime() + "]");

        return buffer.toString();
    }

}
