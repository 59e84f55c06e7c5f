/*
 * Forwards each remote PoolElement home call to the home bean obtained from the inherited
 * container's preInvoke. For every method, an EJSDeployedSupport s is borrowed and preInvoke is
 * called with the method's ordinal. The bean method then runs, and any exception is recorded on s.
 * postInvoke follows with the same ordinal, and s goes back to the container. Only s carries state
 * for a single call; the container comes from EJSWrapper.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.management.ecatalog.websphere_deploy.PoolElementBeanInternalHome_f4a8b0f6;

/**
 * Remote wrapper for the PoolElement home; each call is run on the home bean
 * between the container's preInvoke and postInvoke.
 */
public class EJSRemoteCMPPoolElementHome_f4a8b0f6 extends EJSWrapper implements PoolElementHome, PoolElementBeanInternalHome_f4a8b0f6 {
  /**
   * Each ordinal names one home method to the container and must match between preInvoke and
   * postInvoke; the remove overloads are kept apart as 4 and 5.
   */
  private static final int ejbCreate_ordinal_0 = 0;
  private static final int findByPrimaryKey_ordinal_1 = 1;
  private static final int getEJBMetaData_ordinal_2 = 2;
  private static final int getHomeHandle_ordinal_3 = 3;
  private static final int remove_ordinal_4 = 4;
  private static final int remove_ordinal_5 = 5;
  public EJSRemoteCMPPoolElementHome_f4a8b0f6() throws java.rmi.RemoteException {
    super();
  }

  /**
   * Takes a support object from the container, which each method here hands back through
   * putEJSDeployedSupport in its finally block.
   */
  public EJSDeployedSupport getDeployedSupport() {
    return container.getEJSDeployedSupport(this);
  }


  public void putDeployedSupport(EJSDeployedSupport s) {
    container.putEJSDeployedSupport(s);
  }


  /**
   * Both strings go to the bean untouched. A CreateException is recorded as checked and rethrown
   * as is, and a RemoteException is recorded as unchecked.
   */
  public PoolElement create(java.lang.String arg0, java.lang.String arg1) throws javax.ejb.CreateException, java.rmi.RemoteException {
    EJSCMPPoolElementHomeBean_f4a8b0f6 beanReference = null;
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    PoolElement result = null;
    try {
       // An exception from preInvoke reaches the same catch blocks as one from the bean, and
       // postInvoke still runs afterwards.
       beanReference = (EJSCMPPoolElementHomeBean_f4a8b0f6)container.preInvoke(this, ejbCreate_ordinal_0, s);
      result = beanReference.create(arg0, arg1);

    } catch (javax.ejb.CreateException ex){
      s.setCheckedException(ex);
      throw ex;
    } catch (java.rmi.RemoteException ex){
      s.setUncheckedException(ex);
    } catch (Throwable ex){
      // Example: an IllegalStateException from the bean is recorded on s and rethrown as a
      // RemoteException whose cause is that IllegalStateException.
      s.setUncheckedException(ex);
      throw  new java.rmi.RemoteException("bean method raised unchecked exception", ex);
    }
    finally
    {try{
      // Receives the ordinal and s used by preInvoke, with whatever exception was recorded on s.
      container.postInvoke(this, ejbCreate_ordinal_0, s);
    }
    finally
    {container.putEJSDeployedSupport(s);
    }
    }
    return result;
  }
  /**
   * Uses ordinal 1. A FinderException is recorded as checked and passed on unchanged.
   */
  public PoolElement findByPrimaryKey(com.ibm.storage.management.ecatalog.PoolElementKey arg0) throws javax.ejb.FinderException, java.rmi.RemoteException {
    EJSCMPPoolElementHomeBean_f4a8b0f6 beanReference = null;
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    PoolElement result = null;
    try {
       beanReference = (EJSCMPPoolElementHomeBean_f4a8b0f6)container.preInvoke(this, findByPrimaryKey_ordinal_1, s);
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
   * Has no application exception to pass through, so only RemoteException and the catch-all are
   * handled.
   */
  public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {
    EJSCMPPoolElementHomeBean_f4a8b0f6 beanReference = null;
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    javax.ejb.EJBMetaData result = null;
    try {
       beanReference = (EJSCMPPoolElementHomeBean_f4a8b0f6)container.preInvoke(this, getEJBMetaData_ordinal_2, s);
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
    EJSCMPPoolElementHomeBean_f4a8b0f6 beanReference = null;
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    javax.ejb.HomeHandle result = null;
    try {
       beanReference = (EJSCMPPoolElementHomeBean_f4a8b0f6)container.preInvoke(this, getHomeHandle_ordinal_3, s);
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
   * Removes by key object with ordinal 4. A RemoveException is recorded as checked and rethrown,
   * and no value is returned.
   */
  public void remove(java.lang.Object arg0) throws java.rmi.RemoteException, javax.ejb.RemoveException {
    EJSCMPPoolElementHomeBean_f4a8b0f6 beanReference = null;
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    try {
       beanReference = (EJSCMPPoolElementHomeBean_f4a8b0f6)container.preInvoke(this, remove_ordinal_4, s);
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
   * Follows the Object overload step for step, but uses ordinal 5 and takes a Handle.
   */
  public void remove(javax.ejb.Handle arg0) throws java.rmi.RemoteException, javax.ejb.RemoveException {
    EJSCMPPoolElementHomeBean_f4a8b0f6 beanReference = null;
    EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    try {
       beanReference = (EJSCMPPoolElementHomeBean_f4a8b0f6)container.preInvoke(this, remove_ordinal_5, s);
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
