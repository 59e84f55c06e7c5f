package com.ibm.storage.ess.ni.command.extensions.timeouts;

/**
 * Timeout constants, in milliseconds
 */
public interface NITimeoutConstants
{

	/** Means no timeout */
	public static final long NO_TIMEOUT = 0L;

	/** One minute */
	public static final long ONE_MINUTE = 60L * 1000L;

	/** One second */
	public static final long ONE_SECOND = 1000L;

	/** One day */
	public static final long ONE_DAY = 24 * 60 * ONE_MINUTE;

	/** Set subscriber timeout */
	public static final long SET_SUBSCRIBER_TIMEOUT = 5 * ONE_MINUTE;

	/**
	 * 5 minutes = 300,000 ms. Security, initial configuration, ESSNI and domain get calls all use
	 * this value.
	 */
	public static final long SECURITY_SERVICE_TIMEOUT = 5 * ONE_MINUTE;

	public static final long INITIAL_CONFIG_SERVICE_TIMEOUT = 5 * ONE_MINUTE;

	public static final long ESSNI_SERVICE_TIMEOUT = 5 * ONE_MINUTE;

	public static final long DOMAIN_SERVICE_GETS_TIMEOUT = 5 * ONE_MINUTE;

	/**
	 * 900,000 ms. This is also the catch-all for unregistered services and unmatched names.
	 */
	public static final long DEFAULT_COMMAND_TIMEOUT = 15 * ONE_MINUTE;

	/**
	 * 20,000 ms, the same as GET_STORAGE_PLEX_TIMEOUT.
	 */
	public static final long GET_PEER_HMC_TIMEOUT = 20 * ONE_SECOND;

	public static final long GET_STORAGE_PLEX_TIMEOUT = 20 * ONE_SECOND;

	/**
	 * 30,000 ms. Read, send and ack use a third of it, 10,000 ms.
	 */
	public static final long FASTCCW_TIMEOUT = 30 * ONE_SECOND;

	/** Unreachable timeout */
	public static final long MAX_COMMAND_TIMEOUT = 130 * ONE_MINUTE;

	/** Null method - configured as 5 minutes */
	public static final long NULL_METHOD_COMMAND_TIMEOUT = 5 * ONE_MINUTE;
	
	/** predictAssignment timeout - configured as 1 hour */
	public static final long PREDICT_ASSIGNMENT_TIMEOUT = 1 * 60 * ONE_MINUTE;

	/** assign without predictAssignment timeout - configured as 30 minutes */
	public static final long ASSIGN_WITHOUT_PREDICT_TIMEOUT = 1 * 30 * ONE_MINUTE;
	
	/** modifyZHyperLinkWrite timeout - configured as 155 minutes */
	public static final long MODIFY_Z_HYPER_LINK_WRITE_TIMEOUT = 155 * ONE_MINUTE;
	
}
