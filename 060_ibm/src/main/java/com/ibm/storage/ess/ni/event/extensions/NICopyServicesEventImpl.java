package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NICopyServicesEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NICopyServicesEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;

import java.util.Date;

/**
 * <code>NICopyServicesEventImpl</code> represents a Copy Services Event.
 */

public class NICopyServicesEventImpl extends NIEventImpl implements NICopyServicesEvent
{
    private static final long serialVersionUID = 1L; 

    /** The Ibm string */
    protected static final String IBM= "";
    
    /** The offset used in the NICopyServices event data */
    protected static final int OFFSET = 32;

    // The static array cache of NIEventListener types.
    private static volatile Class[] listenerTypes = null;
    
    /**
     * Constructs a <code>NICopyServicesEventImpl</code> object.
     */
    public NICopyServicesEventImpl()
    {
        super();
    }

    /**
     * Constructs a <code>NICopyServicesEventImpl</code> object with
     * the <code>java.util.Date</code> that signifies when the event
     * was constructed.
     * 
     * @param dt The <code>java.util.Date</code> that signifies when 
     *        the event was constructed.
     */
    public NICopyServicesEventImpl(Date dt)
    {
		// Uses the given date rather than the current time.
		super(dt);
    }

    /**
     * Returns the listener array type that will process this event.
     *
     * @return the listener class type that will process this event.
     */
    public Class[] getListenerTypes()
    {
    	// Built once on first call and shared by every instance.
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
    	Class[] parentListeners = super.getListenerTypes();

    	Class[] types = new Class[parentListeners.length + 1];
        // The copy services listener comes first, then the parent's types.
        types[0] = NICopyServicesEventListener.class;
        System.arraycopy(parentListeners, 0, types, 1, parentListeners.length);
        listenerTypes = types;
    }
    
    /**
     * Checks if the passed in event type is a copy services event.
     * 
     * @param	eventType The event type identifying an event.
     */
    public static boolean isCopyServeicesEvent(int eventType){
    	// The range is inclusive, 0x10 to 0x22 (16 to 34), which is 19 types.
    	return eventType >= 0x10 && eventType <= 0x22;
    }

    /**
     * maps an NI notification event type to an ESS NI notification event type
     */
    public static int getESSNICSEventType(int eventType){
    	// Shifts by 128. For example, 0x10 (16) maps to 144, so the accepted range maps to 144 to
    	// 162.
    	return eventType+128;
    }
}
