/*
 * Concrete home bean class that only inherits create from EJSStatelessPSEJBHomeBean_57db75e3.
 */
package com.ibm.storage.storwatch.pmgr;

import java.rmi.RemoteException;

public class EJSStatelessPSEJBHomeBean extends EJSStatelessPSEJBHomeBean_57db75e3
{
public EJSStatelessPSEJBHomeBean() throws RemoteException { super(); }

}
