package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Event signalling that an enclosure has been deleted.
 */
public interface NIEnclosureDeletedEvent extends NIEnclosureEvent
{
}
