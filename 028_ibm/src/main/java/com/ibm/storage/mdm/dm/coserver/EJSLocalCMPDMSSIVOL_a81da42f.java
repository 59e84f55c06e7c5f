/*
 * Forwards each call on this local interface to a DMSSIVOLBean that the inherited container
 * supplies, so the container can act before and after every bean method. Every method has one
 * shape: borrow an EJSDeployedSupport, call preInvoke with that method's fixed index to get the
 * bean, call the bean, then in finally call postInvoke with the same index and hand the support
 * object back with putEJSDeployedSupport. Indexes run from 0 to 30 and no two methods share one.
 * The catch blocks record failures on the support object instead of rethrowing them, except
 * AttributeNotFoundException from the two-argument getAttributes.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.management.AttributeNotFoundException;

/**
 * Local wrapper that routes each call through the EJB container to a DMSSIVOLBean.
 */
public class EJSLocalCMPDMSSIVOL_a81da42f extends EJSLocalWrapper implements DMSSIVOLLocal
{


    /**
     * Index 0 identifies update to the container; the result is whatever the bean's update returns
     * when it completes normally.
     */
    public boolean update(Vector param0, String param1)
    {
        // The support object is taken before the try so the finally block can still pass it to
        // postInvoke and return it when preInvoke itself fails.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // ___result starts at false so the return has a value when the try block is left through
        // one of the catch blocks.
        boolean ___result = false;
        try
        {
            DMSSIVOLBean beanRef = null;
            // preInvoke yields the bean instance chosen for this call; if it is not a
            // DMSSIVOLBean, the ClassCastException lands in the Throwable catch below.
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 0, s);
            ___result = beanRef.update(param0, param1);
        }
        catch (RemoteException ex)
        {
            // RemoteException is checked, so catching it here means preInvoke or the bean method
            // declares it; update declares no RemoteException, so it is recorded on the support
            // object, not rethrown as is.
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            // Any other failure, including runtime exceptions and errors from the bean, is
            // recorded the same way.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // postInvoke receives the same index 0 and support object as preInvoke; changing
                // the number in one call without the other would make the pair disagree.
                container.postInvoke(this, 0, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // The nested finally hands the support object back even when postInvoke throws
                // something other than RemoteException; without it that path would never return
                // the object.
                container.putEJSDeployedSupport(s);
            }
        }
        // Returns the bean's answer, or the initial false if the bean call did not complete and
        // control still reached this line.
        return ___result;
    }


    /**
     * Reads the assigned flag through index 1; a caught failure leaves the default false, which
     * looks the same as a real false answer.
     */
    public boolean getIsAssigned()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        boolean ___result = false;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 1, s);
            ___result = beanRef.getIsAssigned();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 2 returns the path as a CIMObjectPath object, unlike getCimObjectPath at index 12,
     * which returns a String; the names differ only in letter case, so choose by return type.
     */
    public CIMObjectPath getCIMObjectPath()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // null is also the fallback after a caught failure, so callers cannot tell a failed call
        // from a bean that returned null.
        CIMObjectPath ___result = null;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 2, s);
            ___result = beanRef.getCIMObjectPath();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 3 hands back the related DMSSILocal reference exactly as the bean returns it; the
     * wrapper does no lookup of its own.
     */
    public DMSSILocal getDmssi()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMSSILocal ___result = null;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 3, s);
            ___result = beanRef.getDmssi();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 4 reads the storage pool relation; setDmstoragepool at index 25 is the write side.
     */
    public DMStoragePoolLocal getDmstoragepool()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        DMStoragePoolLocal ___result = null;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 4, s);
            ___result = beanRef.getDmstoragepool();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * The only method here whose bean call declares a checked exception; index 5 keeps it apart
     * from the no-argument getAttributes at index 19, so the two overloads never share an index.
     */
    public HashtableResultExt getAttributes(String[] param0, HashMap param1) throws AttributeNotFoundException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        HashtableResultExt ___result = null;
        try
        {
            DMSSIVOLBean beanRef = null;
            // preInvoke at index 5 runs before the bean sees the arguments; the wrapper checks
            // neither the name array nor the map, so null or empty values reach the bean
            // unchanged.
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 5, s);
            ___result = beanRef.getAttributes(param0, param1);
        }
        catch (AttributeNotFoundException ex)
        {
            // setCheckedException records this as a declared failure before it is rethrown; the
            // finally block below still runs postInvoke and returns the support object.
            s.setCheckedException(ex);
            // Java requires this catch to come before the Throwable catch; without it the
            // exception would only be recorded like the others and the method would fall through
            // to return null.
            throw ex;
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        // Returns null both when the bean returned null and when a recorded failure let control
        // reach this line.
        return ___result;
    }


    /**
     * Index 6; the default 0.0F doubles as the failure value, so a zero capacity cannot be told
     * apart from a failed call here.
     */
    public float getCapacity()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        float ___result = 0.0F;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 6, s);
            ___result = beanRef.getCapacity();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 7 reads the value that setDataRedundancy writes at index 24; 0 is both the default and
     * the fallback.
     */
    public int getDataRedundancy()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        int ___result = 0;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 7, s);
            ___result = beanRef.getDataRedundancy();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 8 passes the bean's int through unchanged; this wrapper gives the status codes no
     * meaning of its own.
     */
    public int getEnabledStatus()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        int ___result = 0;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 8, s);
            ___result = beanRef.getEnabledStatus();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 9 is the read side of setNameFormat at index 29.
     */
    public int getNameFormat()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        int ___result = 0;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 9, s);
            ___result = beanRef.getNameFormat();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 10, paired with setPackageRedundancy at index 30.
     */
    public int getPackageRedundancy()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        int ___result = 0;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 10, s);
            ___result = beanRef.getPackageRedundancy();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 11; like getEnabledStatus, it yields 0 when the bean call fails and the failure is
     * only recorded.
     */
    public int getRequestedStatus()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        int ___result = 0;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 11, s);
            ___result = beanRef.getRequestedStatus();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 12 returns the String form, which setCimObjectPath at index 22 writes; the
     * CIMObjectPath-typed accessor at index 2 has no setter in this wrapper.
     */
    public String getCimObjectPath()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String ___result = null;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 12, s);
            ___result = beanRef.getCimObjectPath();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 13; the key string comes straight from the bean, and this wrapper exposes no setter
     * for it.
     */
    public String getDmPrimaryKey()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String ___result = null;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 13, s);
            ___result = beanRef.getDmPrimaryKey();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 14; read-only through this wrapper, as no setter for the device ID is exposed.
     */
    public String getDeviceID()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String ___result = null;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 14, s);
            ___result = beanRef.getDeviceID();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 15, also read-only through this wrapper.
     */
    public String getSystemName()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String ___result = null;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 15, s);
            ___result = beanRef.getSystemName();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 16 reads what setElementName at index 26 writes.
     */
    public String getElementName()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String ___result = null;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 16, s);
            ___result = beanRef.getElementName();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 17 pairs with setName at index 28; a null result means either a stored null or a
     * failed call.
     */
    public String getName()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String ___result = null;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 17, s);
            ___result = beanRef.getName();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 18 returns the units string; it is a separate call from getCapacity, so the two values
     * come from two distinct preInvoke and postInvoke rounds.
     */
    public String getUnits()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String ___result = null;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 18, s);
            ___result = beanRef.getUnits();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 19, the no-argument overload; unlike index 5 it declares no checked exception, so
     * every failure is only recorded.
     */
    public Hashtable getAttributes()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // The Hashtable is returned exactly as the bean gives it; the wrapper does not copy it.
        Hashtable ___result = null;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 19, s);
            ___result = beanRef.getAttributes();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 20 returns the bean's List unchanged, with whatever element types the bean puts in it.
     */
    public List getDependentObjects()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        List ___result = null;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 20, s);
            ___result = beanRef.getDependentObjects();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 21 returns a raw Vector, so callers cast the elements themselves.
     */
    public Vector getAttributeIDs()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Vector ___result = null;
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 21, s);
            ___result = beanRef.getAttributeIDs();
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
        return ___result;
    }


    /**
     * Index 22 begins the void setters, which keep no result variable; when a failure is only
     * recorded, the caller gets no sign that the value was not stored.
     */
    public void setCimObjectPath(String param0)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 22, s);
            beanRef.setCimObjectPath(param0);
        }
        catch (RemoteException ex)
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
                // postInvoke sits in finally, so it runs for index 22 whether or not the bean's
                // setter succeeded.
                container.postInvoke(this, 22, s);
            }
            catch (RemoteException ex)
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
     * Index 23 passes the DMSSILocal reference to the bean, null included, with no check in the
     * wrapper.
     */
    public void setDmssi(DMSSILocal param0)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 23, s);
            beanRef.setDmssi(param0);
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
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
     * Index 24; the int goes to the bean as given, as this wrapper applies no range check.
     */
    public void setDataRedundancy(int param0)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 24, s);
            beanRef.setDataRedundancy(param0);
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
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
     * Index 25 sets the storage pool relation that getDmstoragepool reads at index 4.
     */
    public void setDmstoragepool(DMStoragePoolLocal param0)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 25, s);
            beanRef.setDmstoragepool(param0);
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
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
     * Index 26 forwards the element name unchanged.
     */
    public void setElementName(String param0)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 26, s);
            beanRef.setElementName(param0);
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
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
     * Index 27, the write side of getIsAssigned at index 1.
     */
    public void setIsAssigned(boolean param0)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 27, s);
            beanRef.setIsAssigned(param0);
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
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
     * Index 28; a null name is forwarded unchanged.
     */
    public void setName(String param0)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 28, s);
            beanRef.setName(param0);
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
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
     * Index 29; the format code is forwarded without any interpretation here.
     */
    public void setNameFormat(int param0)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 29, s);
            beanRef.setNameFormat(param0);
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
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
     * Index 30 is the highest used here; each method's preInvoke and postInvoke share one number,
     * and no two methods use the same one.
     */
    public void setPackageRedundancy(int param0)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            DMSSIVOLBean beanRef = null;
            beanRef = (DMSSIVOLBean)container.preInvoke(this, 30, s);
            beanRef.setPackageRedundancy(param0);
        }
        catch (RemoteException ex)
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
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // As in every method here, the support object is handed back last, after
                // postInvoke for index 30 has run or failed.
                container.putEJSDeployedSupport(s);
            }
        }
    }


}
