/*
 * Exposes one shared NIBeaconTargetTier instance through the static option field; getTierNumber
 * returns the constant 1, and other classes cannot call the constructor.
 */
package com.ibm.storage.ess.ni.option.beacon;

public class NIBeaconEnterpriseTier extends NIBeaconTargetTier {
	
	private static final long serialVersionUID = 1;
	public static NIBeaconEnterpriseTier option = new NIBeaconEnterpriseTier();
	
	public static final int tierNumber = 1;

	private NIBeaconEnterpriseTier () {
		// opaque to prevent instantiation
	}

	public int getTierNumber() {
		return tierNumber;
	}
}
