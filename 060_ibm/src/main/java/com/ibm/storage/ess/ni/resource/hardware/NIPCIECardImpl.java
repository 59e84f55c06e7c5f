package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIPCIECard;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;

/**
 * Implementation of a PCI-Express card
 */
public class NIPCIECardImpl extends NIAbstractHardwareResource implements NIPCIECard {

    private static final long serialVersionUID = 1L;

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
    public NIPCIECardImpl( NIStorageFacilityID sfID, NIHardwareResource parent,
                       boolean isContainer, String displayID, Hashtable attrs,
                       String[] childrenIds, boolean getServiceableEvt ) {
    
        // This class does not override buildID, so the superclass's version builds its resource
        // ID.
        super( sfID, parent, isContainer, displayID, attrs, childrenIds, getServiceableEvt );
	}	

    /**
     * @see NIAbstractHardwareResource#setSpecialAttrs(Hashtable)
     */
	public void setSpecialAttrs(Hashtable attrs) {
        // A PCI-Express card keeps no fields of its own, so only the common attributes are
        // applied.
        setCommonAttrs( attrs );
	}
}
