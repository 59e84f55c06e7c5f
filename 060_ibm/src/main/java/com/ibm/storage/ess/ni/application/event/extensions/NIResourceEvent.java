/*
 * Member-less parent of the host port and I/O port events.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

public interface NIResourceEvent extends NIEvent
{
}
