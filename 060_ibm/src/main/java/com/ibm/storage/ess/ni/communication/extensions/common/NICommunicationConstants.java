package com.ibm.storage.ess.ni.communication.extensions.common;

public interface NICommunicationConstants
{
	public static final int SECURE_COMMAND_PORT = 1750;

	//connection timeout period, 60 seconds
	public static final int CONNECTION_TIMEOUT_PERIOD = 60000;

	//number of allowed open connections
	public static final int MAX_CONNECTIONS = 256;

	/**
	 * 10000 ms, ten seconds.
	 */
	public static final int CONNECTION_SERVER_RESTART_DELAY = 10000;

	/**
	 * 420000 ms, seven minutes.
	 */
	public static final int DEFAULT_COMMAND_TIMEOUT = 420000;

	public static final int DEFAULT_NUM_RETRIES = 5;

	public static final int HEARTBEAT_TIME = 60000;

	// these constants represent the possible states of a connection
	public static final int DISCONNECTED = 0;
	/**
	 * NIClientCommandRouter routes only to channels in this state.
	 */
	public static final int CONNECTED = 1;
	public static final int CONNECTING = 2;
}
