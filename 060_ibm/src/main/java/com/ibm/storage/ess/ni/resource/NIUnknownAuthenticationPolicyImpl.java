package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIUnknownAuthenticationPolicy;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * A policy known only by its ID and an active flag. Its ordering uses the ID alone.
 */
public class NIUnknownAuthenticationPolicyImpl extends NIAuthenticationPolicyImpl implements
		NIUnknownAuthenticationPolicy {
    /** Serial Version UID */
	private static final long serialVersionUID = 1L;
	
	private NIResourceID policyID;
	private boolean active;

	/**
	 * @param resourceID -
	 *            Policy ID to create this unknown policy for
	 */
	public NIUnknownAuthenticationPolicyImpl(NIResourceID resourceID) {
		// This constructor leaves the policy inactive.
		policyID = resourceID;
	}
	
	/**
	 * @param resourceID -
	 *            Policy ID to create this unknown policy for; isActive flag
	 */
	public NIUnknownAuthenticationPolicyImpl(NIResourceID resourceID, boolean isActive) {
		policyID = resourceID;
		active = isActive;
	}	

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIUnknownAuthenticationPolicy#getID()
	 */
	public NIResourceID getID() {
		return policyID;
	}

	public void setID(NIResourceID newID) {
		policyID = newID;
	}
	
	public boolean isActive(){
	    return active;
	}
	
	/**
	 * @param isActive -
	 *              is the policy set to active?
	 */
	public void setActive(boolean isActive){
	    this.active = isActive;
	}

    /**
     * Compares this object with the specified object for order.  Returns a
     * negative integer, zero, or a positive integer as this object is less
     * than, equal to, or greater than the specified object. 
     * 
     * Note: The natural ordering for NIUnknownAuthenticationPolicy is determined by the
     * IDs of the objects that are compared.
     *
     * @param   other The Object to be compared.
     * @return  a negative integer, zero, or a positive integer as this object
     *		is less than, equal to, or greater than the specified object.
     */
    public int compareTo(Object other)
    {
        int result ;
        
        // This object sorts before null and before any object that is not an
        // NIUnknownAuthenticationPolicy, so compareTo is not symmetric for those.
        if (other == null || !(other instanceof NIUnknownAuthenticationPolicy) )
            result = -1;
        else
        {
            // policyID must be non-null here. Ordering follows the ID's own compareTo.
            result = this.policyID.compareTo( ((NIUnknownAuthenticationPolicy)other).getID() );
        }
        
        return result;
    }
}
