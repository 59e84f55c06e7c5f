package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Event signalling that an enclosure has been created.
 */
public interface NIEnclosureCreatedEvent extends NIEnclosureEvent
{
}
