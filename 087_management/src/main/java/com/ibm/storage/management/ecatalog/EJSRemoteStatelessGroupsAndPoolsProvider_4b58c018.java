/*
 * Forwards each remote call on the GroupsAndPoolsProvider interface to a
 * GroupsAndPoolsProviderBean obtained from the container, wrapping every call in the same
 * container protocol. Each business method borrows an EJSDeployedSupport cookie, passes it with a
 * per-method index to preInvoke, calls the same-named bean method with its arguments as received,
 * then passes the same index and cookie to postInvoke and hands the cookie back. The cookie is the
 * only state shared by the steps of one call, and the class declares no fields of its own. A
 * Throwable other than RemoteException is recorded on the cookie and rethrown as a RemoteException
 * that carries it as the cause.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;

/**
 * Every method reaches the container through the container field inherited from EJSWrapper;
 * nothing in this class assigns it, so it must be set before any business method or cookie helper
 * runs.
 */
public class EJSRemoteStatelessGroupsAndPoolsProvider_4b58c018
     extends com.ibm.ejs.container.EJSWrapper
     implements com.ibm.storage.management.ecatalog.GroupsAndPoolsProvider
{





    //----------------------------------------------------------------------
    // Constructors for the EJS wrapper
    //----------------------------------------------------------------------
    public EJSRemoteStatelessGroupsAndPoolsProvider_4b58c018() throws java.rmi.RemoteException
    {
        // Adds nothing to the EJSWrapper constructor, so all inherited state, including container,
        // comes from there or is set later.
        super();
    }
    //----------------------------------------------------------------------
    // getDeployedSupport - gets from the container the cookie
    // EJSDeployedSupport used on preInvoke and postInvoke.
    //----------------------------------------------------------------------    
    public EJSDeployedSupport getDeployedSupport()
    {
        // Passes this wrapper so the container can supply a cookie for it; each business method
        // calls this once, before its try block, and must pair it with exactly one
        // putDeployedSupport.
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);

        return s;
    }
    //----------------------------------------------------------------------
    // putDeployedSupport - hands back to the container the cookie
    // EJSDeployedSupport used on preInvoke and postInvoke.
    //----------------------------------------------------------------------    
    public void putDeployedSupport(EJSDeployedSupport s)
    {
        // Called from the innermost finally of each business method, after postInvoke, so the
        // cookie borrowed for a call goes back whether the call succeeded or failed.
        super.container.putEJSDeployedSupport(s);
    }




    //----------------------------------------------------------------------
    // Begin Business Methods
    //----------------------------------------------------------------------

    public com.ibm.storage.management.ec.results.ElementCatalogResult addToGroup(java.lang.String _p0, java.lang.String[] _p1) throws java.rmi.RemoteException
    {
        // Borrowed outside the try, so if getting the cookie fails, neither postInvoke nor
        // putDeployedSupport runs and nothing is handed back.
        EJSDeployedSupport s = getDeployedSupport();
        // Starting at null keeps result definitely assigned for the return, which is also
        // reachable through the RemoteException clause.
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            // Inside the try so that a failing preInvoke still reaches postInvoke and
            // putDeployedSupport; index 0 stands for addToGroup here and the same 0 is given to
            // postInvoke below.
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 0, s);
            result = ejb.addToGroup(_p0, _p1);
        }
        catch (java.rmi.RemoteException ex)
        {
            // This clause must come before the Throwable one, so a RemoteException from preInvoke
            // or the bean is only recorded on the cookie and is not wrapped in a new
            // RemoteException.
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            // Any other Throwable, including runtime exceptions and errors, is recorded and then
            // rethrown as a RemoteException with a fixed message, keeping the original only as its
            // cause.
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 // The inner try/finally makes putDeployedSupport run even when postInvoke itself
                 // throws.
                 super.container.postInvoke(this, 0, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        // If setUncheckedException returns normally after a RemoteException, result is still null
        // here, because the bean call never completed its assignment.
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult addToPool(java.lang.String _p0, java.lang.String[] _p1) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            // Same protocol as addToGroup, with index 1 used at both preInvoke and postInvoke for
            // addToPool; the group name and member array go to the bean as received.
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 1, s);
            result = ejb.addToPool(_p0, _p1);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 1, s) ;   
             } finally 
             {
                 // Runs after postInvoke even if postInvoke throws, so this call's cookie is put
                 // back exactly once.
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult createGroup(com.ibm.storage.management.collections.common.Group _p0) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            // Index 2 belongs to the single-Group overload and the array overload below uses 3, so
            // Java's compile-time choice between createGroup(group) and createGroup(groups) also
            // fixes the index the container is given.
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 2, s);
            result = ejb.createGroup(_p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            // Callers see only this message; to learn what the bean threw, they must read the
            // cause of the RemoteException.
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 2, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult createGroup(com.ibm.storage.management.collections.common.Group[] _p0) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 3, s);
            // Reached when the argument's static type is Group[], with index 3; the bean overload
            // taking Group[] is chosen by that same static type.
            result = ejb.createGroup(_p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 3, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult createPool(com.ibm.storage.management.collections.common.Pool _p0) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            // Single-Pool overload with index 4, paired with postInvoke(this, 4, s) below.
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 4, s);
            result = ejb.createPool(_p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            // The message does not depend on the failure; the Throwable survives only as the cause
            // passed to RemoteException.
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 4, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult createPool(com.ibm.storage.management.collections.common.Pool[] _p0) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            // Pool[] overload with index 5; as with createGroup, the static type of the argument
            // selects both this wrapper method and the bean method.
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 5, s);
            result = ejb.createPool(_p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 5, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult destroyGroup(java.lang.String _p0) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 6, s);
            // Index 6 serves the single-name destroyGroup; a bare null argument is ambiguous
            // between this overload and the String[] one and does not compile without a cast.
            result = ejb.destroyGroup(_p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 // Reached even when preInvoke threw, so postInvoke can run with ejb still null
                 // and no bean method called.
                 super.container.postInvoke(this, 6, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult destroyGroup(java.lang.String[] _p0) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 7, s);
            // Array form of destroyGroup with index 7; the whole array goes to the bean in one
            // invocation, so one preInvoke/postInvoke pair covers all names.
            result = ejb.destroyGroup(_p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 7, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult destroyPool(java.lang.String _p0) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 8, s);
            // destroyPool by one name uses index 8; like destroyGroup, a bare null argument is
            // ambiguous here and needs a cast to String or String[].
            result = ejb.destroyPool(_p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 8, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult destroyPool(java.lang.String[] _p0) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 9, s);
            // Index 9 for the array form of destroyPool, again with one container round trip for
            // the whole array.
            result = ejb.destroyPool(_p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 9, s) ;   
             } finally 
             {
                 // If postInvoke throws after the try or a catch has already thrown, the
                 // postInvoke exception is the one that propagates and the earlier one is lost,
                 // yet this line still runs.
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult getElementsFromPool(java.lang.String _p0) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 10, s);
            // getElementsFromPool has three overloads with indices 10, 11 and 12; this
            // one-argument form is index 10.
            result = ejb.getElementsFromPool(_p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 10, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult getElementsFromPool(java.lang.String _p0, boolean _p1) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 11, s);
            // Index 11; the boolean is passed to the bean as a primitive, so it cannot be null.
            result = ejb.getElementsFromPool(_p0, _p1);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 11, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult getElementsFromPool(java.lang.String _p0, java.util.Hashtable _p1) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 12, s);
            // Index 12; the Hashtable is a raw type, passed as received with no check of its keys
            // or values.
            result = ejb.getElementsFromPool(_p0, _p1);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 12, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult getGroupEntries(java.lang.String _p0) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 13, s);
            // getGroupEntries uses indices 13, 14 and 15 for its String, String plus Hashtable,
            // and Hashtable forms in that order.
            result = ejb.getGroupEntries(_p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 13, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult getGroupEntries(java.lang.String _p0, java.util.Hashtable _p1) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 14, s);
            // Index 14 forwards both the name and the Hashtable to the bean overload with the same
            // parameter types.
            result = ejb.getGroupEntries(_p0, _p1);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 14, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult getGroupEntries(java.util.Hashtable _p0) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 15, s);
            // Index 15; a bare null argument is ambiguous between this Hashtable form and the
            // String form at index 13, so callers must cast it.
            result = ejb.getGroupEntries(_p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 15, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult getGroups(java.lang.String _p0) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 16, s);
            // getGroups by String alone uses index 16; the String plus Hashtable form follows with
            // 17.
            result = ejb.getGroups(_p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 16, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult getGroups(java.lang.String _p0, java.util.Hashtable _p1) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 17, s);
            // Index 17, with both arguments forwarded to the bean as received.
            result = ejb.getGroups(_p0, _p1);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 17, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult getPoolEntries(java.util.Hashtable _p0) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 18, s);
            // getPoolEntries has only this Hashtable form, at index 18.
            result = ejb.getPoolEntries(_p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 18, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult getPools(java.lang.String _p0) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 19, s);
            // getPools takes only a String and uses index 19.
            result = ejb.getPools(_p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 19, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult removeFromGroup(java.lang.String _p0, java.lang.String[] _p1) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 20, s);
            // Index 20; the group name and the array of members to remove go to the bean in one
            // call.
            result = ejb.removeFromGroup(_p0, _p1);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 20, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult removeFromPool(java.lang.String _p0, java.lang.String[] _p1) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 21, s);
            // Index 21, mirroring removeFromGroup for pools.
            result = ejb.removeFromPool(_p0, _p1);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 21, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult updateGroup(com.ibm.storage.management.collections.common.Group _p0) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 22, s);
            // Index 22 for updateGroup, paired with postInvoke(this, 22, s) below.
            result = ejb.updateGroup(_p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 super.container.postInvoke(this, 22, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

    public com.ibm.storage.management.ec.results.ElementCatalogResult updatePool(com.ibm.storage.management.collections.common.Pool _p0) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
        GroupsAndPoolsProviderBean ejb = null;
        try
        {
            ejb = (GroupsAndPoolsProviderBean) super.container.preInvoke(this, 23, s);
            // Index 23 is the highest used; indices 0 through 23 each appear in exactly one
            // method, in declaration order, and each method uses its index for both preInvoke and
            // postInvoke.
            result = ejb.updatePool(_p0);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {   
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised " +
                        "unchecked exception", ex);          
        }        
        finally
        {
             try 
             {
                 // As in every method, postInvoke runs before the cookie is handed back in the
                 // nested finally.
                 super.container.postInvoke(this, 23, s) ;   
             } finally 
             {
                 putDeployedSupport(s) ;   
             }                          

        }
        return result;
    }

}
