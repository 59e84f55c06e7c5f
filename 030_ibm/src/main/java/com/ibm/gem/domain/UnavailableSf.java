package com.ibm.gem.domain;

import com.ibm.storage.ess.ni.resource.NIStorageFacilityImpl;

/**
 * A storage facility one or both of whose CECs cannot be reached: which ones is a bitmask
 * (CEC 1, CEC 2, or both).
 */
public class UnavailableSf extends NIStorageFacilityImpl {
	private static final long serialVersionUID = 1L;

	public static final int UNAVAILABLE_NONE = 0x00;
	public static final int UNAVAILABLE_CEC1 = 0x01;
	public static final int UNAVAILABLE_CEC2 = 0x02;
	public static final int UNAVAILABLE_BOTH = UNAVAILABLE_CEC1 | UNAVAILABLE_CEC2;

	private int unavailableCec = UNAVAILABLE_NONE;

	public UnavailableSf(int unavailableCec) {
		super();
		this.unavailableCec = unavailableCec;
	}

	public int getUnavailableCec() {
		return unavailableCec;
	}

	public void setUnavailableCec(int unavailableCec) {
		this.unavailableCec = unavailableCec;
	}
}
