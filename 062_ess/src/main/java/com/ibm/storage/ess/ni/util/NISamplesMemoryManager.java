package com.ibm.storage.ess.ni.util;

import java.util.Calendar;

/**
 * This is a memory manage class used to manage the samples including 1 minute samples and 5 minute samples.
 * This class uses the singleton pattern
 *      
 */
public class NISamplesMemoryManager {
	
    private static NISamplesMemoryManager manager = new NISamplesMemoryManager();
    
    /**
     * 60 * 24 * 7 = 10080, one sample per minute for one week.
     */
    private static final long SINGLE_QUERY_MAX_COUNT = 60 * 24 * 7;
    
    public static final int POOL_MIGRATION_TYPE_NUM = 11;
    
    /**
     * 22176 = 2016 five-minute intervals per week times 11 migration types.
     */
    public static final long POOL_MIGARTION_SINGLE_QUERY_MAX_COUNT = 22176;
    
    private NISamplesMemoryManager(){
        
    }
    
    public static NISamplesMemoryManager getInstance(){
        return manager;
    }
    
    
   
    /**
     * If current query exceeds the limitation, this method will return true
     * @param countOfSamples
     * @return true if countOfSamples is above the single query limit
     */
    public boolean currentQueryExceedsLimitation(long countOfSamples){
        // A count exactly at the limit is allowed.
        if(countOfSamples>SINGLE_QUERY_MAX_COUNT){
            return true;
        }
        return false;
    }
    
    /**
     * According to the from and to dates, this method calculates the max count of samples for each resource. 
     * @param from param is use as the "FROM" param of the sql after "WHERE"
     * @param to end of the period, the current time if null
     * @return the number of minutes between the dates, capped at the single query limit
     */
    public long getMaxCountOfSamplesForEachResource(Calendar from, Calendar to){
    	if(from==null){
    		return SINGLE_QUERY_MAX_COUNT;
    	}
    	if(to==null){
    		to  = Calendar.getInstance();
    	}
        // Absolute difference, so from and to may be given in either order.
        long millis = (from.getTimeInMillis()-to.getTimeInMillis()>0?from.getTimeInMillis()-to.getTimeInMillis():to.getTimeInMillis()-from.getTimeInMillis());
        // Truncating division: 90 seconds counts as 1 minute.
        long maxCount = millis/1000/60;
        return maxCount>SINGLE_QUERY_MAX_COUNT?SINGLE_QUERY_MAX_COUNT:maxCount;
    }
    
    /**
     * According to the from and to dates, this method calculates the max count of pool migration samples. 
     * @param from param is use as the "FROM" param of the sql after "WHERE"
     * @param to end of the period, the current time if null
     * @return the number of 5 minute intervals times the migration type count, capped at the pool migration limit
     */
    public long getMaxCountOfSamplesForPoolMigration(Calendar from, Calendar to){
    	if(from==null){
    		return POOL_MIGARTION_SINGLE_QUERY_MAX_COUNT;
    	}
    	if(to==null){
    		to  = Calendar.getInstance();
    	}
        long millis = (from.getTimeInMillis()-to.getTimeInMillis()>0?from.getTimeInMillis()-to.getTimeInMillis():to.getTimeInMillis()-from.getTimeInMillis());
        // Dividing before multiplying drops partial intervals. One hour gives 12 * 11 = 132, and
        // 14 minutes gives 2 * 11 = 22.
        long maxCount = millis / 1000 / 60 / 5 * POOL_MIGRATION_TYPE_NUM;
        return maxCount>POOL_MIGARTION_SINGLE_QUERY_MAX_COUNT?POOL_MIGARTION_SINGLE_QUERY_MAX_COUNT:maxCount;
    }
}
