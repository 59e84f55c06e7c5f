package com.ibm.storage.mdm.pm.workload;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote EJB interface: each call passes a method name plus its arguments as XML strings and
 * returns a String.
 */
public interface StatelessSoapFacade extends EJBObject
{

    /** 
     * @param methodName
     * @param argo_xmlData
     * @return
     * @throws RemoteException
     */
    public String requestWorkloadProfileService( String methodName,
            String[] argo_xmlData ) throws RemoteException;
    
    /** 
     * @param methodName
     * @param argo_xmlData
     * @return
     * @throws RemoteException
     */
    public String requestThresholdReportService( String methodName, 
            String[] argo_xmlData ) throws RemoteException;
}
