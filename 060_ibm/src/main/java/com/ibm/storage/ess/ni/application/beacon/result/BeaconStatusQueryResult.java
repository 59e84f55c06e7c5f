/*
 * Read-only status of one assignment, for a volume or one of its extents, with target tier,
 * progress and failure reason.
 */
package com.ibm.storage.ess.ni.application.beacon.result;

/**
 * BeaconStatusQueryResult of the extent tiering (beacon) client.
 */
public interface BeaconStatusQueryResult extends BeaconResult
{
	public int getExtentNumber();

	public int getOrderFlag();

	public int getPercentComplete();

	public int getStatus();

	public int getTargetTier();

	public int getFailureReason();

	public String getVolumeID();
}
