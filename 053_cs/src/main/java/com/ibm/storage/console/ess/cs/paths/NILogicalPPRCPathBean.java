package com.ibm.storage.console.ess.cs.paths;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.io.Serializable;

/**
 * NILogicalPPRCPathBean contains the relevant information for
 * a logical path.
 */
public class NILogicalPPRCPathBean implements Comparable, Serializable {

	/*
	 * The source Port ID.
	 */
	private NIFCPPortID sourcePortID;
	
	/*
	 * The target Port ID.
	 */
	private NIFCPPortID targetPortID;
	
	/*
	 * The source LSS ID.
	 */
	private NILSSID sourceLss;
	
	/*
	 * The target LSS ID.
	 */
	private NILSSID targetLss;
	
	/*
	 * The state of the path.
	 */
	private int state;

	/**
	 * The constructor for a NILogicalPPRCPathBean.
	 * 
	 * @param sourcePortId	The NIFCPPortID for the source adapter
	 * @param targetPortId	The NIFCPPortID for the target adapter
	 * @param sourceLss		The NILSSID for the source LSS
	 * @param targetLss		The NILSSID for the target LSS
	 * @param state			The current state of the path
	 */
	public NILogicalPPRCPathBean( NIFCPPortID sourcePortId,
								  NIFCPPortID targetPortId,
								  NILSSID sourceLss, 
								  NILSSID targetLss,
								  int state )
	{		

		// The IDs are stored as given without checks. compareTo calls methods on them, so they
		// must be non-null before beans are compared.
		LogUtilities.logEntry(this, "NILogicalPPRCPathBean constructor", "");

		this.sourcePortID = sourcePortId;
		this.targetPortID = targetPortId;
		this.sourceLss = sourceLss;
		this.targetLss = targetLss;
		this.state = state;

		LogUtilities.logExit(this, "NILogicalPPRCPathBean constructor", "");

		return;
	}

	/**
	 * Gets the SourceLSSID
	 *
	 * @return the NILSSID of the source LSS
	 */	
	public NILSSID getSourceLss() {
		
	    return(this.sourceLss);
	    
	}
    
    /**
     * Gets the sourcePortID.
     * 
     * @return the NIHostPortID of the source port used in the path
     */
    public NIHostPortID getSourcePortID() {
        // The field is an NIFCPPortID returned as an NIHostPortID, which compiles only because
        // NIFCPPortID is assignable to NIHostPortID.
        return this.sourcePortID;
    }
    
    /**
     * Gets the state of the path
     * 
     * @return the state of the path
     */
    public int getState() {
        
        return this.state;
        
    }
    /**
     * Gets the TargetLSSID
     * 
     * @return the NILSSID of the target LSS
     */
    public NILSSID getTargetLss() {
        
        return(this.targetLss);
        
    }

    /**
     * Gets the TargetPortID.
     * 
     * @return the NIFCPPortID of the target port used in the path
     */
    public NIFCPPortID getTargetPortID() {
        return this.targetPortID;
    }   
    
	/**
     * Returns 0 if the state, LSSs and ports all match, -1 otherwise.
     * 
     * @param compObject 
     *      the compObject to be compared.
     */
    public int compareTo( Object compObject ) {
        // Returns 0 only when the state and all four IDs compare as 0. Otherwise paths are
        // ordered by source LSS, source port, target LSS, target port, then state. An object of
        // another class gives -1.
        LogUtilities.logEntry(this, "compareTo ( Object )" , "");
    
        int compResult = -1;
        NILogicalPPRCPathBean compPath = null;
    
        if ( compObject instanceof NILogicalPPRCPathBean ) {
            compPath = (NILogicalPPRCPathBean)compObject;
        
            compResult = getSourceLss().compareTo( compPath.getSourceLss() );
            if ( compResult == 0 )
                compResult = getSourcePortID().compareTo( compPath.getSourcePortID() );
            if ( compResult == 0 )
                compResult = getTargetLss().compareTo( compPath.getTargetLss() );
            if ( compResult == 0 )
                compResult = getTargetPortID().compareTo( compPath.getTargetPortID() );
            if ( compResult == 0 )
                compResult = ( state < compPath.getState() ) ? -1 : ( ( state == compPath.getState() ) ? 0 : 1 );
        }
    
        LogUtilities.logExit(this, "compareTo ( Object )" , "");
    
        return compResult;
    }
    
}
