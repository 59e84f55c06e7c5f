/*
 * Exposes the local home interface for the pairing generator by forwarding create and remove to a
 * home bean supplied by the inherited container. Each call borrows a support object, calls
 * preInvoke, calls the bean, calls postInvoke and then returns the support object, as the
 * command-processor wrapper does; create uses index 0 and remove uses index 1.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessPairingGeneratorHome_77358c01 extends EJSLocalWrapper
                                                            implements PairingGeneratorLocalHome
{

    /**
     * Delegates to create_Local on the home bean; CreateException is recorded and rethrown, while
     * any other failure is only recorded as unchecked.
     */
    public PairingGeneratorLocal create() throws CreateException
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        PairingGeneratorLocal r = null;
        try
        {
            EJSStatelessPairingGeneratorHomeBean_77358c01 beanRef = (EJSStatelessPairingGeneratorHomeBean_77358c01) super.container.preInvoke(this, 0, s);
            r = beanRef.create_Local();
        }
        catch (CreateException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (RemoteException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (Throwable ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        finally
        {
            try
            {
                super.container.postInvoke(this, 0, s);
            }
            catch (RemoteException ex3)
            {
                s.setUncheckedLocalException(ex3);
            }
            finally
            {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return r;
    }
    
    /**
     * EJBException is caught on its own, ahead of RemoteException and Throwable, but all three get
     * the same setUncheckedLocalException call; only RemoveException is rethrown.
     */
    public void remove(Object primaryKey) throws RemoveException, EJBException
    {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        try
        {
            EJSStatelessPairingGeneratorHomeBean_77358c01 beanRef = (EJSStatelessPairingGeneratorHomeBean_77358c01) super.container.preInvoke(this, 1, s);
            beanRef.remove(primaryKey);
        }
        catch (RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (EJBException ex1)
        {
            s.setUncheckedLocalException(ex1);
        }
        catch (RemoteException ex2)
        {
            s.setUncheckedLocalException(ex2);
        }
        catch (Throwable ex3)
        {
            s.setUncheckedLocalException(ex3);
        }
        finally
        {
            try
            {
                // Index 1 pairs with the preInvoke above; create uses 0.
                super.container.postInvoke(this, 1, s);
            }
            catch (RemoteException ex4)
            {
                s.setUncheckedLocalException(ex4);
            }
            finally
            {
                // Runs even when postInvoke throws, so the support object is always returned.
                super.container.putEJSDeployedSupport(s);
            }
        }
    }
}
