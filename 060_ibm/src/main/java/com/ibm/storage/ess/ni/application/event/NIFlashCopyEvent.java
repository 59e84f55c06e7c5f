/*
 * A copy services event about one FlashCopy relationship, which getRelationship returns.
 */
package com.ibm.storage.ess.ni.application.event;

import com.ibm.storage.ess.ni.application.results.NIRelationship;

public interface NIFlashCopyEvent extends NICopyServicesEvent
{
    public NIRelationship getRelationship();
}
