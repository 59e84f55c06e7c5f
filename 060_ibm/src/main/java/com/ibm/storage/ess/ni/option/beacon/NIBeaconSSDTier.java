/*
 * Exposes one shared NIBeaconTargetTier instance through option; getTierNumber returns 0, the
 * lowest tier number used by these classes.
 */
package com.ibm.storage.ess.ni.option.beacon;

public class NIBeaconSSDTier extends NIBeaconTargetTier {
	
	private static final long serialVersionUID = 1;
	public static NIBeaconSSDTier option = new NIBeaconSSDTier();
	
	/**
	 * Private here, so callers read it through getTierNumber.
	 */
	private static final int tierNumber = 0;

	private NIBeaconSSDTier () {
		// opaque to prevent instantiation
	}

	public int getTierNumber() {
		return tierNumber;
	}
}
