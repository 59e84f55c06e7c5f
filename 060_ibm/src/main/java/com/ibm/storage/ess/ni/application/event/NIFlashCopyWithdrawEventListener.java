package com.ibm.storage.ess.ni.application.event;

/**
 * Listener type for {@link NIFlashCopyWithdrawEvent} events; it declares nothing beyond its parent listener.
 */
public interface NIFlashCopyWithdrawEventListener extends NIFlashCopyEventListener
{
}
