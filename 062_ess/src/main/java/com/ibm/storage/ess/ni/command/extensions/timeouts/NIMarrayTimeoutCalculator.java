package com.ibm.storage.ess.ni.command.extensions.timeouts;

import java.lang.reflect.Method;

/**
 * The configuration for predictAssignment, and future methods: 
 * assign should cancel if 1800000L 
 * predictAssignment should cancel if 3600000L for predictAssignment
 * all other methods also cancel if 1800000L.
 */
public class NIMarrayTimeoutCalculator implements NITimeoutCalculator
{
	private static final String METHOD_ASSIGN = "assign";
	
	/**
	 * Calculates the timeouts for m array predciting methods
	 */
	public long calculateTimeout(Method method, Object[] params)
	{
		long timeout = NITimeoutConstants.ASSIGN_WITHOUT_PREDICT_TIMEOUT;
		
		timeout =  calculateTimeoutForAssignMethod(method, params);
			
		return timeout;
	}
	/**
	 * @see com.ibm.storage.ess.ni.command.extensions.timeouts.NITimeoutCalculator#calculateTimeout()
	 */
	public long calculateTimeout()
	{
		// Without a method this returns 5 minutes, not 30.
		return NITimeoutConstants.NULL_METHOD_COMMAND_TIMEOUT;
	}
	
	/**
	 * Calculate timeout but only for assign method
	 * @param method the current invoked internal method
	 * @param params the parameters
	 * @return timeout of 30 minutes
	 */
	private long calculateTimeoutForAssignMethod(Method method, Object[] params)
	{
		// Both branches return ASSIGN_WITHOUT_PREDICT_TIMEOUT. Every method routed here, including
		// a null method, therefore gets 30 minutes (1,800,000 ms). The oracle's table sends
		// predictAssignment to its own 1-hour calculator before it reaches this one.
		if (method != null && METHOD_ASSIGN.equals(method.getName())) 
		{
			return NITimeoutConstants.ASSIGN_WITHOUT_PREDICT_TIMEOUT;
		}
		return NITimeoutConstants.ASSIGN_WITHOUT_PREDICT_TIMEOUT;
	}
}
