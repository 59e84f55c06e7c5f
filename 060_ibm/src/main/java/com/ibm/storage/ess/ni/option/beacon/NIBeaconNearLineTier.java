/*
 * Exposes one shared NIBeaconTargetTier instance through option; getTierNumber returns 4, the
 * highest of the tier numbers used by these classes.
 */
package com.ibm.storage.ess.ni.option.beacon;

public class NIBeaconNearLineTier extends NIBeaconTargetTier {
	
	private static final long serialVersionUID = 1;
	public static NIBeaconNearLineTier option = new NIBeaconNearLineTier();
	
	public static final int tierNumber = 4;

	private NIBeaconNearLineTier () {
		// opaque to prevent instantiation
	}

	public int getTierNumber() {
		return tierNumber;
	}
}
