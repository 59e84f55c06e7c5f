/*
 * Common parent of the PPRC path created, changed and deleted events.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

public interface NIPPRCPathEvent extends NICopyServicesEvent
{
}
