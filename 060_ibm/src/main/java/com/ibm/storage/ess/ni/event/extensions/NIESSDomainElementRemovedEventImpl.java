package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIESSDomainElementRemovedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDomainElementRemovedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;

/**
 * Implementation of {@link NIESSDomainElementRemovedEvent}.
 */
public class NIESSDomainElementRemovedEventImpl extends NIInitialConfigurationEventImpl implements NIESSDomainElementRemovedEvent
{
    /**
     * removed ESS domain element
     */
    NIESSDomainElement removedESSDE;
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
    public NIESSDomainElementRemovedEventImpl()
    {
        super();
    }

    
    /**
     * constructor with the removed ESS domain element
     * @param removedESS removed ESS domain element
     */
    public NIESSDomainElementRemovedEventImpl(final NIESSDomainElement removedESS)
    {
        super();
        this.removedESSDE=removedESS;
    }
    /**
     * Returns null when the default constructor was used.
     */
    @Override
    public NIESSDomainElement getRemovedESSDomainElement()
	{
		return this.removedESSDE;
	}

    /**
     * get the classes that listen to this event.
     *
     * @return the classes that listen to this event.
     */
    public Class[] getListenerTypes()
    {
        // Built once per class on the first call and then reused by every instance; the shared
        // array must not be modified by callers.
        if (NIESSDomainElementRemovedEventImpl.listenerTypes ==  null)
        {
            this.buildListenerTypes();
        }

        return NIESSDomainElementRemovedEventImpl.listenerTypes;
    }

    /**
     * build the list of listener types
     */
    private void buildListenerTypes()
    {
        // This event's listener comes first, then the parent's list copied from index 1. A parent
        // list of 2 gives 3 entries.
        Class[] parentListeners = super.getListenerTypes(  );
        NIESSDomainElementRemovedEventImpl.listenerTypes =  new Class[parentListeners.length + 1];
        NIESSDomainElementRemovedEventImpl.listenerTypes[ 0 ] = NIESSDomainElementRemovedEventListener.class;
        System.arraycopy(parentListeners,
                         0,
                         NIESSDomainElementRemovedEventImpl.listenerTypes,
                         1,
                         parentListeners.length);

    }

    /**
     * get a string representation of the event
     *
     * @return a string representation of the event
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
        // A null element prints as "null".
        buffer.append("removedESSDE: " + this.removedESSDE  + " ]");
        return buffer.toString();

    }

}
