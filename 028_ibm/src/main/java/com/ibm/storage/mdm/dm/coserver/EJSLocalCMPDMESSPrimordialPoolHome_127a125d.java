/*
 * Forwards local home calls for the primordial pool entity to a container-managed home bean, using
 * the same per-call protocol in every method. Each method obtains an EJSDeployedSupport and gets
 * the bean from preInvoke with a method index. It then calls the bean's _Local counterpart, or
 * remove, and finishes with postInvoke under the same index before returning the support object.
 * Indices 0 through 4 go one each to the two creates, findByPrimaryKey, findAll and remove, while
 * the four relation and CMR lookups all pass -2. Checked exceptions are recorded and rethrown;
 * other throwables are only recorded in the catch blocks.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSPrimordialPoolBeanInternalLocalHome_127a125d;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Local home wrapper for bean EJSCMPDMESSPrimordialPoolHomeBean_127a125d<p>
 */
public class EJSLocalCMPDMESSPrimordialPoolHome_127a125d
     extends EJSLocalWrapper
     implements DMESSPrimordialPoolLocalHome, DMESSPrimordialPoolBeanInternalLocalHome_127a125d 
{
    /**
     * Bean EJSCMPDMESSPrimordialPoolHomeBean_127a125d's create()<p>
     */
    public DMESSPrimordialPoolLocal create (String key)
       throws javax.ejb.CreateException
    {
       // Stays null if an unchecked failure is caught and postInvoke returns normally, so that
       // path returns null rather than throwing from this method.
       DMESSPrimordialPoolLocal result = null;
     
        {
        // Borrowed support object that holds any recorded exception for postInvoke. It must go
        // back through putEJSDeployedSupport in the innermost finally.
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try { 
            // Index 0 is repeated in the postInvoke call below; keep the pre and post indices
            // equal when changing this method.
            com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d beanRef = (com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d)container.preInvoke(this,
                                          0, s); 
            result = beanRef.create_Local(key);
        } 
        catch (javax.ejb.CreateException ex) {
            // The checked exception is stored before it is rethrown, so the finally block's
            // postInvoke sees it recorded.
            s.setCheckedException(ex);
            throw ex;
        } 
        catch (java.rmi.RemoteException ex) { 
            // RemoteException is only recorded here; execution falls through to the finally and
            // then returns the null result.
            s.setUncheckedLocalException(ex); 
        } 
        catch (Throwable ex) { 
            s.setUncheckedLocalException(ex); 
        } 
        finally { 
            // The inner try isolates postInvoke failures, so a RemoteException there is recorded
            // instead of skipping the return of the support object.
            try { 
                container.postInvoke(this,
                                     0, s);
            } 
            catch (RemoteException ex) { 
                // A RemoteException raised by postInvoke itself is recorded on the same support
                // object that it was processing.
                s.setUncheckedLocalException(ex); 
            } 
            finally { 
                // Runs whatever postInvoke does, so each call path returns its borrowed support
                // object exactly once.
                container.putEJSDeployedSupport(s); 
            } 
        }              
        }
    
        return result;  
    }
     
    /**
     * Bean EJSCMPDMESSPrimordialPoolHomeBean_127a125d's create()<p>
     */
    public DMESSPrimordialPoolLocal create (Vector pkStruct)
       throws javax.ejb.CreateException
    {
       DMESSPrimordialPoolLocal result = null;
     
        {
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try { 
            // Index 1 separates this overload from the String create; the Vector key is forwarded
            // unchanged.
            com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d beanRef = (com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d)container.preInvoke(this,
                                          1, s); 
            result = beanRef.create_Local(pkStruct);
        } 
        catch (javax.ejb.CreateException ex) {
            s.setCheckedException(ex);
            throw ex;
        } 
        catch (java.rmi.RemoteException ex) { 
            s.setUncheckedLocalException(ex); 
        } 
        catch (Throwable ex) { 
            s.setUncheckedLocalException(ex); 
        } 
        finally { 
            try { 
                container.postInvoke(this,
                                     1, s);
            } 
            catch (RemoteException ex) { 
                s.setUncheckedLocalException(ex); 
            } 
            finally { 
                container.putEJSDeployedSupport(s); 
            } 
        }              
        }
    
        return result;  
    }
     
    /**
     * Bean EJSCMPDMESSPrimordialPoolHomeBean_127a125d's findByPrimaryKey()<p>
     */
    public DMESSPrimordialPoolLocal findByPrimaryKey (String key)
       throws javax.ejb.FinderException
    {
       DMESSPrimordialPoolLocal result = null;
     
        {
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try { 
            // Index 2 belongs to the primary-key finder. A FinderException is rethrown, and
            // everything else is only recorded.
            com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d beanRef = (com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d)container.preInvoke(this,
                                          2, s); 
            result = beanRef.findByPrimaryKey_Local(key);
        } 
        catch (javax.ejb.FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } 
        catch (java.rmi.RemoteException ex) { 
            s.setUncheckedLocalException(ex); 
        } 
        catch (Throwable ex) { 
            s.setUncheckedLocalException(ex); 
        } 
        finally { 
            try { 
                container.postInvoke(this,
                                     2, s);
            } 
            catch (RemoteException ex) { 
                s.setUncheckedLocalException(ex); 
            } 
            finally { 
                container.putEJSDeployedSupport(s); 
            } 
        }              
        }
    
        return result;  
    }
     
    /**
     * Bean EJSCMPDMESSPrimordialPoolHomeBean_127a125d's findAll()<p>
     */
    public java.util.Collection findAll ()
       throws javax.ejb.FinderException
    {
       java.util.Collection result = null;
     
        {
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try { 
            // Uses index 3. findAll takes no arguments, and the bean's collection is returned as
            // received.
            com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d beanRef = (com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d)container.preInvoke(this,
                                          3, s); 
            result = beanRef.findAll_Local();
        } 
        catch (javax.ejb.FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } 
        catch (java.rmi.RemoteException ex) { 
            s.setUncheckedLocalException(ex); 
        } 
        catch (Throwable ex) { 
            s.setUncheckedLocalException(ex); 
        } 
        finally { 
            try { 
                container.postInvoke(this,
                                     3, s);
            } 
            catch (RemoteException ex) { 
                s.setUncheckedLocalException(ex); 
            } 
            finally { 
                container.putEJSDeployedSupport(s); 
            } 
        }              
        }
    
        return result;  
    }
     
    /**
     * Bean EJSCMPDMESSPrimordialPoolHomeBean_127a125d's remove()<p>
     */
    public void remove (Object key)
       throws javax.ejb.RemoveException, javax.ejb.EJBException
    {
  
        {
    
        // remove returns nothing, so when an unchecked failure is recorded, this method's own code
        // produces neither a value nor an exception.
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
    
        try {    
            // Index 4 identifies remove and is repeated in its postInvoke call.
            com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d beanRef = (com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d) container.preInvoke(this,
                                            4, s);
            beanRef.remove(key);
        } 
        catch (javax.ejb.RemoveException ex) {
            s.setCheckedException(ex);
            throw ex;
        } 
        catch (javax.ejb.EJBException ex) { 
            // EJBException appears in the throws clause, yet this catch records it rather than
            // rethrowing it.
            s.setUncheckedLocalException(ex); 
        } 
        catch (java.rmi.RemoteException ex) { 
            s.setUncheckedLocalException(ex); 
        } 
        catch (Throwable ex) { 
            s.setUncheckedLocalException(ex); 
        } 
        finally { 
            try { 
                container.postInvoke(this,
                                     4, s);
            } 
            catch (RemoteException ex) { 
                s.setUncheckedLocalException(ex); 
            } 
            finally { 
                container.putEJSDeployedSupport(s); 
            } 
        }           
        }
    
    }     
     
    /**
     * Bean EJSCMPDMESSPrimordialPoolHomeBean_127a125d's findDmstoragepoolByDmstoragecontrollerKey_Local()<p>
     */
    public java.util.Collection findDmstoragepoolByDmstoragecontrollerKey_Local (String controllerKey)
       throws javax.ejb.FinderException
    {
       java.util.Collection result = null;
     
        {
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try { 
            // -2 is the index shared by all four remaining lookups, so it does not identify which
            // of them is running.
            com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d beanRef = (com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d)container.preInvoke(this,
                                          -2, s); 
            result = beanRef.findDmstoragepoolByDmstoragecontrollerKey_Local(controllerKey);
        } 
        catch (javax.ejb.FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } 
        catch (Throwable ex) { 
            // This method has no RemoteException clause; Throwable takes every failure other than
            // FinderException.
            s.setUncheckedLocalException(ex); 
        } 
        finally { 
            try { 
                container.postInvoke(this,
                                     -2, s);
            } 
            catch (RemoteException ex) { 
                s.setUncheckedLocalException(ex); 
            } 
            finally { 
                container.putEJSDeployedSupport(s); 
            } 
        }              
        }
    
        return result;  
    }
     
    /**
     * Bean EJSCMPDMESSPrimordialPoolHomeBean_127a125d's findDmstoragepoolByDmvolumeKey_Local()<p>
     */
    public DMStoragePoolLocal findDmstoragepoolByDmvolumeKey_Local (String volKey)
       throws javax.ejb.FinderException
    {
       DMStoragePoolLocal result = null;
     
        {
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try { 
            // Unlike its neighbouring lookups, this one returns a single DMStoragePoolLocal rather
            // than a collection, and it stays null after a recorded unchecked failure.
            com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d beanRef = (com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d)container.preInvoke(this,
                                          -2, s); 
            result = beanRef.findDmstoragepoolByDmvolumeKey_Local(volKey);
        } 
        catch (javax.ejb.FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } 
        catch (Throwable ex) { 
            s.setUncheckedLocalException(ex); 
        } 
        finally { 
            try { 
                container.postInvoke(this,
                                     -2, s);
            } 
            catch (RemoteException ex) { 
                s.setUncheckedLocalException(ex); 
            } 
            finally { 
                container.putEJSDeployedSupport(s); 
            } 
        }              
        }
    
        return result;  
    }
     
    /**
     * Bean EJSCMPDMESSPrimordialPoolHomeBean_127a125d's findDmstoragepoolByDmphysicalpackageKey_Local()<p>
     */
    public java.util.Collection findDmstoragepoolByDmphysicalpackageKey_Local (String physicalPackageKey)
       throws javax.ejb.FinderException
    {
       java.util.Collection result = null;
     
        {
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try { 
            com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d beanRef = (com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d)container.preInvoke(this,
                                          -2, s); 
            // Forwards the physical package key; the returned collection comes straight from the
            // bean.
            result = beanRef.findDmstoragepoolByDmphysicalpackageKey_Local(physicalPackageKey);
        } 
        catch (javax.ejb.FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } 
        catch (Throwable ex) { 
            s.setUncheckedLocalException(ex); 
        } 
        finally { 
            try { 
                container.postInvoke(this,
                                     -2, s);
            } 
            catch (RemoteException ex) { 
                s.setUncheckedLocalException(ex); 
            } 
            finally { 
                container.putEJSDeployedSupport(s); 
            } 
        }              
        }
    
        return result;  
    }
     
    /**
     * Bean EJSCMPDMESSPrimordialPoolHomeBean_127a125d's findByPrimaryKeyForCMR()<p>
     */
    public DMESSPrimordialPoolLocal findByPrimaryKeyForCMR (String key)
       throws javax.ejb.FinderException
    {
       DMESSPrimordialPoolLocal result = null;
     
        {
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try { 
            // Calls the bean's CMR variant of the primary-key finder rather than
            // findByPrimaryKey_Local, and does so under index -2 instead of 2.
            com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d beanRef = (com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPrimordialPoolHomeBean_127a125d)container.preInvoke(this,
                                          -2, s); 
            result = beanRef.findByPrimaryKeyForCMR_Local(key);
        } 
        catch (javax.ejb.FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } 
        catch (Throwable ex) { 
            s.setUncheckedLocalException(ex); 
        } 
        finally { 
            try { 
                container.postInvoke(this,
                                     -2, s);
            } 
            catch (RemoteException ex) { 
                s.setUncheckedLocalException(ex); 
            } 
            finally { 
                container.putEJSDeployedSupport(s); 
            } 
        }              
        }
    
        return result;  
    }
}
