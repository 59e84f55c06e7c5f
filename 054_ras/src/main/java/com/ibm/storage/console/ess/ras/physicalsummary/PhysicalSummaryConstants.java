/*
 * Names and numeric type codes for the component kinds of the physical summary; getCRUsFromESSNI
 * tags each PSCRUBean with one of the int codes.
 */
package com.ibm.storage.console.ess.ras.physicalsummary;

/**
 * PhysicalSummaryConstants.java Wraps up the constants in the PhysicalSummary.
 */
public class PhysicalSummaryConstants
{
	public static final String SUDATA = "SUDATA";
	public static final String COMPONENTNAME = "COMPONENTNAME";
	public static final String RDP_CONSTANT = "RDP";
	public static final String PC_CONSTANT = "PC";
	public static final String PSF_CONSTANT = "PSF";
	public static final String FDP_CONSTANT = "FOP";
	public static final String DDM_CONSTANT = "DDM";
	public static final String BBU_CONSTANT = "BBU";

	/**
	 * The int codes are distinct but not contiguous: 6 is unused, and FCIC has no matching string
	 * constant.
	 */
	public static final int RDP = 1;
	public static final int PC = 2;
	public static final int FCIC = 3;
	public static final int PSF = 4;
	public static final int FDP = 5;
	public static final int DDM = 7;
	public static final int BBU = 8;
}
