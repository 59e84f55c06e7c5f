package com.ibm.storage.ess.ni.option.beacon;

/**
 * Beacon volume option excluding the nearline tier from the allocation.
 */
public class NIBeaconExcludeNearLineTier extends NIBeaconExcludeTargetTier {
	private static final long serialVersionUID = 1L;

	/**
	 * The constructor is private, so this is the only instance created.
	 */
	public static NIBeaconExcludeNearLineTier option = new NIBeaconExcludeNearLineTier();

	private NIBeaconExcludeNearLineTier() {
	}

	public int getExcludedTierNumber() {
		return EXCLUDE_NEAR_LINE;
	}
}
