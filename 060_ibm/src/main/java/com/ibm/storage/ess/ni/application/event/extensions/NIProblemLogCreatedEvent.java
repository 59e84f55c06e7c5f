package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Event signalling that a problem log entry has been created.
 */
public interface NIProblemLogCreatedEvent extends NIProblemLogEvent
{
}
