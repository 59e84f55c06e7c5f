/*
 * Exposes one shared NIBeaconAssignOrderOption instance through the static option field, and its
 * getAssignOrder returns the constant 1.
 */
package com.ibm.storage.ess.ni.option.beacon;

public class NIBeaconOrderByFirstAccess extends NIBeaconAssignOrderOption {
	
	private static final long serialVersionUID = 1;
	/**
	 * NIBeaconOrderByHeat reports 0, so the two order options differ in this value.
	 */
	private static final int value = 1;
	public static NIBeaconOrderByFirstAccess option= new NIBeaconOrderByFirstAccess();
	
	private NIBeaconOrderByFirstAccess () {
		// opaque to prevent instantiation
	}

	public int getAssignOrder() {
		return value;
	}
}
