/*
 * Local home wrapper for ESSPath: each method takes an EJSDeployedSupport from the container,
 * calls the EJSCMPESSPathHomeBean_68804ce1 returned by preInvoke, then runs postInvoke and hands
 * the support object back. Each method passes one fixed index to both preInvoke and postInvoke, 0
 * for create through 4 for remove. A method's declared checked exception is recorded on the
 * support object and rethrown, while other throwables are recorded as unchecked and not rethrown
 * here.
 */
package com.ibm.storage.hw.pathmgt.ess;

/**
 * EJSLocalCMPESSPathHome_68804ce1
 */
public class EJSLocalCMPESSPathHome_68804ce1 extends com.ibm.ejs.container.EJSLocalWrapper
                    implements ESSPathLocalHome, com.ibm.storage.hw.pathmgt.ess.websphere_deploy.ESSPathBeanInternalLocalHome_68804ce1
{
   public ESSPathLocal create(String pathID, Integer pathType, String serverLocation)
  throws javax.ejb.CreateException
   {
     // The support object carries the call's state from preInvoke to postInvoke and must go back
     // through putEJSDeployedSupport, which the nested finally below guarantees.
     com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
     ESSPathLocal result = null;
  
     try
     {
        // Index 0 identifies create; the postInvoke call below must be given the same number.
        EJSCMPESSPathHomeBean_68804ce1 beanTx = (EJSCMPESSPathHomeBean_68804ce1) container.preInvoke(
                        this, 0, s);
        result = beanTx.create_Local(pathID, pathType, serverLocation);

     } 
     catch (javax.ejb.CreateException ex)
     {
        // The CreateException is recorded on s, which postInvoke receives, before it is rethrown,
        // so the caller still gets the original exception.
        s.setCheckedException(ex);
        throw ex;
     }
     catch (java.rmi.RemoteException ex1)
     {
        // Unexpected error.
        s.setUncheckedLocalException(ex1);
     }
     catch (java.lang.Throwable ex2)
     {
        // Unexpected error.
        s.setUncheckedLocalException(ex2);
     }
     finally
     {
        // postInvoke runs whether the call succeeded or failed; a RemoteException from it is
        // recorded as unchecked rather than thrown, and the inner finally returns s even when
        // postInvoke throws something else.
        try
        {
           container.postInvoke(this, 0, s);
        }
        catch (java.rmi.RemoteException ex3)
        {
           s.setUncheckedLocalException(ex3);
        }
        finally
        {
           container.putEJSDeployedSupport(s);
        }
     }
     
     // When an unchecked failure was caught above and postInvoke did not throw, result is still
     // null at this point.
     return result;
   }


    /**
     *  findByPrimaryKey
     */
   public com.ibm.storage.hw.pathmgt.ess.ESSPathLocal findByPrimaryKey(com.ibm.storage.hw.pathmgt.ess.ESSPathKey pkey)
  throws javax.ejb.FinderException
   {

     com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
     ESSPathLocal result = null;

     try
     {
                // Index 1 identifies findByPrimaryKey and matches the postInvoke call below.
                EJSCMPESSPathHomeBean_68804ce1 beanTx = (EJSCMPESSPathHomeBean_68804ce1) container.preInvoke(
                        this, 1, s);

      
            result = beanTx.findByPrimaryKey_Local(pkey);

     } 
     catch (javax.ejb.FinderException ex)
     {
        s.setCheckedException(ex);
        throw ex;
     }
     catch (java.rmi.RemoteException ex1)
     {
        // Unexpected error.
        s.setUncheckedLocalException(ex1);
     }
     catch (java.lang.Throwable ex2)
     {
        // Unexpected error.
        s.setUncheckedLocalException(ex2);
     }
     finally
     {
        try
        {
           container.postInvoke(this, 1, s);
        }
        catch (java.rmi.RemoteException ex3)
        {
           s.setUncheckedLocalException(ex3);
        }
        finally
        {
           container.putEJSDeployedSupport(s);
        }
     }

     return result;

   }

   /** 
    *  findAllPaths
    */
   public java.util.Collection findAllPaths()
  throws javax.ejb.FinderException 
   {
      com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      java.util.Collection result = null;

      try
      {
         // Index 2 identifies findAllPaths; the collection comes back from the home bean
         // unchanged.
         EJSCMPESSPathHomeBean_68804ce1 beanTx = (EJSCMPESSPathHomeBean_68804ce1) container.preInvoke(
                        this, 2, s);
         
         result = beanTx.findAllPaths_Local();
      } 
      catch (javax.ejb.FinderException ex)
      {
         s.setCheckedException(ex);
         throw ex;
      }
      catch (java.rmi.RemoteException ex1)
      {
         // Unexpected error.
         s.setUncheckedLocalException(ex1);
      }
      catch (java.lang.Throwable ex2)
      {
         // Unexpected error.
         s.setUncheckedLocalException(ex2);
      }
      finally
      {
         try
         {
            container.postInvoke(this, 2, s);
         }
         catch (java.rmi.RemoteException ex3)
         {
            s.setUncheckedLocalException(ex3);
         }
         finally
         {
            container.putEJSDeployedSupport(s);
         }
      }

      return result;

    }

    /** 
     *  findAllPathsForLocation
     */
    public java.util.Collection findAllPathsForLocation(String serverLocation)
   throws javax.ejb.FinderException 
    {
      com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      java.util.Collection result = null;

      try
      {
         // Index 3 identifies findAllPathsForLocation; serverLocation is passed to the home bean's
         // finder as is.
         EJSCMPESSPathHomeBean_68804ce1 beanTx = (EJSCMPESSPathHomeBean_68804ce1) container.preInvoke(
                        this, 3, s);

         result = beanTx.findAllPathsForLocation_Local(serverLocation);
      } 
      catch (javax.ejb.FinderException ex)
      {
         s.setCheckedException(ex);
         throw ex;
      }
      catch (java.rmi.RemoteException ex1)
      {
         // Unexpected error.
         s.setUncheckedLocalException(ex1);
      }
      catch (java.lang.Throwable ex2)
      {
         // Unexpected error.
         s.setUncheckedLocalException(ex2);
      }
      finally
      {
         try
         {
            container.postInvoke(this, 3, s);
         }
         catch (java.rmi.RemoteException ex3)
         {
            s.setUncheckedLocalException(ex3);
         }
         finally
         {
            container.putEJSDeployedSupport(s);
         }
      }

      return result;

    }

   /**
    * remove
    */
   public void remove(Object primaryKey)
  throws javax.ejb.RemoveException, javax.ejb.EJBException
   {
      com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);

      try
      {
         EJSCMPESSPathHomeBean_68804ce1 beanTx = (EJSCMPESSPathHomeBean_68804ce1) container.preInvoke(
                        this, 4, s);
         
         // remove(Object) comes from the EJSHome side of the home bean, since
         // EJSCMPESSPathHomeBean_68804ce1 defines no remove of its own; index 4 identifies it.
         beanTx.remove(primaryKey);
      } 
      catch (javax.ejb.RemoveException ex)
      {
         // Only RemoveException is rethrown; an EJBException, though declared, is caught below and
         // recorded as unchecked like any other throwable.
         s.setCheckedException(ex);
         throw ex;
      }
      catch (javax.ejb.EJBException ex1)
      {
         // Unexpected error.
         s.setUncheckedLocalException(ex1);
      }
      catch (java.rmi.RemoteException ex2)
      {
         // Unexpected error.
         s.setUncheckedLocalException(ex2);
      }
      catch (java.lang.Throwable ex3)
      {
         // Unexpected error.
         s.setUncheckedLocalException(ex3);
      }
      finally
      {
         try
         {
            container.postInvoke(this, 4, s);
         }
         catch (java.rmi.RemoteException ex4)
         {
            s.setUncheckedLocalException(ex4);
         }
         finally
         {
            container.putEJSDeployedSupport(s);
         }
      }

   }

}
