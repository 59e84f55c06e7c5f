/*
 * Gives local callers the pool element home operations: create, primary-key lookup, lookups by
 * element ID and by pool ID, and removal. Each one forwards to the home bean that the inherited
 * container returns from preInvoke. Every method runs the same sequence. It borrows an
 * EJSDeployedSupport s, calls preInvoke with a fixed method index to get the bean, and calls the
 * bean's _Local variant or remove. Then it calls postInvoke with the same index and hands s back.
 * The indices run from 0 to 4, and no two methods share one.
 */
package com.ibm.storage.management.ecatalog;

// Local home wrapper: each call is dispatched to the home bean between the container's preInvoke and postInvoke.
public class EJSLocalCMPPoolElementHome_f4a8b0f6 extends com.ibm.ejs.container.EJSLocalWrapper implements PoolElementLocalHome, com.ibm.storage.management.ecatalog.websphere_deploy.PoolElementBeanInternalLocalHome_f4a8b0f6
{
    public PoolElementLocal create(String elementID, String poolID) throws javax.ejb.CreateException {
        // s is taken before the try so both finally blocks can reach it. It carries the exception
        // state recorded by the catch blocks into postInvoke.
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        PoolElementLocal vc = null;

    try {
       // preInvoke with index 0 yields the home bean, which is cast to its concrete type. The
       // _Local variant is called so that a PoolElementLocal comes back.
       vc = ((EJSCMPPoolElementHomeBean_f4a8b0f6)container.preInvoke(this, 0, s)).create_Local(elementID, poolID);
      } catch (javax.ejb.CreateException ex) {
        // CreateException is caught ahead of Throwable so it keeps its checked role: it is marked
        // on s and rethrown unchanged to the caller.
        s.setCheckedException(ex);
        throw ex;
      } catch (java.rmi.RemoteException ex) {
        // Remote and all other failures are only recorded on s, not rethrown here. The postInvoke
        // in the finally runs afterwards and sees what was recorded.
        s.setUncheckedLocalException(ex);
      } catch (Throwable ex) {
        s.setUncheckedLocalException(ex);
      } finally {
         	try {
               // Trace: if create_Local throws CreateException, the catch records and rethrows it,
               // and postInvoke(this, 0, s) still runs before the exception leaves the method.
               container.postInvoke(this, 0, s);
           } catch (java.rmi.RemoteException ex) {
                 s.setUncheckedLocalException(ex);
           } finally {
               // The nested finally gives s back even when postInvoke throws, so each
               // getEJSDeployedSupport is matched by one put.
               container.putEJSDeployedSupport(s);
      }
           }

       // vc is still null here if the bean call failed with an unchecked or remote exception and
       // postInvoke did not throw.
       return vc;
    }

    /**
     * Same sequence with index 1, where FinderException takes the checked role that
     * CreateException has in create.
     */
    public PoolElementLocal findByPrimaryKey(PoolElementKey key) throws javax.ejb.FinderException {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        PoolElementLocal vc = null;

    try {
      vc = ((EJSCMPPoolElementHomeBean_f4a8b0f6)container.preInvoke(this, 1, s)).findByPrimaryKey_Local(key);
      } catch (javax.ejb.FinderException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
      } catch (Throwable ex) {
        s.setUncheckedLocalException(ex);
      } finally {
         	try {
               container.postInvoke(this, 1, s);
           } catch (java.rmi.RemoteException ex) {
                 s.setUncheckedLocalException(ex);
           } finally {
               container.putEJSDeployedSupport(s);
      }
           }
       return vc;
    }

    /**
     * Index 2. The Collection from findbyElementID_Local is returned as vc, and it stays null if
     * that call failed.
     */
    public java.util.Collection findbyElementID(String elementID) throws javax.ejb.FinderException {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.util.Collection vc = null;

    try {
       vc = ((EJSCMPPoolElementHomeBean_f4a8b0f6)container.preInvoke(this, 2, s)).findbyElementID_Local(elementID);
      } catch (javax.ejb.FinderException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
      } catch (Throwable ex) {
        s.setUncheckedLocalException(ex);
      } finally {
         	try {
               container.postInvoke(this, 2, s);
           } catch (java.rmi.RemoteException ex) {
                 s.setUncheckedLocalException(ex);
           } finally {
               container.putEJSDeployedSupport(s);
      }
           }
       return vc;
    }

    /**
     * Index 3, handled exactly like findbyElementID but keyed by pool ID.
     */
    public java.util.Collection findbyPoolID(String poolID) throws javax.ejb.FinderException {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.util.Collection vc = null;

    try {
        vc = ((EJSCMPPoolElementHomeBean_f4a8b0f6)container.preInvoke(this, 3, s)).findbyPoolID_Local(poolID);
      } catch (javax.ejb.FinderException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
      } catch (Throwable ex) {
        s.setUncheckedLocalException(ex);
      } finally {
         	try {
               container.postInvoke(this, 3, s);
           } catch (java.rmi.RemoteException ex) {
                 s.setUncheckedLocalException(ex);
           } finally {
               container.putEJSDeployedSupport(s);
      }

           }
       return vc;
    }

    /**
     * Index 4, with no return value. Only RemoveException is rethrown from the catch blocks.
     * EJBException, though declared, is caught on its own and only recorded on s like the remote
     * and Throwable cases.
     */
    public void remove(Object key) throws javax.ejb.RemoveException, javax.ejb.EJBException {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);

    try {
      ((EJSCMPPoolElementHomeBean_f4a8b0f6)container.preInvoke(this, 4, s)).remove(key);
      } catch (javax.ejb.RemoveException ex) {
        s.setCheckedException(ex);
        throw ex;
     } catch (javax.ejb.EJBException ex) {
        s.setUncheckedLocalException(ex);
      } catch (java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
      } catch (Throwable ex) {
        s.setUncheckedLocalException(ex);
      } finally {
         	try {
               container.postInvoke(this, 4, s);
           } catch (java.rmi.RemoteException ex) {
                 s.setUncheckedLocalException(ex);
           } finally {
               container.putEJSDeployedSupport(s);
      }
           }
    }
}
