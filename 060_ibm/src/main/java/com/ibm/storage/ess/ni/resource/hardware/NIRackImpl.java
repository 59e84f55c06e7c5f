package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIRack;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIRackID;

import java.util.Hashtable;

/**
 * Implementation of a Rack
 * 
 */
public class NIRackImpl extends NIAbstractHardwareResource implements NIRack {


    private static final long serialVersionUID = 1L;
    
    private int rackType;
    private int rackNum;
    private static final String KEY_WORD_INDICATE_BLUE_HAWK_RANK = "AF2";

    /**
     * Constructor.
     * @param sfID The storage facility ID for this resource.
     * @param parent This resource's parent.  May be <code>null</code>.
     * @param isContainer <code>true</code> if the resource is a container, <code>false</code> if it is not.
     * @param displayID The user-readable ID of this resource.
	 * @param attrs List of all common attributes.
	 * @param childrenIds IDs of all this resource's children.  Will be <code>null</code> if this resource is not a container.
     * @param getServiceableEvt If <code>true</code>, this resource should attempt to retrieve its associated serviceable events.
     */
    public NIRackImpl( NIStorageFacilityID sfID, NIHardwareResource parent,
                       boolean isContainer, String displayID, Hashtable attrs,
                       String[] childrenIds, boolean getServiceableEvt ) {
		
        super( sfID, parent, isContainer, displayID, attrs, childrenIds, getServiceableEvt );
	}

    /**
     * @see NIAbstractHardwareResource#buildID()
     */	
	protected void buildID() {
	    
		rsrcID = new NIRackID( sfID, displayID );
	}
	
    /**
     * @see NIAbstractHardwareResource#setSpecialAttrs(Hashtable)
     */
	public void setSpecialAttrs(Hashtable attrs) {
	    
        setCommonAttrs( attrs );
        // Type 4 applies when the MTMS has at least 8 characters and those at index 5 to 7 equal
        // "AF2" in any case; rackNum is then left unchanged.
        if( mtms != null && mtms.length() >= 8 && KEY_WORD_INDICATE_BLUE_HAWK_RANK.equalsIgnoreCase( mtms.substring( 5, 8 ) ) ){
            rackType = 4;
        }else{
	        // Otherwise the second character of the second '-' segment is the rack number:
	        // "BOX-R5" gives rackNum 5 and rackType 3, because types above 3 are capped.
	        String idStr = displayID.split("-")[1];
	       	// displayID must contain '-' and that segment must have at least two characters, or an
	       	// exception is thrown.
	       	rackNum = Integer.parseInt(idStr.substring(1, 2));
	        rackType = (rackNum <= 3 ) ? rackNum : 3;
        }
	}

	/**
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NIRack#getRackType()
     */
	public int getRackType() {

		return rackType;
	}
	
	public int getRackNum() {
		return rackNum ;
	}
}
