package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * Event signalling that a problem log entry has been deleted.
 */
public interface NIProblemLogDeletedEvent extends NIProblemLogEvent
{
}
