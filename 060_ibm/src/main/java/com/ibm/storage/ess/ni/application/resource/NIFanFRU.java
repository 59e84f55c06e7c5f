package com.ibm.storage.ess.ni.application.resource;

/**
 * FanFRU is all fan type devices, that are installed on the base.
 */
public interface NIFanFRU extends NIFRU
{
	/** Base Fan FRU is in good state */
	public static final int STATE_GOOD = 0;
	/** Base Fan FRU is in failed state */
	public static final int STATE_FAILED = 1;
	/** Base Fan FRU is in low speed */
	public static final int FAN_SPEED_LOW = 1;
	/** Base Fan FRU is in high speed */
	public static final int FAN_SPEED_HIGH = 1;

	/**
	 * Gets the speed of the NIFanFRU.
	 *
	 * @return The speed of the NIFanFRU.
	 */
	public int getFanSpeed();
}
