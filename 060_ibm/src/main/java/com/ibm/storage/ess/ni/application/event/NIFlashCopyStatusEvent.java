/*
 * FlashCopy event exposing the prior relationship next to the current one, plus convertTo2107.
 */
package com.ibm.storage.ess.ni.application.event;

import com.ibm.storage.ess.ni.application.results.NIRelationship;

public interface NIFlashCopyStatusEvent extends NIFlashCopyEvent
{
    public NIRelationship getOldRelationship();

    public NIEvent convertTo2107();
}
