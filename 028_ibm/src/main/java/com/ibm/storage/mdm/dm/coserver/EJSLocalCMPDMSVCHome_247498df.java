/*
 * Routes each local home call for DMSVCLocal entities through the container inherited from
 * EJSLocalWrapper. Each method borrows an EJSDeployedSupport and calls preInvoke with a method
 * index to get the home bean. It then delegates to that bean's matching _Local method, calls
 * postInvoke with the same index, and hands the support object back with putEJSDeployedSupport.
 * Declared checked exceptions are recorded on the support object and rethrown, while any other
 * failure goes to setUncheckedLocalException and is not rethrown here. The public interface
 * methods use indices 0 to 6 in declaration order, and the five internal-home methods at the end
 * all use -2.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;

/**
 * One wrapper serves two interfaces: DMSVCLocalHome for create, find and remove, and the internal
 * local home, whose finders return either DMSVCLocal or DMStorageControllerLocal. Each method
 * reaches the bean only through container.preInvoke, and no bean reference is kept in a field
 * between calls.
 */
public class EJSLocalCMPDMSVCHome_247498df extends EJSLocalWrapper implements DMSVCLocalHome, com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCBeanInternalLocalHome_247498df
{

	//------------------------------------------------------------------
	// Implementation of interface methods.
	//------------------------------------------------------------------

    public DMSVCLocal create(String p0) throws CreateException
    {
        EJSCMPDMSVCHomeBean_247498df ivBean = null;
        // Taken before the try so the finally block has this same support object to pass to
        // postInvoke and then give back. If this call throws, the method ends before anything
        // needs releasing.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Starts as null and is set only when create_Local returns. It is still null if a failure
        // is recorded before the assignment and setUncheckedLocalException returns normally.
        DMSVCLocal local = null;
        try
        {
          // Index 0 names create(String) to the container, and the postInvoke further down must
          // get the same index. The result is cast to the home bean type, so an object of another
          // type raises ClassCastException, which the Throwable clause records.
          ivBean = (EJSCMPDMSVCHomeBean_247498df) container.preInvoke(this, 0, s);
          local = ivBean.create_Local(p0);
        }
        catch (CreateException ex)
        {
            // CreateException is the only checked exception this method declares. It is stored on
            // the support object so postInvoke can see it, then rethrown unchanged. This clause
            // must come before the Throwable clause, which would otherwise take it.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            // RemoteException is not part of this local signature, so it is reported as an
            // unchecked local exception and not rethrown by this method.
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            // Runtime exceptions and errors from preInvoke, the cast or the bean are handled the
            // same way as a RemoteException.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            // The inner try puts the return of the support object in its own finally, so it
            // happens even if postInvoke throws.
            try
            {
                // Runs after success and after each caught failure, with the index that preInvoke
                // received.
                container.postInvoke(this, 0, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                // A RemoteException from postInvoke is recorded the same way as one from the call
                // itself.
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // Gives the borrowed support object back on every path through this block,
                // including an unchecked exception from postInvoke. Nothing touches s after this.
                container.putEJSDeployedSupport(s);
            }
        }

        // Reached only when nothing was rethrown. It returns the entity from create_Local, or null
        // if that assignment never happened.
        return local;
    }


	//------------------------------------------------------------------
	// Implementation of interface methods.
	//------------------------------------------------------------------

    public DMSVCLocal create(Vector p0) throws CreateException
    {
        EJSCMPDMSVCHomeBean_247498df ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCLocal local = null;
        try
        {
          // Index 1 belongs to create(Vector). Apart from the index and the argument type, the
          // steps match create(String).
          ivBean = (EJSCMPDMSVCHomeBean_247498df) container.preInvoke(this, 1, s);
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

    public DMSVCLocal findByIP(String p0) throws FinderException
    {
        EJSCMPDMSVCHomeBean_247498df ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCLocal local = null;
        try
        {
          // Index 2. Here FinderException is the declared checked exception that gets recorded and
          // rethrown.
          ivBean = (EJSCMPDMSVCHomeBean_247498df) container.preInvoke(this, 2, s);
          local = ivBean.findByIP_Local(p0);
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

    public DMSVCLocal findByPrimaryKey(String p0) throws FinderException
    {
        EJSCMPDMSVCHomeBean_247498df ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCLocal local = null;
        try
        {
          // Index 3 identifies this public findByPrimaryKey. The internal findByPrimaryKeyForCMR
          // further down calls a different bean method under index -2.
          ivBean = (EJSCMPDMSVCHomeBean_247498df) container.preInvoke(this, 3, s);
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

    public DMSVCLocal findBySerial(String p0) throws FinderException
    {
        EJSCMPDMSVCHomeBean_247498df ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCLocal local = null;
        try
        {
          // Index 4 for findBySerial.
          ivBean = (EJSCMPDMSVCHomeBean_247498df) container.preInvoke(this, 4, s);
          local = ivBean.findBySerial_Local(p0);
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

        return local;
    }


	//------------------------------------------------------------------
	// Implementation of interface methods.
	//------------------------------------------------------------------

    public Collection findAll() throws FinderException
    {
        EJSCMPDMSVCHomeBean_247498df ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Collection local = null;
        try
        {
          // Index 5. The Collection from findAll_Local is handed to the caller as the bean returns
          // it, with no wrapping in this method.
          ivBean = (EJSCMPDMSVCHomeBean_247498df) container.preInvoke(this, 5, s);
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
        EJSCMPDMSVCHomeBean_247498df ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
          // Index 6. This method has no result, and it catches javax.ejb.EJBException in its own
          // clause even though that clause records it exactly as the Throwable clause does.
          ivBean = (EJSCMPDMSVCHomeBean_247498df) container.preInvoke(this, 6, s);
          ivBean.remove(p0);
        }
        catch (javax.ejb.RemoveException ex)
        {
            // RemoveException, the declared checked failure, is recorded and rethrown.
            // EJBException is also listed in the throws clause but is only recorded below, not
            // rethrown here.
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

    public DMSVCLocal findDmsvcByDmsvcbackendcontrollerKey_Local(java.lang.String p0) throws FinderException {
        EJSCMPDMSVCHomeBean_247498df ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCLocal local = null;
        try
        {
          // Each internal-home method from here on passes -2, not a per-method index, to both
          // preInvoke and postInvoke.
          ivBean = (EJSCMPDMSVCHomeBean_247498df) container.preInvoke(this, -2, s);
          local = ivBean.findDmsvcByDmsvcbackendcontrollerKey_Local(p0);
        }
        catch (FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            // These methods have no separate RemoteException clause, so this Throwable clause
            // covers it along with every other unchecked failure.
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

        return local;
    }
    public DMStorageControllerLocal findDmStorageControllerByDmFCPortsKey_Local(java.lang.String p0) throws FinderException {
        EJSCMPDMSVCHomeBean_247498df ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMStorageControllerLocal local = null;
        try
        {
          ivBean = (EJSCMPDMSVCHomeBean_247498df) container.preInvoke(this, -2, s);
          // Same DMSVC home bean, but this finder yields a DMStorageControllerLocal rather than a
          // DMSVCLocal.
          local = ivBean.findDmStorageControllerByDmFCPortsKey_Local(p0);
        }
        catch (FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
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

        return local;
    }
    public DMStorageControllerLocal findDmstoragecontrollerByDmstoragepoolKey_Local(java.lang.String p0) throws FinderException {
        EJSCMPDMSVCHomeBean_247498df ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMStorageControllerLocal local = null;
        try
        {
          ivBean = (EJSCMPDMSVCHomeBean_247498df) container.preInvoke(this, -2, s);
          // Also returns a DMStorageControllerLocal, looked up through its own bean method with a
          // different key argument.
          local = ivBean.findDmstoragecontrollerByDmstoragepoolKey_Local(p0);
        }
        catch (FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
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

        return local;
    }
    public DMStorageControllerLocal findDmstoragecontrollerByDmphysicalpackageKey_Local(java.lang.String p0) throws FinderException {
        EJSCMPDMSVCHomeBean_247498df ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMStorageControllerLocal local = null;
        try
        {
          ivBean = (EJSCMPDMSVCHomeBean_247498df) container.preInvoke(this, -2, s);
          // A third finder of this kind, following the same call pattern as the two above.
          local = ivBean.findDmstoragecontrollerByDmphysicalpackageKey_Local(p0);
        }
        catch (FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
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

        return local;
    }
    public DMSVCLocal findByPrimaryKeyForCMR(java.lang.String p0) throws FinderException {
        EJSCMPDMSVCHomeBean_247498df ivBean = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSVCLocal local = null;
        try
        {
          ivBean = (EJSCMPDMSVCHomeBean_247498df) container.preInvoke(this, -2, s);
          // Calls findByPrimaryKeyForCMR_Local, a bean method distinct from the
          // findByPrimaryKey_Local used under index 3.
          local = ivBean.findByPrimaryKeyForCMR_Local(p0);
        }
        catch (FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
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

        return local;
    }

}
