package com.ibm.storage.ess.ni.option.beacon;

/**
 * <p>Beacon volume option selecting the Flash Two Tier.</p>
 * <p>A command that accepts this option causes Beacon to allocate the volume
 * to meet the specified storage type, but specifies Two Tier Flash as the target tier to place the volume.</p>
 *
 */
public class NIBeaconFlashTwoTier extends NIBeaconTargetTier {

	private static final long serialVersionUID = 1L;

	/**
	 * The constructor is private, so this is the only instance created.
	 */
	public static NIBeaconFlashTwoTier option = new NIBeaconFlashTwoTier();

	private NIBeaconFlashTwoTier() {};

	/**
	 * <p>Defines the integer value for the {@link #tierNumber} to indicate Flash Two Tier.</p>
	 */
	private static final int tierNumber = 6; // 06 (hex) == Flash Two Tier
	/**
	 * 6 has the same value in decimal and hex, so it is returned unchanged.
	 */
	@Override
	public int getTierNumber() {
		return tierNumber;
	}
	
}
