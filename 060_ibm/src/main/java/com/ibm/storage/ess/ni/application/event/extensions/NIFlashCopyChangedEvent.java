/*
 * FlashCopy event that also exposes its changes as NIFlashCopyChangedEventData records, besides
 * the inherited relationships.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.data.cs.NIFlashCopyChangedEventData;

public interface NIFlashCopyChangedEvent extends NIFlashCopyEvent
{
    public NIFlashCopyChangedEventData[] getFlashCopyChangedEventData();
}
