/*
 * Storage plex initiated event that carries the management console addresses and the nickname.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import java.net.InetAddress;

public interface NIStoragePlexInitiatedEvent extends NIInitialConfigurationEvent
{
    public InetAddress[] getManagementConsoles();

    public String getNickName();
}
