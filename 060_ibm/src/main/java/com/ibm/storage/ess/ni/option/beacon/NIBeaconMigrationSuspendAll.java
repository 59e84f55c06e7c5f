package com.ibm.storage.ess.ni.option.beacon;

/**
 * Suspend every Easy Tier migration of the pool.
 */
public class NIBeaconMigrationSuspendAll extends NIBeaconMigrationSuspendControl {
	private static final long serialVersionUID = 1;

	static final int value = 0;

	public static NIBeaconMigrationSuspendAll option = new NIBeaconMigrationSuspendAll();

	private NIBeaconMigrationSuspendAll() {
		// opaque to prevent instantiation
	}

	public int getSuspendControl() {
		return value;
	}
}
