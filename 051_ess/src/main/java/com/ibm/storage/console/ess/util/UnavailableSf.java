/*
 * Represents a storage facility together with a flag that records which of its two CECs are
 * unavailable. The flag starts as UNAVAILABLE_NONE and changes only through its setter.
 */
package com.ibm.storage.console.ess.util;

import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.resource.NIStorageFacilityImpl;

public class UnavailableSf extends NIStorageFacilityImpl {
	//Possible values for the control flag unavailableCec
	public static final int UNAVAILABLE_CEC1 = 0x01;
	public static final int UNAVAILABLE_CEC2 = 0x02;
	/**
	 * BOTH equals CEC1 | CEC2, so a bitwise test finds either CEC in it.
	 */
	public static final int UNAVAILABLE_BOTH = 0x03;
	/**
	 * NONE is its own bit, not zero, so testing it for CEC1 or CEC2 gives 0.
	 */
	public static final int UNAVAILABLE_NONE = 0x04;

	public UnavailableSf(NIStorageFacilityID sfId) {
		// Only the ID is given; every other field is set to null, -1 or false.
		super(sfId, null, null, null, -1, null, null, -1, null, null, false, null);
	}
	
	public UnavailableSf (
			NIStorageFacilityID sfid, 
			String model,
			String userName ,
			String userDescription, 
			int complex, 
			NISFPowerControlMode powerControlMode,
			NISFPowerControlMode reqPowerControlMode,
			int powerState, 
			String[] powerOffTimes,
			String[] powerOnTimes,
			boolean zSeriesPowerControl,
			String extraInfo
			) {
		super(sfid,
				model,
				userName ,
				userDescription,
				complex,
				powerControlMode,
				reqPowerControlMode,
				powerState,
				powerOffTimes,
				powerOnTimes,
				zSeriesPowerControl,
				extraInfo);
	}

	/**
	 * Any int is accepted, and the value is not checked against the UNAVAILABLE_ constants.
	 */
	public void setUnavailableCec(int unavailableCec) {
		this.unavailableCec = unavailableCec;
	}
	
	/**
	 * Gets the unavailable cec flag. The values are the UNAVAILABLE_ constants.
	 */
	public int getUnavailableCec() {
		return unavailableCec;
	}
	private int unavailableCec = UNAVAILABLE_NONE;
}
