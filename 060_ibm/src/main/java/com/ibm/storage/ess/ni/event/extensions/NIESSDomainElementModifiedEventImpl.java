package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIESSDomainElementModifiedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDomainElementModifiedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;

/**
 * Implementation of {@link NIESSDomainElementModifiedEvent}.
 */
public class NIESSDomainElementModifiedEventImpl extends NIInitialConfigurationEventImpl implements NIESSDomainElementModifiedEvent
{
    /**
     * new ESS domain element
     */
    NIESSDomainElement newEssDE;
    /**
     * old ESS domain element
     */
    NIESSDomainElement oldEssDE;

    /**
     * serial id
     */
    private static final long serialVersionUID = 1L;
    /**
     * listeners for this event
     */
    private static Class[] listenerTypes =  null;

    /**
     * default constructor 
     */
    public NIESSDomainElementModifiedEventImpl()
    {
        super();
    }

    
     /**
     * constructor with {@link NIESSDomainElement}
     * @param oldEssDE old {@link NIESSDomainElement}
     * @param newEssDE new {@link NIESSDomainElement}
     */
    public NIESSDomainElementModifiedEventImpl(final NIESSDomainElement oldEssDE,final NIESSDomainElement newEssDE)
    {
        super();
        // Arguments come old first, then new. Both are stored as given and may be null.
        this.oldEssDE = oldEssDE;
    	this.newEssDE=newEssDE;
    }
    
    @Override
    /**
     * @return newESSDomainElement {@link NIESSDomainElement}
     */
    public NIESSDomainElement getNewESSDomainElement() 
    {
    	// Null after the default constructor.
    	return this.newEssDE;
    }

    @Override
    /**
     * @return oldESSDomainElement {@link NIESSDomainElement}
     */
	public NIESSDomainElement getOldESSDomainElement() 
    {
    	return this.oldEssDE;
	}
    
    /**
     * get the classes that listen to this event
     * @return the classes that listen to this event
     */
    public Class[] getListenerTypes()
    {
        // Built once per class on the first call and shared by all instances; the array is
        // returned directly, so it must not be modified.
        if (NIESSDomainElementModifiedEventImpl.listenerTypes ==  null)
        {
            this.buildListenerTypes();
        }

        return NIESSDomainElementModifiedEventImpl.listenerTypes;
    }

    /**
     * build the list of listener types
     */
    private void buildListenerTypes()
    {
        // NIESSDomainElementModifiedEventListener goes at index 0 and the parent's types follow. A
        // parent list of 2 gives 3 entries.
        Class[] parentListeners = super.getListenerTypes(  );
        NIESSDomainElementModifiedEventImpl.listenerTypes =  new Class[parentListeners.length + 1];
        NIESSDomainElementModifiedEventImpl.listenerTypes[ 0 ] = NIESSDomainElementModifiedEventListener.class;
        System.arraycopy(parentListeners,
                         0,
                         NIESSDomainElementModifiedEventImpl.listenerTypes,
                         1,
                         parentListeners.length);
    }

    /**
     * get a string representation of the event
     * @return a string representation of the event
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
        // Null elements print as "null".
        buffer.append("Old Ess DE: " + this.oldEssDE  + ", ");
        buffer.append("New Ess DE: " + this.newEssDE  + " ]");
        return buffer.toString();
    }
}
