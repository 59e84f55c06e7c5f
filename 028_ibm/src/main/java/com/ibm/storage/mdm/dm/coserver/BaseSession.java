package com.ibm.storage.mdm.dm.coserver;

/**
 * Remote interface of the BaseSession bean; the co-server's session interfaces extend it.
 */
public interface BaseSession extends javax.ejb.EJBObject {
}
