/*
 * Exposes one shared NIBeaconTargetTier instance through the static option field; getTierNumber
 * returns the constant 3, and other classes cannot call the constructor.
 */
package com.ibm.storage.ess.ni.option.beacon;

public class NIBeaconEnterprise10KTier extends NIBeaconTargetTier {
	
	private static final long serialVersionUID = 1;
	public static NIBeaconEnterprise10KTier option = new NIBeaconEnterprise10KTier();
	
	public static final int tierNumber = 3;

	private NIBeaconEnterprise10KTier () {
		// opaque to prevent instantiation
	}

	public int getTierNumber() {
		return tierNumber;
	}
}
