/*
 * Hands out client handles for the stateless ArrayController bean. create builds a BeanId from
 * this home and a null key, asks the inherited createWrapper for a wrapper, and casts it to
 * ArrayController. If any step throws, the attempt is flagged and reported to the inherited
 * createFailure hook before the exception leaves.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
  * Home for the stateless ArrayController bean.
  */
public class EJSStatelessArrayControllerHomeBean_dfeb8911 extends EJSHome
{
    public EJSStatelessArrayControllerHomeBean_dfeb8911()
        throws java.rmi.RemoteException
    {
    }

    public ArrayController create() throws javax.ejb.CreateException, RemoteException
    {
        Object sessionKey = null;
        BeanO newBeanO = null;
        boolean createFailed = false;
        
        try
        {
            BeanId id = new BeanId(this, sessionKey);
            // The cast needs the wrapper made for this home to implement ArrayController. If it
            // does not, the ClassCastException falls to the Throwable branch and reaches the
            // caller wrapped in CreateFailureException.
            return (ArrayController) super.createWrapper(id);
        } catch (CreateException ex)
        {
            createFailed = true;
            throw ex;
        } catch (RemoteException ex)
        {
            createFailed = true;
            throw ex;
        } catch (Throwable ex)
        {
            createFailed = true;
            throw new CreateFailureException(ex);
        } finally
        {
            if (createFailed)
                super.createFailure(newBeanO);
        }
    }
}
