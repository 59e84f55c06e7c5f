/*
 * A copy services event whose listener types are NICopyServicesEventListener followed by the base
 * event's types, computed on the first request and cached for every instance of this class.
 */
package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NICopyServicesEvent;
import com.ibm.storage.ess.ni.application.event.NICopyServicesEventListener;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Date;

/**
 * @see NICopyServicesEvent
 */

public class NICopyServicesEventImpl extends NIEventImpl implements NICopyServicesEvent, Serializable {

    private static final long serialVersionUID = 1L;

    private static final Logger logger = NILoggerFactory.getLogger(NICopyServicesEventImpl.class);

    /**
     * Volatile so that an array cached by one thread is seen by the others.
     */
    private static volatile Class[] listenerTypes = null;

    /**
     * Default constructor.
     */
    public NICopyServicesEventImpl() {
        super();
    }

    /**
     * Constructor.
     */
    public NICopyServicesEventImpl(Date eventDate) {
        super(eventDate);
    }

    /**
     * @see NIEvent#getListenerTypes()
     */
    public Class[] getListenerTypes() {
        if (listenerTypes == null) {
            buildListenerTypes();
        }
        return listenerTypes;
    }

    /**
     * Build up the listener types array.
     */
    private void buildListenerTypes() {
        Class[] parentListeners = super.getListenerTypes();
        // Filled in a local and only then assigned to the static field, so no reader sees a
        // half-built array; with the base class's single entry the result has two.
        Class[] types = new Class[parentListeners.length + 1];
        types[0] = NICopyServicesEventListener.class;
        System.arraycopy(parentListeners, 0, types, 1, parentListeners.length);
        listenerTypes = types;
    }
}
