/*
 * Forwards each home-interface call to a home bean instance that super.container.preInvoke
 * returns, using a distinct method index from 0 to 4 per method. Each method borrows an
 * EJSDeployedSupport from the container before its try block, calls postInvoke with the same index
 * in a finally block, and then returns the support object in a nested finally. Checked exceptions
 * that a method declares are recorded as checked and rethrown unchanged. A RemoteException is
 * recorded as unchecked, and any other Throwable is recorded and wrapped in a RemoteException.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessGroupsAndPoolsProviderHome_4b58c018
        extends EJSWrapper
        implements GroupsAndPoolsProviderHome
{

    public EJSRemoteStatelessGroupsAndPoolsProviderHome_4b58c018() throws java.rmi.RemoteException
    {
        super();
    }

    /**
     * Hands out a support object from the container for this wrapper; putDeployedSupport below
     * gives it back.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return super.container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport s)
    {
        super.container.putEJSDeployedSupport(s);
    }

    public GroupsAndPoolsProvider create() throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        // beanRefOntr is the home bean instance that serves this call; only beanObj, the
        // GroupsAndPoolsProvider that it creates, is returned.
        EJSStatelessGroupsAndPoolsProviderHomeBean_4b58c018 beanRefOntr = null;
        GroupsAndPoolsProvider beanObj = null;

        // Taken before the try, so if this fails, postInvoke and the release in the finally block
        // are skipped.
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);

        try
        {
            // Index 0 identifies create; the same value is passed to postInvoke below.
            beanRefOntr = (EJSStatelessGroupsAndPoolsProviderHomeBean_4b58c018) super.container.preInvoke(this, 0,
                                                                                                        s);

            beanObj = beanRefOntr.create();
        }
        catch (javax.ejb.CreateException ex)
        {
            // CreateException is part of create's declared contract, so it is recorded as checked
            // and rethrown unchanged rather than wrapped.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            // Only Throwables not caught by the two branches above reach this point, so a
            // CreateException is never wrapped here.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                super.container.postInvoke(this, 0, s);
            }
            finally
            {
                // Releases s even if postInvoke throws.
                super.container.putEJSDeployedSupport(s);
            }
        }

        return beanObj;
    }

    public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException
    {
        EJSStatelessGroupsAndPoolsProviderHomeBean_4b58c018 beanRefOntr = null;
        javax.ejb.EJBMetaData retVal = null;
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);

        try
        {
            // Index 1 for getEJBMetaData; it declares no checked exception besides
            // RemoteException, so it has no checked-exception branch.
            beanRefOntr = (EJSStatelessGroupsAndPoolsProviderHomeBean_4b58c018) super.container.preInvoke(this, 1,
                                                                                                        s);

            retVal = beanRefOntr.getEJBMetaData();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                super.container.postInvoke(this, 1, s);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return retVal;
    }

    public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException
    {
        EJSStatelessGroupsAndPoolsProviderHomeBean_4b58c018 beanRefOntr = null;
        javax.ejb.HomeHandle retVal = null;
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);

        try
        {
            // Index 2 for getHomeHandle, following the same pattern as getEJBMetaData.
            beanRefOntr = (EJSStatelessGroupsAndPoolsProviderHomeBean_4b58c018) super.container.preInvoke(this, 2,
                                                                                                        s);

            retVal = beanRefOntr.getHomeHandle();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                super.container.postInvoke(this, 2, s);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return retVal;
    }

    public void remove(java.lang.Object primaryKey) throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        EJSStatelessGroupsAndPoolsProviderHomeBean_4b58c018 beanRefOntr = null;

        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);

        try
        {
            // Index 3 for remove by primary key; the key reaches the home bean untouched.
            beanRefOntr = (EJSStatelessGroupsAndPoolsProviderHomeBean_4b58c018) super.container.preInvoke(this, 3,
                                                                                                        s);
            beanRefOntr.remove(primaryKey);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (javax.ejb.RemoveException ex)
        {
            // RemoveException is declared by remove, so it is rethrown unchanged, and the order of
            // this catch relative to the RemoteException one does not matter because neither type
            // extends the other.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                super.container.postInvoke(this, 3, s);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }

    }

    public void remove(javax.ejb.Handle handle) throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        EJSStatelessGroupsAndPoolsProviderHomeBean_4b58c018 beanRefOntr = null;

        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);

        try
        {
            // Index 4 for remove by Handle, distinct from index 3 so the container can tell the
            // two remove overloads apart.
            beanRefOntr = (EJSStatelessGroupsAndPoolsProviderHomeBean_4b58c018) super.container.preInvoke(this, 4, s);
            beanRefOntr.remove(handle);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (javax.ejb.RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                // Same index 4 as preInvoke.
                super.container.postInvoke(this, 4, s);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }

    }

}
