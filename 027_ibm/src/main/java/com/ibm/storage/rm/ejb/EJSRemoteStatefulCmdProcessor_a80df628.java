/*
 * Exposes the CmdProcessor remote interface by forwarding each call to a CmdProcessorBean instance
 * that the EJB container hands back from preInvoke. Every business method follows one sequence:
 * borrow an EJSDeployedSupport from the container, call preInvoke with that method's fixed index
 * to get the bean, call the bean method with the arguments unchanged, then call postInvoke with
 * the same index and finally return the support object. The inherited container field is the only
 * state the methods share. Each support object lives for exactly one call and is never kept in a
 * field.
 */
package com.ibm.storage.rm.ejb;

public class EJSRemoteStatefulCmdProcessor_a80df628
    extends com.ibm.ejs.container.EJSWrapper
    implements com.ibm.storage.rm.ejb.CmdProcessor
{
    
    /**
     * Does no setup of its own. The container field used by every method is not declared in this
     * class, so it comes from EJSWrapper and must be set before any business method is called.
     */
    public EJSRemoteStatefulCmdProcessor_a80df628()
        throws java.rmi.RemoteException
      {
        
      }
          
     /**
      * Asks the container for the support object tied to this wrapper. Each business method calls
      * this before its try block and later passes the same object to putDeployedSupport.
      */
     public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport()
     {              
         return container.getEJSDeployedSupport(this );
     }
        
     /**
      * Hands a support object back to the container. It is called from the innermost finally block
      * of each business method, so the object is returned even when postInvoke throws.
      */
     public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s)     
     {
         container.putEJSDeployedSupport(s);
     }
    
      
      /**
       * Forwards to the bean's approveCopyset under index 0. The same index is passed to preInvoke
       * and postInvoke so that both calls refer to this one method.
       */
      public com.ibm.storage.rm.base.RMCmdResult approveCopyset(java.lang.String arg0, java.lang.String[] arg1)
            throws java.rmi.RemoteException
    {
        // Obtained outside the try block so that the finally block can always reach it for
        // postInvoke and for returning it.
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        
        // Starts as null because it is assigned only inside the try block, and Java needs a
        // definitely assigned value to return after the finally block.
        com.ibm.storage.rm.base.RMCmdResult result = null;

        try
        {
            // preInvoke sits inside the try block, so if preInvoke itself throws, the catch and
            // finally blocks below still run with the same support object. Its result is cast
            // because the bean comes back under a general type.
            com.ibm.storage.rm.ejb.CmdProcessorBean beanRef = 
                    (com.ibm.storage.rm.ejb.CmdProcessorBean) 
                            container.preInvoke(this, 0, s);
            
            // Arguments reach the bean in the same order and without any checks or copying at this
            // level.
            result = beanRef.approveCopyset(arg0, arg1);
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch(Throwable ex)
        {
            // Any other error or runtime exception, whether from preInvoke or from the bean, is
            // recorded on the support object before postInvoke receives it. This clause must stay
            // after the RemoteException clause, because Java rejects a narrower catch that follows
            // a broader one.
            s.setUncheckedException(ex);
            // Wraps the original throwable as the cause, so callers still see the bean's real
            // failure through getCause.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            // The nested try means that a failure in postInvoke still lets putDeployedSupport run.
            // The postInvoke exception then propagates after the support object has been returned.
            try
            {
                // Runs whether the bean call returned or threw, using index 0 to match the
                // preInvoke call above.
                container.postInvoke(this, 0, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }      
        return result;
    }

      /**
       * Same sequence as approveCopyset, under index 1. The CopySet array is passed to the bean as
       * it is.
       */
      public com.ibm.storage.rm.base.RMCmdResult createCopyset(java.lang.String arg0, com.ibm.storage.rm.base.CopySet[] arg1)
            throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        
        com.ibm.storage.rm.base.RMCmdResult result = null;

        try
        {
            // Index 1 here must match the postInvoke call in this method's finally block.
            com.ibm.storage.rm.ejb.CmdProcessorBean beanRef = 
                    (com.ibm.storage.rm.ejb.CmdProcessorBean) 
                            container.preInvoke(this, 1, s);
            
            result = beanRef.createCopyset(arg0, arg1);
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }      
        return result;
    }

      /**
       * Forwards destroyCopyset under index 2. The wrapping and cleanup are identical to
       * approveCopyset.
       */
      public com.ibm.storage.rm.base.RMCmdResult destroyCopyset(java.lang.String arg0, java.lang.String[] arg1)
            throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        
        com.ibm.storage.rm.base.RMCmdResult result = null;

        try
        {
            com.ibm.storage.rm.ejb.CmdProcessorBean beanRef = 
                    (com.ibm.storage.rm.ejb.CmdProcessorBean) 
                            container.preInvoke(this, 2, s);
            
            result = beanRef.destroyCopyset(arg0, arg1);
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }      
        return result;
    }

      /**
       * Forwards destroySession under index 3, with its single string argument passed straight
       * through.
       */
      public com.ibm.storage.rm.base.RMCmdResult destroySession(java.lang.String arg0)
            throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        
        com.ibm.storage.rm.base.RMCmdResult result = null;

        try
        {
            com.ibm.storage.rm.ejb.CmdProcessorBean beanRef = 
                    (com.ibm.storage.rm.ejb.CmdProcessorBean) 
                            container.preInvoke(this, 3, s);
            
            result = beanRef.destroySession(arg0);
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }      
        return result;
    }

      /**
       * Forwards modifyApproveGenerated under index 4. The boolean is passed as a primitive, so no
       * boxing takes place.
       */
      public com.ibm.storage.rm.base.RMCmdResult modifyApproveGenerated(java.lang.String arg0, boolean arg1)
            throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        
        com.ibm.storage.rm.base.RMCmdResult result = null;

        try
        {
            com.ibm.storage.rm.ejb.CmdProcessorBean beanRef = 
                    (com.ibm.storage.rm.ejb.CmdProcessorBean) 
                            container.preInvoke(this, 4, s);
            
            result = beanRef.modifyApproveGenerated(arg0, arg1);
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }      
        return result;
    }

      /**
       * Forwards modifyDescription under index 5, with both strings passed unchanged.
       */
      public com.ibm.storage.rm.base.RMCmdResult modifyDescription(java.lang.String arg0, java.lang.String arg1)
            throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        
        com.ibm.storage.rm.base.RMCmdResult result = null;

        try
        {
            com.ibm.storage.rm.ejb.CmdProcessorBean beanRef = 
                    (com.ibm.storage.rm.ejb.CmdProcessorBean) 
                            container.preInvoke(this, 5, s);
            
            result = beanRef.modifyDescription(arg0, arg1);
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 5, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }      
        return result;
    }

      /**
       * Forwards modifyPoolCriteria under index 6. The raw Hashtable reaches the bean as the same
       * reference.
       */
      public com.ibm.storage.rm.base.RMCmdResult modifyPoolCriteria(java.lang.String arg0, java.util.Hashtable arg1)
            throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        
        com.ibm.storage.rm.base.RMCmdResult result = null;

        try
        {
            com.ibm.storage.rm.ejb.CmdProcessorBean beanRef = 
                    (com.ibm.storage.rm.ejb.CmdProcessorBean) 
                            container.preInvoke(this, 6, s);
            
            result = beanRef.modifyPoolCriteria(arg0, arg1);
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 6, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }      
        return result;
    }

      /**
       * First of two recreateCopyset overloads. It uses index 7 while the three-argument form uses
       * 8, so the two overloads stay apart in preInvoke and postInvoke even though they call bean
       * methods with the same name.
       */
      public com.ibm.storage.rm.base.RMCmdResult recreateCopyset(java.lang.String arg0, com.ibm.storage.rm.base.CopySet[] arg1)
            throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        
        com.ibm.storage.rm.base.RMCmdResult result = null;

        try
        {
            com.ibm.storage.rm.ejb.CmdProcessorBean beanRef = 
                    (com.ibm.storage.rm.ejb.CmdProcessorBean) 
                            container.preInvoke(this, 7, s);
            
            result = beanRef.recreateCopyset(arg0, arg1);
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 7, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }      
        return result;
    }

      /**
       * Second recreateCopyset overload, under index 8. Java picks the bean overload from the
       * argument types (String, String, CopySet).
       */
      public com.ibm.storage.rm.base.RMCmdResult recreateCopyset(java.lang.String arg0, java.lang.String arg1, com.ibm.storage.rm.base.CopySet arg2)
            throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        
        com.ibm.storage.rm.base.RMCmdResult result = null;

        try
        {
            com.ibm.storage.rm.ejb.CmdProcessorBean beanRef = 
                    (com.ibm.storage.rm.ejb.CmdProcessorBean) 
                            container.preInvoke(this, 8, s);
            
            result = beanRef.recreateCopyset(arg0, arg1, arg2);
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 8, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }      
        return result;
    }

      /**
       * Forwards replicateGroup under index 9, passing all six arguments to the bean in their
       * declared order.
       */
      public com.ibm.storage.rm.base.RMCmdResult replicateGroup(java.lang.String arg0, java.lang.String arg1, com.ibm.storage.rm.base.policy.CopyRules arg2, java.util.Hashtable arg3, java.lang.String arg4, boolean arg5)
            throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        
        com.ibm.storage.rm.base.RMCmdResult result = null;

        try
        {
            com.ibm.storage.rm.ejb.CmdProcessorBean beanRef = 
                    (com.ibm.storage.rm.ejb.CmdProcessorBean) 
                            container.preInvoke(this, 9, s);
            
            result = beanRef.replicateGroup(arg0, arg1, arg2, arg3, arg4, arg5);
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 9, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }      
        return result;
    }

      /**
       * Forwards runCommand under index 10, the highest index in this class. Indexes 0 through 10
       * cover the eleven business methods in the order they are declared.
       */
      public com.ibm.storage.rm.base.RMCmdResult runCommand(java.lang.String arg0, java.lang.String arg1)
            throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        
        com.ibm.storage.rm.base.RMCmdResult result = null;

        try
        {
            com.ibm.storage.rm.ejb.CmdProcessorBean beanRef = 
                    (com.ibm.storage.rm.ejb.CmdProcessorBean) 
                            container.preInvoke(this, 10, s);
            
            result = beanRef.runCommand(arg0, arg1);
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 10, s);
            }
            finally
            {
                // Last step of every path through runCommand, so the support object borrowed at
                // the start always goes back to the container.
                putDeployedSupport(s);
            }
        }      
        return result;
    }

      
}
