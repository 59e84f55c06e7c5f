package com.ibm.storage.storwatch.pmgr;

/**
 * defines the constants used for threshold lookups.
 */
public interface PMThresholdConstants
{
	public final static String METHOD_NAME = "MethodName";
	/**
	 * Joins method name and scope into a lookup key, e.g. "<meth>+<scope>".
	 */
	public final static String KEY_DELIMITER = "+";
	public final static String RECOMMENDED_SCOPE = "IBMRecommended";
}
