package com.ibm.storage.ess.ni.ca;

import java.io.Serializable;

/**
 * Holds a port profile together with its recommended address discovery and logical block size. The
 * values are set only at construction and have no setters.
 */
public class NIPortProfile implements Serializable {

	/** Serialization version */
	private static final long serialVersionUID = 1L;
	
	// Instance variables
	private String portProfile;
	private int addressDiscovery;
	private int logicalBlockSize;
	
	
	/**
	 * Protected constructor.
	 * @param inPortProfile
	 * @param inAddressDiscovery
	 * @param inLogicalBlockSize
	 */
	protected NIPortProfile(String inPortProfile, int inAddressDiscovery, int inLogicalBlockSize) {
		// Values are stored as given, with no null or range check.
		portProfile = inPortProfile;
		addressDiscovery = inAddressDiscovery;
		logicalBlockSize = inLogicalBlockSize;
	}

	/**
	 * Gets the portProfile of this instance.
	 * @return String portProfile
	 */
	public String getPortProfile() {
		return portProfile;
	}

	/**
	 * Gets the recommended addressDiscovery of this instance.
	 * @return int addressDiscovery
	 */
	public int getRecommendedAddressDiscovery() {
		return addressDiscovery;
	}

	/**
	 * Gets the recommended logicalBlockSize of this instance.
	 * @return int logicalBlockSize
	 */
	public int getRecommendedLogicalBlockSize() {
		return logicalBlockSize;
	}
}
