/*
 * Local view of a primordial pool; it adds nothing to the storage-pool local interface.
 */
package com.ibm.storage.mdm.dm.coserver;

public interface DMSSIPrimordialPoolLocal extends com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal 
{

}
