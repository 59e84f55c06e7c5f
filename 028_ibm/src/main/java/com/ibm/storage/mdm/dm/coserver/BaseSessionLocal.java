package com.ibm.storage.mdm.dm.coserver;

/**
 * Local interface of the BaseSession bean; the co-server's local session interfaces extend it.
 */
public interface BaseSessionLocal extends javax.ejb.EJBLocalObject {
}
