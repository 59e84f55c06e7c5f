package com.ibm.gem.util;

import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

/**
 * Utility class used to hold Conversion Utilities
 */
public class ConversionUtils
{
    private static final String CLASSNAME = ConversionUtils.class.toString();
    
    /**
     * Conversions Options for use in all conversions
     */
    public enum ConversionsOptions
    {
        /**
         * action is the power of the base. KiB, MiB, GiB and TiB use 1024, while all others,
         * including KMOD1 and MOD1, use 1000.
         */
        bytes(0),
        KB(1),
        KiB(1),
        MB(2),
        MiB(2),
        GB(3),
        GiB(3),
        TB(4),
        TiB(4),
        KMOD1(5),
        MOD1(5);
     
        // getAction - is the power that is associated with the action
        private int action;
        public int getAction()
        {
        	return this.action;
        }
        
         // ConversionsOptions -action is the associated power to perform
         // the necessary conversion
			ConversionsOptions(int action)
			{
				this.action = action;
			}
    }
    
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    
    
    /**
     * Converts memory from one unit to another
     * 
     * @param capacity - value to convert,
     * @param from - convert from is one of {@link ConversionsOptions}
     * @param to - convert to is one of {@link ConversionsOptions}
     * 
     * @return double value converted according to conversions options
     * 
     */
    public static double convertFromTo(long capacity, ConversionsOptions from, ConversionsOptions to)
    {
        String _method = "convertFromTo";
        
        // from and to must not be null, since the log text calls toString on them.
        log.logEntry(CLASSNAME, _method + " From: " + from.toString() + " To :" + to.toString() +" value :" + capacity);
    	// When from equals to, the value is returned unchanged before any scaling.
    	double bytes = capacity;
    	double unitTo = 0;
    	
    	// is the from and to units the same
    	if(from == to)
    	{
    		// no calculation required
    		return capacity;
    	}

    	// convert to bytes
    	if(from != ConversionsOptions.bytes)
		{
    	    if ((from == ConversionsOptions.KiB) || (from == ConversionsOptions.MiB) || (from == ConversionsOptions.GiB) || (from == ConversionsOptions.TiB))
    		{
    			bytes = capacity * Math.pow(1024, from.getAction());
    		}
    		else
    		{
    			// Example: 2 GB is 2 * 1000^3 = 2000000000 bytes.
    			bytes = capacity * Math.pow(1000, from.getAction());
    		}	
    		// Kept so that converting to bytes returns this value.
    		unitTo = bytes;
		}

    	if(to != ConversionsOptions.bytes)
		{
    	    if ((to == ConversionsOptions.KiB) || (to == ConversionsOptions.MiB) || (to == ConversionsOptions.GiB) || (to == ConversionsOptions.TiB))
    		{
    			// Example: 2147483648 bytes to GiB is 2147483648 / 1024^3 = 2.0.
    			unitTo = bytes / Math.pow(1024, to.getAction());
    		}
    		else
    		{
    	    	unitTo = bytes / Math.pow(1000, to.getAction());
    		}		   	
		}
    	
    	log.logExit(CLASSNAME, _method + "return value: " + unitTo);
    	return unitTo;
    }

    
}
