package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIResourceGroupChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIResourceGroupChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.util.NIByteArray;

/**
 * An Resource Group of the type java.io.Serializable changed event is generated when
 * some aspect of an already existing resource groups changes due to operation(s) directed to the 
 * resource group.
 * 
 */

public class NIResourceGroupChangedEventImpl extends NIResourceGroupEventImpl 
        implements NIResourceGroupChangedEvent {
    private static final long serialVersionUID = 1L;
    /**
     * Static and shared by all instances. It is built on first use and holds this class's listener
     * first, then the parent's.
     */
    private static Class[] listenerTypes = null;
    
    private NIResourceGroup oldResource;
    private NIResourceGroup newResource;
    
    public Class[] getListenerTypes() {
        if (listenerTypes == null) { 
            buildListenerTypes();
        }
        return listenerTypes;
    }
    private void buildListenerTypes() {
        Class[] parentListeners = super.getListenerTypes();

        listenerTypes = new Class[parentListeners.length + 1];

        listenerTypes[0] = NIResourceGroupChangedEventListener.class;

        System.arraycopy(parentListeners,// source array 
                 0,                    // source index 
                 listenerTypes,        // destination array
                 1,                    // destination index 
                 parentListeners.length        // number of elements to copy
                );
    }
    public void setData(byte[] data){
        NIByteArray array = new NIByteArray(data);
        // Byte 0 selects the byte order for the rest of the packet. It must be applied before any
        // multi-byte field is read.
        boolean bigEndian = array.extractBooleanZeroTrue(0);
        array.setBigEndian(bigEndian);
        
        // Length of the old group's record. The new group's record follows it directly: a size of
        // 700 puts it at offset 720.
        int sizeOfFirstResource = array.extractInt(4, true);
        oldResource = extractResourceGroup(array, 20);
        newResource = extractResourceGroup(array, 20 + sizeOfFirstResource);
    }
    
    public NIResourceGroup getNewResource() {
        return newResource;
    }
    
    public NIResourceGroup getOldResource() {
        return oldResource;
    }

}
