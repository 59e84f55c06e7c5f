/*
 * Adapts an NIBeaconExtentDistQueryResult to the beacon extent distribution result interface. The
 * constructor only stores the NI result, and each getter reads from it on demand. Identifiers are
 * shortened with BeaconUtils.getShortID, and the ESS is taken from the volume ID. getResult passes
 * the wrapped object to the BeaconResultImpl base, and toString extends the base text with pool,
 * volume and per-tier extent counts.
 */
package com.ibm.storage.ess.ni.application.beacon.result.impl;

import com.ibm.storage.ess.ni.application.beacon.client.BeaconUtils;
import com.ibm.storage.ess.ni.application.beacon.result.BeaconExtentDistQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconExtentDistQueryResult;

import java.util.Map;

/**
 * Stores properties for an extent distribution query result.
 */
public class BeaconExtentDistQueryResultImpl
		extends
		BeaconResultImpl
		implements
		BeaconExtentDistQueryResult {
	private static final long							serialVersionUID	= 1L;

	private NIBeaconExtentDistQueryResult	result;

	/**
	 * Initializes the instance.
	 *
	 * @param extentsDistributionResult extentsDistributionResult
	 */
	public BeaconExtentDistQueryResultImpl(
			NIBeaconExtentDistQueryResult extentsDistributionResult) {
		// There is no null check, so a null argument only fails later, when a getter dereferences
		// it.
		this.result = extentsDistributionResult;
	}

	/**
	 * Hook that BeaconResultImpl declares; it returns the same wrapped object the getters read.
	 */
	@Override
	protected NIResult getResult() {
		return result;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ibm.storage.ess.ni.application.beacon.result.BeaconExtentDistQueryResult
	 * #getESS()
	 */
	@Override
	public String getESS() {
		// The ESS comes from the volume ID, not from the extent pool ID.
		return this.result.getVolumeID().getESS().toString();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.storage.ess.ni.application.beacon.result.
	 * BeaconExtentDistQueryResult #getExtentPoolID()
	 */
	@Override
	public String getExtentPoolID() {
		return BeaconUtils.getShortID(
				this.result.getExtpoolID());
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ibm.storage.ess.ni.application.beacon.result.BeaconExtentDistQueryResult
	 * #getExtentsDistribution()
	 */
	@Override
	public Map getExtentsDistribution() {
		// The Map is returned untyped, exactly as the NI result supplies it.
		return this.result.getExtentsDistribution();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ibm.storage.ess.ni.application.beacon.result.BeaconExtentDistQueryResult
	 * #getNumberOfTiers()
	 */
	@Override
	public int getNumberOfTiers() {
		return this.result.getNumberOfTiers();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ibm.storage.ess.ni.application.beacon.result.BeaconExtentDistQueryResult
	 * #getNumberOfExtents(int)
	 */
	@Override
	public int getNumberOfExtents(int tier) {
		// The argument is a tier number such as those returned by getTiers, not a position in that
		// array.
		return this.result.getNumberOfExtents(tier);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ibm.storage.ess.ni.application.beacon.result.BeaconExtentDistQueryResult
	 * #getTiers()
	 */
	@Override
	public int[] getTiers() {
		return this.result.getTierNumbers();
	}

	/*
	 * (non - Javadoc)
	 *
	 * @see com.ibm.storage.ess.ni.application.beacon.result.
	 * BeaconExtentDistQueryResult
	 * #getVolumeID()
	 */
	@Override
	public String getVolumeID() {
		return BeaconUtils.getShortID(
				this.result.getVolumeID());
	}

	@Override
	public String toString() {
		// Starts from the base class text, so the fields below are appended after the common
		// result data.
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append("; extent pool id: " + getExtentPoolID());
		sb.append("; volume id: " + getVolumeID());
		sb.append("; number of tiers: " + getNumberOfTiers());
		int[] tiers = getTiers();

		// One entry is added per tier number; for example, tiers {0, 2} holding 10 and 5 extents
		// append "; tier 0 has extents: 10; tier 2 has extents: 5".
		for (int i = 0; i < tiers.length; i++) {
			sb.append("; tier " + tiers[i] + " has extents: " + getNumberOfExtents(
					tiers[i]));
		}
		return sb.toString();
	}
}
