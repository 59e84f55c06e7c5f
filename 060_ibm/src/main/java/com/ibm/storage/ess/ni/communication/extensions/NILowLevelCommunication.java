package com.ibm.storage.ess.ni.communication.extensions;

import com.ibm.storage.ess.ni.communication.NICommunication;

/**
 * A communication that manages the connection itself (connect, event connection, disconnect,
 * heartbeat, ACK) rather than carrying a command or an event; an NIHandler passes these to its
 * monitor.
 */
public interface NILowLevelCommunication extends NICommunication
{
}
