package com.ibm.storage.ess.ni.option.beacon;

/**
 * <p>Beacon volume option selecting the High Capacity Flash Tier.</p>
 * <p>A command that accepts this option causes Beacon to allocate the volume
 * to meet the specified storage type, but specifies High Capacity Flash as the target tier to place the volume.</p>
 *
 */
public class NIBeaconHighCapFlashTier extends NIBeaconTargetTier {

	private static final long serialVersionUID = 1L;

	/**
	 * The constructor is private, so this is the only instance created.
	 */
	public static NIBeaconHighCapFlashTier option = new NIBeaconHighCapFlashTier();

	private NIBeaconHighCapFlashTier() {};

	/**
	 * <p>Defines the integer value {@link #tierNumber} to indicate High Cap Flash Tier.</p>
	 */
	private static final int tierNumber = 5; // 05 (hex) == High Cap Flash Tier

	/**
	 * 5 has the same value in decimal and hex, so it is returned unchanged.
	 */
	@Override
	public int getTierNumber() {
		return tierNumber;
	}
}
