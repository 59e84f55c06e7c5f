/*
 * Shared integer and string constants for the message router: process channel IDs, server and
 * domain names, base port numbers and timeouts. Fields of an interface are implicitly public,
 * static and final, so any class can read them, or implement the interface to use them
 * unqualified.
 */
package com.ibm.storage.ess.ni.messageRouter.common;

/**
 * The interface NIESSNIConstants holds constant Strings and values that are utilized by a variety of classes.
 *
 */
public interface NIESSNIConstants
{
	public static final int CHANNEL_LPAR = 1;

	public static final int CHANNEL_ESSNI_SERVER_MANAGER = 2;
	public static final int CHANNEL_ESSNI_SERVER_RECEIVER = 4;
	/**
	 * NIAuthenticationService tests node names against the literal "HMC" rather than this
	 * constant, so changing the value here does not change that test; both HMC server names below
	 * begin with it.
	 */
	public static final String HMC_DOMAIN_NAME = "HMC";
	public static final String HMC2_SERVER_NAME = "HMC2";
	public final static int HMC2_ID = 2;
	public static final String HMC2_DISPLAY_ID = "-R1FHMC2";
	public static final String HMC1_SERVER_NAME = "HMC1";
	public final static int HMC1_ID = 1;
	public static final String HMC1_DISPLAY_ID = "-R1FHMC1";
	public static final String MN1_SERVER_NAME = "MN1";
	public static final String MN0_SERVER_NAME = "MN0";
	public static final String MN_DOMAIN_NAME = "MN";
	/**
	 * Among channel IDs 1 to 29, the values 3, 23, 25 and 28 are unassigned, and 2 is used both
	 * here and by CHANNEL_ESSNI_SERVER_MANAGER, so those two cannot be told apart by number.
	 */
	public static final int COMMAND_AGENT_HMC_PROCESS_CHANNEL_ID = 2;
	public final static int CHANNEL_COMMAND_AGENT_MONITOR = 5;
	public final static int CHANNEL_ESSNI_SECURITY_AGENT = 6;
	public final static int CHANNEL_ESSNI_RESYNC_OBJECT = 7;
	public final static int SET_PEER_CHANNEL_ID = 8;
	public final static int CHANNEL_MR_HEARTBEAT = 9;
	public final static int CHANNEL_INITIAL_CONFIG = 10;
	public final static int CHANNEL_EKM_RESPONSE = 11;
	public final static int CHANNEL_HMC_EKM_HEARTBEAT = 12;
	public final static int CHANNEL_PEER_CMD_MANAGER = 13;
	public final static int CHANNEL_CEC_RESPONSE_ACK = 14;
	public final static int CHANNEL_MRPD_RESPONSE = 15;
	public final static int SYSTEM_EVENT_AGENT_CHANNEL_ID = 16;
	public final static int SYSTEM_EVENT_MANAGER_CHANNEL_ID = 17;
	public final static int SYSTEM_EVENT_PEER_EXCHANGE_CHANNEL_ID = 18;
	public final static int SYSTEM_EVENT_DATABASE_MANAGER_CHANNEL_ID = 19;
	public final static int CHANNEL_HMC_RESPONSE = 20;
	public final static int CHANNEL_PEER_HMC_RESPONSE = 21;
	public final static int CHANNAL_PERFORMANCE_QUERY_RESPONSE = 22;
	public final static int CHANNEL_ESSNI_EVENT_VALIDATOR_RECEIVER = 24;
	public final static int CHANNEL_LPAR_RESPONSE_RECEIVER = 26;
	public final static int CHANNEL_REMOTE_SERVER_RECEIVER = 27;
	public final static int CHANNEL_HMC_SECURITY_SYNCHRONIZER_HEARTBEAT = 29;
	public final static int CHANNEL_MESSAGE_ROUTER_ID = 666;
	
	/*
	 * BASE PORT ADDRESS
	 */
	public final static int ESS_SERVER_PORT1 = 1720;
	public final static int ESS_SERVER_PORT2 = 1732;
	public final static int ESS_BROADCAST_PORT1 = 1730;
	public final static int ESS_BROADCAST_PORT2 = 1731;
	public final static int ESS_BROADCAST_PORT3 = 1721;
	
	public final static int MAX_OUTBOUND_PORTS = 35;
	public final static int BASE_OUTBOUND_PORT_VALUE = 1760;
	
	public final static int EVENT_AGENT_CHANNEL_ID = 1711;
	public final static int EVENT_MANAGER_CHANNEL_ID = 1710;	
	public static final int SOCKET_CONNECTION_TIMEOUT = 5000;
	public static final int CALL_HOME_SERVER_CHANNEL_ID = 911;
	public static final int CALL_HOME_AGENT_CHANNEL_ID = 119;
	// NI acknowledgement timeout
	public static final int NI_ACK_TIMEOUT = 30000;
	
	/* marks an invalid channel ID */
	public final static int CHANNEL_INVALID = -1;

	/**
	 * 1794 equals BASE_OUTBOUND_PORT_VALUE plus MAX_OUTBOUND_PORTS minus one (1760 + 35 - 1).
	 */
	public final static int BOX_INFO_SERVER_PORT = 1794;
	public final static String DEBUG_PROPERTY_FILE = "essni.debug.file";
	
}
