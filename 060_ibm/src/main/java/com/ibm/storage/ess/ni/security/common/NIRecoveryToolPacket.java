package com.ibm.storage.ess.ni.security.common;

import java.io.Serializable;

/**
 * Packet object designed to transmit and receive messages between the recovery tool and the
 * server.
 * <p>
 * A packet is either a request packet or a response packet carrying a result code.
 */
public class NIRecoveryToolPacket implements Serializable
{
    /**
     * The null packet type
     */
    public static final int INVALID = -1;

    /**
     * The packet request type.
     */
    public static final int REQUEST_TYPE = 0;

    /**
     * Response packet type.
     */
    public static final int RESPONSE_TYPE = 1;

    /**
     * The request reset packet type.
     */
    public static final int RESET_REQUEST = 2;

    /**
     * The request resync packet type.
     */
    public static final int RESYNC_REQUEST = 3;

    /**
     * The request terminate type.
     */
    public static final int TERMINATE_REQUEST = 4;

    /**
     * The tool is requesting a test of the peer connection.
     */
    public static final int TEST_PEER_CONNECTION_REQUEST = 6;

    /**
     * Deactivate Warning and Error system events.
     */
    public static final int DEACTIVE_WARNING_AND_ERROR_SYSTEM_EVENTS = 7;
    
    /**
     * Real reset without any user interaction.
     */
    public static final int OPTION_RESET_FORCE = 1;
    
    /**
     * Admin account is asked to change their password.
     */
    public static final int OPTION_RESET_ADMIN = 2;
    
    /**
     * Security administrator account is asked to change its password.
     */
    public static final int OPTION_RESET_SECADMIN = 4;
    
    /**
     * Both trigger admin and secadmin password changes.
     */
    public static final int OPTION_RESET_BOTH = 6;

    /** Packet Type */
    private int packetType = INVALID;

    /** Request Type */
    private int requestType = INVALID;

    /** Options */
    private int options = 0;

    /** Packet code. */
    private int code = INVALID;

    /**
     * The constructor for a request packet. The packet type is automatically determined
     * (<code>REQUEST_TYPE</code>) based on this constructor.
     */
    public NIRecoveryToolPacket(int requestType)
    {
        packetType = REQUEST_TYPE;
        this.requestType = requestType;

        // Sanity check.
        if (requestType != RESET_REQUEST &&
            requestType != RESYNC_REQUEST &&
            requestType != TERMINATE_REQUEST &&
            requestType != TEST_PEER_CONNECTION_REQUEST &&
            requestType != DEACTIVE_WARNING_AND_ERROR_SYSTEM_EVENTS)
        {
            this.requestType = INVALID;
        }
    }

    /**
     * The constructor for a response packet.
     */
    public NIRecoveryToolPacket(int requestType, int code)
    {
        packetType = RESPONSE_TYPE;
        this.requestType = requestType;
        this.code = code;
    }

    public int getPacketType()
    {
        return packetType;
    }

    public int getRequestType()
    {
        return requestType;
    }

    
    public void addOption(int option) {
    	options |= option;
    }
    
    public void removeOption(int option) {
    	options &= (~option);
    }

    public boolean contains(int option) {
    	return (options & option) == option;
    }
    
    public static boolean contains(int options, int option) {
    	return (options & option) == option;
    }

    public int getOptions() {
    	return options;
    }
    
    public int getCode()
    {
        return code;
    }

    @Override
    public String toString()
    {
        StringBuffer result = new StringBuffer();
        result.append("NIRecoveryToolPacket: [packetType="+packetType+", ");
        result.append("requestType="+requestType+", ");
        result.append("Options = "+options+", ");

        result.append("code="+code+"]");
        return result.toString();
    }
}
