/*
 * A failed asynchronous PPRC status event that adds its own listener type ahead of the parent's
 * and can turn itself into an extensions event. Its listener array is built on the first request
 * and cached statically for this class. convertTo2107 passes the date, session and master ESS ID
 * on unchanged, together with two fixed numbers for this event kind.
 */
package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCStatusFailedEvent;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCStatusFailedEventListener;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * @see NIAsyncPPRCStatusFailedEvent
 */
public class NIAsyncPPRCStatusFailedEventImpl extends NIAsyncPPRCStatusEventImpl implements NIAsyncPPRCStatusFailedEvent, Serializable
{
    private static Class[] listenerTypes = null;

    private static final long serialVersionUID = 1L;
    private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCStatusFailedEventImpl.class);
    
    /**
     * Default constructor.
     */
    public NIAsyncPPRCStatusFailedEventImpl()
    {
        super();
    }
    
    /**
     * Constructor.
     */
    public NIAsyncPPRCStatusFailedEventImpl(Date eventDate, NISessionID sessionID, NIESSID masterESSID )
    {
        super( eventDate, sessionID, masterESSID );
    }
    
    /**
     * @see NIEvent#getListenerTypes()
     */
    public Class[] getListenerTypes()
    {
        if (listenerTypes == null)
            buildListenerTypes();
        
        return listenerTypes;
    }

    
    /**
     * Build up the listener types array.
     */
    private void buildListenerTypes()
    {
        // The status parent yields three entries, so this array has four, with
        // NIAsyncPPRCStatusFailedEventListener at index 0.
        Class[] parentListeners = super.getListenerTypes();
        listenerTypes = new Class[parentListeners.length + 1];
        listenerTypes[0] = NIAsyncPPRCStatusFailedEventListener.class;
        
        System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
    }
    /***************************************************************************
	* compute the 2107/1750 and other event specific data
	* @return NIEvent 
    */  
	public NIEvent convertTo2107()
	{
		// Reads the inherited date field directly; the numbers 212 and 1 are the only arguments
		// that differ from the fatal (211, 3) and success (213, 1) variants.
		return new com.ibm.storage.ess.ni.event.extensions.NIAsyncPPRCEventImpl(date, getSession(), getMasterESSID(),
				                                                                212,
																				1);
	}
}
