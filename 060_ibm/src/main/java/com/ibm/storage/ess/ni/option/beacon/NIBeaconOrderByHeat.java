/*
 * Exposes one shared NIBeaconAssignOrderOption instance through the static option field, and its
 * getAssignOrder returns the constant 0.
 */
package com.ibm.storage.ess.ni.option.beacon;

public class NIBeaconOrderByHeat extends NIBeaconAssignOrderOption {
	
	private static final long serialVersionUID = 1;
	/**
	 * Package-private, so code in this package can read it without calling getAssignOrder.
	 */
	static final int value = 0;
	public static NIBeaconOrderByHeat option = new NIBeaconOrderByHeat();
	
	private NIBeaconOrderByHeat () {
		// opaque to prevent instantiation
	}

	public int getAssignOrder() {
		return value;
	}
}
