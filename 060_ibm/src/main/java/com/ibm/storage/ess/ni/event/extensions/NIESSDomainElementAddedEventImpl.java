package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIESSDomainElementAddedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDomainElementAddedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;

/**
 * implementation of {@link NIESSDomainElementAddedEvent}.
 */
public class NIESSDomainElementAddedEventImpl extends NIInitialConfigurationEventImpl implements NIESSDomainElementAddedEvent
{
    /**
     * added ESS domain element
     */
    NIESSDomainElement addedESSDE;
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
    public NIESSDomainElementAddedEventImpl()
    {
        super();
    }

    
    /**
     * constructor with {@link NIESSDomainElement}
     * @param addedESS {@link NIESSDomainElement}
     */
    public NIESSDomainElementAddedEventImpl(final NIESSDomainElement addedESS)
    {
        super();
        this.addedESSDE=addedESS;
    }
    /**
     * @return {@link NIESSDomainElement}
     */
    public NIESSDomainElement getAddedESSDomainElement()
	{
		// Returns null after the default constructor, which sets no element.
		return this.addedESSDE;
	}

    /**
     * get the classes that listen to this event.
     *
     * @return the classes that listen to this event.
     */
    public Class[] getListenerTypes()
    {
        // Built once per class on the first call and then shared by every instance, so callers
        // must not modify the returned array.
        if (NIESSDomainElementAddedEventImpl.listenerTypes ==  null)
        {
            this.buildListenerTypes();
        }

        return NIESSDomainElementAddedEventImpl.listenerTypes;
    }

    /**
     * build the list of listener types
     */
    private void buildListenerTypes()
    {
        // This event's listener comes first, then the parent's list shifted by one. A parent list
        // of 2 gives 3 entries, with NIESSDomainElementAddedEventListener at index 0.
        Class[] parentListeners = super.getListenerTypes(  );
        NIESSDomainElementAddedEventImpl.listenerTypes =  new Class[parentListeners.length + 1];
        NIESSDomainElementAddedEventImpl.listenerTypes[ 0 ] = NIESSDomainElementAddedEventListener.class;
        System.arraycopy(parentListeners,
                         0,
                         NIESSDomainElementAddedEventImpl.listenerTypes,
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
        // A null element is rendered as "null" by string concatenation.
        buffer.append("addedESSDE: " + this.addedESSDE  + " ]");
        return buffer.toString();

    }

}
