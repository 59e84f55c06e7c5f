package com.ibm.storage.ess.ni.command.extensions.timeouts;

import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Logic for calculting NI FCCW Timeout.
 */
public class NIFastCCWTimeoutCalculator implements NITimeoutCalculator, NITimeoutConstants
{

	/** Timeout map for each FastCCW server */
	private HashMap<String, Long> timeoutMap = new HashMap<String, Long>();

	/** Overall timeout for FastCCW */
	private long overallTimeout;

	/**
	 * Single constructor that receives overall timeout.
	 * 
	 * @param timeout
	 *            - overall timeout.
	 */
	public NIFastCCWTimeoutCalculator(long timeout)
	{
		this.overallTimeout = timeout;
	}

	/**
	 * Remove the timeout
	 * 
	 * @param token
	 *            FastCCW Server (ClientConnectionToken)
	 */
	public void removeTimeout(String token)
	{
		timeoutMap.remove(token);
	}

	/**
	 * @param timeout
	 *            Set overall timeout
	 */
	public void setOverallTimeout(long timeout)
	{
		if (overallTimeout != timeout)
		{
			overallTimeout = timeout;
		}
	}

	/**
	 * @param token
	 *            Set timeout for specific server
	 * @param timeout
	 */
	public void setTimeout(String token, long timeout)
	{
		timeoutMap.put(token, new Long(timeout));
	}

	/**
	 * Calculates timeout for FastCCW commands.
	 * 
	 * @param method
	 *            - JAVA method
	 * @param params
	 *            - method params
	 * @return timeout
	 */
	public long calculateTimeout(Method method, Object[] params)
	{
		// The first parameter must be the NIClientConnectionToken. An empty params array, or
		// another type in that slot, throws. A null token gets the overall timeout.
		NIClientConnectionToken token = (NIClientConnectionToken) params[0];
		if (token != null)
		{
			// Entries are keyed by the token's toString(), so the string given to setTimeout must
			// equal it exactly.
			String tokenString = token.toString();
			if (timeoutMap.containsKey(tokenString))
			{
				return timeoutMap.get(tokenString).longValue();
			}
		}
		return overallTimeout;
	}

	/**
	 * 
	 * @see com.ibm.storage.ess.ni.command.extensions.timeouts.NITimeoutCalculator#calculateTimeout()
	 */
	public long calculateTimeout()
	{
		// Without a method or token, only the overall timeout can apply.
		return this.overallTimeout;
	}
}
