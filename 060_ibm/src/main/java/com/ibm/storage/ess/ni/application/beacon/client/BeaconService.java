/*
 * Declares the calls a client makes against one storage image, named by an essImageID string. The
 * calls place whole volumes or single extents of a volume on a target tier, undo those placements,
 * read their progress and read the tier layout of extent pools. Every call can throw
 * BeaconException. Every returned type extends BeaconResult, so each array element also carries
 * its own success flag, code and message.
 */
package com.ibm.storage.ess.ni.application.beacon.client;

import com.ibm.storage.ess.ni.application.beacon.exception.BeaconException;
import com.ibm.storage.ess.ni.application.beacon.result.BeaconConfigResult;
import com.ibm.storage.ess.ni.application.beacon.result.BeaconExtentDistQueryResult;
import com.ibm.storage.ess.ni.application.beacon.result.BeaconResult;
import com.ibm.storage.ess.ni.application.beacon.result.BeaconStatusQueryResult;
import com.ibm.storage.ess.ni.application.beacon.result.BeaconTierConfigurationQueryResult;
import com.ibm.storage.ess.ni.application.beacon.result.BeaconTierDefinitionQueryResult;

/**
 * Client of the storage unit's extent tiering (beacon) functions: assigning extents and volumes to tiers and querying their status.
 */
public interface BeaconService
{
	/**
	 * Volume and extent forms come in pairs: assignVolumes and unassignVolumes take volume IDs,
	 * while assignExtents and unassignExtents take one volume plus extent numbers within it.
	 */
	public BeaconConfigResult[] assignVolumes(String essImageID, String[] volumes, int tgtTier, int order) throws BeaconException;

	public BeaconConfigResult[] assignExtents(String essImageID, String volume, int[] extents, int tgtTier) throws BeaconException;

	public BeaconConfigResult[] unassignVolumes(String essImageID, String[] volumes) throws BeaconException;

	public BeaconConfigResult[] unassignExtents(String essImageID, String volume, int[] extents) throws BeaconException;

	public BeaconStatusQueryResult[] queryVolumeAssignStatus(String essImageID, String[] volumes) throws BeaconException;

	public BeaconStatusQueryResult[] queryExtentAssignStatus(String essImageID, String volume, int[] extents) throws BeaconException;

	public BeaconTierDefinitionQueryResult[] queryTierDefinitionInPools(String essImageID, String[] extPools) throws BeaconException;

	public BeaconTierConfigurationQueryResult[] queryTierConfiguartion(String essImageID, String extPool, int[] tiers) throws BeaconException;

	public BeaconExtentDistQueryResult[] queryExtentDistribution(String essImageID, String[] volumes) throws BeaconException;

	/**
	 * Takes extent pool IDs rather than volumes, like queryTierDefinitionInPools.
	 */
	public BeaconConfigResult[] resetAssignStatus(String essImageID, String[] extPools) throws BeaconException;

	public BeaconResult[] getESSs() throws BeaconException;
}
