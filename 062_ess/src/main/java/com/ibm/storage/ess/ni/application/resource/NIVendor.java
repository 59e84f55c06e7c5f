package com.ibm.storage.ess.ni.application.resource;

import java.io.Serializable;

/**
 * The Interface NIVendor encapsulates the identifiers returns by GetVendorInfo call.
 * 
 *  
 */
public interface NIVendor extends Serializable {

	/**
	 * Gets the vendor id.
	 * 
	 * @return Vendor id.
	 */
	public String getVendor();

	/**
	 * Gets the storage identifier.
	 * 
	 * @return Storage type.
	 */
	public String getStorage();

	/**
	 * Gets the abbreviation of storage.
	 * 
	 * @return Storage abbreviation.
	 */
	public String getAbbreviation();
}
