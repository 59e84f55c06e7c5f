/*
 * Wraps each local home call for DMSVCMDISKLocal entities in a preInvoke/postInvoke pair on the
 * container inherited from EJSLocalWrapper. A method borrows an EJSDeployedSupport, gets the home
 * bean from preInvoke under a method index, and calls the bean's matching _Local method. It then
 * calls postInvoke with that index and returns the support object in a nested finally.
 * CreateException, FinderException or RemoveException is recorded and rethrown, while anything
 * else goes to setUncheckedLocalException. Indices 0 to 6 follow declaration order, and the one
 * internal-home finder uses -2.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;

/**
 * Implements both the public DMSVCMDISKLocalHome and the internal local home. Its single internal
 * method returns a Collection looked up by a String argument.
 */
public class EJSLocalCMPDMSVCMDISKHome_aaf71d9d extends EJSLocalWrapper implements DMSVCMDISKLocalHome, com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCMDISKBeanInternalLocalHome_aaf71d9d
{

	//------------------------------------------------------------------
	// Implementation of interface methods.
	//------------------------------------------------------------------

    public DMSVCMDISKLocal create(String p0) throws CreateException
    {
        EJSCMPDMSVCMDISKHomeBean_aaf71d9d ivBean = null;
        // Fetched before the try, so the finally clause works with this same instance and can give
        // it back to the container at the end of the call.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Null until create_Local returns. That null is what the method returns if an unchecked
        // failure is recorded first and the recording call returns normally.
        DMSVCMDISKLocal local = null;
        try
        {
          // Index 0 means create(String). The postInvoke below repeats it so the two container
          // calls pair up.
          ivBean = (EJSCMPDMSVCMDISKHomeBean_aaf71d9d) container.preInvoke(this, 0, s);
          local = ivBean.create_Local(p0);
        }
        catch (CreateException ex)
        {
            // Recorded before rethrowing so that postInvoke, which still runs in the finally, sees
            // the checked outcome.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            // RemoteException is not declared by this local method, so it is recorded as unchecked
            // rather than rethrown.
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            // Also catches the ClassCastException the cast would raise, and any runtime exception
            // or error from the bean.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            // Nested try-finally, so the support object still goes back when postInvoke throws.
            try
            {
                container.postInvoke(this, 0, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // Hands s back to the container; nothing uses it afterwards.
                container.putEJSDeployedSupport(s);
            }
        }

        // Reached after success, or after a recorded unchecked failure whose recording call
        // returned.
        return local;
    }


	//------------------------------------------------------------------
	// Implementation of interface methods.
	//------------------------------------------------------------------

    public DMSVCMDISKLocal create(Vector p0) throws CreateException
    {
        EJSCMPDMSVCMDISKHomeBean_aaf71d9d ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCMDISKLocal local = null;
        try
        {
          // Index 1 for the Vector overload.
          ivBean = (EJSCMPDMSVCMDISKHomeBean_aaf71d9d) container.preInvoke(this, 1, s);
          local = ivBean.create_Local(p0);
        }
        catch (CreateException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return local;
    }


	//------------------------------------------------------------------
	// Implementation of interface methods.
	//------------------------------------------------------------------

    public DMSVCMDISKLocal findByName(String p0) throws FinderException
    {
        EJSCMPDMSVCMDISKHomeBean_aaf71d9d ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCMDISKLocal local = null;
        try
        {
          // Index 2 for findByName. FinderException takes the checked path of record-then-rethrow.
          ivBean = (EJSCMPDMSVCMDISKHomeBean_aaf71d9d) container.preInvoke(this, 2, s);
          local = ivBean.findByName_Local(p0);
        }
        catch (FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return local;
    }


	//------------------------------------------------------------------
	// Implementation of interface methods.
	//------------------------------------------------------------------

    public DMSVCMDISKLocal findByPrimaryKey(String p0) throws FinderException
    {
        EJSCMPDMSVCMDISKHomeBean_aaf71d9d ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCMDISKLocal local = null;
        try
        {
          // Index 3 for findByPrimaryKey.
          ivBean = (EJSCMPDMSVCMDISKHomeBean_aaf71d9d) container.preInvoke(this, 3, s);
          local = ivBean.findByPrimaryKey_Local(p0);
        }
        catch (FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return local;
    }


	//------------------------------------------------------------------
	// Implementation of interface methods.
	//------------------------------------------------------------------

    public Collection findAll() throws FinderException
    {
        EJSCMPDMSVCMDISKHomeBean_aaf71d9d ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Collection local = null;
        try
        {
          // In this wrapper index 4 belongs to findAll, and findByStorageController after it takes
          // 5. The DMSVC wrapper uses 5 for its findAll.
          ivBean = (EJSCMPDMSVCMDISKHomeBean_aaf71d9d) container.preInvoke(this, 4, s);
          local = ivBean.findAll_Local();
        }
        catch (FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        // Returns the Collection from findAll_Local unchanged, or null when it was never assigned.
        return local;
    }


	//------------------------------------------------------------------
	// Implementation of interface methods.
	//------------------------------------------------------------------

    public Collection findByStorageController(String p0) throws FinderException
    {
        EJSCMPDMSVCMDISKHomeBean_aaf71d9d ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Collection local = null;
        try
        {
          // Index 5. Like findAll, this returns the bean's Collection as it stands.
          ivBean = (EJSCMPDMSVCMDISKHomeBean_aaf71d9d) container.preInvoke(this, 5, s);
          local = ivBean.findByStorageController_Local(p0);
        }
        catch (FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 5, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return local;
    }


	//------------------------------------------------------------------
	// Implementation of interface methods.
	//------------------------------------------------------------------

    public void remove(java.lang.Object p0) throws javax.ejb.RemoveException, javax.ejb.EJBException
    {
        EJSCMPDMSVCMDISKHomeBean_aaf71d9d ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
          // Index 6. remove returns nothing, so success leaves nothing to pass back.
          ivBean = (EJSCMPDMSVCMDISKHomeBean_aaf71d9d) container.preInvoke(this, 6, s);
          ivBean.remove(p0);
        }
        catch (javax.ejb.RemoveException ex)
        {
            // RemoveException is rethrown after being recorded. EJBException, though listed in the
            // throws clause, is only recorded below and not rethrown from this method.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (javax.ejb.EJBException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 6, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

    }

	//------------------------------------------------------------------
	// Implementation of additional interface methods.
	//------------------------------------------------------------------

    public Collection findDmsvcmdiskByDmsvcpoolKey_Local(java.lang.String p0) throws FinderException {
        EJSCMPDMSVCMDISKHomeBean_aaf71d9d ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Collection local = null;
        try
        {
          // The internal-home finder uses -2 in place of a distinct index, in both container
          // calls.
          ivBean = (EJSCMPDMSVCMDISKHomeBean_aaf71d9d) container.preInvoke(this, -2, s);
          local = ivBean.findDmsvcmdiskByDmsvcpoolKey_Local(p0);
        }
        catch (FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            // With no RemoteException clause here, this one clause records every failure other
            // than FinderException.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, -2, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        // Returns the bean's Collection, or null if it was never assigned.
        return local;
    }

}
