/*
 * Exposes the PairingGeneratorHome remote interface by forwarding create, metadata, handle and
 * remove calls to an EJSStatelessPairingGeneratorHomeBean_77358c01 that preInvoke returns. Each
 * method borrows an EJSDeployedSupport, calls preInvoke with a fixed index from 0 to 4, calls the
 * matching bean method, then calls postInvoke and returns the support object in nested finally
 * blocks. CreateException and RemoveException are recorded with setCheckedException and rethrown
 * unchanged. Any other Throwable is recorded as unchecked and wrapped in a RemoteException.
 */
package com.ibm.storage.rm.ejb;

public class EJSRemoteStatelessPairingGeneratorHome_77358c01
    extends com.ibm.ejs.container.EJSWrapper
    implements com.ibm.storage.rm.ejb.PairingGeneratorHome
{
    
    /**
     * Empty constructor. The container field that every method uses comes from EJSWrapper.
     */
    public EJSRemoteStatelessPairingGeneratorHome_77358c01()
        throws java.rmi.RemoteException
      {
        
      }
          
     public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport()
     {              
         return container.getEJSDeployedSupport(this );
     }
        
     public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s)     
     {
         container.putEJSDeployedSupport(s);
     }
    
      
      /**
       * Forwards create under index 0 and returns the PairingGenerator that the bean produces.
       */
      public com.ibm.storage.rm.ejb.PairingGenerator create()
          throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        // Calls the container directly rather than through getDeployedSupport. Both forms make the
        // same container call with this wrapper.
        com.ibm.ejs.container.EJSDeployedSupport s = 
                container.getEJSDeployedSupport(this);
        
        com.ibm.storage.rm.ejb.PairingGenerator result = null;
        
        try
        {
            com.ibm.storage.rm.ejb.EJSStatelessPairingGeneratorHomeBean_77358c01 beanRef = 
                    (com.ibm.storage.rm.ejb.EJSStatelessPairingGeneratorHomeBean_77358c01) 
                            container.preInvoke(this, 0, s);
            
            result = beanRef.create();
        }
        catch(javax.ejb.CreateException ex)
        {
            // CreateException is declared by create, so it is recorded as checked and rethrown as
            // it is rather than wrapped. It must be caught before the Throwable clause, or Java
            // rejects the later catch.
            s.setCheckedException(ex);
            throw ex;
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
                container.postInvoke(this, 0, s);
            }
            finally
            {
                // Inner finally, so the support object is returned even if postInvoke throws.
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

      /**
       * Forwards getEJBMetaData under index 1, using the same borrow, invoke and return sequence
       * as create but without a checked exception clause.
       */
      public javax.ejb.EJBMetaData getEJBMetaData()
            throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = 
                container.getEJSDeployedSupport(this);
        
        javax.ejb.EJBMetaData result = null;
        
        try
        {
            com.ibm.storage.rm.ejb.EJSStatelessPairingGeneratorHomeBean_77358c01 beanRef = 
                    (com.ibm.storage.rm.ejb.EJSStatelessPairingGeneratorHomeBean_77358c01) 
                            container.preInvoke(this, 1, s);
            
            result = beanRef.getEJBMetaData();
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
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

      /**
       * Forwards getHomeHandle under index 2. The handle object comes from the bean unchanged.
       */
      public javax.ejb.HomeHandle getHomeHandle()
            throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = 
                container.getEJSDeployedSupport(this);
        
        javax.ejb.HomeHandle result = null;
        
        try
        {
            com.ibm.storage.rm.ejb.EJSStatelessPairingGeneratorHomeBean_77358c01 beanRef = 
                    (com.ibm.storage.rm.ejb.EJSStatelessPairingGeneratorHomeBean_77358c01) 
                            container.preInvoke(this, 2, s);
            
            result = beanRef.getHomeHandle();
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
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

      /**
       * Removes by key object under index 3. Because the method is void, no result variable is
       * needed before the finally block.
       */
      public void remove(java.lang.Object arg0)
            throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = 
                container.getEJSDeployedSupport(this);
        
        
        try
        {
            com.ibm.storage.rm.ejb.EJSStatelessPairingGeneratorHomeBean_77358c01 beanRef = 
                    (com.ibm.storage.rm.ejb.EJSStatelessPairingGeneratorHomeBean_77358c01) 
                            container.preInvoke(this, 3, s);
            
            beanRef.remove(arg0);
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch(javax.ejb.RemoveException ex)
        {
            // RemoveException is declared by this method, so it is rethrown unchanged after being
            // recorded as checked, rather than being wrapped in a RemoteException.
            s.setCheckedException(ex);
            throw ex;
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
                container.putEJSDeployedSupport(s);
            }
        }
    }

      /**
       * The Handle overload of remove uses index 4, which keeps it apart from the Object overload
       * at index 3.
       */
      public void remove(javax.ejb.Handle arg0)
            throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = 
                container.getEJSDeployedSupport(this);
        
        
        try
        {
            com.ibm.storage.rm.ejb.EJSStatelessPairingGeneratorHomeBean_77358c01 beanRef = 
                    (com.ibm.storage.rm.ejb.EJSStatelessPairingGeneratorHomeBean_77358c01) 
                            container.preInvoke(this, 4, s);
            
            beanRef.remove(arg0);
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch(javax.ejb.RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                // Index 4 matches the preInvoke call above, so both container calls refer to the
                // Handle overload.
                container.postInvoke(this, 4, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

      
}
