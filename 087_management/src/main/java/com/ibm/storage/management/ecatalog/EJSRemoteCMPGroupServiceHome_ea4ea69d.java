/*
 * Forwards each remote GroupService home call to the home bean that the inherited container
 * returns from preInvoke. Every method follows the same sequence: borrow an EJSDeployedSupport s,
 * call preInvoke with the method's ordinal, invoke the bean, record any exception on s, then call
 * postInvoke with the same ordinal and give s back. The object s is the only per-call state. The
 * container is shared through EJSWrapper.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.management.ecatalog.websphere_deploy.GroupServiceBeanInternalHome_ea4ea69d;

/**
 * Remote wrapper for the GroupService home; each call is run on the home bean
 * between the container's preInvoke and postInvoke.
 */
public class EJSRemoteCMPGroupServiceHome_ea4ea69d extends EJSWrapper implements GroupServiceHome, GroupServiceBeanInternalHome_ea4ea69d {
  /**
   * Ordinals tell preInvoke and postInvoke which home method is running, so each method passes the
   * same value to both; the two remove overloads get 4 and 5 so the container can tell them apart.
   */
  private static final int ejbCreate_ordinal_0 = 0;
  private static final int findByPrimaryKey_ordinal_1 = 1;
  private static final int getEJBMetaData_ordinal_2 = 2;
  private static final int getHomeHandle_ordinal_3 = 3;
  private static final int remove_ordinal_4 = 4;
  private static final int remove_ordinal_5 = 5;
  public EJSRemoteCMPGroupServiceHome_ea4ea69d() throws java.rmi.RemoteException {
    super();
  }

  /**
   * Borrows a per-call support object from the container; the methods below pair each borrow with
   * putEJSDeployedSupport in a finally block.
   */
  public EJSDeployedSupport getDeployedSupport() {
    return container.getEJSDeployedSupport(this);
  }


  public void putDeployedSupport(EJSDeployedSupport s) {
    container.putEJSDeployedSupport(s);
  }


  /**
   * Passes both strings to the bean unchanged. A CreateException is marked checked on s and
   * rethrown as is, and a RemoteException is marked unchecked.
   */
  public GroupService create(java.lang.String arg0, java.lang.String arg1) throws javax.ejb.CreateException, java.rmi.RemoteException {
    EJSCMPGroupServiceHomeBean_ea4ea69d beanReference = null;
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    GroupService result = null;
    try {
       // If preInvoke throws, the catch blocks handle it like a bean failure and the finally block
       // still calls postInvoke.
       beanReference = (EJSCMPGroupServiceHomeBean_ea4ea69d)container.preInvoke(this, ejbCreate_ordinal_0, s);
      result = beanReference.create(arg0, arg1);

    } catch (javax.ejb.CreateException ex){
      s.setCheckedException(ex);
      throw ex;
    } catch (java.rmi.RemoteException ex){
      s.setUncheckedException(ex);
    } catch (Throwable ex){
      // Example: a NullPointerException from the bean is recorded on s and reaches the caller as a
      // RemoteException with that message and the NullPointerException as its cause.
      s.setUncheckedException(ex);
      throw  new java.rmi.RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {try{
      // postInvoke sees the same ordinal and s as preInvoke, including any exception recorded on
      // s.
      container.postInvoke(this, ejbCreate_ordinal_0, s);
    }
    finally
    {container.putEJSDeployedSupport(s);
    }
    }
    return result;
  }
  /**
   * Uses ordinal 1. A FinderException is marked checked and rethrown unchanged.
   */
  public GroupService findByPrimaryKey(com.ibm.storage.management.ecatalog.GroupServiceKey arg0) throws javax.ejb.FinderException, java.rmi.RemoteException {
    EJSCMPGroupServiceHomeBean_ea4ea69d beanReference = null;
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    GroupService result = null;
    try {
       beanReference = (EJSCMPGroupServiceHomeBean_ea4ea69d)container.preInvoke(this, findByPrimaryKey_ordinal_1, s);
      result = beanReference.findByPrimaryKey(arg0);

    } catch (javax.ejb.FinderException ex){
      s.setCheckedException(ex);
      throw ex;
    } catch (java.rmi.RemoteException ex){
      s.setUncheckedException(ex);
    } catch (Throwable ex){
      s.setUncheckedException(ex);
      throw  new java.rmi.RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {try{
      container.postInvoke(this, findByPrimaryKey_ordinal_1, s);
    }
    finally
    {container.putEJSDeployedSupport(s);
    }
    }
    return result;
  }
  /**
   * Declares no application exception, so only the RemoteException handler and the catch-all
   * apply.
   */
  public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {
    EJSCMPGroupServiceHomeBean_ea4ea69d beanReference = null;
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    javax.ejb.EJBMetaData result = null;
    try {
       beanReference = (EJSCMPGroupServiceHomeBean_ea4ea69d)container.preInvoke(this, getEJBMetaData_ordinal_2, s);
      result = beanReference.getEJBMetaData();

    } catch (java.rmi.RemoteException ex){
      s.setUncheckedException(ex);
    } catch (Throwable ex){
      s.setUncheckedException(ex);
      throw  new java.rmi.RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {try{
      container.postInvoke(this, getEJBMetaData_ordinal_2, s);
    }
    finally
    {container.putEJSDeployedSupport(s);
    }
    }
    return result;
  }
  public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException {
    EJSCMPGroupServiceHomeBean_ea4ea69d beanReference = null;
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    javax.ejb.HomeHandle result = null;
    try {
       beanReference = (EJSCMPGroupServiceHomeBean_ea4ea69d)container.preInvoke(this, getHomeHandle_ordinal_3, s);
      result = beanReference.getHomeHandle();

    } catch (java.rmi.RemoteException ex){
      s.setUncheckedException(ex);
    } catch (Throwable ex){
      s.setUncheckedException(ex);
      throw  new java.rmi.RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {try{
      container.postInvoke(this, getHomeHandle_ordinal_3, s);
    }
    finally
    {container.putEJSDeployedSupport(s);
    }
    }
    return result;
  }
  /**
   * Removal by key object with ordinal 4. A RemoveException is marked checked and rethrown, and
   * nothing is returned.
   */
  public void remove(java.lang.Object arg0) throws java.rmi.RemoteException, javax.ejb.RemoveException {
    EJSCMPGroupServiceHomeBean_ea4ea69d beanReference = null;
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    try {
       beanReference = (EJSCMPGroupServiceHomeBean_ea4ea69d)container.preInvoke(this, remove_ordinal_4, s);
      beanReference.remove(arg0);

    } catch (java.rmi.RemoteException ex){
      s.setUncheckedException(ex);
    } catch (javax.ejb.RemoveException ex){
      s.setCheckedException(ex);
      throw ex;
    } catch (Throwable ex){
      s.setUncheckedException(ex);
      throw  new java.rmi.RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {try{
      container.postInvoke(this, remove_ordinal_4, s);
    }
    finally
    {container.putEJSDeployedSupport(s);
    }
    }
  }
  /**
   * Takes the same path as the Object overload, but with ordinal 5 and a Handle argument.
   */
  public void remove(javax.ejb.Handle arg0) throws java.rmi.RemoteException, javax.ejb.RemoveException {
    EJSCMPGroupServiceHomeBean_ea4ea69d beanReference = null;
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    try {
       beanReference = (EJSCMPGroupServiceHomeBean_ea4ea69d)container.preInvoke(this, remove_ordinal_5, s);
      beanReference.remove(arg0);

    } catch (java.rmi.RemoteException ex){
      s.setUncheckedException(ex);
    } catch (javax.ejb.RemoveException ex){
      s.setCheckedException(ex);
      throw ex;
    } catch (Throwable ex){
      s.setUncheckedException(ex);
      throw  new java.rmi.RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {try{
      container.postInvoke(this, remove_ordinal_5, s);
    }
    finally
    {container.putEJSDeployedSupport(s);
    }
    }
  }
}
