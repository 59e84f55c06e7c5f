/*
 * Adapts an NIBeaconTierDefinitionQueryResult to the beacon tier definition result interface. It
 * stores the NI result and reads every value from it on demand. The ESS and the short pool ID are
 * both taken from the extent pool ID. toString appends the pool, the total tier count and the
 * valid tier list to the base class text.
 */
package com.ibm.storage.ess.ni.application.beacon.result.impl;

import com.ibm.storage.ess.ni.application.beacon.client.BeaconUtils;
import com.ibm.storage.ess.ni.application.beacon.result.BeaconTierDefinitionQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierDefinitionQueryResult;

/**
 * Stores properties for a tier definition query result.
 */
public class BeaconTierDefinitionQueryResultImpl
		extends
		BeaconResultImpl
		implements
		BeaconTierDefinitionQueryResult {
	private static final long								serialVersionUID	= 1L;

	private NIBeaconTierDefinitionQueryResult	result;

	/**
	 * Initializes the instance.
	 *
	 * @param tierDefinitionResult tierDefinitionResult
	 */
	public BeaconTierDefinitionQueryResultImpl(
			NIBeaconTierDefinitionQueryResult tierDefinitionResult) {
		// Stored without a null check, so a null argument surfaces later, as NullPointerException
		// in a getter.
		this.result = tierDefinitionResult;
	}

	@Override
	protected NIResult getResult() {
		return result;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ibm.storage.ess.ni.application.beacon.result.BeaconTierDefinitionQueryResult
	 * #getESS()
	 */
	@Override
	public String getESS() {
		// The ESS is taken from the extent pool ID, which is the only identifier this result
		// exposes.
		return this.result.getExtentPoolID().getESS().toString();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.storage.ess.ni.application.beacon.result.
	 * BeaconTierDefinitionQueryResult#getExtentPoolID()
	 */
	@Override
	public String getExtentPoolID() {
		return BeaconUtils.getShortID(
				this.result.getExtentPoolID());
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ibm.storage.ess.ni.application.beacon.result.BeaconTierDefinitionQueryResult
	 * #getTotalTiers()
	 */
	@Override
	public int getTotalTiers() {
		return this.result.getTotalTiers();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.storage.ess.ni.application.beacon.result.
	 * BeaconTierDefinitionQueryResult#getValidTiers()
	 */
	@Override
	public int[] getValidTiers() {
		// The array comes straight from the NI result.
		return this.result.getValidTiers();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append("; extent pool id: " + getExtentPoolID());
		sb.append("; total tiers: " + getTotalTiers());
		int[] tiers = getValidTiers();
		// The label is written even when the array is empty, so no valid tiers leaves "; tiers: "
		// at the end.
		sb.append("; tiers: ");

		for (int i = 0; i < tiers.length; i++) {
			// Puts a separator before every element except the first; for example, {1, 2, 3} gives
			// "1, 2, 3".
			if (i > 0) {
				sb.append(", ");
			}

			sb.append(tiers[i]);
		}
		return sb.toString();
	}
}
