package com.ibm.storage.ess.ni.option.beacon;

/**
 * How migration is suspended; the code is sent in byte 5 of the suspend-migration command.
 */
public abstract class NIBeaconMigrationSuspendControl extends NIBeaconOption
{
	private static final long serialVersionUID = 1L;

	public abstract int getSuspendControl();
}
