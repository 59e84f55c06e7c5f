/*
 * An asynchronous PPRC event that carries a session ID on top of the base event's date and ID. Its
 * listener types are the parent's list with NISessionEventListener put first, built on the first
 * request and cached in a static array shared by all instances of this exact class, while
 * subclasses keep their own caches.
 */
package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCEvent;
import com.ibm.storage.ess.ni.application.event.NISessionEventListener;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * @see NIAsyncPPRCEvent
 */
public class NIAsyncPPRCEventImpl extends NIEventImpl implements NIAsyncPPRCEvent, Serializable
{
    /**
     * Stays null when the default constructor is used.
     */
    private NISessionID sessionID = null;

    private static Class[] listenerTypes = null;

    private static final long serialVersionUID = 1L;
    private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCEventImpl.class);

    /**
     * Default constructor.
     */
    public NIAsyncPPRCEventImpl()
    {
        super();
    }

    /**
     * Constructor.
     */
    public NIAsyncPPRCEventImpl(Date eventDate, NISessionID sessionID)
    {
        super(eventDate);
        this.sessionID = sessionID;
    }

    /**
     * @see NIAsyncPPRCEvent#getSession()
     */
    public NISessionID getSession()
    {
        return sessionID;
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
        // Calls the base class version, so its single NIEventListener entry makes the result
        // NISessionEventListener followed by NIEventListener.
        Class[] parentListeners = super.getListenerTypes();
        listenerTypes = new Class[parentListeners.length + 1];
        listenerTypes[0] = NISessionEventListener.class;

        System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
    }
}
