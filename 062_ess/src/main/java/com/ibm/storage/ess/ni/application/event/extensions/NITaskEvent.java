package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/**
 * The NITaskEvent interface is an event extension used with the
 * system and device node events for tasks.
 */
public interface NITaskEvent extends NIEvent
{
}
