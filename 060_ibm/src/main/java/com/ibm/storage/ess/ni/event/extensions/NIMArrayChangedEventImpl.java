package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIMArrayChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIMArrayChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIMArray;

import java.util.Calendar;

/**
 * Carries the array state before and after a change; either may be null.
 */
public class NIMArrayChangedEventImpl  
  extends NIMArrayEventImpl
  implements NIMArrayChangedEvent, NIEventExtractionConstants {

    /** So we do not get the Compiler warning. */
    private static final long serialVersionUID = 1L;

    private NIMArray oldResource;
    private NIMArray newResource;
    
    
    /**
     * Leaves both resources null and does not set the date here.
     */
    public NIMArrayChangedEventImpl() {
        super();
    }
    
    public NIMArrayChangedEventImpl(NIMArray oldResource, NIMArray newResource) {
        this.oldResource = oldResource;
        this.newResource = newResource;
        // The inherited date is set to the current time at construction.
        date = Calendar.getInstance().getTime();
    }
    
    /**
     * setData(byte[])  Clears the old and new resources; the data is not parsed.
     */
    public void setData(byte[] data) {
        // The bytes are ignored; after this call both getters return null.
        this.oldResource = null;
        this.newResource = null;
    }
    
    /**
     * getOldResource()
     * Returns an old NIMArray representing the state of the array before the event
     * occurred.
     *
     * @see com.ibm.storage.ess.ni.application.event.extensions.NIMArrayChangedEvent#getOldResource()
     */
    public NIMArray getOldResource() {
        return oldResource;
    }

    /**
     * getNewResource()
     * Returns a new NIMArray representing the state of the array after the event
     * occurred.
     *
     * @see com.ibm.storage.ess.ni.application.event.extensions.NIMArrayChangedEvent#getNewResource()
     */
    public NIMArray getNewResource() {
        return newResource;
    }

    /*
     * handle the listener type manipulation
     */
    
    private static Class[] listenerTypes = null;

    @Override
    public Class[] getListenerTypes() {
        if (listenerTypes == null){
            buildListenerTypes();
        }
        return listenerTypes;
    }

    private void buildListenerTypes() {
        //  this returns the parent's list!!!!!
        Class[] parentListeners = super.getListenerTypes();
        listenerTypes = new Class[parentListeners.length+1];
        // Index 0 holds the change listener, ahead of every type in NIMArrayEventImpl's list.
        listenerTypes[0] = NIMArrayChangedEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1,
                         parentListeners.length);
    }
    
}
