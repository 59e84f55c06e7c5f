/*
 * Routes each DMSVCPOOLLocal call through the EJB container to a DMSVCPOOLBean instance and hands
 * back whatever the bean returns. Every method follows the same steps: borrow an
 * EJSDeployedSupport from the inherited container, call preInvoke with a fixed method index to
 * obtain the bean, call the bean method of the same name, then call postInvoke with the same index
 * and give the support object back in nested finally blocks. The indices run from 0 to 55, one per
 * method in file order, and each method passes the identical number to preInvoke and postInvoke.
 * Failures of the bean call or of postInvoke are recorded on the support object and not handled
 * here. Only AttributeNotFoundException from the array-taking getAttributes is rethrown by this
 * code. The wrapper keeps no state of its own beyond the inherited container field.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.management.AttributeNotFoundException;

/**
 * Local-interface implementation in which every method is a thin call into DMSVCPOOLBean through
 * the container, with no logic of its own, so behavior lives in the bean. Any method added to
 * DMSVCPOOLLocal needs a matching method here that uses an index not yet taken among 0 to 55,
 * passed to both preInvoke and postInvoke.
 */
public class EJSLocalCMPDMSVCPOOL_5cef7619 extends EJSLocalWrapper implements DMSVCPOOLLocal
{

    /**
     * Empty no-argument constructor; the container each method calls through is the inherited
     * field, not anything set here.
     */
    public EJSLocalCMPDMSVCPOOL_5cef7619()
    {
    }

    /**
     * Forwards properties and displayName unchanged to the bean's update under method index 0 and
     * returns the bean's boolean. The result starts as false, so if a failure is recorded and
     * setUncheckedLocalException returns without throwing, the caller gets false.
     */
    public boolean update(Vector properties, String displayName)
    {
        // Default that is returned when the assignment inside try never runs, for example when
        // preInvoke or the bean call fails.
        boolean result = false;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        // Obtained before the try so that both finally blocks can use s; had it been fetched
        // inside the try and failed, the finally blocks would pass a null s to postInvoke and
        // putEJSDeployedSupport.
        s = container.getEJSDeployedSupport(this);
        try
        {
            // preInvoke takes the wrapper, index 0 and the support object and returns the bean
            // instance to call. The cast to DMSVCPOOLBean depends on the container returning that
            // bean type for this wrapper.
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 0, s);
            // Both arguments pass straight through, and the boolean is held in result until after
            // the finally blocks have run.
            result = beanRef.update(properties, displayName);
        }
        catch(RemoteException ex)
        {
            // A RemoteException from preInvoke or from the bean call is stored on s as an
            // unchecked local exception instead of being thrown by this code.
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            // Every other Throwable, including runtime exceptions and errors, is stored the same
            // way, so a failure in the try block reaches the caller only through what s and
            // postInvoke do with it.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            // The finally block runs after success and after every caught failure, even one from
            // preInvoke itself, so postInvoke is called with the same index 0 that preInvoke
            // received.
            try
            {
                container.postInvoke(this, 0, s);
            }
            catch(RemoteException ex)
            {
                // A RemoteException thrown by postInvoke is recorded on the same support object,
                // which may already hold an exception from the try block.
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // The innermost finally hands s back to the container whatever postInvoke did, so
                // a failing postInvoke does not keep the support object out; nothing in the method
                // touches s after this call.
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only when nothing above threw out of the method. The value is either the bean's
        // answer or the initial false.
        return result;
    }

    /**
     * Uses the same call sequence as update, under index 1. It returns the bean's getPrimordial
     * value, or false when the bean call did not complete and no exception leaves the method; the
     * matching setter here is setPrimordial at index 52.
     */
    public boolean getPrimordial()
    {
        boolean result = false;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 1, s);
            result = beanRef.getPrimordial();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 2 returns the bean's CIMObjectPath object. This is a different method from
     * getCimObjectPath at index 20, which differs only in letter case and returns a String, so the
     * two must not be confused when editing.
     */
    public CIMObjectPath getCIMObjectPath()
    {
        CIMObjectPath result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 2, s);
            result = beanRef.getCIMObjectPath();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 3 passes through the DMStorageControllerLocal reference the bean returns, or null if
     * the call did not complete. The matching setter in this wrapper is setDmstoragecontroller at
     * index 49.
     */
    public DMStorageControllerLocal getDmstoragecontroller()
    {
        DMStorageControllerLocal result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 3, s);
            result = beanRef.getDmstoragecontroller();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 4. This is the only method here that declares a checked exception, and it overloads
     * the no-argument getAttributes at index 32. The attributeIDs array and the addtlAttrs map are
     * passed to the bean unchanged, and the HashtableResultExt it builds is returned unchanged.
     */
    public HashtableResultExt getAttributes(String attributeIDs[], HashMap addtlAttrs)
        throws AttributeNotFoundException
    {
        // Stays null unless the bean returns normally, so callers must allow for null as well as
        // for the declared exception.
        HashtableResultExt result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 4, s);
            result = beanRef.getAttributes(attributeIDs, addtlAttrs);
        }
        catch(AttributeNotFoundException ex)
        {
            // Recorded with setCheckedException, the path for a declared exception, rather than
            // the unchecked path used by the handlers below.
            s.setCheckedException(ex);
            // Rethrown so the caller receives the declared AttributeNotFoundException. The finally
            // blocks still run postInvoke with index 4 and return s before the exception
            // propagates.
            throw ex;
        }
        catch(RemoteException ex)
        {
            // A RemoteException from preInvoke or from the bean is not declared by this method, so
            // it takes the unchecked-recording path.
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            // AttributeNotFoundException is caught first, so this handler sees only other
            // failures; placing the Throwable catch first would not compile, because the later
            // subclass catch could never be reached.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // Runs whether the try returned normally, recorded an exception or is rethrowing
                // AttributeNotFoundException, and uses the same index 4 as preInvoke.
                container.postInvoke(this, 4, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 5 returns the bean's primitive int getExtentSize. The default of 0 means a failed call
     * that does not throw looks the same as a real zero; setExtentSize at index 40 is the matching
     * setter.
     */
    public int getExtentSize()
    {
        int result = 0;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 5, s);
            result = beanRef.getExtentSize();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 5, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 6 returns the int getNativeStatus value and falls back to 0 in the same way. It is
     * separate from the String getStatus at index 26; setNativeStatus at index 43 writes this
     * value.
     */
    public int getNativeStatus()
    {
        int result = 0;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 6, s);
            result = beanRef.getNativeStatus();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 6, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 7 returns the int getNumberOfBackendVolumes value, or 0 if the call did not finish.
     * setNumberOfBackendVolumes at index 44 is its counterpart in this wrapper.
     */
    public int getNumberOfBackendVolumes()
    {
        int result = 0;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 7, s);
            result = beanRef.getNumberOfBackendVolumes();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 7, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 8 returns the int getNumberOfStorageVolumes value, with 0 as the fallback.
     * setNumberOfStorageVolumes at index 45 is the matching setter.
     */
    public int getNumberOfStorageVolumes()
    {
        int result = 0;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 8, s);
            result = beanRef.getNumberOfStorageVolumes();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 8, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 9. Because it returns the boxed Integer, null marks both an incomplete call and any
     * null the bean itself returns. This wrapper has no setter for this value.
     */
    public Integer getDataRedDefault()
    {
        Integer result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 9, s);
            result = beanRef.getDataRedDefault();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 9, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 10 returns the bean's Integer getDataRedMax. Like the other boxed getters, it starts
     * from null rather than 0, so callers that unbox the result must handle null.
     */
    public Integer getDataRedMax()
    {
        Integer result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 10, s);
            result = beanRef.getDataRedMax();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 10, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 11 returns the Integer getDataRedMin, which is null if the bean call did not complete;
     * no setter for it is exposed here.
     */
    public Integer getDataRedMin()
    {
        Integer result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 11, s);
            result = beanRef.getDataRedMin();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 11, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 12 passes through the Integer from the bean's getDeltaResDefault unchanged, with null
     * as the value when the call fails without throwing.
     */
    public Integer getDeltaResDefault()
    {
        Integer result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 12, s);
            result = beanRef.getDeltaResDefault();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 12, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 13 returns the Integer getDeltaResMax, following the same null-default pattern as the
     * other Integer getters at indices 9 to 18.
     */
    public Integer getDeltaResMax()
    {
        Integer result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 13, s);
            result = beanRef.getDeltaResMax();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 13, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 14 returns the Integer getDeltaResMin, or null if nothing was assigned before the
     * finally blocks ran.
     */
    public Integer getDeltaResMin()
    {
        Integer result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 14, s);
            result = beanRef.getDeltaResMin();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 14, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 15 returns the bean's Integer getElementType as is; this wrapper offers no way to set
     * it.
     */
    public Integer getElementType()
    {
        Integer result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 15, s);
            result = beanRef.getElementType();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 15, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 16 returns the Integer getPackageRedDefault, and returns null when the bean call did
     * not complete.
     */
    public Integer getPackageRedDefault()
    {
        Integer result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 16, s);
            result = beanRef.getPackageRedDefault();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 16, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 17 returns the Integer getPackageRedMax, with the same recorded-failure handling as
     * every other getter.
     */
    public Integer getPackageRedMax()
    {
        Integer result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 17, s);
            result = beanRef.getPackageRedMax();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 17, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 18 returns the Integer getPackageRedMin, the last of the boxed Integer getters, which
     * occupy indices 9 through 18.
     */
    public Integer getPackageRedMin()
    {
        Integer result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 18, s);
            result = beanRef.getPackageRedMin();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 18, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 19 returns a boxed Long that may be null, unlike getRemainingManagedSpace at index 35,
     * which returns a primitive long defaulting to 0L. setTotalManagedSpace at index 55 likewise
     * takes a Long.
     */
    public Long getTotalManagedSpace()
    {
        Long result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 19, s);
            result = beanRef.getTotalManagedSpace();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 19, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 20 returns the String form, while getCIMObjectPath at index 2 returns the
     * CIMObjectPath object. setCimObjectPath at index 36 writes this String.
     */
    public String getCimObjectPath()
    {
        String result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 20, s);
            result = beanRef.getCimObjectPath();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 20, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 21 returns the bean's String getDmPrimaryKey, or null if the call did not complete.
     * This wrapper has no setter for it.
     */
    public String getDmPrimaryKey()
    {
        String result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 21, s);
            result = beanRef.getDmPrimaryKey();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 21, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 22 returns the String getElementName; setElementName at index 39 is the counterpart.
     */
    public String getElementName()
    {
        String result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 22, s);
            result = beanRef.getElementName();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 22, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 23 returns the String getInstanceID, with null as the fallback; setInstanceID at index
     * 41 is its setter here.
     */
    public String getInstanceID()
    {
        String result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 23, s);
            result = beanRef.getInstanceID();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 23, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 24 returns the String getName; setName at index 42 writes the same property through
     * the bean.
     */
    public String getName()
    {
        String result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 24, s);
            result = beanRef.getName();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 24, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 25 returns the String getPoolID, which is null if the bean call failed without
     * throwing; setPoolID at index 51 is the matching setter.
     */
    public String getPoolID()
    {
        String result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 25, s);
            result = beanRef.getPoolID();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 25, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 26 returns the String getStatus, which is separate from the int getNativeStatus at
     * index 6. setStatus at index 46 writes this String.
     */
    public String getStatus()
    {
        String result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 26, s);
            result = beanRef.getStatus();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 26, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 27 returns the String getCapabilitiesElementName. The only related writer here is
     * setCapabilities at index 47, which takes a CIMInstance rather than a String.
     */
    public String getCapabilitiesElementName()
    {
        String result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 27, s);
            result = beanRef.getCapabilitiesElementName();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 27, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 28 returns the String getRedundancy; setRedundancy at index 53 is its counterpart.
     */
    public String getRedundancy()
    {
        String result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 28, s);
            result = beanRef.getRedundancy();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 28, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 29 returns the Collection the bean gives back, without copying or wrapping it. No
     * setter for it exists here, only addMdisk at index 37, which takes one DMSVCMDISKLocal.
     */
    public Collection getDmsvcmdisk()
    {
        Collection result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 29, s);
            result = beanRef.getDmsvcmdisk();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 29, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 30 returns the bean's Collection unchanged, or null if the call did not complete;
     * setDmphysicalpackage at index 48 is the matching setter.
     */
    public Collection getDmphysicalpackage()
    {
        Collection result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 30, s);
            result = beanRef.getDmphysicalpackage();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 30, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 31 returns the Collection from getDmvolume unchanged; setDmvolume at index 50 writes
     * it, and addVdisk at index 38 is a separate single-item method.
     */
    public Collection getDmvolume()
    {
        Collection result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 31, s);
            result = beanRef.getDmvolume();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 31, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 32 is the no-argument overload of getAttributes. It returns a plain Hashtable,
     * declares no checked exception, and records every failure on the unchecked path.
     */
    public Hashtable getAttributes()
    {
        Hashtable result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 32, s);
            result = beanRef.getAttributes();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 32, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 33 returns the List from getDependentObjects exactly as the bean returns it, with null
     * as the fallback.
     */
    public List getDependentObjects()
    {
        List result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 33, s);
            result = beanRef.getDependentObjects();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 33, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 34 returns the Vector of attribute IDs from the bean. It is the last of the
     * object-returning getters before the primitive long getter at index 35.
     */
    public Vector getAttributeIDs()
    {
        Vector result = null;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 34, s);
            result = beanRef.getAttributeIDs();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 34, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 35 returns a primitive long that starts at 0L, so an incomplete call and an empty
     * amount look the same. setRemainingManagedSpace at index 54 takes the matching primitive
     * type.
     */
    public long getRemainingManagedSpace()
    {
        long result = 0L;
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 35, s);
            result = beanRef.getRemainingManagedSpace();
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 35, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 36 is the first of the void methods, which run from index 36 to index 55. They have no
     * result variable, so a caller has no return value to show whether the bean call completed;
     * any failure exists only as what was recorded on s.
     */
    public void setCimObjectPath(String objectPath)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 36, s);
            beanRef.setCimObjectPath(objectPath);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 36, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 37 passes the DMSVCMDISKLocal reference to the bean's addMdisk unchanged; any checks
     * on a null or repeated mdisk would have to happen in the bean.
     */
    public void addMdisk(DMSVCMDISKLocal mdisk)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 37, s);
            beanRef.addMdisk(mdisk);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 37, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 38 passes the DMSVCVDISKLocal reference to the bean's addVdisk with the same pre- and
     * post-invocation steps as every other method.
     */
    public void addVdisk(DMSVCVDISKLocal vdisk)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 38, s);
            beanRef.addVdisk(vdisk);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 38, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 39 passes elementName to the bean's setter; it pairs with getElementName at index 22.
     */
    public void setElementName(String elementName)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 39, s);
            beanRef.setElementName(elementName);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 39, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 40 passes the int extentSize to the bean's setExtentSize, with no range check in this
     * wrapper; it pairs with getExtentSize at index 5.
     */
    public void setExtentSize(int extentSize)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 40, s);
            beanRef.setExtentSize(extentSize);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 40, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 41 passes instanceID to the bean and pairs with getInstanceID at index 23.
     */
    public void setInstanceID(String instanceID)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 41, s);
            beanRef.setInstanceID(instanceID);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 41, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 42 passes name to the bean's setName; it pairs with getName at index 24.
     */
    public void setName(String name)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 42, s);
            beanRef.setName(name);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 42, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 43 passes the int nativeStatus unchanged to the bean; it pairs with getNativeStatus at
     * index 6.
     */
    public void setNativeStatus(int nativeStatus)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 43, s);
            beanRef.setNativeStatus(nativeStatus);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 43, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 44 passes the int count to the bean; any check against negative values would have to
     * happen there, and getNumberOfBackendVolumes at index 7 reads it back.
     */
    public void setNumberOfBackendVolumes(int numberOfBackendVolumes)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 44, s);
            beanRef.setNumberOfBackendVolumes(numberOfBackendVolumes);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 44, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 45 passes numberOfStorageVolumes to the bean and pairs with getNumberOfStorageVolumes
     * at index 8.
     */
    public void setNumberOfStorageVolumes(int numberOfStorageVolumes)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 45, s);
            beanRef.setNumberOfStorageVolumes(numberOfStorageVolumes);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 45, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 46 passes the String status to the bean; it pairs with getStatus at index 26, not with
     * the int native status.
     */
    public void setStatus(String status)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 46, s);
            beanRef.setStatus(status);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 46, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 47 passes the CIMInstance to the bean's setCapabilities; this wrapper has no getter
     * that returns that instance.
     */
    public void setCapabilities(CIMInstance instance)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 47, s);
            beanRef.setCapabilities(instance);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 47, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 48 passes the caller's Collection reference to the bean without copying it; it pairs
     * with getDmphysicalpackage at index 30.
     */
    public void setDmphysicalpackage(Collection dmphysicalpackage)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 48, s);
            beanRef.setDmphysicalpackage(dmphysicalpackage);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 48, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 49 passes the DMStorageControllerLocal reference through; it pairs with
     * getDmstoragecontroller at index 3.
     */
    public void setDmstoragecontroller(DMStorageControllerLocal dmstoragecontroller)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 49, s);
            beanRef.setDmstoragecontroller(dmstoragecontroller);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 49, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 50 passes the Collection reference to the bean's setDmvolume without copying it; it
     * pairs with getDmvolume at index 31.
     */
    public void setDmvolume(Collection dmvolume)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 50, s);
            beanRef.setDmvolume(dmvolume);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 50, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 51 passes poolID to the bean and pairs with getPoolID at index 25.
     */
    public void setPoolID(String poolID)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 51, s);
            beanRef.setPoolID(poolID);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 51, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 52 passes the boolean to the bean's setPrimordial and pairs with getPrimordial at
     * index 1.
     */
    public void setPrimordial(boolean primordial)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 52, s);
            beanRef.setPrimordial(primordial);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 52, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 53 passes redundancy to the bean and pairs with getRedundancy at index 28.
     */
    public void setRedundancy(String redundancy)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 53, s);
            beanRef.setRedundancy(redundancy);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 53, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 54 passes a primitive long, so null cannot be passed here, unlike setTotalManagedSpace
     * at index 55.
     */
    public void setRemainingManagedSpace(long remainingManagedSpace)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 54, s);
            beanRef.setRemainingManagedSpace(remainingManagedSpace);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 54, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 55 is the highest index in the wrapper. It passes the boxed Long, which may be null,
     * to the bean and pairs with getTotalManagedSpace at index 19.
     */
    public void setTotalManagedSpace(Long totalManagedSpace)
    {
        EJSDeployedSupport s = null;
        DMSVCPOOLBean beanRef = null;
        s = container.getEJSDeployedSupport(this);
        try
        {
            beanRef = (DMSVCPOOLBean)container.preInvoke(this, 55, s);
            beanRef.setTotalManagedSpace(totalManagedSpace);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 55, s);
            }
            catch(RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
