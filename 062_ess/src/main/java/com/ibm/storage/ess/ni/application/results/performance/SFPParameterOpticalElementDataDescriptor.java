package com.ibm.storage.ess.ni.application.results.performance;

/**
 * Alarm and warning flags for one SFP diagnostic reading; the NIPortDiagnosticParameter descriptor
 * getters return null when the SFP doesn't support it.
 */
public interface SFPParameterOpticalElementDataDescriptor {

	/**
	 * This api returns if high alarm active.
	 * 
	 * @return boolean. true if high alarm is active
	 */
	boolean isHighAlarm();

	/**
	 * This api returns if low alarm active.
	 * 
	 * @return boolean. true if low alarm is active
	 */
	boolean isLowAlarm();

	/**
	 * This api returns if high warning active.
	 * 
	 * @return boolean. true if high warning is active
	 */
	boolean isHighWarning();
    /**
     * This api returns if low warning active.
     * 
     * @return boolean. true if low warning is active
     */
    boolean isLowWarning();
}
