package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMInstance;

import java.rmi.RemoteException;

/**
 * Remote session interface for indications from storage controllers and processes. Each handler
 * returns true when the indication was handled.
 */
public interface DMIndication extends BaseSession {
   
   /**
    * handleInstanceIndication handles the Instance Indications from the Storage Controller
    * 
    * @param storageControllerPK the class cast value of the storage controller deviceID
    * @param hostname Host Name
    * @param userName User Name
    * @param instance the indication instance
    * @param cop the class cast value of the changed property to set to SSC
    * @return True if indication is handled successfully else False
    * @throws RemoteException on remote call failure
    */
   public boolean handleInstanceIndication(String storageControllerPK, String hostname, String userName, CIMInstance instance, int cop) throws RemoteException;

   /**
    * Takes the process ID, host and user names, the indication instance and its type, and throws
    * RemoteException on remote call failure.
    */
   public boolean handleProcessIndication(String processID, String hostName, String userName, CIMInstance instance, int indType) throws RemoteException;
   
   /**
    * handlePCFUProcessIndication - handle Indications for Process
    * 
    * @param processID - the Device ID 
    * @param hostName - Host Name
    * @param userName - User Name
    * @param instance - the indication instance
    * @param indType - Indication Type 
    * @return True if indication is handled successfully else False
    */
   public boolean handlePCFUProcessIndication(String processID, String hostName, String userName, CIMInstance instance, int indType) throws RemoteException;
   
}
