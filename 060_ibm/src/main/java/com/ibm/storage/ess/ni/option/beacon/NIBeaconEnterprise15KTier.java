/*
 * Exposes one shared NIBeaconTargetTier instance through the static option field; getTierNumber
 * returns the constant 2, and other classes cannot call the constructor.
 */
package com.ibm.storage.ess.ni.option.beacon;

public class NIBeaconEnterprise15KTier extends NIBeaconTargetTier {
	
	private static final long serialVersionUID = 1;
	public static NIBeaconEnterprise15KTier option = new NIBeaconEnterprise15KTier();
	
	public static final int tierNumber = 2;

	private NIBeaconEnterprise15KTier () {
		// opaque to prevent instantiation
	}

	public int getTierNumber() {
		return tierNumber;
	}
}
