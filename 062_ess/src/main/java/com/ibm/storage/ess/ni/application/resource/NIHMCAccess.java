package com.ibm.storage.ess.ni.application.resource;

/**
 * Each access get/set pair uses plain ints: 0 disabled, 1 enabled, -1 unknown.
 */
public interface NIHMCAccess extends NIResource
{
    //access state values
    public static final int STATE_DISABLED = 0;	  //Remote access disabled
    public static final int STATE_ENABLED = 1;    //Remote access enabled
    /**
     * Unknown is distinct from disabled. A test such as state != STATE_ENABLED counts unknown as
     * not enabled.
     */
    public static final int STATE_UNKNOWN = -1;   //Remote access state is unknown
     
	public int getHMC();
	public int getCommandLineAccessState();
	public int getWuiAccessState();
	public int getModemAccessState();
	public int getCIMAgentState();
    public int getAosAccessState();
    public int getRscAccessState();
    
    public void setCommandLineAccessState(int access);
    public void setWuiAccessState(int access);
    public void setModemAccessState(int access);
    public void setCIMAgentState(int access);
    public void setAosAccessState(int access);
    public void setRscAccessState(int access);
    
    // RSC status constants
    public static final int RSC_STATUS_DISCONNECTED 			= 0; 	// Disconnected, the HMC is not able to contact it's RSC peer  
    public static final int RSC_STATUS_CONNECTING 				= 1; 	// connecting to peer
    public static final int RSC_STATUS_ACTIVE 					= 2; 	// The HMC is either unable to contact it's RSC peer, or it's RSC peer is not active yet, and this HMC is now active/master and providing management services.
    public static final int RSC_STATUS_CONNECTED_ACTIVE 		= 3; 	// The HMC is connected to, and synchronizing with, it's RSC peer and is now active and providing management services.
    public static final int RSC_STATUS_CONNECTED_FAILURE 		= 4; 	// The HMC is connected to, and synchronizing with, it's RSC peer.  Due to a partner failure or synchronization errors, this HMC is now the only active and management capable HMC
    /**
     * RSC status values run 0 to 4 and then jump to 254 and 255, so they cannot index a small
     * array.
     */
    public static final int RSC_STATUS_UNRESPONSIVE 	= 254; 	  //Unresponsive HMC.
    public static final int RSC_STATUS_STOPPED 			= 255; 	  // The current HMC has been stopped. 
}
