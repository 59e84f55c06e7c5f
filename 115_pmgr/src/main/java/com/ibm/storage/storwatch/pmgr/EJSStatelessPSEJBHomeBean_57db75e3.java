/*
 * Home bean for a stateless session bean that creates PSEJB instances by asking the inherited
 * EJSHome.createWrapper for a wrapper bound to a new BeanId with a null key. CreateException and
 * RemoteException pass through unchanged, and any other throwable becomes a
 * CreateFailureException.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;

import java.rmi.RemoteException;

public class EJSStatelessPSEJBHomeBean_57db75e3 extends com.ibm.ejs.container.EJSHome 
{
   
   public EJSStatelessPSEJBHomeBean_57db75e3() throws RemoteException{
      super();
   }


   /**
    * Create method for stateless session bean
    */
    public PSEJB create() throws javax.ejb.CreateException, java.rmi.RemoteException 
    {

        boolean createFailure = true;
        BeanO beanO = null;
        com.ibm.storage.storwatch.pmgr.PSEJB result = null;

        try {
            result = (com.ibm.storage.storwatch.pmgr.PSEJB) super.createWrapper(new BeanId(this, null)); 
            // The flag is cleared only after the wrapper is obtained, so the finally block calls
            // super.createFailure whenever createWrapper or the cast throws.
            createFailure = false;
       }  catch (javax.ejb.CreateException ex) { 
            throw ex; 
       }  catch (java.rmi.RemoteException ex) {
            throw ex;
       }  catch (Throwable ex) {
            throw new CreateFailureException(ex);
       } finally {
            if(createFailure) 
                super.createFailure(beanO);
       }

       return result;
    }

}
