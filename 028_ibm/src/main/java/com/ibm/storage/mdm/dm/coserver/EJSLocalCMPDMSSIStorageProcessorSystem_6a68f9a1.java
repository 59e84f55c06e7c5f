/*
 * Wraps a bean behind a local interface so that each call goes through the EJB container. Each
 * public method takes an EJSDeployedSupport from the inherited container. It calls preInvoke with
 * a fixed method index to get the bean instance and passes its arguments straight to the bean
 * method of the same name. Then, in nested finally blocks, it calls postInvoke with the same index
 * and returns the support object. The indexes run from 0 to 14, one per method in declaration
 * order. Failures are handed to the support object instead of being rethrown, except for the
 * AttributeNotFoundException of getAttributes(String[], HashMap).
 */
package com.ibm.storage.mdm.dm.coserver;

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
 * Has no fields of its own, and every method opens and closes its own support object, so calls
 * share no per-call data through this wrapper.
 */
public class EJSLocalCMPDMSSIStorageProcessorSystem_6a68f9a1 extends EJSLocalWrapper
    implements DMSSIStorageProcessorSystemLocal
{

    /**
     * Index 0; passes the vector and string to the bean's update and returns its boolean. The
     * result starts as false, so a failure that is only recorded comes back as false, and the
     * caller cannot tell it from a bean that returned false.
     */
    public boolean update(Vector vector, String s)
    {
        // Taken before the try so that the finally blocks can pass it to postInvoke and then to
        // putEJSDeployedSupport, even when preInvoke itself throws.
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        boolean flag;
        flag = false;
        try
        {
            // preInvoke gets this wrapper, the index and the support object, and its result is
            // cast to the bean class. A ClassCastException from that cast falls into the Throwable
            // catch below.
            DMSSIStorageProcessorSystemBean dmssistorageprocessorsystembean = (DMSSIStorageProcessorSystemBean)container.preInvoke(this, 0, ejsdeployedsupport);
            boolean flag1 = dmssistorageprocessorsystembean.update(vector, s);
            // Set from a temporary so that flag changes only after the bean call has returned
            // normally.
            flag = flag1;
        }
        catch(RemoteException remoteexception)
        {
            // Caught apart from Throwable but handled the same way: the exception goes to the
            // support object and is not rethrown here, so whether the caller sees it depends on
            // setUncheckedLocalException.
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            // Takes every other exception and Error, including runtime exceptions thrown by the
            // bean, and handles them the same way.
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            // postInvoke runs whether or not the bean call succeeded, and it must receive the same
            // index as preInvoke, here 0. A RemoteException it throws is recorded like a bean
            // failure.
            try
            {
                container.postInvoke(this, 0, ejsdeployedsupport);
            }
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                // In the innermost finally so that the support object goes back to the container
                // even if postInvoke throws something other than a RemoteException.
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        // Reached only when neither a handler nor postInvoke threw; false here can mean the bean
        // call never completed.
        return flag;
    }

    /**
     * Index 1; returns the bean's CIMObjectPath object. This is separate from getCimObjectPath
     * below, which uses index 4 and returns a String.
     */
    public CIMObjectPath getCIMObjectPath()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        CIMObjectPath cimobjectpath;
        cimobjectpath = null;
        try
        {
            // Index 1 here and in postInvoke below; changing one without the other breaks the
            // pairing the container relies on.
            DMSSIStorageProcessorSystemBean dmssistorageprocessorsystembean = (DMSSIStorageProcessorSystemBean)container.preInvoke(this, 1, ejsdeployedsupport);
            CIMObjectPath cimobjectpath1 = dmssistorageprocessorsystembean.getCIMObjectPath();
            cimobjectpath = cimobjectpath1;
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
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        // Null either because the bean returned null or because a recorded failure left the
        // initial value in place.
        return cimobjectpath;
    }

    /**
     * Index 2; returns the related DMSSILocal reference the bean holds, or null after a recorded
     * failure.
     */
    public DMSSILocal getDmssi()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        DMSSILocal dmssilocal;
        dmssilocal = null;
        try
        {
            DMSSIStorageProcessorSystemBean dmssistorageprocessorsystembean = (DMSSIStorageProcessorSystemBean)container.preInvoke(this, 2, ejsdeployedsupport);
            DMSSILocal dmssilocal1 = dmssistorageprocessorsystembean.getDmssi();
            dmssilocal = dmssilocal1;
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
                // Index 2 again, matching the preInvoke call above.
                container.postInvoke(this, 2, ejsdeployedsupport);
            }
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return dmssilocal;
    }

    /**
     * Index 3; the only method in this wrapper that declares a checked exception. It passes the
     * name array and the map to the bean and lets an AttributeNotFoundException reach the caller
     * instead of swallowing it.
     */
    public HashtableResultExt getAttributes(String as[], HashMap hashmap)
        throws AttributeNotFoundException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        HashtableResultExt hashtableresultext;
        hashtableresultext = null;
        try
        {
            DMSSIStorageProcessorSystemBean dmssistorageprocessorsystembean = (DMSSIStorageProcessorSystemBean)container.preInvoke(this, 3, ejsdeployedsupport);
            HashtableResultExt hashtableresultext1 = dmssistorageprocessorsystembean.getAttributes(as, hashmap);
            hashtableresultext = hashtableresultext1;
        }
        catch(AttributeNotFoundException attributenotfoundexception)
        {
            // Recorded as a checked exception before the rethrow, and on that path the finally
            // block still runs postInvoke and returns the support object.
            ejsdeployedsupport.setCheckedException(attributenotfoundexception);
            throw attributenotfoundexception;
        }
        catch(RemoteException remoteexception)
        {
            // Placed after the AttributeNotFoundException catch, so only other failures get the
            // unchecked handling and a null result.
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
                // Same index 3 as preInvoke, run on normal return, after a recorded failure and on
                // the rethrow path alike.
                container.postInvoke(this, 3, ejsdeployedsupport);
            }
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return hashtableresultext;
    }

    /**
     * Index 4; returns the bean's String form of the object path, unlike getCIMObjectPath, which
     * uses index 1 and returns an object.
     */
    public String getCimObjectPath()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        String s;
        s = null;
        try
        {
            DMSSIStorageProcessorSystemBean dmssistorageprocessorsystembean = (DMSSIStorageProcessorSystemBean)container.preInvoke(this, 4, ejsdeployedsupport);
            String s1 = dmssistorageprocessorsystembean.getCimObjectPath();
            s = s1;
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
                container.postInvoke(this, 4, ejsdeployedsupport);
            }
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return s;
    }

    /**
     * Index 5; returns the bean's primary key string, or null after a recorded failure.
     */
    public String getDmPrimaryKey()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        String s;
        s = null;
        try
        {
            DMSSIStorageProcessorSystemBean dmssistorageprocessorsystembean = (DMSSIStorageProcessorSystemBean)container.preInvoke(this, 5, ejsdeployedsupport);
            String s1 = dmssistorageprocessorsystembean.getDmPrimaryKey();
            s = s1;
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
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return s;
    }

    /**
     * Index 6; returns the string from the bean's getName.
     */
    public String getName()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        String s;
        s = null;
        try
        {
            DMSSIStorageProcessorSystemBean dmssistorageprocessorsystembean = (DMSSIStorageProcessorSystemBean)container.preInvoke(this, 6, ejsdeployedsupport);
            String s1 = dmssistorageprocessorsystembean.getName();
            s = s1;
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
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return s;
    }

    /**
     * Index 7; returns the Collection reference the bean gives back, with no wrapping or copying
     * in this method.
     */
    public Collection getDmfcport()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Collection collection;
        collection = null;
        try
        {
            DMSSIStorageProcessorSystemBean dmssistorageprocessorsystembean = (DMSSIStorageProcessorSystemBean)container.preInvoke(this, 7, ejsdeployedsupport);
            Collection collection1 = dmssistorageprocessorsystembean.getDmfcport();
            collection = collection1;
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
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return collection;
    }

    /**
     * No-argument overload of getAttributes under index 8, separate from the two-argument form at
     * index 3. It returns a plain Hashtable and declares no checked exception, so every failure
     * only yields null.
     */
    public Hashtable getAttributes()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Hashtable hashtable;
        hashtable = null;
        try
        {
            DMSSIStorageProcessorSystemBean dmssistorageprocessorsystembean = (DMSSIStorageProcessorSystemBean)container.preInvoke(this, 8, ejsdeployedsupport);
            Hashtable hashtable1 = dmssistorageprocessorsystembean.getAttributes();
            hashtable = hashtable1;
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
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return hashtable;
    }

    /**
     * Index 9; returns the bean's List of dependent objects, or null after a recorded failure.
     */
    public List getDependentObjects()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        List list;
        list = null;
        try
        {
            DMSSIStorageProcessorSystemBean dmssistorageprocessorsystembean = (DMSSIStorageProcessorSystemBean)container.preInvoke(this, 9, ejsdeployedsupport);
            List list1 = dmssistorageprocessorsystembean.getDependentObjects();
            list = list1;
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
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return list;
    }

    /**
     * Index 10; returns the bean's Vector of attribute IDs, or null after a recorded failure.
     */
    public Vector getAttributeIDs()
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Vector vector;
        vector = null;
        try
        {
            DMSSIStorageProcessorSystemBean dmssistorageprocessorsystembean = (DMSSIStorageProcessorSystemBean)container.preInvoke(this, 10, ejsdeployedsupport);
            Vector vector1 = dmssistorageprocessorsystembean.getAttributeIDs();
            vector = vector1;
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
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return vector;
    }

    /**
     * Indexes 11 to 14 are setters with the same pattern and no result. If the bean call fails,
     * the failure is only recorded, so the caller gets no sign that the value was not stored
     * unless setUncheckedLocalException throws.
     */
    public void setCimObjectPath(String s)
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIStorageProcessorSystemBean dmssistorageprocessorsystembean = (DMSSIStorageProcessorSystemBean)container.preInvoke(this, 11, ejsdeployedsupport);
            // The string goes to the bean unchanged; this wrapper does no checking of it.
            dmssistorageprocessorsystembean.setCimObjectPath(s);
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
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    /**
     * Index 12; the collection reference goes to the bean's setDmfcport as it is.
     */
    public void setDmfcport(Collection collection)
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIStorageProcessorSystemBean dmssistorageprocessorsystembean = (DMSSIStorageProcessorSystemBean)container.preInvoke(this, 12, ejsdeployedsupport);
            dmssistorageprocessorsystembean.setDmfcport(collection);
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
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    /**
     * Index 13; the DMSSILocal reference goes to the bean's setDmssi unchanged.
     */
    public void setDmssi(DMSSILocal dmssilocal)
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIStorageProcessorSystemBean dmssistorageprocessorsystembean = (DMSSIStorageProcessorSystemBean)container.preInvoke(this, 13, ejsdeployedsupport);
            dmssistorageprocessorsystembean.setDmssi(dmssilocal);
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
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    /**
     * Index 14, the last in the 0 to 14 run this wrapper uses.
     */
    public void setName(String s)
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIStorageProcessorSystemBean dmssistorageprocessorsystembean = (DMSSIStorageProcessorSystemBean)container.preInvoke(this, 14, ejsdeployedsupport);
            dmssistorageprocessorsystembean.setName(s);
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
                // Must stay 14 to match the preInvoke call above.
                container.postInvoke(this, 14, ejsdeployedsupport);
            }
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                // As in every method here, the support object is returned only after postInvoke
                // has run.
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }
}
