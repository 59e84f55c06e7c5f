package com.ibm.storage.ess.ni.communication.common;

/**
 * The client a command of the first protocol version is executed for; the commands of that
 * version need nothing from it beyond its identity.
 */
public interface NIClientInterface
{
}
