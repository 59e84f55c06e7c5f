/*
 * A copy services event type for PPRC paths that declares nothing beyond its parent event.
 */
package com.ibm.storage.ess.ni.application.event;

public interface NIPPRCPathEvent extends NICopyServicesEvent
{
}
