package com.ibm.storage.ess.ni.application.results.beacon;

import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

/**
 * NIBeaconTierDefinitionQueryResult implementation that returns the results of a query
 * for the tier definition.
 */
public interface NIBeaconTierDefinitionQueryResult extends NIResult
{
    public NIExtentPoolID getExtentPoolID();

    public int getTotalTiers();

    public int[] getValidTiers();
}
