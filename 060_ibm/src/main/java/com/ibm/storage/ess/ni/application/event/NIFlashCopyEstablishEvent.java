/*
 * FlashCopy event that convertTo2107 turns into another NIEvent.
 */
package com.ibm.storage.ess.ni.application.event;

public interface NIFlashCopyEstablishEvent extends NIFlashCopyEvent
{
    public NIEvent convertTo2107();
}
