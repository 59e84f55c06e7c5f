package com.ibm.storage.ess.ni.application.event.extensions;

import java.net.InetAddress;

public interface NIStoragePlexDiscontinuedEvent extends NIInitialConfigurationEvent
{
    /**
     * @return the ip
     */
    public InetAddress getIP();

    /**
     * @return the nickName
     */
    public String getNickName();

    /**
     * @return true if accounts has been removed
     */
    public boolean isUserAccountCleared();
}
