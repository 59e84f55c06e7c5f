/*
 * Holds the message router's shared constants: integer channel IDs, HMC and MN server names and
 * IDs, port numbers, timeouts and a debug property name. As interface fields they are implicitly
 * public, static and final. Each is a compile-time constant, so callers copy the value in when
 * they are compiled, and a changed value reaches them only after they are rebuilt. The IDs are
 * plain ints, so nothing here keeps them unique.
 */
package com.ibm.storage.ess.ni.messageRouter.common;

public interface NIESSNIConstants {

    /**
     * Channel values from here upward identify message channels; a class that implements this
     * interface can use them without naming the interface.
     */
    public static final int CHANNEL_LPAR = 1;

    public static final int CHANNEL_ESSNI_SERVER_MANAGER = 2;


    public static final int CHANNEL_ESSNI_SERVER_RECEIVER = 4;

    public static final String HMC_DOMAIN_NAME = "HMC";
    
    public static final String HMC2_SERVER_NAME = "HMC2";
    
    /**
     * The value 2 is also used by CHANNEL_ESSNI_SERVER_MANAGER and
     * COMMAND_AGENT_HMC_PROCESS_CHANNEL_ID, so a lookup from int back to name cannot tell these
     * three apart.
     */
    public static final int HMC2_ID = 2;
    
    public static final String HMC2_DISPLAY_ID = "-R1FHMC2";
    
    public static final String HMC1_SERVER_NAME = "HMC1";
    
    public static final int HMC1_ID = 1;
    
    public static final String HMC1_DISPLAY_ID = "-R1FHMC1";
    
    public static final String MN1_SERVER_NAME = "MN1";

    public static final String MN0_SERVER_NAME = "MN0";

    public static final String MN_DOMAIN_NAME = "MN";
    
    public static final int COMMAND_AGENT_HMC_PROCESS_CHANNEL_ID = 2;
    
    public static final int CHANNEL_COMMAND_AGENT_MONITOR = 5;
    
    public static final int CHANNEL_ESSNI_SECURITY_AGENT = 6;
    
    public static final int CHANNEL_ESSNI_RESYNC_OBJECT = 7;
    
    public static final int SET_PEER_CHANNEL_ID = 8;
    
    public static final int CHANNEL_MR_HEARTBEAT = 9;
    
    public static final int CHANNEL_INITIAL_CONFIG = 10;
    
    public static final int CHANNEL_EKM_RESPONSE = 11;
    
    public static final int CHANNEL_HMC_EKM_HEARTBEAT = 12;
    
    public static final int CHANNEL_PEER_CMD_MANAGER = 13;
    
    public static final int CHANNEL_CEC_RESPONSE_ACK = 14;
    
    public static final int CHANNEL_MRPD_RESPONSE = 15;
    
    public static final int SYSTEM_EVENT_AGENT_CHANNEL_ID = 16;
    
    public static final int SYSTEM_EVENT_MANAGER_CHANNEL_ID = 17;
    
    public static final int SYSTEM_EVENT_PEER_EXCHANGE_CHANNEL_ID = 18;
    
    public static final int SYSTEM_EVENT_DATABASE_MANAGER_CHANNEL_ID = 19;

    public static final int CHANNEL_HMC_RESPONSE = 20;
    
    public static final int CHANNEL_PEER_HMC_RESPONSE = 21;
    
    public static final int CHANNAL_PERFORMANCE_QUERY_RESPONSE = 22;
    
    public static final int CHANNEL_KMIP_RESPONSE=23;
    
    public static final int CHANNEL_ESSNI_EVENT_VALIDATOR_RECEIVER = 24;

    public static final int CHANNEL_HMC_KEY_RESPONSE = 25;

    public static final int CHANNEL_LPAR_RESPONSE_RECEIVER = 26;
    
    public static final int CHANNEL_REMOTE_SERVER_RECEIVER = 27;
    
    public static final int CHANNEL_PEER_LPAR_RESPONSE = 28;
    
    public static final int CHANNEL_HMC_SECURITY_SYNCHRONIZER_HEARTBEAT = 29;
    
    /**
     * This value, like the 1711, 1710, 911 and 119 IDs below, lies well outside the 1 to 29 range
     * used by the other CHANNEL_ constants.
     */
    public static final int CHANNEL_MESSAGE_ROUTER_ID = 666;
    
    public static final int ESS_SERVER_PORT1 = 1720;
    
    public static final int ESS_SERVER_PORT2 = 1732;    
    
    public static final int ESS_BROADCAST_PORT1 = 1730;
    
    public static final int ESS_BROADCAST_PORT2 = 1731;
    
    public static final int ESS_BROADCAST_PORT3 = 1721;
    
    public static final int MAX_OUTBOUND_PORTS = 35;

    public static final int BASE_OUTBOUND_PORT_VALUE = 1760;
    
    public static final int EVENT_AGENT_CHANNEL_ID = 1711;
    
    public static final int EVENT_MANAGER_CHANNEL_ID = 1710;
    
    public static final int SOCKET_CONNECTION_TIMEOUT = 5000;
    
    public static final int CALL_HOME_SERVER_CHANNEL_ID = 911;
    
    public static final int CALL_HOME_AGENT_CHANNEL_ID = 119;
    
    public static final int NI_ACK_TIMEOUT = 30000;
    
    /**
     * -1 is below every other channel value in this interface, so it cannot clash with a real
     * channel ID.
     */
    public static final int CHANNEL_INVALID = -1;
    
    public static final int BOX_INFO_SERVER_PORT = 1794;
    
    public static final String DEBUG_PROPERTY_FILE = "essni.debug.file";
	
}
