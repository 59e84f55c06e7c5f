/*
 * Home interface whose no-argument create returns a TestBean remote reference.
 */
package com.ibm.storage.mdm.dm.coserver;

public interface TestBeanHome extends javax.ejb.EJBHome 
{ 
   public TestBean create() throws javax.ejb.CreateException, java.rmi.RemoteException; 
}
