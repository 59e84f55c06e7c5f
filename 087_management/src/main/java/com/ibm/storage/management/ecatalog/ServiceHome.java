package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * This is the remote home interface to the ServiceBean, so it must throw
 * RemoteExceptions.
 *           
 */
public interface ServiceHome extends EJBHome 
{
   
    /**
     * This interface takes a service Name and creates an ejb.
     * 
     * @param serviceName
     * @throws RemoteException
     */
    public Service create(String serviceName) 
            throws CreateException, RemoteException;
    
    /**
     * This interface will create an ejb service. This will populate the entire
     * entities contents.
     * 
     * @param serviceName     Name of the service to persist
     * @throws RemoteException
     */
    public Service create(String serviceName, String serviceType,
                String hostName, int portNumber, String userName, 
                byte[] password, String lock) 
            throws CreateException, RemoteException;
    
    /**
     * This will give a handle to call remote methods and get/set remote
     * attributes of the service.
     * 
     * @param serviceName  The service in question, given as a string
     * @return             A Handle for remote methods
     * @throws RemoteException 
     */
    public Service findByPrimaryKey(String serviceName) 
            throws FinderException, RemoteException;
}
