/*
 * Forwards the local home operations for pools to the home bean returned by the container's
 * preInvoke: two create forms, primary-key lookup, a find-all, a lookup by pool ID and removal.
 * Each method borrows an EJSDeployedSupport s and invokes the bean under a fixed method index from
 * 0 to 5. It records any exception on s, runs postInvoke with the same index and gives s back in a
 * nested finally. Checked exceptions named in the throws clause are rethrown, and every other
 * failure is only recorded. The two create overloads are told apart by index, 0 and 1, not by
 * name.
 */
package com.ibm.storage.management.ecatalog;

// Local home wrapper: each call is dispatched to the home bean between the container's preInvoke and postInvoke.
public class EJSLocalCMPPoolsHome_208500ca extends com.ibm.ejs.container.EJSLocalWrapper implements PoolsLocalHome, com.ibm.storage.management.ecatalog.websphere_deploy.PoolsBeanInternalLocalHome_208500ca
{
    /**
     * The one-argument create uses index 0. A CreateException from create_Local is recorded with
     * setCheckedException and rethrown, and postInvoke(this, 0, s) still runs before it leaves.
     */
    public PoolsLocal create(String poolID) 
        throws javax.ejb.CreateException 
    {
        // s is obtained before the try so both finally blocks can use it. It is given back once,
        // in the innermost finally.
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        PoolsLocal vc = null;

    try {
       vc = ((EJSCMPPoolsHomeBean_208500ca)container.preInvoke(this, 0, s)).create_Local(poolID);
      } catch (javax.ejb.CreateException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (java.rmi.RemoteException ex) {
        // Remote and other failures are recorded with setUncheckedLocalException and not rethrown
        // here, so vc stays null.
        s.setUncheckedLocalException(ex);
      } catch (Throwable ex) {
        s.setUncheckedLocalException(ex);
      } finally {
         	try {
               container.postInvoke(this, 0, s);
           } catch (java.rmi.RemoteException ex) {
                 s.setUncheckedLocalException(ex);
           } finally {
               container.putEJSDeployedSupport(s);
      }
           }
       
       return vc;
    }

    /**
     * The three-argument create uses index 1 and passes description and location to create_Local
     * unchanged.
     */
    public PoolsLocal create(String poolID, String description, String location) 
        throws javax.ejb.CreateException 
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        PoolsLocal vc = null;

    try {
       vc = ((EJSCMPPoolsHomeBean_208500ca)container.preInvoke(this, 1, s)).create_Local(poolID, description, location);
      } catch (javax.ejb.CreateException ex) {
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
     * Looks up by a String key under index 2, with FinderException as the rethrown checked case.
     */
    public PoolsLocal findByPrimaryKey(String key) 
        throws javax.ejb.FinderException 
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        PoolsLocal vc = null;

    try {
        vc = ((EJSCMPPoolsHomeBean_208500ca)container.preInvoke(this, 2, s)).findByPrimaryKey_Local(key);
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
     * Takes no arguments and uses index 3. The Collection from findAllPools_Local is returned as
     * vc.
     */
    public java.util.Collection findAllPools() 
        throws javax.ejb.FinderException 
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.util.Collection vc = null;

    try {
       vc = ((EJSCMPPoolsHomeBean_208500ca)container.preInvoke(this, 3, s)).findAllPools_Local();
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
     * Index 4. Despite taking a single pool ID, it returns a Collection, handled the same way as
     * findAllPools.
     */
    public java.util.Collection findPoolbyPoolID(String poolID) 
        throws javax.ejb.FinderException 
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.util.Collection vc = null;

    try {
       vc = ((EJSCMPPoolsHomeBean_208500ca)container.preInvoke(this, 4, s)).findPoolbyPoolID_Local(poolID);
      } catch (javax.ejb.FinderException ex) {
        s.setCheckedException(ex);
        throw ex;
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
       return vc;
    }

    /**
     * Index 5. Only RemoveException reaches the caller from the catch blocks. The declared
     * EJBException is caught separately and recorded on s like the remote and Throwable cases.
     */
    public void remove(java.lang.Object key) 
        throws javax.ejb.RemoveException,
               javax.ejb.EJBException 
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);

    try {
     ((EJSCMPPoolsHomeBean_208500ca)container.preInvoke(this, 5, s)).remove(key);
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
               // Runs even after a rethrown RemoveException, so postInvoke(this, 5, s) ends every
               // call. A RemoteException thrown from here is also only recorded.
               container.postInvoke(this, 5, s);
           } catch (java.rmi.RemoteException ex) {
                 s.setUncheckedLocalException(ex);
           } finally {
               container.putEJSDeployedSupport(s);
      }
           }
    } 
}
