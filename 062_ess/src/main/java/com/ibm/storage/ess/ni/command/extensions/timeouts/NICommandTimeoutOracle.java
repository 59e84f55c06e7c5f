package com.ibm.storage.ess.ni.command.extensions.timeouts;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NIGetPeerHMCAddressCommand;
import com.ibm.storage.ess.ni.command.extensions.NIGetStoragePlexIDCommand;
import com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIESSNIService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIMArrayConfigService;
import com.ibm.storage.ess.ni.services.NISecurityService;
import com.ibm.storage.ess.ni.util.NIClassToObjectTreeMap;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * The specific factory class for calculating the timeouts for NI commands
 */

public class NICommandTimeoutOracle implements NITimeoutConstants
{
	/**
	 * Register all specific calculators here, so they will be mapped later to
	 * the specific commands
	 */
	private static NITimeoutCalculator setSubscriberCalculator = new NISimpleTimeoutCalculator(SET_SUBSCRIBER_TIMEOUT);
	private static NITimeoutCalculator initConfigCalculator = new NISimpleTimeoutCalculator(
			INITIAL_CONFIG_SERVICE_TIMEOUT);
	private static NITimeoutCalculator securityCalculator = new NISimpleTimeoutCalculator(SECURITY_SERVICE_TIMEOUT);
	private static NITimeoutCalculator essniCalculator = new NISimpleTimeoutCalculator(ESSNI_SERVICE_TIMEOUT);
	private static NITimeoutCalculator domainGetsCalculator = new NISimpleTimeoutCalculator(
			DOMAIN_SERVICE_GETS_TIMEOUT);
	private static NITimeoutCalculator defaultCalculator = new NISimpleTimeoutCalculator(DEFAULT_COMMAND_TIMEOUT);
	private static NITimeoutCalculator getPeerHMCCalculator = new NISimpleTimeoutCalculator(GET_PEER_HMC_TIMEOUT);
	private static NITimeoutCalculator getStoragePlexCalculator = new NISimpleTimeoutCalculator(GET_STORAGE_PLEX_TIMEOUT);
	private static NITimeoutCalculator createAuxVolCalculator = new NIAuxVolTimeoutCalculator();
	private static NITimeoutCalculator fastCCWCalculator = new NIFastCCWTimeoutCalculator(FASTCCW_TIMEOUT);
	/**
	 * Read, send and ack get a third of FASTCCW_TIMEOUT: 30,000 / 3 = 10,000 ms.
	 */
	private static NITimeoutCalculator fastRWCCWCalculator = new NIFastCCWTimeoutCalculator(FASTCCW_TIMEOUT / 3);
	private static NITimeoutCalculator marrayPredictCalculator = new NISimpleTimeoutCalculator(PREDICT_ASSIGNMENT_TIMEOUT);
	private static NITimeoutCalculator marrayCalculator = new NIMarrayTimeoutCalculator();
	private static NITimeoutCalculator domainModifyZHyperWriteCalculator = new NISimpleTimeoutCalculator(MODIFY_Z_HYPER_LINK_WRITE_TIMEOUT);

	private static final Logger logger = 
		NILoggerFactory.getLogger(NICommandTimeoutOracle.class);
	
	/**
	 * Prepare a table to hold pairs of NICommand clss to calculators class
	 * instance that will calculate the suitable timeout
	 */
	private static Hashtable tableCmd = new Hashtable();

	/** Default timeout table. setSubscriber have unique timeout. */
	private static Object[][] defaultTimeoutTable = {
			{ Pattern.compile("setSubscriber"), setSubscriberCalculator }, { Pattern.compile(".*"), defaultCalculator } };

	/** Initial Configuration service timeout table. */
	private static Object[][] initConfigTimeoutTable = { { Pattern.compile(".*"), initConfigCalculator } };

	/** Security service timeout table */
	private static Object[][] securityTimeoutTable = { { Pattern.compile(".*"), securityCalculator } };

	/** ESSNI service timeout table */
	private static Object[][] essniTimeoutTable = { { Pattern.compile(".*"), essniCalculator } };

	/**
	 * Domain service timeout table. Separate get from any other command, and
	 * modifyZHyperLinkWrite has its own timeout.
	 * Use default timeout for any other service's method.
	 */
	private static Object[][] domainServiceTimeoutTable = { { Pattern.compile("get.*"), domainGetsCalculator },
			{ Pattern.compile("modifyZHyperLinkWrite"), domainModifyZHyperWriteCalculator },
			{ Pattern.compile(".*"), defaultCalculator } };

	/**
	 * Logical Configuration service timeout table. createAuxVolumes() has its
	 * own calculator; any other method uses the default timeout.
	 */
	private static Object[][] logicalConfigServiceTimeoutTable = {
			{ Pattern.compile("createAuxVolumes"), createAuxVolCalculator }, { Pattern.compile(".*"), defaultCalculator } };

	/**
	 * FCCW Service timeout table. Read, Ack and Send may have short timeout.
	 * Any other method's timeout is FASTCCW_TIMEOUT
	 */
	private static Object[][] fastCCWServiceTimeoutTable = { { Pattern.compile("read"), fastRWCCWCalculator },
			{ Pattern.compile("send"), fastRWCCWCalculator }, { Pattern.compile("ack"), fastRWCCWCalculator },
			{ Pattern.compile(".*"), fastCCWCalculator } };

	/**
	 * M array service timeout table. predictAssignment has its own timeout.
	 * Any other method's timeout comes from the m array calculator.
	 */
	private static Object[][] marrayPredictAssignmentTable = { 
		{ Pattern.compile("predictAssignment"), marrayPredictCalculator }, 
		{ Pattern.compile(".*"), marrayCalculator }};

	/**
	 * This table maps from specific service to timeout table. This enable the
	 * use of a search in this table and then search in the specific timeout
	 * table for pattern match for method name and generate a suitable timeout.
	 */
	private static TreeMap tableMap = new NIClassToObjectTreeMap();

	/**
	 * This block runs after the field initializers above, so every table registered here already
	 * holds its calculators.
	 */
	static
	{
		// Keys are service interfaces. getTimeout looks them up by the method's declaring class,
		// so a method declared on an unregistered parent type falls through to
		// defaultTimeoutTable.
		tableMap.put(NIInitialConfigurationService.class, initConfigTimeoutTable);
		tableMap.put(NISecurityService.class, securityTimeoutTable);
		tableMap.put(NIESSNIService.class, essniTimeoutTable);
		tableMap.put(NIDomainService.class, domainServiceTimeoutTable);
		tableMap.put(NILogicalConfigurationService.class, logicalConfigServiceTimeoutTable);
		tableMap.put(NIInternalFCCWService.class, fastCCWServiceTimeoutTable);
		tableMap.put(NIMArrayConfigService.class, marrayPredictAssignmentTable);

		/** Initiate "All other command types" */
		tableCmd.put(NIGetPeerHMCAddressCommand.class, getPeerHMCCalculator);
		// tableCmd is looked up by the command's exact runtime class. A subclass of either command
		// is not matched and gets NULL_METHOD_COMMAND_TIMEOUT.
		tableCmd.put(NIGetStoragePlexIDCommand.class, getStoragePlexCalculator);

	}

	/**
	 * Calculates the timeout based on the service method
	 * 
	 * @param method
	 *            the internal method
	 * @param params
	 *            its parameters
	 * @return relevant timeout in milliseconds
	 */
	public static long getTimeout(Method method, Object[] params)
	{
		// This value is kept only if no pattern matches. Every table ends with ".*", so a non-null
		// method always reaches a calculator.
		long timeout = DEFAULT_COMMAND_TIMEOUT;

		if (method != null)
		{
			Class declaringClass = method.getDeclaringClass();
			Object[][] timeoutTable;
			
			// Unregistered declaring classes use defaultTimeoutTable: 5 minutes for setSubscriber
			// and 15 minutes for anything else.
			if (tableMap.containsKey(declaringClass))
			{		
				timeoutTable = (Object[][]) tableMap.get(declaringClass);
			}
			else
			{
				timeoutTable = defaultTimeoutTable;
			}
			// Rows are tried in order and the first match wins, so specific patterns must come
			// before the ".*" catch-all. matches() needs the whole name: "getX" matches "get.*",
			// but "setSubscriberAll" does not match "setSubscriber".
			for (int i = 0; i < timeoutTable.length; i++)
			{
				Pattern p = (Pattern) timeoutTable[i][0];
				if (p.matcher(method.getName()).matches())
				{
					timeout = ((NITimeoutCalculator) timeoutTable[i][1]).calculateTimeout(method, params);
					break;
				}
			}
		}
		else
		{
			// A null method gets 5 minutes rather than the 15-minute default.
			timeout = NULL_METHOD_COMMAND_TIMEOUT;
		}
		return timeout;
	}

	/**
	 * @param command
	 *            NI command
	 * @return timeout
	 */
	public static long getTimeout(NICommand command)
	{
		long timeout = NULL_METHOD_COMMAND_TIMEOUT;
		// command must not be null. An unregistered command class leaves the 5-minute value.
		NITimeoutCalculator calc = (NITimeoutCalculator) tableCmd.get(command.getClass());
		if (calc != null)
		{
			timeout = calc.calculateTimeout();
		}
		return timeout;
	}

	/**
	 * Set FastCCW timeout for particular Server
	 * 
	 * @param token
	 *            FastCCW Server (ClientConnectionToken)
	 * @param timeout
	 *            in NI
	 */
	public static void setFastCCWTimeout(String token, long timeout)
	{
		logger.debug_general("setFastCCWTimeout() is called for token "+token+", Timeout is "+timeout+".");
	
		NIFastCCWTimeoutCalculator fastCCWCal = (NIFastCCWTimeoutCalculator) fastCCWCalculator;
		NIFastCCWTimeoutCalculator fastRWCCWCal = (NIFastCCWTimeoutCalculator) fastRWCCWCalculator;

		fastCCWCal.setTimeout(token, timeout);
		// Keeps the 1:3 ratio for each server. Integer division truncates, so 100 ms gives 33 ms
		// for read, send and ack.
		fastRWCCWCal.setTimeout(token, timeout / 3);
	}

	/**
	 * Set new overall FastCCW timeout.
	 * 
	 * @param timeout
	 */
	public static void setOverallFastCCWTimeout(long timeout)
	{
		// Zero or negative values are ignored, and both overall timeouts stay unchanged.
		if (timeout > 0)
		{
			logger.debug_general("setOverallFastCCWTimeout is called, Timeout is "+timeout+".");
			
			NIFastCCWTimeoutCalculator fastCCWCal = (NIFastCCWTimeoutCalculator) fastCCWCalculator;
			NIFastCCWTimeoutCalculator fastRWCCWCal = (NIFastCCWTimeoutCalculator) fastRWCCWCalculator;

			
			fastCCWCal.setOverallTimeout(timeout);
			fastRWCCWCal.setOverallTimeout(timeout / 3);
		}
	}

	/**
	 * @param token
	 *            remove the timeout for specific server
	 */
	public static void removeFastCCWTimeout(String token)
	{
		logger.debug_general("removeFastCCWTimeout is called for token "+token+".");
		NIFastCCWTimeoutCalculator fastCCWCal = (NIFastCCWTimeoutCalculator) fastCCWCalculator;
		NIFastCCWTimeoutCalculator fastRWCCWCal = (NIFastCCWTimeoutCalculator) fastRWCCWCalculator;

		fastCCWCal.removeTimeout(token);
		// Removes the entry from both calculators, so the server falls back to the overall
		// timeouts for every method.
		fastRWCCWCal.removeTimeout(token);
	}
}
