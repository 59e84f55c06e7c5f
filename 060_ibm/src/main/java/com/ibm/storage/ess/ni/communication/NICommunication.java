package com.ibm.storage.ess.ni.communication;

import java.io.Serializable;

/**
 * Anything that travels between an NI client and server: commands, events and the low-level
 * connection messages. The wire format is Java serialization.
 */
public interface NICommunication extends Serializable
{
}
