/*
 * Exposes a local client view of a persistent bean by forwarding every interface method to a
 * DMFCPortBean instance obtained from the inherited container. Each method follows the same fixed
 * sequence: fetch a per-call EJSDeployedSupport object, call preInvoke with the method's own index
 * to get the bean, call the bean, record any exception on the support object, then call postInvoke
 * with the same index and finally hand the support object back with putEJSDeployedSupport. The
 * indices run from 0 to 24 without repeats, one per method. No state is kept on the wrapper itself
 * between calls; everything per call travels in the local support object.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

/**
 * Local wrapper that routes each call through the container's pre/post invoke
 * handling to the DMFCPortBean instance.
 */
public class EJSLocalCMPDMFCPort_3efd00be extends EJSLocalWrapper implements DMFCPortLocal {
    /**
     * Forwards the update call under method index 0. The wrapper passes the same Vector and String
     * references on to the bean and makes no copy of either itself.
     */
    public boolean update(java.util.Vector param0, java.lang.String param1) {
        // A fresh support object is fetched for this call and kept in a local, so concurrent calls
        // on the same wrapper never share one.
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        // Starts at false. If preInvoke or the bean call throws and postInvoke then returns
        // normally, this default is what the caller gets back.
        boolean retVal_ = false;
        DMFCPortBean beanRef = null;
        try
        {
            // The index passed here must equal the one given to postInvoke below, and the result
            // is cast to DMFCPortBean. A failed cast would be caught by the Throwable clause like
            // any other failure.
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            0,
                            s);

            retVal_ = beanRef.update(param0, param1);
        }
        catch (java.rmi.RemoteException ex)
        {
            // A RemoteException is recorded on the support object instead of being thrown from
            // here. What happens to it next is left to postInvoke.
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            // This clause catches every other failure, including runtime exceptions and errors
            // from the bean or from preInvoke. It handles them exactly like the RemoteException
            // above.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            // postInvoke runs in the outer finally, so it is reached whether the bean call
            // succeeded or any exception was recorded.
            try
            {
                container.postInvoke(this, 0, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                // A RemoteException from postInvoke itself is recorded on the same support object.
                // Any other exception from postInvoke leaves this method, after the inner finally
                // runs.
                s.setUncheckedLocalException(ex);
            }
            finally
            {
              // Sits in the innermost finally so the support object is handed back even when
              // postInvoke throws something other than a RemoteException.
              container.putEJSDeployedSupport(s);
            }
        }

        // Reached only when no exception escaped the finally blocks; it returns the bean's answer
        // or the false default.
        return retVal_;
    }

    /**
     * Uses index 1 for both preInvoke and postInvoke. It is a different method from
     * getCimObjectPath at index 6, which returns a String instead of a CIMObjectPath.
     */
    public com.ibm.cim.CIMObjectPath getCIMObjectPath() {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        // Stays null unless the bean call completes, so a null result can mean either a bean-side
        // null or a recorded failure.
        com.ibm.cim.CIMObjectPath retVal_ = null;
        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            1,
                            s);

            retVal_ = beanRef.getCIMObjectPath();
        }
        catch (java.rmi.RemoteException ex)
        {
            // Recorded, not thrown; the flow then falls through to postInvoke with index 1.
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
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
              // Handed back even if postInvoke fails, matching every other method in this class.
              container.putEJSDeployedSupport(s);
            }
        }

        return retVal_;
    }

    /**
     * Returns the bean's related processor-system local reference under index 2. The wrapper does
     * not inspect or wrap the returned object.
     */
    public DMSSIStorageProcessorSystemLocal getDmssistorageprocessorsystem() {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        DMSSIStorageProcessorSystemLocal retVal_ = null;
        DMFCPortBean beanRef = null;
        try
        {
            // Index 2 here pairs with postInvoke(this, 2, s) below; reordering or renumbering
            // methods means updating both numbers together.
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            2,
                            s);

            retVal_ = beanRef.getDmssistorageprocessorsystem();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            // Any failure leaves retVal_ at null, and the method still goes on to postInvoke.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
              container.putEJSDeployedSupport(s);
            }
        }

        return retVal_;
    }

    /**
     * Returns the bean's storage controller reference under index 3, with the same exception
     * recording and cleanup as the other getters.
     */
    public DMStorageControllerLocal getDmStorageController() {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        // Null default, returned unchanged if the bean call does not complete.
        DMStorageControllerLocal retVal_ = null;
        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            3,
                            s);

            retVal_ = beanRef.getDmStorageController();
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
                // Same index as the preInvoke call above.
                container.postInvoke(this, 3, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
              container.putEJSDeployedSupport(s);
            }
        }

        return retVal_;
    }

    /**
     * The only method here that declares a checked exception. It forwards the String array and
     * HashMap by reference under index 4, which distinguishes it from the no-argument
     * getAttributes at index 13.
     */
    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getAttributes(java.lang.String[] param0, java.util.HashMap param1)
                    throws javax.management.AttributeNotFoundException {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt retVal_ = null;
        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            4,
                            s);

            // The bean may throw AttributeNotFoundException. That exception is treated differently
            // from every other failure in this class.
            retVal_ = beanRef.getAttributes(param0, param1);
        }
        catch (javax.management.AttributeNotFoundException ex)
        {
            // The checked exception is marked as checked on the support object rather than as an
            // unchecked local exception.
            s.setCheckedException(ex);
            // Rethrown after being recorded, so the caller sees it directly; the finally block
            // still runs postInvoke and returns the support object before the exception
            // propagates.
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            // A RemoteException, like any other Throwable, is only recorded here and not rethrown
            // by this method.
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
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
              container.putEJSDeployedSupport(s);
            }
        }

        // Reached only on the non-rethrow paths, where retVal_ is either the bean's result or
        // null.
        return retVal_;
    }

    /**
     * Returns the bean's port type as a primitive int under index 5.
     */
    public int getPortType() {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        // A primitive cannot be null, so a failed call that is not rethrown returns 0, which a
        // caller cannot tell apart from a stored 0.
        int retVal_ = 0;
        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            5,
                            s);

            retVal_ = beanRef.getPortType();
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
                // Paired with index 5 in preInvoke.
                container.postInvoke(this, 5, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
              container.putEJSDeployedSupport(s);
            }
        }

        return retVal_;
    }

    /**
     * Returns the path as a String under index 6. It is separate from getCIMObjectPath at index 1.
     */
    public java.lang.String getCimObjectPath() {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        java.lang.String retVal_ = null;
        DMFCPortBean beanRef = null;
        try
        {
            // Index 6 here and in postInvoke below must stay identical.
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            6,
                            s);

            retVal_ = beanRef.getCimObjectPath();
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
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
              container.putEJSDeployedSupport(s);
            }
        }

        return retVal_;
    }

    /**
     * Returns the bean's key string under index 7; the wrapper neither parses nor validates it.
     */
    public java.lang.String getDmPrimaryKey() {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        // Null unless the bean call returns normally.
        java.lang.String retVal_ = null;
        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            7,
                            s);

            retVal_ = beanRef.getDmPrimaryKey();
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
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
              container.putEJSDeployedSupport(s);
            }
        }

        return retVal_;
    }

    /**
     * Forwards to getDeviceID under index 7 plus one, that is index 8, with the usual
     * record-then-postInvoke handling.
     */
    public java.lang.String getDeviceID() {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        java.lang.String retVal_ = null;
        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            8,
                            s);

            retVal_ = beanRef.getDeviceID();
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
                // Same index 8 as in preInvoke.
                container.postInvoke(this, 8, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
              container.putEJSDeployedSupport(s);
            }
        }

        return retVal_;
    }

    /**
     * Returns the bean's name under index 9.
     */
    public java.lang.String getName() {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        java.lang.String retVal_ = null;
        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            9,
                            s);

            retVal_ = beanRef.getName();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            // Failures are recorded and the null default is kept.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 9, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
              container.putEJSDeployedSupport(s);
            }
        }

        return retVal_;
    }

    /**
     * Returns the bean's permanent address string under index 10.
     */
    public java.lang.String getPermanentAddress() {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        java.lang.String retVal_ = null;
        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            10,
                            s);

            retVal_ = beanRef.getPermanentAddress();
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
                // Index 10 matches the preInvoke call for this method.
                container.postInvoke(this, 10, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
              container.putEJSDeployedSupport(s);
            }
        }

        return retVal_;
    }

    /**
     * Returns the bean's status string under index 11.
     */
    public java.lang.String getStatus() {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        java.lang.String retVal_ = null;
        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            11,
                            s);

            retVal_ = beanRef.getStatus();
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
                // Paired with preInvoke index 11.
                container.postInvoke(this, 11, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
              container.putEJSDeployedSupport(s);
            }
        }

        return retVal_;
    }

    /**
     * Returns the bean's system name under index 12.
     */
    public java.lang.String getSystemName() {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        java.lang.String retVal_ = null;
        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            12,
                            s);

            retVal_ = beanRef.getSystemName();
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
                // Index 12, matching preInvoke above.
                container.postInvoke(this, 12, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
              container.putEJSDeployedSupport(s);
            }
        }

        return retVal_;
    }

    /**
     * The no-argument overload at index 13, returning a Hashtable. It shares its name with the
     * index 4 method but takes a different dispatch index and has no checked exception.
     */
    public java.util.Hashtable getAttributes() {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        java.util.Hashtable retVal_ = null;
        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            13,
                            s);

            // The bean's Hashtable is returned as is; the wrapper itself makes no copy.
            retVal_ = beanRef.getAttributes();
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
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
              container.putEJSDeployedSupport(s);
            }
        }

        return retVal_;
    }

    /**
     * Returns the bean's list of dependent objects under index 14, passing the List reference
     * straight through.
     */
    public java.util.List getDependentObjects() {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        java.util.List retVal_ = null;
        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            14,
                            s);

            retVal_ = beanRef.getDependentObjects();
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
                // Same index 14 as in preInvoke.
                container.postInvoke(this, 14, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
              container.putEJSDeployedSupport(s);
            }
        }

        return retVal_;
    }

    /**
     * Returns the bean's attribute ID Vector under index 15, without copying it.
     */
    public java.util.Vector getAttributeIDs() {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        java.util.Vector retVal_ = null;
        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            15,
                            s);

            retVal_ = beanRef.getAttributeIDs();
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
                // Index 15, matching preInvoke above.
                container.postInvoke(this, 15, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
              container.putEJSDeployedSupport(s);
            }
        }

        return retVal_;
    }

    /**
     * The first of the setters, indices 16 to 24. They follow the getter pattern but have no
     * retVal_, so a successful return says only that no exception escaped postInvoke.
     */
    public void setCimObjectPath(java.lang.String param0) {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            16,
                            s);

            // The String is passed to the bean unchanged; no null or format check happens in the
            // wrapper.
            beanRef.setCimObjectPath(param0);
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
            catch(java.rmi.RemoteException ex)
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
     * Sets the device identifier under index 17.
     */
    public void setDeviceID(java.lang.String param0) {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            17,
                            s);

            beanRef.setDeviceID(param0);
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
                // Index 17, the same as in preInvoke.
                container.postInvoke(this, 17, s);
            }
            catch(java.rmi.RemoteException ex)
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
     * Passes a storage controller local reference to the bean under index 18. A null argument is
     * forwarded as is.
     */
    public void setDmStorageController(DMStorageControllerLocal param0) {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            18,
                            s);

            // The wrapper forwards the reference directly; what the bean does with it is up to the
            // bean.
            beanRef.setDmStorageController(param0);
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
            catch(java.rmi.RemoteException ex)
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
     * Passes a processor-system local reference to the bean under index 19, unchecked.
     */
    public void setDmssistorageprocessorsystem(DMSSIStorageProcessorSystemLocal param0) {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            19,
                            s);

            beanRef.setDmssistorageprocessorsystem(param0);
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
                // Paired with preInvoke index 19.
                container.postInvoke(this, 19, s);
            }
            catch(java.rmi.RemoteException ex)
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
     * Sets the name under index 20.
     */
    public void setName(java.lang.String param0) {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            20,
                            s);

            beanRef.setName(param0);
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
                // Same index 20 as above.
                container.postInvoke(this, 20, s);
            }
            catch(java.rmi.RemoteException ex)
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
     * Sets the permanent address under index 21.
     */
    public void setPermanentAddress(java.lang.String param0) {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            21,
                            s);

            beanRef.setPermanentAddress(param0);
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
                // Index 21, matching preInvoke.
                container.postInvoke(this, 21, s);
            }
            catch(java.rmi.RemoteException ex)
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
     * Forwards the primitive port type under index 22. Any int value, including negatives, passes
     * through since the wrapper applies no range check.
     */
    public void setPortType(int param0) {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            22,
                            s);

            beanRef.setPortType(param0);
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
                // Index 22, the same as in preInvoke.
                container.postInvoke(this, 22, s);
            }
            catch(java.rmi.RemoteException ex)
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
     * Sets the status string under index 23.
     */
    public void setStatus(java.lang.String param0) {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            23,
                            s);

            beanRef.setStatus(param0);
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
                // Paired with preInvoke index 23.
                container.postInvoke(this, 23, s);
            }
            catch(java.rmi.RemoteException ex)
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
     * The last forwarded method, under index 24, the highest index used in this class.
     */
    public void setSystemName(java.lang.String param0) {
        EJSDeployedSupport s =
        container.getEJSDeployedSupport(this);


        DMFCPortBean beanRef = null;
        try
        {
            beanRef = (DMFCPortBean)container.preInvoke(
                            this,
                            24,
                            s);

            beanRef.setSystemName(param0);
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
                // Index 24 here must stay equal to the one in preInvoke.
                container.postInvoke(this, 24, s);
            }
            catch(java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
              // As in every method, the support object is handed back last, after postInvoke, even
              // if postInvoke fails.
              container.putEJSDeployedSupport(s);
            }
        }
    }
}
