package com.ibm.storage.ess.ni.util;

import java.util.Calendar;

/**
 * This class exists as a central point where we can control queries executing
 * queries against the NI database, and ensuring the queries do not run the NI
 * out-of-memory.
 * 
 * Currently a static long establishes the max number of samples.
 * 
 */
public class NISamplesMemoryManager {
    private static NISamplesMemoryManager manager = new NISamplesMemoryManager();
    /*
     * The queries can not exceed 10080 samples(one week's samples). Any query
     * with more than 10080 samples should be rejected by the method
     * currentQueryExceedsLimitation()
     */
    private final static long SINGLE_QUERY_MAX_COUNT = 1*7*24*60;
    
    private NISamplesMemoryManager() {
    }
    
    public static NISamplesMemoryManager getInstance(){
        return manager;
    }
    
    /**
     * The limit is inclusive: exactly 10080 samples is allowed, 10081 exceeds it.
     */
    public boolean currentQueryExceedsLimitation(long countOfSamples) {
        if (countOfSamples > SINGLE_QUERY_MAX_COUNT) {
            return true;
        }
        return false;
    }
    
    /**
     * Assumes one sample per minute: the result is the whole minutes between from and to, in
     * either order, capped at 10080. Example: 90 min 30 s gives 90. A null from returns the cap,
     * and a null to means now.
     */
    public long getMaxCountOfSamplesForEachResource(Calendar from, Calendar to){
        if (from == null) {
            return SINGLE_QUERY_MAX_COUNT;
        }
        if (to == null) {
            to = Calendar.getInstance();
        }
        long millis = from.getTimeInMillis()-to.getTimeInMillis()> 0 ? from.getTimeInMillis()-to.getTimeInMillis() : to.getTimeInMillis()-from.getTimeInMillis();
        long maxCount = (millis/1000/60);
        /*
         * If the duration between from and to is more than one week, limit samples to 10080 
         */
        if (maxCount > SINGLE_QUERY_MAX_COUNT) {
            maxCount = SINGLE_QUERY_MAX_COUNT;
        }
        return maxCount;
        
    }
}
