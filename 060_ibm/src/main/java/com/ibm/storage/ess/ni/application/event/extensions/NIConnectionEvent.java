package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import java.net.InetAddress;

/**
 * <code>NIConnectionEventImpl</code> represents a connection event.
 */
public interface NIConnectionEvent extends NIEvent
{
    public InetAddress getIP();

    /**
     * Returns the listener array type that will process this event.
     *
     * @return the listener class type that will process this event.
     */
    public Class[] getListenerTypes();
}
