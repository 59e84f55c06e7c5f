/*
 * Remote EJB interface declaring three test calls, keyed by an integer serial or a string key.
 */
package com.ibm.storage.mdm.dm.coserver;

public interface TestBean  extends javax.ejb.EJBObject
{ 
   // dummy test methods 
   public void Test(int serial) throws java.rmi.RemoteException;
   public String TestGet(int serial) throws java.rmi.RemoteException;
   public java.util.Hashtable getData(String primaryKey) throws java.rmi.RemoteException;
}
