package com.ibm.storage.mdm.dm.coserver.proxy;

/**
 * Marks the SOAP client proxies of the co-server's disk array services.
 */
public interface DiskArray {
}
