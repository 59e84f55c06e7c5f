/*
 * Forwards each call on the DMSFSLocal interface to a bean instance that the EJB container
 * supplies, and adds no logic of its own beyond that wrapping. Every public method follows the
 * same sequence. It borrows an EJSDeployedSupport from the container, then calls preInvoke with a
 * fixed method index to get the bean. It delegates the call, calls postInvoke with the same index,
 * and finally hands the support object back. The indexes run from 0 for update to 37 for
 * setDmstoragepool, one per method, so each method's preInvoke and postInvoke must agree. Failures
 * are recorded on the support object instead of being thrown. The one exception is
 * AttributeNotFoundException from the two-argument getAttributes, which is recorded and then
 * rethrown.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;

import javax.management.AttributeNotFoundException;

/**
 * Declares no fields of its own. Each call depends only on the inherited container reference and
 * on the support object it borrows for that call, so calls share no state through this class.
 */
public class EJSLocalCMPDMSFS_3b898a04 extends EJSLocalWrapper implements DMSFSLocal {
    /** update(Vector, String) ***/
    public boolean update(java.util.Vector p0, java.lang.String p1) {
        // Declared outside the try so that the catch and finally blocks can reach it. It is
        // assigned before the try starts, so neither block ever sees it unassigned.
        EJSDeployedSupport s = null;
        // Starts as false. If the bean call throws and nothing rethrows, this false is the value
        // the method returns.
        boolean ejs_result = false;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        // Borrowed before the try. If this call fails, the finally block never runs, so
        // putEJSDeployedSupport is never called with an object that was not handed out.
        s = container.getEJSDeployedSupport(this);
        try {
            // Index 0 names update to the container. preInvoke returns the bean instance, and the
            // cast to DMSFSBean turns the call below into a plain Java call with no further
            // container step.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 0, s);

            // The Vector and the String are passed on exactly as received. This wrapper does no
            // null or empty check, so such inputs reach the bean unchanged.
            ejs_result = (boolean) ejs_local_ref.update(p0, p1);
        } // try
        catch (java.rmi.RemoteException ex) {
            // A RemoteException is not rethrown here. It is stored on s so that postInvoke can act
            // on it.
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            // Any other failure, including runtime exceptions and errors, is stored the same way.
            // Control then continues into the finally block instead of leaving the method.
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                // Must use the same index as the preInvoke above, so that the container closes the
                // same call slot it opened.
                container.postInvoke(this, 0, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                // A RemoteException raised by postInvoke itself is also only recorded. Any other
                // exception from postInvoke leaves the method, but only after the inner finally
                // has run.
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                // Runs on every path, including a throw from postInvoke, so the support object
                // goes back to the container once per call.
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        // Reached only when no exception has left the method. After a recorded failure, it still
        // holds the initial false.
        return ejs_result;
    } // update(Vector, String)

    /** isOfType1750() ***/
    public boolean isOfType1750() {
        EJSDeployedSupport s = null;
        // Defaults to false. A caller gets false either from the bean or from a failure that was
        // only recorded on s.
        boolean ejs_result = false;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 1. The matching postInvoke below also passes 1.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 1, s);

            // The boolean comes entirely from the bean. The wrapper adds no check of its own.
            ejs_result = ejs_local_ref.isOfType1750();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 1, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // isOfType1750()

    /** isOfType2105() ***/
    public boolean isOfType2105() {
        EJSDeployedSupport s = null;
        // Same default as the other type checks: false when the bean call fails and the failure is
        // only recorded.
        boolean ejs_result = false;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 2. Changing this number without changing the postInvoke argument would pair the
            // wrong pre- and post-invoke calls.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 2, s);

            ejs_result = ejs_local_ref.isOfType2105();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                // Closes slot 2, even when the bean call above threw, because the finally block
                // runs after either catch.
                container.postInvoke(this, 2, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // isOfType2105()

    /** isOfType2107() ***/
    public boolean isOfType2107() {
        EJSDeployedSupport s = null;
        boolean ejs_result = false;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 3 for both container calls in this method.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 3, s);

            ejs_result = ejs_local_ref.isOfType2107();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                // Still runs if isOfType2107 on the bean threw, since both catches complete
                // normally before this finally.
                container.postInvoke(this, 3, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // isOfType2107()

    /** isOfTypeESS() ***/
    public boolean isOfTypeESS() {
        EJSDeployedSupport s = null;
        boolean ejs_result = false;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 4. The result is whatever the bean reports, or false after a recorded failure.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 4, s);

            ejs_result = ejs_local_ref.isOfTypeESS();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 4, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                // Hands the support object back even if postInvoke for slot 4 threw something
                // other than a RemoteException.
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // isOfTypeESS()

    /** isOfTypeFAStT() ***/
    public boolean isOfTypeFAStT() {
        EJSDeployedSupport s = null;
        boolean ejs_result = false;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 5, shared with the postInvoke call below.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 5, s);

            ejs_result = ejs_local_ref.isOfTypeFAStT();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 5, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        // Returns the bean's answer, or the initial false if the call failed and was only
        // recorded.
        return ejs_result;
    } // isOfTypeFAStT()

    /** isOfTypeSVC() ***/
    public boolean isOfTypeSVC() {
        EJSDeployedSupport s = null;
        boolean ejs_result = false;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 6, the last of the type checks. The getters that follow continue the numbering
            // from 7.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 6, s);

            ejs_result = ejs_local_ref.isOfTypeSVC();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                // Uses 6 again so the container ends the call it started for this method.
                container.postInvoke(this, 6, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // isOfTypeSVC()

    /** getCIMObjectPath() ***/
    public CIMObjectPath getCIMObjectPath() {
        EJSDeployedSupport s = null;
        // Stays null when the bean throws. A caller can therefore get null either from the bean
        // itself or from a recorded failure.
        CIMObjectPath ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 7. This is separate from getCimObjectPath at slot 11, which returns a String
            // instead of a CIMObjectPath.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 7, s);

            ejs_result = ejs_local_ref.getCIMObjectPath();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 7, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getCIMObjectPath()

    /** getAttributes(java.lang.String[], java.util.HashMap) ***/
    public HashtableResultExt getAttributes(java.lang.String[] p0, java.util.HashMap p1) throws AttributeNotFoundException {
        EJSDeployedSupport s = null;
        // Holds the bean's HashtableResultExt. It stays null only if the bean call fails with
        // something other than AttributeNotFoundException.
        HashtableResultExt ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 8, used only by this two-argument overload of getAttributes.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 8, s);

            // The name array and the map are both handed to the bean unchanged. Neither is checked
            // or copied here.
            ejs_result = ejs_local_ref.getAttributes(p0, p1);
        } // try
        catch (javax.management.AttributeNotFoundException ex) {
            // Recorded with setCheckedException rather than setUncheckedLocalException, so the
            // support object knows this failure belongs to the method's declared contract.
            s.setCheckedException(ex);
            // The rethrow still runs the finally block. postInvoke and putEJSDeployedSupport
            // therefore both finish before the exception reaches the caller.
            throw ex;
        } // catch
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            // Anything else the bean throws, including a runtime exception, is only recorded. In
            // that case the method can still return null.
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 8, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getAttributes(java.lang.String[], java.util.HashMap)

    /** getEnabledStatus() ***/
    public int getEnabledStatus() {
        EJSDeployedSupport s = null;
        // An int result that starts at 0. A recorded failure returns 0, the same value the bean
        // itself might return as a status.
        int ejs_result = 0;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 9. The returned status is passed back unchanged, with no range check.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 9, s);

            ejs_result = ejs_local_ref.getEnabledStatus();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 9, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getEnabledStatus()

    /** getRequestedStatus() ***/
    public int getRequestedStatus() {
        EJSDeployedSupport s = null;
        int ejs_result = 0;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 10. It is read independently of getEnabledStatus, so the two values come from
            // separate container calls.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 10, s);

            ejs_result = ejs_local_ref.getRequestedStatus();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                // Must stay 10 to match the preInvoke above.
                container.postInvoke(this, 10, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getRequestedStatus()

    /** getCimObjectPath() ***/
    public String getCimObjectPath() {
        EJSDeployedSupport s = null;
        // A null here can mean the bean returned null or the call failed and was only recorded.
        String ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 11, the String form of the object path. It is distinct from slot 7, which
            // returns a CIMObjectPath.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 11, s);

            ejs_result = ejs_local_ref.getCimObjectPath();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 11, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getCimObjectPath()

    /** getDmPrimaryKey() ***/
    public String getDmPrimaryKey() {
        EJSDeployedSupport s = null;
        String ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 12. The key is returned as the bean gives it.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 12, s);

            ejs_result = ejs_local_ref.getDmPrimaryKey();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 12, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                // Hands the support object back on every path out of getDmPrimaryKey.
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getDmPrimaryKey()

    /** getCimom() ***/
    public String getCimom() {
        EJSDeployedSupport s = null;
        String ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 13.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 13, s);

            // The String comes straight from the bean, with no trimming or checking in this
            // wrapper.
            ejs_result = ejs_local_ref.getCimom();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 13, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getCimom()

    /** getElementName() ***/
    public String getElementName() {
        EJSDeployedSupport s = null;
        String ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 14. Like the other String getters, it returns null after a recorded failure.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 14, s);

            ejs_result = ejs_local_ref.getElementName();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 14, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getElementName()

    /** getIpAddress() ***/
    public String getIpAddress() {
        EJSDeployedSupport s = null;
        String ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 15. The value is passed through as the bean's String, and this wrapper does no
            // format check.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 15, s);

            ejs_result = ejs_local_ref.getIpAddress();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                // Closes slot 15 whether or not getIpAddress on the bean succeeded.
                container.postInvoke(this, 15, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getIpAddress()

    /** getModel() ***/
    public String getModel() {
        EJSDeployedSupport s = null;
        String ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 16.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 16, s);

            ejs_result = ejs_local_ref.getModel();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 16, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getModel()

    /** getSerial() ***/
    public String getSerial() {
        EJSDeployedSupport s = null;
        String ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 17.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 17, s);

            // The result is whatever String the bean holds, returned without change.
            ejs_result = ejs_local_ref.getSerial();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 17, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getSerial()

    /** getType() ***/
    public String getType() {
        EJSDeployedSupport s = null;
        String ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 18. This String accessor is separate from the boolean isOfType checks in slots
            // 1 to 6, and the wrapper does not link them.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 18, s);

            ejs_result = ejs_local_ref.getType();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 18, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getType()

    /** getVendor() ***/
    public String getVendor() {
        EJSDeployedSupport s = null;
        String ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 19, the last of the String getters.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 19, s);

            ejs_result = ejs_local_ref.getVendor();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 19, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getVendor()

    /** getDmsfsavailablelun() ***/
    public java.util.Collection getDmsfsavailablelun() {
        EJSDeployedSupport s = null;
        // Null after a recorded failure. Otherwise it is the collection object the bean returned.
        java.util.Collection ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 20, the first of the collection getters in slots 20 to 24.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 20, s);

            // This wrapper returns the same collection reference it receives and does not copy it.
            // Changes a caller makes go to whatever object the bean handed out.
            ejs_result = ejs_local_ref.getDmsfsavailablelun();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 20, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getDmsfsavailablelun()

    /** getDmsfsvolume() ***/
    public java.util.Collection getDmsfsvolume() {
        EJSDeployedSupport s = null;
        java.util.Collection ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 21.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 21, s);

            ejs_result = ejs_local_ref.getDmsfsvolume();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                // Uses 21 again so the container pairs this postInvoke with the preInvoke for
                // getDmsfsvolume.
                container.postInvoke(this, 21, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getDmsfsvolume()

    /** getDmFCPorts() ***/
    public java.util.Collection getDmFCPorts() {
        EJSDeployedSupport s = null;
        java.util.Collection ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 22.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 22, s);

            // The collection reference is passed back without a copy, as with the other collection
            // getters.
            ejs_result = ejs_local_ref.getDmFCPorts();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 22, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getDmFCPorts()

    /** getDmphysicalpackage() ***/
    public java.util.Collection getDmphysicalpackage() {
        EJSDeployedSupport s = null;
        java.util.Collection ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 23.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 23, s);

            ejs_result = ejs_local_ref.getDmphysicalpackage();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 23, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getDmphysicalpackage()

    /** getDmstoragepool() ***/
    public java.util.Collection getDmstoragepool() {
        EJSDeployedSupport s = null;
        java.util.Collection ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 24, the last collection getter before the attribute methods.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 24, s);

            ejs_result = ejs_local_ref.getDmstoragepool();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 24, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getDmstoragepool()

    /** getAttributes() ***/
    public java.util.Hashtable getAttributes() {
        EJSDeployedSupport s = null;
        // Null after a recorded failure. Otherwise it is the Hashtable the bean built.
        java.util.Hashtable ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 25. This no-argument overload does not declare AttributeNotFoundException, so
            // any failure, unlike slot 8, is only recorded.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 25, s);

            ejs_result = ejs_local_ref.getAttributes();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 25, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getAttributes()

    /** getMOAttributes(java.lang.String) ***/
    public java.util.Hashtable getMOAttributes(java.lang.String p0) {
        EJSDeployedSupport s = null;
        java.util.Hashtable ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 26.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 26, s);

            // The String argument is forwarded unchanged. This wrapper does not check for null or
            // empty before the bean sees it.
            ejs_result = ejs_local_ref.getMOAttributes(p0);
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 26, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getMOAttributes(java.lang.String)

    /** getDependentObjects() ***/
    public java.util.List getDependentObjects() {
        EJSDeployedSupport s = null;
        // Stays null when the bean call fails and is only recorded.
        java.util.List ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 27.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 27, s);

            ejs_result = ejs_local_ref.getDependentObjects();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 27, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getDependentObjects()

    /** getAttributeIDs() ***/
    public java.util.Vector getAttributeIDs() {
        EJSDeployedSupport s = null;
        java.util.Vector ejs_result = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 28.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 28, s);

            // The Vector is handed back as the bean returned it, with no copy made here.
            ejs_result = ejs_local_ref.getAttributeIDs();
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 28, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
        return ejs_result;
    } // getAttributeIDs()

    /** setCimObjectPath(java.lang.String) ***/
    public void setCimObjectPath(java.lang.String p0) {
        EJSDeployedSupport s = null;
        // A void method needs no result variable. Only the support object and the bean reference
        // are tracked.
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 29, the first of the mutating methods in slots 29 to 37.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 29, s);

            // The String is stored by the bean. A failure here is only recorded, so the caller
            // gets no return value that signals it.
            ejs_local_ref.setCimObjectPath(p0);
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 29, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
    } // setCimObjectPath(java.lang.String)

    /** addSFSAvailableLUN(com.ibm.storage.mdm.dm.coserver.DMSFSAvailableLUNLocal) ***/
    public void addSFSAvailableLUN(com.ibm.storage.mdm.dm.coserver.DMSFSAvailableLUNLocal p0) {
        EJSDeployedSupport s = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 30.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 30, s);

            // The local reference is passed straight through. Any check on null or duplicates is
            // up to the bean.
            ejs_local_ref.addSFSAvailableLUN(p0);
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 30, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
    } // addSFSAvailableLUN(com.ibm.storage.mdm.dm.coserver.DMSFSAvailableLUNLocal)

    /** addSFSVolume(com.ibm.storage.mdm.dm.coserver.DMSFSVolumeLocal) ***/
    public void addSFSVolume(com.ibm.storage.mdm.dm.coserver.DMSFSVolumeLocal p0) {
        EJSDeployedSupport s = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 31.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 31, s);

            // Forwards the volume reference unchanged. As with addSFSAvailableLUN, a failure
            // reaches the caller only if the container acts on what s recorded.
            ejs_local_ref.addSFSVolume(p0);
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 31, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
    } // addSFSVolume(com.ibm.storage.mdm.dm.coserver.DMSFSVolumeLocal)

    /** setDmsfsavailablelun(java.util.Collection) ***/
    public void setDmsfsavailablelun(java.util.Collection p0) {
        EJSDeployedSupport s = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 32. It pairs with getDmsfsavailablelun at slot 20, but the two are separate
            // container calls.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 32, s);

            // The whole collection reference is handed to the bean without a copy. Later changes
            // by the caller affect the same object.
            ejs_local_ref.setDmsfsavailablelun(p0);
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 32, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
    } // setDmsfsavailablelun(java.util.Collection)

    /** setDmsfsvolume(java.util.Collection) ***/
    public void setDmsfsvolume(java.util.Collection p0) {
        EJSDeployedSupport s = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 33.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 33, s);

            ejs_local_ref.setDmsfsvolume(p0);
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                // Closes slot 33 even after a recorded failure in setDmsfsvolume.
                container.postInvoke(this, 33, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
    } // setDmsfsvolume(java.util.Collection)

    /** addFCPort(com.ibm.storage.mdm.dm.coserver.DMFCPortLocal) ***/
    public void addFCPort(com.ibm.storage.mdm.dm.coserver.DMFCPortLocal p0) {
        EJSDeployedSupport s = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 34.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 34, s);

            // Adds a single port reference. setDmFCPorts at slot 35 replaces the collection
            // instead of adding to it.
            ejs_local_ref.addFCPort(p0);
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 34, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
    } // addFCPort(com.ibm.storage.mdm.dm.coserver.DMFCPortLocal)

    /** setDmFCPorts(java.util.Collection) ***/
    public void setDmFCPorts(java.util.Collection p0) {
        EJSDeployedSupport s = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 35.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 35, s);

            // Passes the collection reference through unchanged.
            ejs_local_ref.setDmFCPorts(p0);
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 35, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
    } // setDmFCPorts(java.util.Collection)

    /** setDmphysicalpackage(java.util.Collection) ***/
    public void setDmphysicalpackage(java.util.Collection p0) {
        EJSDeployedSupport s = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 36.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 36, s);

            // The collection goes to the bean as given, including a null or empty one.
            ejs_local_ref.setDmphysicalpackage(p0);
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                container.postInvoke(this, 36, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
    } // setDmphysicalpackage(java.util.Collection)

    /** setDmstoragepool(java.util.Collection) ***/
    public void setDmstoragepool(java.util.Collection p0) {
        EJSDeployedSupport s = null;
        com.ibm.storage.mdm.dm.coserver.DMSFSBean ejs_local_ref = null;
        s = container.getEJSDeployedSupport(this);
        try {
            // Slot 37, the highest index used here. A new method added to this wrapper needs its
            // own index, used in both its preInvoke and its postInvoke calls.
            ejs_local_ref = (com.ibm.storage.mdm.dm.coserver.DMSFSBean) container.preInvoke(this, 37, s);

            // Forwards the collection without a copy, like the other setters.
            ejs_local_ref.setDmstoragepool(p0);
        } // try
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        catch (java.lang.Throwable ex) {
            s.setUncheckedLocalException(ex);
        } // catch
        finally {
            try {
                // Must match the 37 above, so the container ends the call it began for
                // setDmstoragepool.
                container.postInvoke(this, 37, s);
            } // try
            catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } // catch
            finally {
                // Last step on every path out of this method: the support object borrowed at the
                // start goes back to the container.
                container.putEJSDeployedSupport(s);
            } // finally
        } // finally
    } // setDmstoragepool(java.util.Collection)
} // EJSLocalCMPDMSFS_3b898a04
