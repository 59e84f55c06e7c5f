package com.ibm.storage.ess.ni.application.results;

/**
 * Result codes for HMC connectivity and tunnel operations. Every value is a negative int, so
 * ordering or unsigned printing must account for the sign. The values are not contiguous.
 */
public interface NIDomainResult extends NIResult {

    /** No outbound HMC connection configured as call home server */
    public int HMC_NOT_CONFIGURED_AS_CALL_HOME_SERVER = -1099688703;
    
    /** Outbound HMC connectivity is not configured properly */
    public int HMC_OUTBOUND_CONNECTIVITY_NOT_CONFIGURED_PROPERLY = -1099688702;
    
    /** Outbound HMC connection is not able to establish a secure connection */
    public int HMC_CANNOT_MAKE_SECURE_CONNECTION = -1099688701;
    
    /** An exception was caught */
    public int EXCEPTION_CAUGHT = -1099688695;
    
    /** Customer panel is invalid */
    public int CUSTOMER_PANEL_INVALID = -1099688687;
    
    /** Tunnel already exists on target HMC */
    public int TUNNEL_ALREADY_EXISTS = -1099688686;
    
    /** Tunnel being established on target HMC */
    public int TUNNEL_BEING_ESTABLISHED = -1099688685;
    
    /** Tunnel disconnect operation failed on target HMC */
    public int DISCONNECT_FAILED = -1099688684;
    
    /** VPN is already disconnected on target HMC */
    public int VPN_ALREADY_DISCONNECTED = -1099688683;
    
    /** Target HMC is in lab mode */
    public int HMC_IN_LAB_MODE = -1099688682;
    
    /** Unknown return code from the user control script */
    public int USER_CONTROL_SCRIPT_UNKOWN_RC = -1099688681;
    
    /** Target HMC is not connected */
    public int TARGET_HMC_IS_NOT_CONNECTED = -1099688680;
    
    /** Port is not supported in strict mode */
    public int PORT_NOT_SUPPORTED_IN_STRICT_MODE = -1099688679;
}
