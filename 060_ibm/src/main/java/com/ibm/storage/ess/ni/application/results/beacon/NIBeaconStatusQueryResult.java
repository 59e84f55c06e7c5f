package com.ibm.storage.ess.ni.application.results.beacon;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 * The NIBeaconStatusQueryResult interface provides a means to query the status
 * of the bulk assignment job.
 * 
 * 
 */
public interface NIBeaconStatusQueryResult extends NIBeaconResult {

	/**
	 * Gets the estimated percent completion.
	 * 
	 * @return the estimated percent completion.
	 */
	int getPercentComplete();

	/**
	 * Returns the tier to which the LUNs are being assigned.
	 * 
	 * One of <code>TIER_SSD</code>, <code>TIER_ENTERPRISE</code>, 
	 * <code>TIER_ENTERPRISE_15K</code>, <code>TIER_ENTERPRISE_10K</code> or 
	 * <code>TIER_NEAR_LINE</code>
	 * 
	 * @return the tier to which the LUNs are being assigned.
	 */
	int getTargetTier();

	/**
	 * Gets the amount of time that is left in the lease duration for the
	 * assign.
	 * 
	 * This is in minutes.
	 * 
	 * @return the lease duration in minutes.
	 */
	int getLeaseDurationRemaining();

	/**
	 * Returns an order flag indicating the order in which the LUNs will 
	 * be assigned to the tier.
	 * 
	 * One of <code>ASSIGN_BY_HEAT_ORDER</code> or 
	 * <code>ASSIGN_BY_FIRST_ACCESS_ORDER</code>
	 * 
	 * @return the order flag.
	 */
	int getOrderFlag();

	/**
	 * The current status of the assignment specification.
	 * 
	 * One of <code>STATUS_ASSIGN_NONE</code>, <code>STATUS_ASSIGN_PENDING</code>,
	 * <code>STATUS_ASSIGN_INPROGRESS</code>,<code>STATUS_ASSIGN_COMPLETE</code>,
	 * <code>STATUS_UNASSIGN_PENDING</code> or
	 * <code>STATUS_ASSIGN_FAILURE</code>
	 * 
	 * @return a the status of the assignment specification
	 */
	int getStatus();

	/**
	 * Returns the failure reason if the assignment was not successful.
	 * 
	 * One of <code>REASON_NO_FAILURE</code>,
	 * <code>REASON_HOTSPOT_OFF</code>, <code>REASON_TIER_DISAPPEAR</code> or
	 * <code>REASON_DEFINITION_CHANGE</code>
	 * 
	 * @return a the failure reason
	 */

	int getFailureReason();

	/**
	 * Returns the volume ID of the LUN to which an assignment specification is
	 * being applied.
	 * 
	 * 
	 * This information is only useful if the user is querying the progress of
	 * an assignment specification.
	 * 
	 * @return the volumeID of the LUN.
	 */
	NIVolumeID getVolumeID();

	/**
	 * Returns the extent number of the extent being assigned for the LUN.
	 * 
	 * This information is only useful if the user is querying the progress of an
	 * assignment specification.
	 * 
	 * @return the extent number of the extent being assigned for the LUN as
	 *         populated by the last assignment transaction.
	 */
	int getExtentNumber();
	
	/** One of the beacon Assignments are Currently being Processed **/
	int STATUS_ASSIGN_PENDING = 1;
	
	/** One of the beacon Assignments are Currently being processed **/
	int STATUS_ASSIGN_INPROGRESS = 2;
	
	/** The specified system module is currently not assigned **/
	int STATUS_ASSIGN_NONE = 0;
	
	/** The specified system module is currently assigned **/
	int STATUS_ASSIGN_COMPLETE = 3;
	
	/**One of the beacon Assignments are Currently being unassigned **/
	int STATUS_UNASSIGN_PENDING = 4;
	
	/** One or more beacon assignment failed **/
	int STATUS_ASSIGN_FAILURE =5;
	
	/** The tiers Assigned by the order of the heat declined sequence
	 *  by volume or by extent**/
	int ASSIGN_BY_HEAT_ORDER = 0;
	
	/** The tiers Assigned by the LUN's First Access Order **/
	int ASSIGN_BY_FIRST_ACCESS_ORDER = 1;
	
	/** No Failure to Assignment**/
	int REASON_NO_FAILURE = 0;
	
	/**  Hot spot is off at the time of assignment**/
	int REASON_HOTSPOT_OFF = 1;
	
	/** Tier asked to be assigned to is not present **/
	int REASON_TIER_DISAPPEAR = 2;
	
	/** Assignment rule been changed**/
	int REASON_DEFINITION_CHANGE = 3;
	
}
