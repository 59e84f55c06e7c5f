package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIMArrayEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIMArrayEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;

/**
 * NIMArrayEventImpl
 * The implementation of NIMArrayEvent
 * This class represents the top of any event that 
 * would get sent to a NIMArrayEventListener
 */
public class NIMArrayEventImpl  extends NIEventImpl
  implements NIMArrayEvent, NIEventExtractionConstants {

    /** So we do not get the Compiler warning. */
    private static final long serialVersionUID = 1L;

    // ********************************************************************
    //  NI processing information
    // ********************************************************************
    
    private static Class[] listenerTypes = null;

    /**
     * The list is computed on the first call and cached in a static field, so every instance
     * returns the same array object.
     */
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
        // NIMArrayEventListener comes first; the NIEventImpl types follow, making the array one
        // longer.
        listenerTypes[0] = NIMArrayEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1,
                         parentListeners.length);
        
    }
    
}
