package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIConnectionEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIConnectionEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;

import java.net.InetAddress;

/**
 * <code>NIConnectionEventImpl</code> represents a connection event.
 */
public class NIConnectionEventImpl extends NIEventImpl implements NIConnectionEvent
{
	private static final long serialVersionUID = 1L;

	/** The IP address associated with the event. */
	protected InetAddress ip;
    
    // The static array cache of NIEventListener types.
    private static Class[] listenerTypes = null;
    
    /**
     * Constructs a <code>NIConnectionEventImpl</code> object without an address.
     */
    public NIConnectionEventImpl()
    {
        // The IP address stays null here, so getIP returns null and toString prints "null".
        super();
    }
    
    /**
     * Constructs a <code>NIConnectionEventImpl</code> object with
     * the address associated with this event.
     * 
     * @param ip The IP address associated with this event.
     */
    public NIConnectionEventImpl(InetAddress ip)
    {
        super();
        // The address reference is stored as given, and may be null.
        this.ip = ip;
    }

    /**
     * {@inheritDoc}
     */
    public InetAddress getIP()
    {
        return ip;
    }
    
    /**
     * Returns the listener array type that will process this event.
     *
     * @return the listener class type that will process this event.
     */
    public Class[] getListenerTypes()
    {
    	// Built once on first call and reused by every connection event.
    	if (listenerTypes == null)
    		buildListenerTypes();
    	
    	return listenerTypes;
    }
    
    /**
     * buildListenerTypes
     *
     * Initialize the NIEventListener of this type.
     */
    private void buildListenerTypes()
    {
    	// The connection listener comes first, followed by the parent's listener types.
    	Class[] parentListeners = super.getListenerTypes();

    	listenerTypes = new Class[parentListeners.length + 1];
        listenerTypes[0] = NIConnectionEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
    }
    
    /** 
     * {@inheritDoc}
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
        
        // A null address appends the text "null" rather than throwing.
        buffer.append(ip + " ]");
        
        return buffer.toString();
    }
}
