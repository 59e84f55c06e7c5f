/*
 * Decodes a resource-group-deleted packet into the NIResourceGroup that was removed and reports
 * which listener types receive the event. setData sets the byte order from the flag at byte 0,
 * then passes the record that starts at byte 20 to the inherited extractResourceGroup.
 * getResourceID returns that group, or null before setData has run.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIResourceGroupDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIResourceGroupDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.util.NIByteArray;

/**
 * An NIResourceGroupDeletedEvent is generated when a resource group is deleted.
 * 
 */

public class NIResourceGroupDeletedEventImpl extends NIResourceGroupEventImpl implements NIResourceGroupDeletedEvent {
    private static final long serialVersionUID = 1L;
    private static Class[] listenerTypes = null;
    private NIResourceGroup resource = null;

    /**
     * The list is cached in a static field and shared by every instance. It holds
     * NIResourceGroupDeletedEventListener first, then NIResourceGroupEventImpl's list, which
     * starts with NIResourceGroupEventListener.
     */
    public Class[] getListenerTypes() {
        if (listenerTypes == null) {
            buildListenerTypes();
        }
        return listenerTypes;
    }
    private void buildListenerTypes() {
        Class[] parentListeners = super.getListenerTypes();

        listenerTypes = new Class[parentListeners.length + 1];

        listenerTypes[0] = NIResourceGroupDeletedEventListener.class;

        System.arraycopy(parentListeners,// source array 
                 0,                    // source index 
                 listenerTypes,        // destination array
                 1,                    // destination index 
                 parentListeners.length        // number of elements to copy
                );        
    }
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.event.NIEventImpl#setData()
     */
    public void setData(byte[] data){
        NIByteArray array = new NIByteArray(data);
        boolean bigEndian = array.extractBooleanZeroTrue(0);
        // Byte order has to be set here, before extractResourceGroup reads any multi-byte field.
        array.setBigEndian(bigEndian);
        
        resource = extractResourceGroup(array, 20);
    }

    /**
     * @see com.ibm.storage.ess.ni.application.event.extensions.NIResourceGroupDeletedEvent#getResourceID()
     */
    public NIResourceGroup getResourceID() {
        return resource;
    }

}
