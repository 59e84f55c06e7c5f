package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NISampleData;

import java.io.Serializable;

/**
 * The Abstract NISampleDataImpl class is the base class for NI performance data
 * classes, and contains those data items that are common to all performance
 * data.
 * 
 *
 */
public abstract class NISampleDataImpl implements NISampleData, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Largest value a 32-bit unsigned counter can hold.
     */
    private static final long MAX_UINT = 0xFFFFFFFFL;
	// value above which there is an indication for errors in the data
	private static final long MAX_LIMIT = 0x20000000L;

    private long timeInMillis;
    private int interval;

    /**
     * Constructs a NISampleDataImpl
     * 
     * @param timeInMillis -
     *            the time in millis of the Calendar marking the approximate
     *            end of the period covered by this NISampleDataImpl instance
     * @param interval
     *            the time interval in seconds covered by this NISampleDataImpl
     *            instance
     */
    public NISampleDataImpl(long timeInMillis, int interval) {
        this.timeInMillis = timeInMillis;
        this.interval = interval;

    }

    /**
     * Returns the timeInMillis of the Calendar marking the approximate end of
     * the period covered by this NISampleDataImpl instance
     * 
     * @return millis -- the millis time of the Calendar marking the approximate
     *         end of the period covered
     */
    public long getTime() {
        return timeInMillis;
    }

    /**
     * Returns the time interval covered by this NISampleDataImpl instance
     * 
     * @return interval -- the time interval in seconds covered by this
     *         NISampleDataImpl instance
     */
    public int getSampleInterval() {
        return interval;
    }

	/*
	 * This helper method returns the delta value between two longs that
	 * represent two samples of a performance counter (each can range between 0
	 * and 2^32 - 1) The logic takes into account a counter wrap around
	 */
	protected static long computeDelta(long lCntr1, long lCntr2) {
		
		// Only the low 32 bits of each counter count. A negative difference means the counter
		// wrapped, so 2^32 is added: lCntr1=5, lCntr2=0xFFFFFFFE gives 5-4294967294+4294967296 =
		// 7.
		long lRes = ((lCntr1 & 0x00000000FFFFFFFFL) - (lCntr2 & 0x00000000FFFFFFFFL));
		if (lRes < 0) {
			lRes += 0x100000000L;
		}

		if (lRes > MAX_UINT) {
			lRes = MAX_UINT;
		}
		
		//indicate an error when count2 > count1 and their
		//difference is an "odd" value
		if ((lCntr1 < lCntr2) && (lRes > MAX_LIMIT)) {
			lRes = -1;
		}

		return lRes;
	}

	/**
	 * Returns true for the -1 error marker from computeDelta or for a value equal to MAX_UINT.
	 */
	protected static boolean checkLimits(long lCntr) {
		
		if (lCntr < 0 || lCntr == MAX_UINT){
			return true;
		}
		return false;
		
	}
}
