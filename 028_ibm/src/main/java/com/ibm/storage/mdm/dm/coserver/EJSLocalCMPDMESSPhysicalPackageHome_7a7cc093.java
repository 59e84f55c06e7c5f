/*
 * Delegates each local home call for the physical package entity to a home bean obtained from the
 * EJB container, wrapping every call in one fixed container protocol. Each method borrows an
 * EJSDeployedSupport from the container and calls preInvoke with a method index to get the home
 * bean. It forwards to that bean's matching method, then runs postInvoke with the same index and
 * hands the support object back. Declared checked exceptions are recorded on the support object
 * and rethrown. Any other throwable is recorded as an unchecked local exception, and the catch
 * block itself does not rethrow it. The methods share no state beyond the inherited container
 * field.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSPhysicalPackageBeanInternalLocalHome_7a7cc093;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Local home wrapper for bean EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093<p>
 */
public class EJSLocalCMPDMESSPhysicalPackageHome_7a7cc093
     extends EJSLocalWrapper
     implements DMESSPhysicalPackageLocalHome, DMESSPhysicalPackageBeanInternalLocalHome_7a7cc093 
{
    /**
     * Bean EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093's create()<p>
     */
    public DMESSPhysicalPackageLocal create (String key)
       throws javax.ejb.CreateException
    {
       // Stays null when an unchecked failure is caught and postInvoke returns normally, so on
       // that path this method returns null instead of throwing.
       DMESSPhysicalPackageLocal result = null;
     
        {
        // The support object is borrowed for this one call and must go back through
        // putEJSDeployedSupport. It carries the recorded exception from the catch blocks into
        // postInvoke.
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try { 
            // preInvoke with index 0 yields the home bean instance to call. The same index is
            // passed to postInvoke below, so keep the two equal when editing.
            com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093 beanRef = (com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093)container.preInvoke(this,
                                          0, s); 
            result = beanRef.create_Local(key);
        } 
        catch (javax.ejb.CreateException ex) {
            // The checked exception is recorded before it is rethrown, so the finally block's
            // postInvoke runs with it already set.
            s.setCheckedException(ex);
            throw ex;
        } 
        catch (java.rmi.RemoteException ex) { 
            // RemoteException gets its own clause but is handled like any other throwable: it is
            // recorded and not rethrown here.
            s.setUncheckedLocalException(ex); 
        } 
        catch (Throwable ex) { 
            s.setUncheckedLocalException(ex); 
        } 
        finally { 
            // postInvoke runs on every path, including after the checked exception is rethrown
            // above.
            try { 
                container.postInvoke(this,
                                     0, s);
            } 
            catch (RemoteException ex) { 
                s.setUncheckedLocalException(ex); 
            } 
            finally { 
                // The nested finally returns the support object even when postInvoke throws, so a
                // failing postInvoke cannot keep it from being handed back.
                container.putEJSDeployedSupport(s); 
            } 
        }              
        }
    
        return result;  
    }
     
    /**
     * Bean EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093's create()<p>
     */
    public DMESSPhysicalPackageLocal create (Vector pkStruct)
       throws javax.ejb.CreateException
    {
       DMESSPhysicalPackageLocal result = null;
     
        {
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try { 
            // Follows the same protocol as the String create, but uses index 1 and forwards the
            // Vector primary-key structure unchanged.
            com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093 beanRef = (com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093)container.preInvoke(this,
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
     * Bean EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093's findByPrimaryKey()<p>
     */
    public DMESSPhysicalPackageLocal findByPrimaryKey (String key)
       throws javax.ejb.FinderException
    {
       DMESSPhysicalPackageLocal result = null;
     
        {
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try { 
            // Index 2 belongs to the primary-key finder. A FinderException from the bean is
            // recorded and rethrown, while other failures are only recorded.
            com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093 beanRef = (com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093)container.preInvoke(this,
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
     * Bean EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093's findByRankID()<p>
     */
    public java.util.Collection findByRankID (String StorageFacilityImageID, String RankID)
       throws javax.ejb.FinderException
    {
       java.util.Collection result = null;
     
        {
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try { 
            // Uses index 3. Both ID strings are passed through in the same order, and the bean's
            // collection is returned as received.
            com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093 beanRef = (com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093)container.preInvoke(this,
                                          3, s); 
            result = beanRef.findByRankID_Local(StorageFacilityImageID, RankID);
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
     * Bean EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093's remove()<p>
     */
    public void remove (Object key)
       throws javax.ejb.RemoveException, javax.ejb.EJBException
    {
  
        {
    
        // remove has no result, and it is the only method that catches EJBException separately.
        // That catch records it exactly as the Throwable catch would.
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
    
        try {    
            // Index 4 serves both preInvoke and postInvoke for remove.
            com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093 beanRef = (com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093) container.preInvoke(this,
                                            4, s);
            beanRef.remove(key);
        } 
        catch (javax.ejb.RemoveException ex) {
            s.setCheckedException(ex);
            throw ex;
        } 
        catch (javax.ejb.EJBException ex) { 
            // EJBException is declared in the throws clause, yet this catch records it rather than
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
     * Bean EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093's findDmphysicalpackageByDmstoragecontrollerKey_Local()<p>
     */
    public java.util.Collection findDmphysicalpackageByDmstoragecontrollerKey_Local (String controllerKey)
       throws javax.ejb.FinderException
    {
       java.util.Collection result = null;
     
        {
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try { 
            // Index -2 is shared with the storage pool finder below, so the index alone does not
            // tell these two calls apart.
            com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093 beanRef = (com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093)container.preInvoke(this,
                                          -2, s); 
            result = beanRef.findDmphysicalpackageByDmstoragecontrollerKey_Local(controllerKey);
        } 
        catch (javax.ejb.FinderException ex) {
            s.setCheckedException(ex);
            throw ex;
        } 
        catch (Throwable ex) { 
            // This method has no separate RemoteException clause, so Throwable handles every
            // failure other than FinderException.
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
     * Bean EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093's findDmphysicalpackageByDmstoragepoolKey_Local()<p>
     */
    public java.util.Collection findDmphysicalpackageByDmstoragepoolKey_Local (String poolKey)
       throws javax.ejb.FinderException
    {
       java.util.Collection result = null;
     
        {
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        
        try { 
            // Same -2 index and structure as the controller-key finder; only the forwarded bean
            // method and key differ.
            com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093 beanRef = (com.ibm.storage.mdm.dm.coserver.EJSCMPDMESSPhysicalPackageHomeBean_7a7cc093)container.preInvoke(this,
                                          -2, s); 
            result = beanRef.findDmphysicalpackageByDmstoragepoolKey_Local(poolKey);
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
