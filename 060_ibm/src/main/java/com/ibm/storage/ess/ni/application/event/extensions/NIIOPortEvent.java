package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * An event involving an I/O port.
 */
public interface NIIOPortEvent extends NIResourceEvent
{
}
