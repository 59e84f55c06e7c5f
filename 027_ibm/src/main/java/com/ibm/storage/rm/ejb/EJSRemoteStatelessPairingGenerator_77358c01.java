/*
 * Exposes the PairingGenerator remote interface by forwarding isCompatible and generatePairings to
 * a PairingGeneratorBean that preInvoke returns. Both methods use the same sequence: borrow a
 * support object, call preInvoke, call the bean, call postInvoke, then return the support object
 * in nested finally blocks. isCompatible uses index 0 and generatePairings uses index 1.
 */
package com.ibm.storage.rm.ejb;

public class EJSRemoteStatelessPairingGenerator_77358c01
    extends com.ibm.ejs.container.EJSWrapper
    implements com.ibm.storage.rm.ejb.PairingGenerator
{
    
    public EJSRemoteStatelessPairingGenerator_77358c01()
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
       * Forwards isCompatible under index 0 and returns the bean's CmdResult unchanged.
       */
      public com.ibm.storage.mdrm.base.CmdResult isCompatible(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2)
            throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        
        com.ibm.storage.mdrm.base.CmdResult result = null;

        try
        {
            com.ibm.storage.rm.ejb.PairingGeneratorBean beanRef = 
                    (com.ibm.storage.rm.ejb.PairingGeneratorBean) 
                            container.preInvoke(this, 0, s);
            
            result = beanRef.isCompatible(arg0, arg1, arg2);
        }
        catch(java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch(Throwable ex)
        {
            // Records the failure on the support object before postInvoke runs, then rethrows it
            // wrapped in a RemoteException with the original kept as the cause.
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
                putDeployedSupport(s);
            }
        }      
        return result;
    }

      /**
       * Forwards generatePairings under index 1, which is also passed to postInvoke in this
       * method's finally block.
       */
      public com.ibm.storage.rm.base.RMGenerateResult generatePairings(java.lang.String arg0)
            throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        
        com.ibm.storage.rm.base.RMGenerateResult result = null;

        try
        {
            com.ibm.storage.rm.ejb.PairingGeneratorBean beanRef = 
                    (com.ibm.storage.rm.ejb.PairingGeneratorBean) 
                            container.preInvoke(this, 1, s);
            
            result = beanRef.generatePairings(arg0);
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
                // Runs after postInvoke on every path, including when postInvoke throws, so the
                // borrowed support object always goes back to the container.
                putDeployedSupport(s);
            }
        }      
        return result;
    }

      
}
