/*
 * Data carried by a PPRC pair change: the relationship that changed and its PPRC attribute before
 * the change.
 */
package com.ibm.storage.ess.ni.application.event.data.cs;

import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;

public interface NIPPRCPairChangedEventData
{
    public NIRelationship getRelationship();

    public NIPPRCAttribute getOldAttribute();
}
