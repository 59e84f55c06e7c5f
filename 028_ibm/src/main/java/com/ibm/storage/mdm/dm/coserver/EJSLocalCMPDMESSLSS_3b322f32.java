/*
 * Exposes the DMESSLSSLocal operations locally by forwarding each one to a DMESSLSSBean that the
 * inherited container returns from preInvoke. Every method follows the same sequence. It borrows
 * an EJSDeployedSupport from the container and calls preInvoke with the method's fixed index. It
 * then invokes the bean method with the caller's arguments unchanged. Finally, in nested finally
 * blocks, it calls postInvoke with the same index and hands the support object back. Failures from
 * preInvoke, the bean or postInvoke are recorded on the support object; only
 * getAttributes(String[], HashMap) declares and rethrows a checked exception. The inherited
 * container field is the only state the methods share, and each call keeps its support object and
 * result in locals.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import javax.management.AttributeNotFoundException;

/**
 * Local wrapper that forwards each call to the DMESSLSS bean, bracketed by the
 * container's preInvoke/postInvoke using the method's index.
 */
public class EJSLocalCMPDMESSLSS_3b322f32
   extends EJSLocalWrapper
    implements DMESSLSSLocal
{
    //--------------------------------------------------------------
    // Method 1
    //--------------------------------------------------------------

    public boolean update(Vector keyvec, String equipClass)
    {

        // A support object is taken from the container for this one call. It carries the exception
        // state recorded by the catch blocks through to postInvoke, and the innermost finally
        // hands it back on every path out of the method.
        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // false is what update returns if the bean call does not complete normally and
        // setUncheckedLocalException returns rather than throws. A caller therefore cannot tell
        // that case apart from the bean answering false.
        boolean _EJS_result = false;

        // preInvoke is inside the try, so if it fails, the catch blocks and the finally that calls
        // postInvoke still run. postInvoke with index 0 is reached even when the bean method was
        // never entered.
        try
        {
            // Index 0 identifies update to the container and must equal the index passed to
            // postInvoke below. keyvec and equipClass reach the bean exactly as given, with no
            // null or empty check here. The (boolean) cast is an identity conversion on the bean's
            // boolean result.
            _EJS_result = (boolean) ((DMESSLSSBean)
                    this.container.preInvoke(this, 0, _EJS_s)).update(keyvec, equipClass);
        }
        catch (RemoteException ex)
        {
            // RemoteException is caught before Throwable because Java rejects a catch for a
            // subclass placed after its superclass. Both branches record the failure in the same
            // way, so the split only keeps the types distinct.
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            // Any other failure is recorded here instead of leaving this block directly. That
            // includes an Error, or a ClassCastException if preInvoke returns something that is
            // not a DMESSLSSBean.
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            // postInvoke has its own try so that a RemoteException from it is recorded like a bean
            // failure. The inner finally still returns the support object even if postInvoke
            // fails.
            try
            {
                // postInvoke sees the support object after any catch block has recorded a failure
                // on it, because a finally runs only after the matching catch has finished.
                // Reordering these blocks would hand postInvoke an object without that record.
                this.container.postInvoke(this, 0, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                // Handing the support object back is the last step because postInvoke still uses
                // it. It sits in the innermost finally so that it also runs when postInvoke throws
                // something other than RemoteException.
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Reached only when nothing escaped the blocks above. The value is either the bean's
        // answer or the false set before the try.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 2
    //--------------------------------------------------------------

    public boolean getPrimordial()
    {

        // Same borrow, preInvoke, call, postInvoke and hand-back sequence as update, with index 1
        // in both container calls.
        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        boolean _EJS_result = false;

        try
        {
            // Index 1 pairs with the postInvoke call below; every method in this class keeps its
            // two indices equal. The header number minus one gives the index, here 2 - 1 = 1.
            _EJS_result = (boolean) ((DMESSLSSBean)
                    this.container.preInvoke(this, 1, _EJS_s)).getPrimordial();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 1, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // As in update, false here is either the bean's value or the untouched default left by a
        // recorded failure that did not throw.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 3
    //--------------------------------------------------------------

    public com.ibm.cim.CIMObjectPath getCIMObjectPath()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null stays the result if the bean call does not finish normally and the recorded failure
        // is not thrown. A null return can therefore mean either failure or a null from the bean.
        com.ibm.cim.CIMObjectPath _EJS_result = null;

        try
        {
            // Index 2 belongs to getCIMObjectPath, which returns a com.ibm.cim.CIMObjectPath. It
            // is a separate method from getCimObjectPath at index 19, which returns a String; the
            // names differ only in letter case, so each keeps its own index.
            _EJS_result = (com.ibm.cim.CIMObjectPath) ((DMESSLSSBean)
                    this.container.preInvoke(this, 2, _EJS_s)).getCIMObjectPath();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 2, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // The CIMObjectPath reference from the bean is returned without further handling in this
        // wrapper.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 4
    //--------------------------------------------------------------

    public DMStorageControllerLocal getDmstoragecontroller()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null is the fallback controller reference, so callers should expect null both when the
        // bean has none and after a recorded failure that did not throw.
        DMStorageControllerLocal _EJS_result = null;

        try
        {
            // Index 3. The DMStorageControllerLocal the bean returns is passed straight back; this
            // wrapper neither wraps nor checks it.
            _EJS_result = (DMStorageControllerLocal) ((DMESSLSSBean)
                    this.container.preInvoke(this, 3, _EJS_s)).getDmstoragecontroller();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 3, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's controller reference or the initial null, depending on whether the
        // bean call completed.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 5
    //--------------------------------------------------------------

    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getAttributes(String[] requiredAtt, java.util.HashMap
                                                AttIDList)
            throws AttributeNotFoundException
    {

        // getAttributes(String[], HashMap) is the only method here with a declared checked
        // exception. It uses the same borrow and return of the support object as the rest.
        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // Stays null if the bean call fails with anything other than AttributeNotFoundException
        // and that failure is recorded without being thrown.
        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt _EJS_result = null;

        try
        {
            // Index 4 distinguishes this overload from the no-argument getAttributes at index 32.
            // The container receives only the number, not the name or parameter list. requiredAtt
            // and AttIDList are forwarded as given, so null or empty inputs are left to the bean.
            _EJS_result = (com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt) ((DMESSLSSBean)
                    this.container.preInvoke(this, 4, _EJS_s)).getAttributes(requiredAtt, AttIDList);
        }
        catch (AttributeNotFoundException ex)
        {
            // AttributeNotFoundException is caught first so that the RemoteException and Throwable
            // branches cannot absorb it. It is recorded with setCheckedException rather than
            // setUncheckedLocalException, keeping it apart from the unchecked failures recorded
            // elsewhere.
            _EJS_s.setCheckedException(ex);
            // Rethrowing the same exception object delivers the bean's exception to the caller. On
            // its way out, the finally below still runs postInvoke with index 4 and returns the
            // support object.
            throw ex;
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            // Unchecked failures of this method go through the same recording path as every other
            // method; only the declared checked exception is rethrown explicitly.
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 4, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Skipped when AttributeNotFoundException was rethrown. Otherwise the value is the bean's
        // HashtableResultExt or the initial null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 6
    //--------------------------------------------------------------

    public float getCapacity()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // 0.0F is the fallback. A capacity of zero seen by the caller may be the bean's value or a
        // recorded failure that did not throw.
        float _EJS_result = 0.0F;

        try
        {
            // Index 5. The (float) cast is an identity conversion on the bean's float result.
            _EJS_result = (float) ((DMESSLSSBean)
                    this.container.preInvoke(this, 5, _EJS_s)).getCapacity();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 5, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's capacity or 0.0F; no unit conversion happens in this wrapper.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 7
    //--------------------------------------------------------------

    public float getFree()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // Same 0.0F fallback as getCapacity, with the same ambiguity between a real zero and a
        // recorded failure.
        float _EJS_result = 0.0F;

        try
        {
            // Index 6 pairs with postInvoke below. Header number 7 minus one gives 6.
            _EJS_result = (float) ((DMESSLSSBean)
                    this.container.preInvoke(this, 6, _EJS_s)).getFree();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 6, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's free value unchanged or the initial 0.0F.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 8
    //--------------------------------------------------------------

    public int getVolumes()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // 0 is the fallback count, returned when the bean call does not complete and the recorded
        // failure does not throw.
        int _EJS_result = 0;

        try
        {
            // Index 7. The (int) cast is an identity conversion on the bean's int result.
            _EJS_result = (int) ((DMESSLSSBean)
                    this.container.preInvoke(this, 7, _EJS_s)).getVolumes();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 7, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's volume count or the initial 0.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 9
    //--------------------------------------------------------------

    public Integer getDataRedDefault()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // The Integer getters from here to getPackageRedMin use null as their fallback. A null
        // return can therefore come from the bean or from a recorded failure, and unboxing it
        // would throw NullPointerException.
        Integer _EJS_result = null;

        try
        {
            // Index 8 opens the run of Integer getters, which use consecutive indices 8 through
            // 17.
            _EJS_result = (Integer) ((DMESSLSSBean)
                    this.container.preInvoke(this, 8, _EJS_s)).getDataRedDefault();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 8, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's Integer, which may itself be null, or the initial null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 10
    //--------------------------------------------------------------

    public Integer getDataRedMax()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback, as for every Integer getter in this class.
        Integer _EJS_result = null;

        try
        {
            // Index 9; header number 10 minus one.
            _EJS_result = (Integer) ((DMESSLSSBean)
                    this.container.preInvoke(this, 9, _EJS_s)).getDataRedMax();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 9, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's value or null unchanged.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 11
    //--------------------------------------------------------------

    public Integer getDataRedMin()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback; unboxing the result without a null check can throw NullPointerException.
        Integer _EJS_result = null;

        try
        {
            // Index 10 pairs with the postInvoke call below.
            _EJS_result = (Integer) ((DMESSLSSBean)
                    this.container.preInvoke(this, 10, _EJS_s)).getDataRedMin();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 10, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's value or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 12
    //--------------------------------------------------------------

    public Integer getDeltaResDefault()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback, shared with the other Integer getters.
        Integer _EJS_result = null;

        try
        {
            // Index 11; header number 12 minus one.
            _EJS_result = (Integer) ((DMESSLSSBean)
                    this.container.preInvoke(this, 11, _EJS_s)).getDeltaResDefault();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 11, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's value or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 13
    //--------------------------------------------------------------

    public Integer getDeltaResMax()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback. A caller cannot tell a missing value from a recorded failure that did not
        // throw.
        Integer _EJS_result = null;

        try
        {
            // Index 12 pairs with the postInvoke call below.
            _EJS_result = (Integer) ((DMESSLSSBean)
                    this.container.preInvoke(this, 12, _EJS_s)).getDeltaResMax();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 12, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's value or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 14
    //--------------------------------------------------------------

    public Integer getDeltaResMin()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback, as for the neighbouring getters.
        Integer _EJS_result = null;

        try
        {
            // Index 13; header number 14 minus one.
            _EJS_result = (Integer) ((DMESSLSSBean)
                    this.container.preInvoke(this, 13, _EJS_s)).getDeltaResMin();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 13, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's value or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 15
    //--------------------------------------------------------------

    public Integer getElementType()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback for the element type.
        Integer _EJS_result = null;

        try
        {
            // Index 14. The Integer cast adds no conversion because the bean already returns
            // Integer.
            _EJS_result = (Integer) ((DMESSLSSBean)
                    this.container.preInvoke(this, 14, _EJS_s)).getElementType();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 14, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's value or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 16
    //--------------------------------------------------------------

    public Integer getPackageRedDefault()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback, as for the other Integer getters.
        Integer _EJS_result = null;

        try
        {
            // Index 15; header number 16 minus one.
            _EJS_result = (Integer) ((DMESSLSSBean)
                    this.container.preInvoke(this, 15, _EJS_s)).getPackageRedDefault();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 15, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's value or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 17
    //--------------------------------------------------------------

    public Integer getPackageRedMax()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback.
        Integer _EJS_result = null;

        try
        {
            // Index 16 pairs with the postInvoke call below.
            _EJS_result = (Integer) ((DMESSLSSBean)
                    this.container.preInvoke(this, 16, _EJS_s)).getPackageRedMax();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 16, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's value or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 18
    //--------------------------------------------------------------

    public Integer getPackageRedMin()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback for the last Integer getter in the run.
        Integer _EJS_result = null;

        try
        {
            // Index 17 closes the Integer getters that started at index 8.
            _EJS_result = (Integer) ((DMESSLSSBean)
                    this.container.preInvoke(this, 17, _EJS_s)).getPackageRedMin();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 17, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's value or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 19
    //--------------------------------------------------------------

    public Long getTotalManagedSpace()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // Unlike getRemainingManagedSpace, which returns a primitive long with fallback 0L, this
        // getter returns a boxed Long and falls back to null.
        Long _EJS_result = null;

        try
        {
            // Index 18. The Long result is passed back without unboxing, so a null from the bean
            // reaches the caller as null.
            _EJS_result = (Long) ((DMESSLSSBean)
                    this.container.preInvoke(this, 18, _EJS_s)).getTotalManagedSpace();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 18, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's Long or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 20
    //--------------------------------------------------------------

    public String getCimObjectPath()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // The String getters from here to getPoolID all fall back to null.
        String _EJS_result = null;

        try
        {
            // Index 19 is the String-returning getCimObjectPath. It is a separate method from
            // getCIMObjectPath at index 2, which returns an object path.
            _EJS_result = (String) ((DMESSLSSBean)
                    this.container.preInvoke(this, 19, _EJS_s)).getCimObjectPath();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 19, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's String or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 21
    //--------------------------------------------------------------

    public String getDmPrimaryKey()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback for the key string.
        String _EJS_result = null;

        try
        {
            // Index 20; header number 21 minus one.
            _EJS_result = (String) ((DMESSLSSBean)
                    this.container.preInvoke(this, 20, _EJS_s)).getDmPrimaryKey();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 20, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's String or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 22
    //--------------------------------------------------------------

    public String getBasedon()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback.
        String _EJS_result = null;

        try
        {
            // Index 21 pairs with postInvoke below; setBasedon uses a different index, 38.
            _EJS_result = (String) ((DMESSLSSBean)
                    this.container.preInvoke(this, 21, _EJS_s)).getBasedon();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 21, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's String or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 23
    //--------------------------------------------------------------

    public String getLss()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback.
        String _EJS_result = null;

        try
        {
            // Index 22 for the getter; setLss uses index 39, so a getter and its setter never
            // share an index.
            _EJS_result = (String) ((DMESSLSSBean)
                    this.container.preInvoke(this, 22, _EJS_s)).getLss();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 22, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's String or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 24
    //--------------------------------------------------------------

    public String getRankID()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback.
        String _EJS_result = null;

        try
        {
            // Index 23; header number 24 minus one.
            _EJS_result = (String) ((DMESSLSSBean)
                    this.container.preInvoke(this, 23, _EJS_s)).getRankID();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 23, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's String or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 25
    //--------------------------------------------------------------

    public String getRedundancy()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback.
        String _EJS_result = null;

        try
        {
            // Index 24 for the getter; setRedundancy uses index 48.
            _EJS_result = (String) ((DMESSLSSBean)
                    this.container.preInvoke(this, 24, _EJS_s)).getRedundancy();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 24, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's String or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 26
    //--------------------------------------------------------------

    public String getStatus()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback, so a null status may come from the bean or from a recorded failure that
        // did not throw.
        String _EJS_result = null;

        try
        {
            // Index 25 for the getter; setStatus uses index 50.
            _EJS_result = (String) ((DMESSLSSBean)
                    this.container.preInvoke(this, 25, _EJS_s)).getStatus();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 25, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's String or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 27
    //--------------------------------------------------------------

    public String getStoragetype()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback.
        String _EJS_result = null;

        try
        {
            // Index 26 for the getter; setStoragetype uses index 40.
            _EJS_result = (String) ((DMESSLSSBean)
                    this.container.preInvoke(this, 26, _EJS_s)).getStoragetype();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 26, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's String or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 28
    //--------------------------------------------------------------

    public String getCapabilitiesElementName()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback.
        String _EJS_result = null;

        try
        {
            // Index 27. This getter has no setter of the same name; the closest write path shown
            // is setCapabilities at index 41, which takes a CIMInstance rather than a String.
            _EJS_result = (String) ((DMESSLSSBean)
                    this.container.preInvoke(this, 27, _EJS_s)).getCapabilitiesElementName();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 27, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's String or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 29
    //--------------------------------------------------------------

    public String getElementName()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback.
        String _EJS_result = null;

        try
        {
            // Index 28 for the getter; setElementName uses index 45.
            _EJS_result = (String) ((DMESSLSSBean)
                    this.container.preInvoke(this, 28, _EJS_s)).getElementName();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 28, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's String or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 30
    //--------------------------------------------------------------

    public String getPoolID()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback for the last String getter in the run.
        String _EJS_result = null;

        try
        {
            // Index 29 closes the String getters that started at index 19; setPoolID uses index
            // 46.
            _EJS_result = (String) ((DMESSLSSBean)
                    this.container.preInvoke(this, 29, _EJS_s)).getPoolID();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 29, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's String or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 31
    //--------------------------------------------------------------

    public Collection getDmphysicalpackage()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback. Callers that iterate the result without a null check rely on the bean
        // returning a collection and on failures being thrown.
        Collection _EJS_result = null;

        try
        {
            // Index 30. The bean's Collection is returned as the same reference, with no copy made
            // in this wrapper.
            _EJS_result = (Collection) ((DMESSLSSBean)
                    this.container.preInvoke(this, 30, _EJS_s)).getDmphysicalpackage();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 30, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's Collection or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 32
    //--------------------------------------------------------------

    public Collection getDmvolume()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback, as for getDmphysicalpackage.
        Collection _EJS_result = null;

        try
        {
            // Index 31. The Collection reference from the bean is passed straight through.
            _EJS_result = (Collection) ((DMESSLSSBean)
                    this.container.preInvoke(this, 31, _EJS_s)).getDmvolume();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 31, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's Collection or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 33
    //--------------------------------------------------------------

    public Hashtable getAttributes()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback for the no-argument attribute table.
        Hashtable _EJS_result = null;

        try
        {
            // Index 32 is the no-argument getAttributes. It is distinct from
            // getAttributes(String[], HashMap) at index 4, and unlike that overload it declares no
            // checked exception.
            _EJS_result = (Hashtable) ((DMESSLSSBean)
                    this.container.preInvoke(this, 32, _EJS_s)).getAttributes();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 32, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's Hashtable or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 34
    //--------------------------------------------------------------

    public java.util.List getDependentObjects()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback.
        java.util.List _EJS_result = null;

        try
        {
            // Index 33. The bean's List is returned as the same reference.
            _EJS_result = (java.util.List) ((DMESSLSSBean)
                    this.container.preInvoke(this, 33, _EJS_s)).getDependentObjects();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 33, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's List or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 35
    //--------------------------------------------------------------

    public Vector getAttributeIDs()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // null fallback.
        Vector _EJS_result = null;

        try
        {
            // Index 34; header number 35 minus one.
            _EJS_result = (Vector) ((DMESSLSSBean)
                    this.container.preInvoke(this, 34, _EJS_s)).getAttributeIDs();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 34, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's Vector or null.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 36
    //--------------------------------------------------------------

    public long getRemainingManagedSpace()
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);
        // 0L is the fallback. This primitive long getter can never return null, unlike the boxed
        // getTotalManagedSpace.
        long _EJS_result = 0L;

        try
        {
            // Index 35 for the getter; setRemainingManagedSpace uses index 49.
            _EJS_result = (long) ((DMESSLSSBean)
                    this.container.preInvoke(this, 35, _EJS_s)).getRemainingManagedSpace();
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                this.container.postInvoke(this, 35, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
        // Returns the bean's long or 0L.
        return _EJS_result;
    }

    //--------------------------------------------------------------
    // Method 37
    //--------------------------------------------------------------

    public void setCimObjectPath(String cimObjectPath)
    {

        // The setters from here on return nothing, so there is no result local. A recorded failure
        // that is not thrown leaves the caller with no sign that the value was not stored.
        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);

        // preInvoke is called with index 36 and the argument goes to the bean as given; a null
        // cimObjectPath is not rejected here.
        try
        {
            ((DMESSLSSBean)
                    this.container.preInvoke(this, 36, _EJS_s)).setCimObjectPath(cimObjectPath);
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                // postInvoke still runs with index 36 after a failed set, matching the preInvoke
                // above.
                this.container.postInvoke(this, 36, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
    }

    //--------------------------------------------------------------
    // Method 38
    //--------------------------------------------------------------

    public void addVol(DMESSVOLLocal dmESSVOL)
    {

        // Same sequence as the setters, for adding a volume instead of replacing a field.
        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);

        // Index 37. dmESSVOL is forwarded without a null check, so what happens on null is up to
        // the bean.
        try
        {
            ((DMESSLSSBean)
                    this.container.preInvoke(this, 37, _EJS_s)).addVol(dmESSVOL);
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                // Index 37 again, matching preInvoke, whether or not addVol completed.
                this.container.postInvoke(this, 37, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
    }

    //--------------------------------------------------------------
    // Method 39
    //--------------------------------------------------------------

    public void setBasedon(String basedon)
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);

        // Index 38 is the setter paired with getBasedon at index 21.
        try
        {
            ((DMESSLSSBean)
                    this.container.preInvoke(this, 38, _EJS_s)).setBasedon(basedon);
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                // Runs with index 38 even when the set failed.
                this.container.postInvoke(this, 38, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
    }

    //--------------------------------------------------------------
    // Method 40
    //--------------------------------------------------------------

    public void setLss(String lss)
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);

        // Index 39 is the setter paired with getLss at index 22; lss is forwarded unchanged.
        try
        {
            ((DMESSLSSBean)
                    this.container.preInvoke(this, 39, _EJS_s)).setLss(lss);
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                // Same index 39 as preInvoke above.
                this.container.postInvoke(this, 39, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
    }

    //--------------------------------------------------------------
    // Method 41
    //--------------------------------------------------------------

    public void setStoragetype(String storageType)
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);

        // Index 40 is the setter paired with getStoragetype at index 26.
        try
        {
            ((DMESSLSSBean)
                    this.container.preInvoke(this, 40, _EJS_s)).setStoragetype(storageType);
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                // Same index 40 as preInvoke above.
                this.container.postInvoke(this, 40, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
    }

    //--------------------------------------------------------------
    // Method 42
    //--------------------------------------------------------------

    public void setCapabilities(com.ibm.cim.CIMInstance capabilities)
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);

        // Index 41. The CIMInstance is forwarded as the same reference, with no copy made here.
        try
        {
            ((DMESSLSSBean)
                    this.container.preInvoke(this, 41, _EJS_s)).setCapabilities(capabilities);
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                // Same index 41 as preInvoke above.
                this.container.postInvoke(this, 41, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
    }

    //--------------------------------------------------------------
    // Method 43
    //--------------------------------------------------------------

    public void setDmphysicalpackage(Collection PhysicalPackages)
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);

        // Index 42. The PhysicalPackages collection is passed to the bean as the same reference,
        // so later changes by the caller to that collection are visible to whatever the bean
        // keeps.
        try
        {
            ((DMESSLSSBean)
                    this.container.preInvoke(this, 42, _EJS_s)).setDmphysicalpackage(PhysicalPackages);
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                // Same index 42 as preInvoke above.
                this.container.postInvoke(this, 42, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
    }

    //--------------------------------------------------------------
    // Method 44
    //--------------------------------------------------------------

    public void setDmstoragecontroller(DMStorageControllerLocal dmStorageController)
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);

        // Index 43 is the setter paired with getDmstoragecontroller at index 3; a null controller
        // reference is forwarded as null.
        try
        {
            ((DMESSLSSBean)
                    this.container.preInvoke(this, 43, _EJS_s)).setDmstoragecontroller(dmStorageController);
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                // Same index 43 as preInvoke above.
                this.container.postInvoke(this, 43, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
    }

    //--------------------------------------------------------------
    // Method 45
    //--------------------------------------------------------------

    public void setDmvolume(Collection DMESSVOLs)
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);

        // Index 44. The DMESSVOLs collection is forwarded as the same reference, as in
        // setDmphysicalpackage.
        try
        {
            ((DMESSLSSBean)
                    this.container.preInvoke(this, 44, _EJS_s)).setDmvolume(DMESSVOLs);
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                // Same index 44 as preInvoke above.
                this.container.postInvoke(this, 44, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
    }

    //--------------------------------------------------------------
    // Method 46
    //--------------------------------------------------------------

    public void setElementName(String elementName)
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);

        // Index 45 is the setter paired with getElementName at index 28.
        try
        {
            ((DMESSLSSBean)
                    this.container.preInvoke(this, 45, _EJS_s)).setElementName(elementName);
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                // Same index 45 as preInvoke above.
                this.container.postInvoke(this, 45, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
    }

    //--------------------------------------------------------------
    // Method 47
    //--------------------------------------------------------------

    public void setPoolID(String poolID)
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);

        // Index 46 is the setter paired with getPoolID at index 29.
        try
        {
            ((DMESSLSSBean)
                    this.container.preInvoke(this, 46, _EJS_s)).setPoolID(poolID);
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                // Same index 46 as preInvoke above.
                this.container.postInvoke(this, 46, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
    }

    //--------------------------------------------------------------
    // Method 48
    //--------------------------------------------------------------

    public void setPrimordial(boolean primordial)
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);

        // Index 47 is the setter paired with getPrimordial at index 1; the primitive boolean
        // cannot be null.
        try
        {
            ((DMESSLSSBean)
                    this.container.preInvoke(this, 47, _EJS_s)).setPrimordial(primordial);
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                // Same index 47 as preInvoke above.
                this.container.postInvoke(this, 47, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
    }

    //--------------------------------------------------------------
    // Method 49
    //--------------------------------------------------------------

    public void setRedundancy(String redundancy)
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);

        // Index 48 is the setter paired with getRedundancy at index 24.
        try
        {
            ((DMESSLSSBean)
                    this.container.preInvoke(this, 48, _EJS_s)).setRedundancy(redundancy);
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                // Same index 48 as preInvoke above.
                this.container.postInvoke(this, 48, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
    }

    //--------------------------------------------------------------
    // Method 50
    //--------------------------------------------------------------

    public void setRemainingManagedSpace(long remainingManagedSpace)
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);

        // Index 49. The primitive long is passed by value, so a null cannot arrive here, unlike
        // the boxed Long in setTotalManagedSpace.
        try
        {
            ((DMESSLSSBean)
                    this.container.preInvoke(this, 49, _EJS_s)).setRemainingManagedSpace(remainingManagedSpace);
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                // Same index 49 as preInvoke above.
                this.container.postInvoke(this, 49, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
    }

    //--------------------------------------------------------------
    // Method 51
    //--------------------------------------------------------------

    public void setStatus(String status)
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);

        // Index 50 is the setter paired with getStatus at index 25.
        try
        {
            ((DMESSLSSBean)
                    this.container.preInvoke(this, 50, _EJS_s)).setStatus(status);
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                // Same index 50 as preInvoke above.
                this.container.postInvoke(this, 50, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
    }

    //--------------------------------------------------------------
    // Method 52
    //--------------------------------------------------------------

    public void setTotalManagedSpace(Long totalManagedSpace)
    {

        EJSDeployedSupport _EJS_s = (EJSDeployedSupport) this.container.getEJSDeployedSupport
            (this);

        // Index 51 is the highest used. Starting from 0, that gives 52 distinct indices for the 52
        // methods here. The boxed Long may be null and is forwarded as is.
        try
        {
            ((DMESSLSSBean)
                    this.container.preInvoke(this, 51, _EJS_s)).setTotalManagedSpace(totalManagedSpace);
        }
        catch (RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable th)
        {
            _EJS_s.setUncheckedLocalException(th);
        }
        finally
        {
            try
            {
                // Same index 51 as preInvoke above; the support object is then handed back in the
                // inner finally.
                this.container.postInvoke(this, 51, _EJS_s);
            }
            catch (RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                this.container.putEJSDeployedSupport(_EJS_s);
            }
        }
    }

}
