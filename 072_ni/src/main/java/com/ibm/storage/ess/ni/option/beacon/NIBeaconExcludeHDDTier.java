package com.ibm.storage.ess.ni.option.beacon;

/**
 * <p>Beacon volume option excluding the HDD Tier.</p>
 * <p>A command that accepts this option causes Beacon to allocate the volume
 * to meet the specified storage type, but to exclude HDD Tier from the allocation.</p>
 *
 */
public class NIBeaconExcludeHDDTier extends NIBeaconExcludeTargetTier {

	private static final long serialVersionUID = 1L;

	/**
	 * The constructor is private, so this is the only instance created.
	 */
	public static NIBeaconExcludeHDDTier option = new NIBeaconExcludeHDDTier();
	
	private NIBeaconExcludeHDDTier() {};
	
	/**
	 * <p>Defines the 3-digit integer value for the {@link #excludedTierNumber} to indicate exclusion of the HDD Tier.</p>
	 */
	public static final int excludedTierNumber = 133; // 85 (hex) == HDD Tier
	/**
	 * Returns the decimal form. Callers see 133, which is the 0x85 noted above.
	 */
	@Override
	public int getExcludedTierNumber() {
		return excludedTierNumber;
	};
	
}
