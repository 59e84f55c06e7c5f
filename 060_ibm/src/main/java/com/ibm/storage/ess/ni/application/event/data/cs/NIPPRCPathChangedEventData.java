/*
 * Plain data, not an event, holding an NIResourceIDPair and an array of
 * NILogicalPPRCPathChangedData records that describe path changes.
 */
package com.ibm.storage.ess.ni.application.event.data.cs;

import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathChangedData;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;

public interface NIPPRCPathChangedEventData
{
    public NIResourceIDPair getResourcePair();

    public NILogicalPPRCPathChangedData[] getPathChangedData();
}
