/*
 * A copy services event about one PPRC relationship, which getRelationship returns.
 */
package com.ibm.storage.ess.ni.application.event;

import com.ibm.storage.ess.ni.application.results.NIRelationship;

public interface NIPPRCEvent extends NICopyServicesEvent
{
    public NIRelationship getRelationship();
}
