package com.ibm.storage.mdm.dm.coserver;

/**
 * Remote interface of the CIMOM bean: adds, changes, deletes, lists and tests the CIM agents
 * the co-server knows.
 */
public interface CIMOM extends javax.ejb.EJBObject {
    com.ibm.storage.mdm.common.CmdResult deleteCIMOMs(com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[] cimoms) throws java.rmi.RemoteException;

    com.ibm.storage.mdm.common.CmdResult modifyCIMOMs(com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[] cimoms) throws java.rmi.RemoteException;

    com.ibm.storage.mdm.common.CmdResult testConnection(com.ibm.storage.mdm.dm.coserver.common.DMCIMOM cimom) throws java.rmi.RemoteException;

    com.ibm.storage.mdm.dm.coserver.common.CIMOMArrayResult getAllCIMOMs() throws java.rmi.RemoteException;

    com.ibm.storage.mdm.dm.coserver.common.StringArrayResult addCIMOMs(com.ibm.storage.mdm.dm.coserver.common.DMCIMOM[] cimoms) throws java.rmi.RemoteException;
}
