package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexDiscontinuedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexDiscontinuedEventListener;

import java.net.InetAddress;

/**
 * Default implementation of the NIStoragePlexDiscontinuedEvent interface
 * 
 */
public class NIStoragePlexDiscontinuedEventImpl  extends NIInitialConfigurationEventImpl implements NIStoragePlexDiscontinuedEvent {
    private static final long serialVersionUID = 1L;
    /**
     * Cached once per class and shared by every instance; filled on the first getListenerTypes
     * call.
     */
    private static Class[] listenerTypes = null;
    private InetAddress ip;
    private String plex;
    private boolean accountsRemoved = false;

    /**
     * create a new NIStoragePlexDiscontinuedEvent implementation
     */
    public NIStoragePlexDiscontinuedEventImpl() {
        super();
    }

    /**
     * 
     * @param ip 
     * @param plexName 
     * @param removeUserAccount 
     */
    public NIStoragePlexDiscontinuedEventImpl(InetAddress ip, String plexName, boolean removeUserAccount) {
        // Unlike the resource events, this constructor sets no date and there is no setData; all
        // state comes from these three arguments.
        super();
        this.ip = ip;
        this.plex = plexName;
        this.accountsRemoved = removeUserAccount;
    }

    /**
     * @return the ip
     */
    public InetAddress getIP() {
        return ip;
    }

    /**
     * @return the nickName
     */
    public String getNickName() {
        return plex;
    }

    /**
     * @return true if accounts has been removed
     */
    public boolean isUserAccountCleared() {
        return accountsRemoved;
    }

    /**
     * get the list of listener class types
     * @return array of classes
     */
    public Class[] getListenerTypes() {
        if (listenerTypes == null) {
            buildListenerTypes();
        }
        return listenerTypes;
    }

    /**
     * This class's own listener goes at index 0, followed by NIInitialConfigurationEventImpl's
     * list, so listeners of either type receive it.
     */
    private void buildListenerTypes() {
        Class[] parentListeners = super.getListenerTypes();
        listenerTypes = new Class[parentListeners.length + 1];
        listenerTypes[0] = NIStoragePlexDiscontinuedEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
    }
    
    
    /**
     * @return The String representation
     */
    public String toString() {
        // After the no-arg constructor, ip and plex are null and print as "null", and
        // accountsRemoved prints false.
        StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
        buffer.append(ip + ", ");
        buffer.append("Plex Name: " + plex + ", ");
        buffer.append("User Accounts Removed: " + accountsRemoved + " ]");
        return buffer.toString();
    }
    
    
}
