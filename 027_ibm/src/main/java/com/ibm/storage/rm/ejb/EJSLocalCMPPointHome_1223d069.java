/*
 * Exposes the local home operations for Point entities (three create overloads, a primary-key
 * finder, three collection finders and remove) by handing each call to the home bean that the
 * container's preInvoke returns. Every method follows the same sequence: borrow an
 * EJSDeployedSupport from the container, call preInvoke with the method's fixed index, delegate to
 * the matching _Local method (or remove), then call postInvoke with that same index and give the
 * support object back. The only state involved is the inherited container and the per-call support
 * object, which is not kept past the call. Checked exceptions declared by the interface are
 * recorded on the support object and rethrown, while every other failure is only recorded.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.rm.ejb.websphere_deploy.PointBeanInternalLocalHome_1223d069;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Local home wrapper for the Point CMP bean; each call is routed through the
 * container with pre/post invoke using the method's index.
 */
public class EJSLocalCMPPointHome_1223d069 extends EJSLocalWrapper implements PointLocalHome, PointBeanInternalLocalHome_1223d069
{
  
  public PointLocal create(String pointID, String copysetID)
    throws CreateException
  {
    // Each call borrows its own support object. It carries the invocation state and any recorded
    // exception from preInvoke through postInvoke, and it is handed back in the innermost finally.
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    // Stays null if the delegate throws anything other than CreateException, so in that case the
    // method returns null whenever postInvoke completes normally.
    PointLocal pointLocal = null;
    // Index 0 identifies this two-argument create, and postInvoke below receives the same number;
    // each method in this class uses its own index from 0 to 7.
    try { pointLocal = ((EJSCMPPointHomeBean_1223d069)this.container.preInvoke(this, 0, deployedSupport)).create_Local(pointID, copysetID);
    } catch (CreateException ex) {
      // CreateException is recorded as a checked exception before being rethrown, which keeps it
      // apart from the unchecked failures recorded in the branches below when postInvoke runs.
      deployedSupport.setCheckedException(ex);
      throw ex;
    } catch (RemoteException ex) {
      // RemoteException gets its own branch although the Throwable branch handles it the same way;
      // both only record the failure and do not rethrow it here.
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally {
      // postInvoke runs on every path, including after the checked exception is rethrown, so the
      // container sees whatever outcome was recorded above.
      try { this.container.postInvoke(this, 0, deployedSupport);
      } catch (RemoteException ex) {
        deployedSupport.setUncheckedLocalException(ex);
      } finally {
        // The nested finally returns the support object to the container even if postInvoke throws
        // something other than RemoteException.
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return pointLocal;
  }

  
  public PointLocal create(String pointID, String copysetID, int pointNumber, String sessionID)
    throws CreateException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    PointLocal pointLocal = null;
    // Index 1: this four-argument create adds pointNumber and sessionID to the two identifiers.
    try { pointLocal = ((EJSCMPPointHomeBean_1223d069)this.container.preInvoke(this, 1, deployedSupport)).create_Local(pointID, copysetID, pointNumber, sessionID);
    } catch (CreateException ex) {
      deployedSupport.setCheckedException(ex);
      throw ex;
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally {
      try { this.container.postInvoke(this, 1, deployedSupport);
      } catch (RemoteException ex) {
        deployedSupport.setUncheckedLocalException(ex);
      } finally {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return pointLocal;
  }

  
  public PointLocal create(String pointID, String copysetID, String sessionID)
    throws CreateException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    PointLocal pointLocal = null;
    // Index 2: the overloads differ only in their argument lists, so each one keeps a distinct
    // index for preInvoke and postInvoke.
    try { pointLocal = ((EJSCMPPointHomeBean_1223d069)this.container.preInvoke(this, 2, deployedSupport)).create_Local(pointID, copysetID, sessionID);
    } catch (CreateException ex) {
      deployedSupport.setCheckedException(ex);
      throw ex;
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally {
      try { this.container.postInvoke(this, 2, deployedSupport);
      } catch (RemoteException ex) {
        deployedSupport.setUncheckedLocalException(ex);
      } finally {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return pointLocal;
  }

  
  public PointLocal findByPrimaryKey(PointKey key)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    PointLocal pointLocal = null;
    // Index 3. A FinderException from the lookup is recorded and rethrown in the same way as
    // CreateException in the create methods.
    try { pointLocal = ((EJSCMPPointHomeBean_1223d069)this.container.preInvoke(this, 3, deployedSupport)).findByPrimaryKey_Local(key);
    } catch (FinderException ex) {
      deployedSupport.setCheckedException(ex);
      throw ex;
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally {
      try { this.container.postInvoke(this, 3, deployedSupport);
      } catch (RemoteException ex) {
        deployedSupport.setUncheckedLocalException(ex);
      } finally {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return pointLocal;
  }

  
  public Collection findPointByCopyset(String copysetID, String sessionID)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Collection points = null;
    // Index 4. The returned Collection is passed back as it is, and it is null if the finder
    // failed with anything other than FinderException.
    try { points = ((EJSCMPPointHomeBean_1223d069)this.container.preInvoke(this, 4, deployedSupport)).findPointByCopyset_Local(copysetID, sessionID);
    } catch (FinderException ex) {
      deployedSupport.setCheckedException(ex);
      throw ex;
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally {
      try { this.container.postInvoke(this, 4, deployedSupport);
      } catch (RemoteException ex) {
        deployedSupport.setUncheckedLocalException(ex);
      } finally {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return points;
  }

  
  public Collection findPointByCopysetForRead(String copysetID, String sessionID)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Collection points = null;
    // Index 5: the ForRead variant takes the same arguments as findPointByCopyset but dispatches
    // to a separate _Local method under its own index.
    try { points = ((EJSCMPPointHomeBean_1223d069)this.container.preInvoke(this, 5, deployedSupport)).findPointByCopysetForRead_Local(copysetID, sessionID);
    } catch (FinderException ex) {
      deployedSupport.setCheckedException(ex);
      throw ex;
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally {
      try { this.container.postInvoke(this, 5, deployedSupport);
      } catch (RemoteException ex) {
        deployedSupport.setUncheckedLocalException(ex);
      } finally {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return points;
  }

  
  public Collection findPointBySessionID(String sessionID)
    throws FinderException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    Collection points = null;
    // Index 6: lookup by sessionID alone.
    try { points = ((EJSCMPPointHomeBean_1223d069)this.container.preInvoke(this, 6, deployedSupport)).findPointBySessionID_Local(sessionID);
    } catch (FinderException ex) {
      deployedSupport.setCheckedException(ex);
      throw ex;
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally {
      try { this.container.postInvoke(this, 6, deployedSupport);
      } catch (RemoteException ex) {
        deployedSupport.setUncheckedLocalException(ex);
      } finally {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return points;
  }

  
  public void remove(Object primaryKey)
    throws RemoveException, EJBException
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    // Index 7: unlike the other methods, this one delegates to the bean's plain remove rather than
    // to a _Local variant, and it returns nothing.
    try { ((EJSCMPPointHomeBean_1223d069)this.container.preInvoke(this, 7, deployedSupport)).remove(primaryKey);
    } catch (RemoveException ex) {
      deployedSupport.setCheckedException(ex);
      throw ex;
    } catch (EJBException ex) {
      // EJBException is caught ahead of the general Throwable branch but handled the same way: it
      // is recorded as unchecked and not rethrown, even though the signature declares it.
      deployedSupport.setUncheckedLocalException(ex);
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally {
      try { this.container.postInvoke(this, 7, deployedSupport);
      } catch (RemoteException ex) {
        deployedSupport.setUncheckedLocalException(ex);
      } finally {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
  }
}
