package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * An event involving a host port.
 */
public interface NIHostPortEvent extends NIResourceEvent
{
}
