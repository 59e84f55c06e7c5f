/*
 * Pairs a FlashCopy relationship with the NIFlashCopyAttribute it held before the change, as plain
 * data that is not itself an event.
 */
package com.ibm.storage.ess.ni.application.event.data.cs;

import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;

public interface NIFlashCopyChangedEventData
{
    public NIRelationship getRelationship();

    public NIFlashCopyAttribute getOldAttribute();
}
