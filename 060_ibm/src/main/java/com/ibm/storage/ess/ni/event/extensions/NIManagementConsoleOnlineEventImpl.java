/*
 * Signals that a management console came online; the constructor taking an InetAddress passes it
 * to the superclass. getListenerTypes builds, once, a static array shared by all instances that
 * puts NIManagementConsoleOnlineEventListener ahead of the superclass's listener types.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIManagementConsoleOnlineEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIManagementConsoleOnlineEventListener;

import java.net.InetAddress;

public class NIManagementConsoleOnlineEventImpl extends NIConnectionEventImpl
  implements NIManagementConsoleOnlineEvent {
    
    /** So we do not get the compiler warning. */
    private static final long serialVersionUID = 1L;

    private static Class[] listenerTypes = null;

    public NIManagementConsoleOnlineEventImpl(){
    }

    public NIManagementConsoleOnlineEventImpl(InetAddress ip) {
        super(ip);
    }

    private void buildListenerTypes() {
        //  this returns the parent's list!!!!!
        Class[] parentListeners = super.getListenerTypes();
        // Index 0 holds this class's listener and the inherited types follow from index 1, so a
        // superclass list of n types yields n+1.
        listenerTypes = new Class[parentListeners.length+1];
        listenerTypes[0] = NIManagementConsoleOnlineEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1,
                         parentListeners.length);
    }

    public Class[] getListenerTypes() {
        if (listenerTypes == null) {
            buildListenerTypes();
        }
        return listenerTypes;
    }
    
    public String toString(){
        // Nothing is appended between the brackets, so the result is the superclass text followed
        // by " [  ]".
        StringBuffer buffer  = new StringBuffer(super.toString() + " [ ");

        buffer.append(" ]");
        
        return buffer.toString();
        
    }
}
