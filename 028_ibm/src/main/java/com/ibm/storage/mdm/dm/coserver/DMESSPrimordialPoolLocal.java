/*
 * Local view of a primordial pool that adds nothing to the generic storage-pool view.
 */
package com.ibm.storage.mdm.dm.coserver;

public interface DMESSPrimordialPoolLocal extends DMStoragePoolLocal {}
