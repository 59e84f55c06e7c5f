/*
 * An event reporting lost events with a short reason code. Its listener types are
 * NIEventLostEventListener followed by the base NIEventListener, built on the first request and
 * cached statically for this class.
 */
package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEventLostEvent;
import com.ibm.storage.ess.ni.application.event.NIEventLostEventListener;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * @see NIEventLostEvent
 */
public class NIEventLostEventImpl extends NIEventImpl implements NIEventLostEvent, Serializable
{
    private static final long serialVersionUID = 1L;
    private short reasonCode;
    
    private static Class[] listenerTypes = null;

    private static final Logger logger = NILoggerFactory.getLogger(NIEventLostEventImpl.class);
    /**
     * Default constructor.
     */
    public NIEventLostEventImpl()
    {
        super();
        // Without an explicit code the reason is 2.
        reasonCode = 2;
    }
    
    /**
     * Constructor.
     */
    public NIEventLostEventImpl(Date eventDate, short reasonCode)
    {
        super(eventDate);
        // The code is stored as given, with no range check.
        this.reasonCode = reasonCode;
    }
    
    /**
     * @see NIEventLostEvent#getReasonCode()
     */
    public short getReasonCode()
    {
        return reasonCode;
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
        // The base class returns one entry, so this gives a two-entry array with the lost-event
        // listener first.
        Class[] parentListeners = super.getListenerTypes();
        listenerTypes = new Class[parentListeners.length + 1];
        listenerTypes[0] = NIEventLostEventListener.class;
        
        System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
    }
}
