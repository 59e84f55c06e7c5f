/*
 * Caps a volume list at 256*255 = 65280 volumes, checking the limit in the constructor after the
 * superclass has taken the volumes, and in add before delegating to the superclass. add returns 2
 * when the list is full and otherwise whatever the superclass add returns.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMask;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 *  Implementation of NIVolumeGroupMask.
 *
 */

public class NIVolumeGroupMaskImpl extends NIVolumeGroupVolumeListImpl
												implements NIVolumeGroupMask {

	/**
	 * Default serialversionuid
	 */
	private static final long serialVersionUID = -3653699556191682850L;

	/**
	 * Default constructor
	 */
	public NIVolumeGroupMaskImpl(){
		super();
	}
	
	/**
	 * Constructor
	 */
	public NIVolumeGroupMaskImpl(NIVolumeID[] vols) throws NIParameterInvalidServerException {
		super(vols);
		// The superclass constructor runs first, so any checks it makes on vols happen before this
		// size limit is tested.
		if (vols.length > (256*255))
			throw new NIParameterInvalidServerException(
					2,
					vols,
					"Number of volumes supplied, "+vols.length+", is greater than max allowed");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMask#add(com.ibm.storage.ess.ni.identifiers.NIVolumeID)
	 */
	public synchronized int add(NIVolumeID volume) {
		int result = 1;
		if (size() < (256*255))
			result = super.add(volume);
		else
			result = 2;
		    
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer result = new StringBuffer("NIVolumeGroupMaskImpl: [");
		result.append(super.toString());
		result.append("]");
		return result.toString();
	}
}
