package com.ibm.gem.cache.resource;

import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;

/** The state codes of a storage facility as the browser gets them: its NI power state. */
public class StorageFacilityState {
	public static final int INDETERMINATE = NIStorageFacility.POWER_INDETERMINED;
	public static final int ON = NIStorageFacility.POWER_ON;
	public static final int OFF = NIStorageFacility.POWER_OFF;
	public static final int TURNING_ON = NIStorageFacility.POWER_TURNING_ON;
	public static final int TURNING_OFF = NIStorageFacility.POWER_TURNING_OFF;
	public static final int POWER_EXCEPTION = NIStorageFacility.POWER_POWER_EXCEPTION;

	private StorageFacilityState() {
	}

	public static int toStorageFacilityState(NIStorageFacility facility) {
		return facility == null ? INDETERMINATE : facility.getPowerState();
	}
}
