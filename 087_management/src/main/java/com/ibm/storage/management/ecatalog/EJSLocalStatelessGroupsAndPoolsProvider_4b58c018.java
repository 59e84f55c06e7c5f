/*
 * Forwards each call on the local interface GroupsAndPoolsProviderLocal to a
 * GroupsAndPoolsProviderBean that the EJB container hands out, and wraps every call in the
 * container's setup and teardown. All 24 methods follow one pattern. Each borrows an
 * EJSDeployedSupport from the inherited container field and calls preInvoke with a fixed method
 * index to get the bean. It then calls the bean method of the same name with the same arguments,
 * calls postInvoke with that same index, and hands the support object back. Failures from
 * preInvoke or the bean are passed to support.setUncheckedLocalException rather than rethrown
 * here, so what a caller finally sees on failure is decided by the container. The class keeps no
 * state of its own; the only shared object is the inherited container.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

/** WebSphere generated local wrapper class for bean:
 * GroupsAndPoolsProvider
 */
public class EJSLocalStatelessGroupsAndPoolsProvider_4b58c018
       extends EJSLocalWrapper
       implements GroupsAndPoolsProviderLocal
{

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.addToGroup()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult addToGroup(java.lang.String arg0, java.lang.String[] arg1)
    {
        // The support object carries per-call state from preInvoke to postInvoke. It is taken
        // before the try so that the finally block can always return it, even when preInvoke
        // itself fails.
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        // Starts as null and stays null if the bean call does not complete. So if
        // setUncheckedLocalException returns normally after a failure, the caller gets null back.
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 0 identifies addToGroup to the container and must match the postInvoke call
            // below. Indices run from 0 to 23 in the order the methods appear in this class. If
            // the cast fails, the ClassCastException is caught by the Throwable handler like any
            // other failure.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 0, support);
            // Both arguments are passed through unchanged. Handling of a null group name or a null
            // or empty array is therefore left entirely to the bean.
            returnValue = bean.addToGroup(arg0, arg1);
        }
        catch (RemoteException ex)
        {
            // This method declares no checked exceptions, so a RemoteException from preInvoke or
            // the bean cannot propagate as it is. It is recorded on the support object instead.
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            // Runtime exceptions, errors and any other throwable go to the same recording call, so
            // both handlers treat a failure identically.
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            // postInvoke sits in the finally so that the container's end-of-call step runs on
            // every path: after success, after a bean failure, and after a failed preInvoke.
            try
            {
                // Uses the same index 0 as preInvoke, which pairs the two container calls for this
                // method.
                container.postInvoke(this, 0, support);
            }
            catch (RemoteException ex)
            {
                // A RemoteException from postInvoke is recorded on the same support object as any
                // earlier failure. Other throwables from postInvoke are not caught here and leave
                // the method once the inner finally has run.
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                // The inner finally returns the support object even when postInvoke throws, so
                // each borrow at the top is matched by exactly one return.
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        // Reached only when nothing escapes the handlers. It yields the bean's result, or null if
        // the bean call did not finish.
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.addToPool()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult addToPool(java.lang.String arg0, java.lang.String[] arg1)
    {
        // Same bracketing as addToGroup. Every wrapper call borrows its own support object, so
        // concurrent or nested calls do not share per-call state through this class.
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 1 marks addToPool and is repeated unchanged in postInvoke. A mismatch between
            // the two would pair the end-of-call step with a different method.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 1, support);
            // The group name and the member array are forwarded as given. Any checks on them
            // happen in the bean, not here.
            returnValue = bean.addToPool(arg0, arg1);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            // A failure here leaves returnValue at null, because the assignment from the bean
            // never ran.
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Runs with index 1 on every path, including when the bean's addToPool threw.
                container.postInvoke(this, 1, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                // Giving the support object back in the innermost finally keeps the borrow and
                // return balanced even if postInvoke fails.
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.createGroup()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult createGroup(com.ibm.storage.management.collections.common.Group arg0)
    {
        // A fresh support object is borrowed for createGroup(Group). The single-Group and Group[]
        // overloads each borrow separately.
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 2 belongs to the single-Group overload, and the array overload below uses 3.
            // Overloads that share a name are told apart by index, not by name.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 2, support);
            // Java overload resolution picks the bean's createGroup(Group) from the static type of
            // arg0.
            returnValue = bean.createGroup(arg0);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            // Any failure in preInvoke, the cast or the bean lands here or in the handler above.
            // The two handlers record it in the same way.
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // The same index 2 as preInvoke, so the container closes the call it opened.
                container.postInvoke(this, 2, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        // A null result can mean either that the bean returned null or that a failure was recorded
        // and setUncheckedLocalException returned normally. The return value alone does not tell
        // the two apart.
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.createGroup()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult createGroup(com.ibm.storage.management.collections.common.Group[] arg0)
    {
        // Borrowed before the try so that the finally path can always return it.
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 3 marks the Group[] overload. For example, a call with a two-element array
            // runs preInvoke(this, 3, support), the bean's createGroup(Group[]) receives both
            // entries, and then postInvoke(this, 3, support) closes the call.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 3, support);
            // The array reference itself is passed to the bean, so the bean sees the caller's
            // array, and any element changes it makes are visible to the caller.
            returnValue = bean.createGroup(arg0);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            // Failures from the bean's array createGroup are recorded here, and returnValue stays
            // null.
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Must keep index 3; reusing 2 would close the single-Group overload's call
                // instead.
                container.postInvoke(this, 3, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                // Returned before the method exits, whatever happened in postInvoke.
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.createPool()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult createPool(com.ibm.storage.management.collections.common.Pool arg0)
    {
        // Per-call support for createPool(Pool), returned in the finally below.
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 4 marks the single-Pool createPool, and the Pool[] overload uses 5.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 4, support);
            // This bean call is the only step that depends on the arguments; everything around it
            // is identical across the wrappers.
            returnValue = bean.createPool(arg0);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // The end-of-call step for index 4 runs whether or not the bean call finished.
                container.postInvoke(this, 4, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        // Carries the bean's result, or null after a recorded failure.
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.createPool()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult createPool(com.ibm.storage.management.collections.common.Pool[] arg0)
    {
        // The Pool[] overload of createPool borrows its own support object, separate from the
        // single-Pool form.
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 5 marks the Pool[] overload of createPool.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 5, support);
            // The caller's array is handed over by reference, unchanged.
            returnValue = bean.createPool(arg0);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Paired with the preInvoke above through the shared index 5.
                container.postInvoke(this, 5, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                // The return of the support object cannot be skipped, even when postInvoke throws.
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.destroyGroup()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult destroyGroup(java.lang.String arg0)
    {
        // Support object for destroyGroup(String). It is held until the inner finally returns it.
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 6 is the single-name destroyGroup, and the String[] overload follows with 7.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 6, support);
            // The name is forwarded as given; a null name reaches the bean unchanged.
            returnValue = bean.destroyGroup(arg0);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Same index 6, closing the call that preInvoke opened.
                container.postInvoke(this, 6, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        // The result comes straight from the bean, or is null if the call did not complete.
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.destroyGroup()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult destroyGroup(java.lang.String[] arg0)
    {
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 7 is the String[] form of destroyGroup.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 7, support);
            // Forwards the whole name array in one bean call rather than one wrapper call per
            // name, so the container brackets the batch once.
            returnValue = bean.destroyGroup(arg0);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Index 7 again, matching preInvoke.
                container.postInvoke(this, 7, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.destroyPool()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult destroyPool(java.lang.String arg0)
    {
        // Support object for the single-name destroyPool, borrowed before the try.
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 8 marks the single-name destroyPool.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 8, support);
            // The pool name reaches the bean exactly as the caller supplied it.
            returnValue = bean.destroyPool(arg0);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // The end-of-call step for index 8 runs after success or after a recorded failure.
                container.postInvoke(this, 8, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.destroyPool()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult destroyPool(java.lang.String[] arg0)
    {
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 9 marks the String[] form of destroyPool.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 9, support);
            // One bean call handles the whole array, so one preInvoke and postInvoke pair covers
            // every name in it.
            returnValue = bean.destroyPool(arg0);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Closes the index 9 call, which has the same pairing rule as every other wrapper.
                container.postInvoke(this, 9, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.getElementsFromPool()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult getElementsFromPool(java.lang.String arg0)
    {
        // Support object for the one-argument getElementsFromPool.
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 10 marks the one-argument getElementsFromPool. The three overloads use 10, 11
            // and 12.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 10, support);
            // Only the pool name is forwarded; the other overloads add a boolean or a Hashtable.
            returnValue = bean.getElementsFromPool(arg0);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Index 10 again, pairing with preInvoke.
                container.postInvoke(this, 10, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.getElementsFromPool()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult getElementsFromPool(java.lang.String arg0, boolean arg1)
    {
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 11 is the (String, boolean) overload.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 11, support);
            // The boolean is passed by value, so the bean cannot change the caller's copy.
            returnValue = bean.getElementsFromPool(arg0, arg1);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Same index 11, closing this call.
                container.postInvoke(this, 11, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.getElementsFromPool()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult getElementsFromPool(java.lang.String arg0, java.util.Hashtable arg1)
    {
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 12 is the (String, Hashtable) overload.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 12, support);
            // The Hashtable reference goes straight to the bean in a plain Java call. If the bean
            // changes the table, the caller sees the change after this method returns.
            returnValue = bean.getElementsFromPool(arg0, arg1);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Paired with preInvoke through index 12.
                container.postInvoke(this, 12, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.getGroupEntries()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult getGroupEntries(java.lang.String arg0)
    {
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 13 is the name-only getGroupEntries. The other two overloads use 14 and 15.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 13, support);
            // The name is passed through with no check in the wrapper.
            returnValue = bean.getGroupEntries(arg0);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Index 13, closing the call opened above.
                container.postInvoke(this, 13, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.getGroupEntries()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult getGroupEntries(java.lang.String arg0, java.util.Hashtable arg1)
    {
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 14 is getGroupEntries with a name and a Hashtable.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 14, support);
            // Both arguments reach the bean by reference. The wrapper neither copies nor inspects
            // the table.
            returnValue = bean.getGroupEntries(arg0, arg1);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Same index 14 as preInvoke.
                container.postInvoke(this, 14, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.getGroupEntries()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult getGroupEntries(java.util.Hashtable arg0)
    {
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 15 is the Hashtable-only getGroupEntries, so no name is supplied to the bean.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 15, support);
            // The table is the bean's only input for this overload.
            returnValue = bean.getGroupEntries(arg0);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Closes the call under index 15.
                container.postInvoke(this, 15, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.getGroups()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult getGroups(java.lang.String arg0)
    {
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 16 is the name-only getGroups, and the Hashtable overload uses 17.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 16, support);
            // Forwards the single String; null is not handled here.
            returnValue = bean.getGroups(arg0);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Index 16 again, matching preInvoke.
                container.postInvoke(this, 16, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.getGroups()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult getGroups(java.lang.String arg0, java.util.Hashtable arg1)
    {
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 17 is getGroups with a name and a Hashtable.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 17, support);
            // The Hashtable is shared with the bean rather than copied by this wrapper.
            returnValue = bean.getGroups(arg0, arg1);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Same index 17, closing the call.
                container.postInvoke(this, 17, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.getPoolEntries()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult getPoolEntries(java.util.Hashtable arg0)
    {
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 18 is getPoolEntries, which has a single overload taking only a Hashtable.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 18, support);
            // The table is the only argument and is forwarded by reference.
            returnValue = bean.getPoolEntries(arg0);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Index 18 again; postInvoke runs even when the bean threw.
                container.postInvoke(this, 18, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.getPools()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult getPools(java.lang.String arg0)
    {
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 19 is getPools, which takes one String.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 19, support);
            // The result is whatever the bean's getPools returns for this argument.
            returnValue = bean.getPools(arg0);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Same index 19, pairing with preInvoke.
                container.postInvoke(this, 19, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.removeFromGroup()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult removeFromGroup(java.lang.String arg0, java.lang.String[] arg1)
    {
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 20 is removeFromGroup.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 20, support);
            // The group name and member array are forwarded as given, as in addToGroup.
            returnValue = bean.removeFromGroup(arg0, arg1);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Closes the index 20 call.
                container.postInvoke(this, 20, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.removeFromPool()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult removeFromPool(java.lang.String arg0, java.lang.String[] arg1)
    {
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 21 is removeFromPool.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 21, support);
            // Forwards the pool name and member array unchanged, as in addToPool.
            returnValue = bean.removeFromPool(arg0, arg1);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Index 21 again, matching preInvoke.
                container.postInvoke(this, 21, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.updateGroup()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult updateGroup(com.ibm.storage.management.collections.common.Group arg0)
    {
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 22 is updateGroup, which takes a single Group and has no array form.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 22, support);
            // The Group object is passed by reference, so any changes the bean makes to it are
            // visible to the caller.
            returnValue = bean.updateGroup(arg0);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Same index 22, closing this call.
                container.postInvoke(this, 22, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        return returnValue;
    }

    /** Wrapper implementation of method:
     * com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider.updatePool()
     */
    
    public com.ibm.storage.management.ec.results.ElementCatalogResult updatePool(com.ibm.storage.management.collections.common.Pool arg0)
    {
        EJSDeployedSupport support = (container.getEJSDeployedSupport(this));
        com.ibm.storage.management.ec.results.ElementCatalogResult returnValue = null;
        
        try
        {
            // Index 23, for updatePool, is the highest index in use in this class.
            GroupsAndPoolsProviderBean bean = (GroupsAndPoolsProviderBean) container.preInvoke
                (this, 23, support);
            // The Pool object is passed by reference, as in updateGroup.
            returnValue = bean.updatePool(arg0);
        }
        catch (RemoteException ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        catch (Throwable ex)
        {
            support.setUncheckedLocalException(ex);
        
        }
        finally
        {
            try
            {
                // Closes the index 23 call on every path.
                container.postInvoke(this, 23, support);
            }
            catch (RemoteException ex)
            {
                support.setUncheckedLocalException(ex);
            
            }
            finally
            {
                // The final return of a support object in this class follows the same rule as the
                // others: exactly one return per call.
                container.putEJSDeployedSupport(support);
            
            }
            
        }
        // Returns the bean's result, or null if the call failed and the recording call returned
        // normally.
        return returnValue;
    }
}
