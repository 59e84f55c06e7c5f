/*
 * Routes each call on the local DMSSIStoragePool interface to a DMSSIStoragePoolBean instance
 * obtained through the inherited container field. Every method runs the same steps. It borrows an
 * EJSDeployedSupport, calls preInvoke with a fixed method index to get the bean, and delegates the
 * call. Then, in nested finally blocks, it calls postInvoke with that same index and hands the
 * support object back. Failures are recorded on the support object and not rethrown, with one
 * exception: AttributeNotFoundException from the two-argument getAttributes is rethrown after
 * being marked as checked. The only shared state is the container; each call borrows its own
 * support object.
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
 * Local wrapper for the DMSSIStoragePool bean; every call is passed through
 * the container's preInvoke/postInvoke with the method's index.
 */
public class EJSLocalCMPDMSSIStoragePool_737c11aa
        extends EJSLocalWrapper
        implements DMSSIStoragePoolLocal
{

    /**
     * Method index 0. Passes the Vector and the String unchanged to the bean's update and returns
     * its boolean. The flag starts as false. If preInvoke, the cast or the bean call fails and the
     * failure is only recorded, control reaches the return with false. A caller cannot tell that
     * apart from the bean genuinely returning false.
     */
    public boolean update(Vector v, String s)
    {
        // Taken before the try. If this call itself throws, no support object exists yet, so
        // neither postInvoke nor putEJSDeployedSupport runs for this call.
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        boolean flag = false;
        try
        {
            // preInvoke hands back the bean instance for this wrapper. If it returns any other
            // type, the cast throws ClassCastException, which lands in the Throwable branch like
            // any other failure. If preInvoke throws, the bean call is skipped, but the finally
            // block below still runs postInvoke.
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 0, ejsdeployedsupport);
            flag = dmssistoragepoolbean.update(v, s);
        }
        catch(RemoteException remoteexception)
        {
            // A RemoteException from preInvoke or from the bean is recorded on the support object
            // instead of being rethrown. Nothing in this method rethrows it.
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            // Every other failure, checked or unchecked and including Errors, is recorded the same
            // way. Because Throwable is caught, nothing raised by preInvoke, the cast or the bean
            // call leaves the try block directly.
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                // Runs whether or not the call succeeded, with the same index 0 that preInvoke
                // received, so both container calls name the same method. The two numbers must
                // stay paired if either is changed.
                container.postInvoke(this, 0, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                // Only a RemoteException from postInvoke is caught and recorded here. Any
                // unchecked exception from postInvoke is not caught and propagates to the caller,
                // but only after the inner finally below has run.
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                // Placed in the innermost finally so the borrowed support object goes back to the
                // container on every path out of the method, including a postInvoke failure.
                // Nothing in the method touches it after this call.
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        // Reached only when no exception escaped the finally blocks. The value is whatever the
        // bean returned, or the initial false if the bean call never completed.
        return flag;
    }

    /**
     * Method index 1. Returns the bean's getPrimordial result through the same borrow, preInvoke,
     * delegate, postInvoke and return sequence as update. A failure that is only recorded again
     * yields the initial false, which looks the same as a real false.
     */
    public boolean getPrimordial()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        boolean flag = false;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 1, ejsdeployedsupport);
            // The primitive boolean is copied straight into flag, so no null can reach the caller
            // from this method.
            flag = dmssistoragepoolbean.getPrimordial();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return flag;
    }

    /**
     * Method index 2. Returns the CIMObjectPath object from the bean's getCIMObjectPath, not the
     * String from getCimObjectPath at index 16. The two names differ only in letter case and
     * return type, so pick by the type needed. Null comes back after a recorded failure, and also
     * when the bean itself returns null.
     */
    public CIMObjectPath getCIMObjectPath()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        CIMObjectPath cimobjectpath = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 2, ejsdeployedsupport);
            cimobjectpath = dmssistoragepoolbean.getCIMObjectPath();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return cimobjectpath;
    }

    /**
     * Method index 3. Returns the DMStorageControllerLocal reference exactly as the bean gives it,
     * with no wrapping or checking here, or null if the call failed before the assignment.
     * setDmstoragecontroller at index 32 is the matching setter.
     */
    public DMStorageControllerLocal getDmstoragecontroller()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        DMStorageControllerLocal dmstoragecontrollerlocal = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 3, ejsdeployedsupport);
            dmstoragecontrollerlocal = dmssistoragepoolbean.getDmstoragecontroller();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return dmstoragecontrollerlocal;
    }

    /**
     * Method index 4, and the only method in this class that declares a checked exception. The
     * name array and the map go to the bean unchanged. Unlike every other failure in this class,
     * AttributeNotFoundException reaches the caller.
     */
    public HashtableResultExt getAttributes(String attributenames[], HashMap hashmap)
            throws AttributeNotFoundException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        HashtableResultExt hashtableresultext = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 4, ejsdeployedsupport);
            // An AttributeNotFoundException from this call goes to the first catch. The catch
            // order matters: Java rejects a catch for a subclass placed after a catch for its
            // superclass Throwable.
            hashtableresultext = dmssistoragepoolbean.getAttributes(attributenames, hashmap);
        }
        catch(AttributeNotFoundException attributenotfoundexception)
        {
            // Recorded with setCheckedException, not setUncheckedLocalException, since the
            // exception is declared in the signature. Trace: the bean throws it, it is recorded,
            // it is rethrown, the finally runs postInvoke with index 4 and returns the support
            // object, and then the exception leaves the method without reaching the return.
            ejsdeployedsupport.setCheckedException(attributenotfoundexception);
            throw attributenotfoundexception;
        }
        catch(RemoteException remoteexception)
        {
            // RemoteException is not in the signature, so it is recorded as unchecked and not
            // rethrown, just as in the methods without a checked exception.
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                // If postInvoke throws RemoteException while an AttributeNotFoundException is
                // already propagating, this catch absorbs it. The original
                // AttributeNotFoundException still leaves the method after the inner finally.
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        // Null if the bean call failed with anything other than AttributeNotFoundException,
        // because those failures are recorded and not rethrown.
        return hashtableresultext;
    }

    /**
     * Method index 5. Returns the bean's Integer unchanged and never unboxes it. Both a recorded
     * failure and a bean that returns null give null to the caller.
     */
    public Integer getDataRedDefault()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Integer integer = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 5, ejsdeployedsupport);
            integer = dmssistoragepoolbean.getDataRedDefault();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 5, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return integer;
    }

    /**
     * Method index 6, the middle of three adjacent Integer getters for the DataRed values at
     * indices 5 to 7. It passes the bean's Integer straight back, or null if the call fails and is
     * only recorded.
     */
    public Integer getDataRedMax()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Integer integer = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 6, ejsdeployedsupport);
            integer = dmssistoragepoolbean.getDataRedMax();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 6, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return integer;
    }

    /**
     * Method index 7. Same shape as the two preceding getters. A caller that unboxes the result
     * must allow for null, since null is what this method returns after a recorded failure.
     */
    public Integer getDataRedMin()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Integer integer = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 7, ejsdeployedsupport);
            integer = dmssistoragepoolbean.getDataRedMin();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 7, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return integer;
    }

    /**
     * Method index 8, the first of the DeltaRes getters at indices 8 to 10. The result is the
     * bean's Integer as returned, or null after a failure recorded by either catch.
     */
    public Integer getDeltaResDefault()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Integer integer = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 8, ejsdeployedsupport);
            integer = dmssistoragepoolbean.getDeltaResDefault();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 8, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return integer;
    }

    /**
     * Method index 9. Forwards getDeltaResMax and returns the bean's Integer without any range
     * check. No ordering against the Default and Min values is enforced in this wrapper.
     */
    public Integer getDeltaResMax()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Integer integer = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 9, ejsdeployedsupport);
            integer = dmssistoragepoolbean.getDeltaResMax();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 9, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return integer;
    }

    /**
     * Method index 10. Delegates to getDeltaResMin. If preInvoke throws, the bean is never called
     * and the caller receives the initial null.
     */
    public Integer getDeltaResMin()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Integer integer = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 10, ejsdeployedsupport);
            integer = dmssistoragepoolbean.getDeltaResMin();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 10, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return integer;
    }

    /**
     * Method index 11. Returns the bean's getElementType Integer as is. This class has no matching
     * setter, so this wrapper only reads the value.
     */
    public Integer getElementType()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Integer integer = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 11, ejsdeployedsupport);
            integer = dmssistoragepoolbean.getElementType();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 11, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return integer;
    }

    /**
     * Method index 12, the first of the PackageRed getters at indices 12 to 14. It follows the
     * same Integer-or-null pattern as the DataRed and DeltaRes groups.
     */
    public Integer getPackageRedDefault()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Integer integer = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 12, ejsdeployedsupport);
            integer = dmssistoragepoolbean.getPackageRedDefault();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 12, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return integer;
    }

    /**
     * Method index 13. Returns getPackageRedMax from the bean, or null after a recorded failure;
     * the value is not unboxed or compared with anything here.
     */
    public Integer getPackageRedMax()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Integer integer = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 13, ejsdeployedsupport);
            integer = dmssistoragepoolbean.getPackageRedMax();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 13, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return integer;
    }

    /**
     * Method index 14, the last of the Integer getters. As with the others, null means either a
     * bean null or a failure that was only recorded on the support object.
     */
    public Integer getPackageRedMin()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Integer integer = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 14, ejsdeployedsupport);
            integer = dmssistoragepoolbean.getPackageRedMin();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 14, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return integer;
    }

    /**
     * Method index 15. Returns a boxed Long, so a failed call gives null here.
     * getRemainingManagedSpace at index 28 returns a primitive long and gives 0 on failure, so
     * only this getter can hand back null.
     */
    public Long getTotalManagedSpace()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Long totalmanagedspace = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 15, ejsdeployedsupport);
            totalmanagedspace = dmssistoragepoolbean.getTotalManagedSpace();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 15, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return totalmanagedspace;
    }

    /**
     * Method index 16. Returns the String form from getCimObjectPath, as distinct from the
     * CIMObjectPath object at index 2. setCimObjectPath at index 29 writes this String form.
     */
    public String getCimObjectPath()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        String s = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 16, ejsdeployedsupport);
            s = dmssistoragepoolbean.getCimObjectPath();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 16, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return s;
    }

    /**
     * Method index 17. Returns the bean's getDmPrimaryKey String. The wrapper neither caches nor
     * checks it, so each call makes a full pass through preInvoke and postInvoke.
     */
    public String getDmPrimaryKey()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        String s = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 17, ejsdeployedsupport);
            s = dmssistoragepoolbean.getDmPrimaryKey();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 17, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return s;
    }

    /**
     * Method index 18. Returns the bean's getCapabilitiesElementName String. No setter with that
     * name exists among these methods; setCapabilities at index 30 takes a CIMInstance instead.
     */
    public String getCapabilitiesElementName()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        String s = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 18, ejsdeployedsupport);
            s = dmssistoragepoolbean.getCapabilitiesElementName();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 18, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return s;
    }

    /**
     * Method index 19. Reads the value that setElementName at index 34 writes. Null comes back on
     * a recorded failure as well as when the bean returns null.
     */
    public String getElementName()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        String s = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 19, ejsdeployedsupport);
            s = dmssistoragepoolbean.getElementName();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 19, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return s;
    }

    /**
     * Method index 20. Returns the bean's getPoolID String. The paired setter, setPoolID, uses
     * index 35.
     */
    public String getPoolID()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        String s = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 20, ejsdeployedsupport);
            s = dmssistoragepoolbean.getPoolID();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 20, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return s;
    }

    /**
     * Method index 21. Returns getRedundancy from the bean. This String getter sits apart from the
     * Integer DataRed, DeltaRes and PackageRed getters, and setRedundancy at index 37 is its
     * setter.
     */
    public String getRedundancy()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        String s = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 21, ejsdeployedsupport);
            s = dmssistoragepoolbean.getRedundancy();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 21, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return s;
    }

    /**
     * Method index 22, the last of the String getters. It returns the bean's getStatus, which
     * setStatus at index 39 writes.
     */
    public String getStatus()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        String s = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 22, ejsdeployedsupport);
            s = dmssistoragepoolbean.getStatus();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 22, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return s;
    }

    /**
     * Method index 23. The Collection returned is the one the bean returns, passed back without
     * copying in this method, or null after a recorded failure.
     */
    public Collection getDmphysicalpackage()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Collection collection = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 23, ejsdeployedsupport);
            collection = dmssistoragepoolbean.getDmphysicalpackage();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 23, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return collection;
    }

    /**
     * Method index 24. Same as getDmphysicalpackage but for getDmvolume, with setDmvolume at index
     * 33 as the setter. No copy is made here.
     */
    public Collection getDmvolume()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Collection collection = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 24, ejsdeployedsupport);
            collection = dmssistoragepoolbean.getDmvolume();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 24, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return collection;
    }

    /**
     * Method index 25, the no-argument overload. It returns a Hashtable, unlike the
     * HashtableResultExt of the overload at index 4, and declares no checked exception, so every
     * failure is recorded and leads to null.
     */
    public Hashtable getAttributes()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Hashtable hashtable = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 25, ejsdeployedsupport);
            hashtable = dmssistoragepoolbean.getAttributes();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 25, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return hashtable;
    }

    /**
     * Method index 26. Returns the bean's getDependentObjects List as is, or null if the call
     * failed and the failure was only recorded.
     */
    public List getDependentObjects()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        List list = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 26, ejsdeployedsupport);
            list = dmssistoragepoolbean.getDependentObjects();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 26, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return list;
    }

    /**
     * Method index 27. Returns the bean's getAttributeIDs Vector, following the same pattern as
     * the other collection getters.
     */
    public Vector getAttributeIDs()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Vector vector = null;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 27, ejsdeployedsupport);
            vector = dmssistoragepoolbean.getAttributeIDs();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 27, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return vector;
    }

    /**
     * Method index 28. Besides getPrimordial, it is the only getter here that returns a primitive.
     * l starts at 0L. If the call succeeds and the bean holds 500, then 500 comes back. If
     * preInvoke fails, 0 comes back, which the bean could also return itself.
     */
    public long getRemainingManagedSpace()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        long l = 0L;
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 28, ejsdeployedsupport);
            // The bean's long is assigned directly to l with no boxing, so this path cannot
            // produce a null.
            l = dmssistoragepoolbean.getRemainingManagedSpace();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 28, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        // Returns 0L whenever the assignment above did not run.
        return l;
    }

    /**
     * Method index 29, the first of the setters at indices 29 to 40. It passes the String to the
     * bean and returns nothing. Because failures are recorded and not rethrown, this method gives
     * the caller no sign that the bean call did not complete.
     */
    public void setCimObjectPath(String s)
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 29, ejsdeployedsupport);
            dmssistoragepoolbean.setCimObjectPath(s);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 29, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    /**
     * Method index 30. Forwards the CIMInstance to the bean's setCapabilities unchanged. This
     * wrapper does not check the argument, including for null.
     */
    public void setCapabilities(CIMInstance ciminstance)
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 30, ejsdeployedsupport);
            dmssistoragepoolbean.setCapabilities(ciminstance);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 30, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    /**
     * Method index 31. Hands the Collection reference to the bean's setDmphysicalpackage. The same
     * reference is passed on without copying, so later changes the caller makes to it are not
     * isolated by this method.
     */
    public void setDmphysicalpackage(Collection collection)
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 31, ejsdeployedsupport);
            dmssistoragepoolbean.setDmphysicalpackage(collection);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 31, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    /**
     * Method index 32. Passes the controller reference to the bean. It is the setter paired with
     * getDmstoragecontroller at index 3.
     */
    public void setDmstoragecontroller(DMStorageControllerLocal dmstoragecontrollerlocal)
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 32, ejsdeployedsupport);
            dmssistoragepoolbean.setDmstoragecontroller(dmstoragecontrollerlocal);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 32, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    /**
     * Method index 33. Forwards the Collection to setDmvolume without copying, mirroring
     * setDmphysicalpackage at index 31.
     */
    public void setDmvolume(Collection collection)
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 33, ejsdeployedsupport);
            dmssistoragepoolbean.setDmvolume(collection);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 33, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    /**
     * Method index 34. Passes the String to the bean's setElementName. A failure in preInvoke
     * means the bean is never called, and the method still returns normally once postInvoke allows
     * it.
     */
    public void setElementName(String s)
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 34, ejsdeployedsupport);
            dmssistoragepoolbean.setElementName(s);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 34, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    /**
     * Method index 35. Forwards the String to setPoolID unchanged. The value is read back through
     * getPoolID at index 20.
     */
    public void setPoolID(String s)
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 35, ejsdeployedsupport);
            dmssistoragepoolbean.setPoolID(s);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 35, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    /**
     * Method index 36. Passes the primitive boolean to setPrimordial. getPrimordial at index 1
     * reads it back, and false there can also mean a failure that was only recorded.
     */
    public void setPrimordial(boolean flag)
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 36, ejsdeployedsupport);
            dmssistoragepoolbean.setPrimordial(flag);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 36, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    /**
     * Method index 37. Forwards the String to the bean's setRedundancy. Nothing here validates its
     * content.
     */
    public void setRedundancy(String s)
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 37, ejsdeployedsupport);
            dmssistoragepoolbean.setRedundancy(s);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 37, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    /**
     * Method index 38. Passes the primitive long to setRemainingManagedSpace.
     * getRemainingManagedSpace at index 28 reads it, where 0 is also the value returned after a
     * recorded failure.
     */
    public void setRemainingManagedSpace(long l)
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 38, ejsdeployedsupport);
            dmssistoragepoolbean.setRemainingManagedSpace(l);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 38, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    /**
     * Method index 39. Forwards the String to setStatus, the setter paired with getStatus at index
     * 22.
     */
    public void setStatus(String s)
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 39, ejsdeployedsupport);
            dmssistoragepoolbean.setStatus(s);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 39, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    /**
     * Method index 40, the highest index in this class. Forwards the Long as given, including
     * null, which this wrapper does not check. The value is read back through getTotalManagedSpace
     * at index 15.
     */
    public void setTotalManagedSpace(Long totalmanagedspace)
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIStoragePoolBean dmssistoragepoolbean = (DMSSIStoragePoolBean)container.preInvoke(this, 40, ejsdeployedsupport);
            dmssistoragepoolbean.setTotalManagedSpace(totalmanagedspace);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                // postInvoke gets index 40 here too. If a new method is added, its preInvoke and
                // postInvoke calls must likewise carry one shared number.
                container.postInvoke(this, 40, ejsdeployedsupport);
            }
            catch(RemoteException postinvokeexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(postinvokeexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }
}
