package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 *  Volume mask of a FICON/ESCON volume group; it keeps the volumes as NIVolumeGroupMaskImpl does.
 *
 */

public class NIVolumeGroupEsconFiconMaskImpl extends NIVolumeGroupMaskImpl {

	private static final long serialVersionUID = 1L;

	/**
	 * Default constructor
	 */
	public NIVolumeGroupEsconFiconMaskImpl(){
		super();
	}

	/**
	 * Constructor
	 */
	public NIVolumeGroupEsconFiconMaskImpl(NIVolumeID[] vols) throws NIParameterInvalidServerException {
		super(vols);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer result = new StringBuffer("NIVolumeGroupEsconFiconMaskImpl: [");
		result.append(super.toString());
		result.append("]");
		return result.toString();
	}
}
