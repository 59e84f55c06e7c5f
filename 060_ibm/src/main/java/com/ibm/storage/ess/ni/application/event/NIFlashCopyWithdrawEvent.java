/*
 * FlashCopy withdraw event; adds only convertTo2107 to the inherited relationship.
 */
package com.ibm.storage.ess.ni.application.event;

public interface NIFlashCopyWithdrawEvent extends NIFlashCopyEvent
{
    public NIEvent convertTo2107();
}
