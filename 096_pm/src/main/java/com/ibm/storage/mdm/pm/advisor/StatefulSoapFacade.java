package com.ibm.storage.mdm.pm.advisor;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote EJB interface of the stateful SOAP facade: a session is opened by initiateSession, and
 * each request passes the session (as XML), a method name and its arguments as strings.
 */
public interface StatefulSoapFacade extends EJBObject
{
    public String initiateSession() throws RemoteException;

    public String requestAdvisorService( String serviceName, String optVersion,
            String[] args ) throws RemoteException;

    public String requestDevCredService( String serviceName,
            String[] args ) throws RemoteException;
}
