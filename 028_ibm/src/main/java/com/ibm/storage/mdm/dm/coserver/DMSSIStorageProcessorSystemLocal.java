/*
 * Local view of a processor system. It exposes the name, the owning subsystem and the FC-port
 * collection as get/set pairs that match the bean's abstract accessors.
 */
package com.ibm.storage.mdm.dm.coserver;

public interface DMSSIStorageProcessorSystemLocal extends BaseEntityLocal {
    
    public abstract java.lang.String getName();
    public abstract void setName(java.lang.String name);

    public abstract com.ibm.storage.mdm.dm.coserver.DMSSILocal getDmssi();
    public abstract void setDmssi(com.ibm.storage.mdm.dm.coserver.DMSSILocal dmssi);

    public abstract java.util.Collection getDmfcport();
    public abstract void setDmfcport(java.util.Collection dmfcport);
    
}
