package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * An event involving a fibre channel I/O port.
 */
public interface NIFibreChannelPortEvent extends NIIOPortEvent
{
}
