package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Event signalling that an enclosure has been changed.
 */
public interface NIEnclosureChangedEvent extends NIEnclosureEvent
{
}
