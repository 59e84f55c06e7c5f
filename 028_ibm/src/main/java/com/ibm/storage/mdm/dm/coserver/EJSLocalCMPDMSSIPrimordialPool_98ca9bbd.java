/*
 * Lets local callers run the DMSSIPrimordialPoolLocal operations through the EJB container on a
 * DMSSIPrimordialPoolBean instance. Every method follows the same sequence. It borrows an
 * EJSDeployedSupport object, calls preInvoke with the method's own index to get the bean, and
 * calls the matching bean method. It then calls postInvoke with that same index and hands the
 * support object back through putEJSDeployedSupport. Failures from preInvoke or the bean are
 * passed to the support object instead of being rethrown here; the one exception is
 * AttributeNotFoundException from the array-taking getAttributes, which is both recorded and
 * rethrown. The indices run from 0 to 40, one per method, and the container field used throughout
 * is inherited rather than declared in this class.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.ejs.container.EJSWrapperBase;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.management.AttributeNotFoundException;

/**
 * Declares no fields of its own; each call works only with the inherited container and the
 * EJSDeployedSupport it borrows for that call. The integer given to preInvoke and postInvoke is
 * different for every method and identical in the two calls of one method, so that pairing must be
 * kept when methods are added, removed or reordered.
 */
public class EJSLocalCMPDMSSIPrimordialPool_98ca9bbd extends EJSLocalWrapper
          implements DMSSIPrimordialPoolLocal
{
    // Local interface methods; each one is wrapped in the container's pre/post invoke

    public boolean update
        (Vector vector, String str)
    {
        // Borrowed before the try block so the outer finally can hand this same object back, even
        // when preInvoke itself is what fails.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        // Starts at false; if preInvoke or the bean call throws, the assignment below never
        // happens and false is what this method returns, unless one of the container calls in the
        // finally block throws first.
        boolean result = false;
        try
        {
            // Index 0 ties this call to the postInvoke below. The object preInvoke returns is cast
            // to the bean class and given the vector and string exactly as received, and its
            // boolean answer becomes the result.
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 0, s);
            result = beanRef.update(vector,str);
        }
        catch (java.rmi.RemoteException ex)
        {
            // RemoteException is caught ahead of Throwable but handled in exactly the same way;
            // this method does not rethrow it itself, it only passes it to s.
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            // Catches everything else that preInvoke or the bean can throw, runtime exceptions and
            // errors included, and passes it to s the same way, so nothing escapes from the try
            // block directly.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // Runs whether the bean call succeeded or not, and must use the same index as
                // preInvoke so the container sees the two calls as one invocation.
                container.postInvoke(this, 0, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                // Only a RemoteException from postInvoke is caught here; any other throwable
                // leaves the method, but only after the inner finally below has run.
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // Sits in an inner finally so the support object is returned on every path,
                // including an unexpected throwable from postInvoke. It must come after
                // postInvoke, because postInvoke is still given s.
                container.putEJSDeployedSupport(s);
            }
        }

        // Reached only after both finally blocks finish, so the caller gets either the bean's
        // answer or the false default.
        return result;
    }

    /**
     * Index 1, with the same wrapping as update but no arguments. Because the primitive result
     * defaults to false, a failed bean call and a bean that answers false give the same return
     * value. The setter that pairs with it is setPrimordial under index 36.
     */
    public boolean getPrimordial()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        boolean result = false;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 1, s);
            result = beanRef.getPrimordial();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 2. Returns the bean's CIMObjectPath object, while getCimObjectPath under index 16
     * returns a String; the two names differ only in letter case, so check the return type when
     * choosing one. The result stays null if preInvoke or the bean call throws.
     */
    public CIMObjectPath getCIMObjectPath()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        CIMObjectPath result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 2, s);
            result = beanRef.getCIMObjectPath();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 3. Passes back the DMStorageControllerLocal reference exactly as the bean returned it;
     * setDmstoragecontroller under index 32 is the matching setter. A null result can mean either
     * that the bean returned null or that the call failed before assignment.
     */
    public DMStorageControllerLocal getDmstoragecontroller()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        DMStorageControllerLocal result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 3, s);
            result = beanRef.getDmstoragecontroller();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 4, and the only method here that declares a checked exception. The name array and the
     * map go to the bean untouched; this wrapper neither checks them for null nor copies them.
     */
    public HashtableResultExt getAttributes
        (String[] attributeNames, HashMap map) throws AttributeNotFoundException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        HashtableResultExt result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 4, s);
            result = beanRef.getAttributes(attributeNames,map);
        }
        catch (AttributeNotFoundException ex)
        {
            // Java requires this catch to come before the Throwable catch. It is the one path that
            // uses setCheckedException instead of setUncheckedLocalException, so
            // AttributeNotFoundException stays distinct from other failures.
            s.setCheckedException(ex);
            // Rethrown so the caller receives the checked exception. The finally block still runs
            // postInvoke with index 4 and returns s before the exception leaves the method.
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        // Null here means either that the bean itself returned null or that the call failed with
        // something other than AttributeNotFoundException. That exception never reaches this line,
        // because it is rethrown above.
        return result;
    }

    /**
     * Index 5. The Integer comes straight from the bean; null is returned both when the bean gives
     * null and when the call throws, so callers cannot tell these cases apart from the value
     * alone.
     */
    public Integer getDataRedDefault()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Integer result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 5, s);
            result = beanRef.getDataRedDefault();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 5, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 6. With the Default and Min getters under indices 5 and 7, this forms one of three
     * triples (DataRed, DeltaRes, PackageRed). Each value is read in its own container invocation,
     * so reading one whole triple costs three preInvoke and postInvoke pairs.
     */
    public Integer getDataRedMax()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Integer result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 6, s);
            result = beanRef.getDataRedMax();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 6, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 7. The value passes through unchanged; nothing here compares it with the Max or
     * Default values, so any ordering among the three is whatever the bean supplies.
     */
    public Integer getDataRedMin()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Integer result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 7, s);
            result = beanRef.getDataRedMin();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 7, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 8. This is the first getter of the DeltaRes triple; like the DataRed getters, it
     * returns the bean's Integer or the null default.
     */
    public Integer getDeltaResDefault()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Integer result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 8, s);
            result = beanRef.getDeltaResDefault();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 8, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 9. Same pass-through as the other Integer getters, so a null return covers both a null
     * from the bean and a failed invocation.
     */
    public Integer getDeltaResMax()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Integer result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 9, s);
            result = beanRef.getDeltaResMax();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 9, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 10, the last of the DeltaRes triple. The value is returned exactly as the bean
     * computed it, with no bounds applied here.
     */
    public Integer getDeltaResMin()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Integer result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 10, s);
            result = beanRef.getDeltaResMin();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 10, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 11. Returns the bean's Integer unchanged. This wrapper has no matching setter, so the
     * value can only be read through this interface.
     */
    public Integer getElementType()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Integer result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 11, s);
            result = beanRef.getElementType();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 11, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 12. This starts the PackageRed triple, which is read the same way as the DataRed and
     * DeltaRes ones, one invocation per value.
     */
    public Integer getPackageRedDefault()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Integer result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 12, s);
            result = beanRef.getPackageRedDefault();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 12, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 13. Returns the bean's Integer, or null if preInvoke or the bean call throws.
     */
    public Integer getPackageRedMax()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Integer result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 13, s);
            result = beanRef.getPackageRedMax();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 13, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 14, the last Integer getter. As with the others, no relation to the Max or Default
     * values is enforced here.
     */
    public Integer getPackageRedMin()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Integer result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 14, s);
            result = beanRef.getPackageRedMin();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 14, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 15. Returns a boxed Long, unlike getRemainingManagedSpace, which returns a primitive
     * long.
     */
    public Long getTotalManagedSpace()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        // Null rather than 0L because the return type is boxed: a failed call here returns null,
        // while a failed call to getRemainingManagedSpace returns 0.
        Long result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 15, s);
            result = beanRef.getTotalManagedSpace();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 15, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 16. Returns the String form held by the bean, which is set through setCimObjectPath
     * under index 29. Do not confuse it with getCIMObjectPath under index 2, which returns an
     * object.
     */
    public String getCimObjectPath()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 16, s);
            result = beanRef.getCimObjectPath();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 16, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 17. Returns the bean's key string as is. There is no setter for it among these
     * methods, so local callers can only read it.
     */
    public String getDmPrimaryKey()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 17, s);
            result = beanRef.getDmPrimaryKey();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 17, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 18. The bean returns a String here, while the only related setter, setCapabilities
     * under index 30, takes a whole CIMInstance. This wrapper does no conversion between the two.
     */
    public String getCapabilitiesElementName()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 18, s);
            result = beanRef.getCapabilitiesElementName();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 18, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 19, read counterpart of setElementName under index 34. The result stays null if the
     * invocation fails.
     */
    public String getElementName()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 19, s);
            result = beanRef.getElementName();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 19, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 20, read counterpart of setPoolID under index 35. The String is returned exactly as
     * the bean holds it.
     */
    public String getPoolID()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 20, s);
            result = beanRef.getPoolID();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 20, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 21, read counterpart of setRedundancy under index 37. Note that the redundancy ranges
     * come from separate Integer getters, not from this string.
     */
    public String getRedundancy()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 21, s);
            result = beanRef.getRedundancy();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 21, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 22, read counterpart of setStatus under index 39. A null result may mean no status or
     * a failed invocation.
     */
    public String getStatus()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 22, s);
            result = beanRef.getStatus();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 22, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 23. The Collection is handed back as the bean returned it; this wrapper makes no copy,
     * and setDmphysicalpackage under index 31 is the matching setter.
     */
    public Collection getDmphysicalpackage()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Collection result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 23, s);
            result = beanRef.getDmphysicalpackage();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 23, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 24. Same pass-through of a Collection as getDmphysicalpackage, paired with setDmvolume
     * under index 33.
     */
    public Collection getDmvolume()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Collection result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 24, s);
            result = beanRef.getDmvolume();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 24, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 25. Unlike the overload under index 4, it takes no arguments, declares no checked
     * exception and returns a Hashtable instead of HashtableResultExt. Any failure, including a
     * missing attribute, ends in a null result here, not an exception from this method.
     */
    public Hashtable getAttributes()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Hashtable result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 25, s);
            result = beanRef.getAttributes();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 25, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 26. Returns the bean's List unchanged, or null if the invocation fails.
     */
    public List getDependentObjects()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        List result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 26, s);
            result = beanRef.getDependentObjects();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 26, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 27. Returns the bean's Vector of IDs as is. It is a separate invocation from either
     * getAttributes overload, so the IDs and values are not read in one call.
     */
    public Vector getAttributeIDs()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Vector result = null;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 27, s);
            result = beanRef.getAttributeIDs();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 27, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 28. The only getter besides getPrimordial with a primitive return type, which matters
     * for how failure shows up.
     */
    public long getRemainingManagedSpace()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        // Initialised to 0L because a primitive cannot be null, so a bean call that throws makes
        // this method return 0, the same as a bean reporting no remaining space.
        long result = 0L;
        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 28, s);
            result = beanRef.getRemainingManagedSpace();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 28, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 29. Setters keep no result variable, so a failed bean call leaves nothing in the
     * return value; the only record of it is what was passed to s.
     */
    public void setCimObjectPath
        (String cimObjectPath)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 29, s);
            beanRef.setCimObjectPath(cimObjectPath);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 29, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 30. Passes the CIMInstance straight to the bean; this wrapper neither checks it for
     * null nor reads it.
     */
    public void setCapabilities
        (CIMInstance capabilities)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 30, s);
            beanRef.setCapabilities(capabilities);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 30, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 31. The Collection reference is given to the bean without a copy, so later changes the
     * caller makes to it are not isolated by this wrapper.
     */
    public void setDmphysicalpackage
        (Collection collection)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 31, s);
            beanRef.setDmphysicalpackage(collection);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 31, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 32. Hands the DMStorageControllerLocal reference to the bean as is; a null argument is
     * passed on unchanged.
     */
    public void setDmstoragecontroller
        (DMStorageControllerLocal dmstoragecontroller)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 32, s);
            beanRef.setDmstoragecontroller(dmstoragecontroller);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 32, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 33, write counterpart of getDmvolume. Like setDmphysicalpackage, it passes the
     * caller's Collection reference directly.
     */
    public void setDmvolume
        (Collection collection)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 33, s);
            beanRef.setDmvolume(collection);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 33, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 34. Passes the name string to the bean unchanged; any validation would have to happen
     * in the bean.
     */
    public void setElementName
        (String elementName)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 34, s);
            beanRef.setElementName(elementName);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 34, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 35. Passes the pool ID string to the bean with no checks here.
     */
    public void setPoolID
        (String poolID)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 35, s);
            beanRef.setPoolID(poolID);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 35, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 36, write counterpart of getPrimordial. The primitive boolean means a null value can
     * never be passed in.
     */
    public void setPrimordial
        (boolean primordial)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 36, s);
            beanRef.setPrimordial(primordial);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 36, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 37. Passes the redundancy string to the bean unchanged; the Integer range getters have
     * no setters in this wrapper.
     */
    public void setRedundancy
        (String redundancy)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 37, s);
            beanRef.setRedundancy(redundancy);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 37, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 38. Takes a primitive long, so unlike setTotalManagedSpace it cannot pass null to the
     * bean.
     */
    public void setRemainingManagedSpace
        (long remainingManagedSpace)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 38, s);
            beanRef.setRemainingManagedSpace(remainingManagedSpace);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 38, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 39. Passes the status string straight to the bean; failures are only reported through
     * s.
     */
    public void setStatus
        (String status)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 39, s);
            beanRef.setStatus(status);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 39, s);
            }
            catch (java.rmi.RemoteException ex)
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
     * Index 40, the last and highest index used here. It takes a boxed Long, so a null argument
     * reaches the bean unchanged, in contrast to the primitive setRemainingManagedSpace.
     */
    public void setTotalManagedSpace
        (Long totalManagedSpace)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMSSIPrimordialPoolBean beanRef = (DMSSIPrimordialPoolBean)container.preInvoke(this, 40, s);
            beanRef.setTotalManagedSpace(totalManagedSpace);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 40, s);
            }
            catch (java.rmi.RemoteException ex)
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
