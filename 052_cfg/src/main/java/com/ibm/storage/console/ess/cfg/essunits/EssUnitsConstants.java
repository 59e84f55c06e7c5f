/*
 * Holds shared constants for ESS unit handling: one power-on state string, integer type codes for
 * frame replaceable units on the HMC, and failing component codes for processor complexes. Nothing
 * in the class holds state or logic.
 */
package com.ibm.storage.console.ess.cfg.essunits;

public class EssUnitsConstants
{

	///////////////////////////////////////////////////////////////////////////
	// Constants

	public static final String POWER_ON                 = "POWER_ON";


	// Frame replaceable unit types for HMC
	public static final int BATTERY_BU                                   = 5;
	/**
	 * The replaceable unit type codes run consecutively from 5 through 11.
	 */
	public static final int DDM                                          = 6;
	public static final int OPPANEL_FRONT                                = 7;
	public static final int OPPANEL_REAR                                 = 8;
	public static final int PWR_SUPPLY_FAN                               = 9;
	public static final int PROCESSOR_COMPLEX                           = 10;
	public static final int ENCLOSURE_STORAGE                           = 11;


	// Failing component codes for processor complexes
	public static final int ATTENTION                                    = 0;
	/**
	 * The failing component codes reuse 0 through 2, a range apart from the unit type codes.
	 */
	public static final int FAILED                                       = 1;
	public static final int NORMAL                                       = 2;
}
