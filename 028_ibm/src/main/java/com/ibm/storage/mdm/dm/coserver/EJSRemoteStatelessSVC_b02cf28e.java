/*
 * Remote wrapper that implements SVC. Each of its twenty-four public business methods forwards one
 * call to the SVCBean that the inherited container returns from preInvoke, and returns the bean's
 * result as the same reference. Every method uses the same bracket: it borrows an
 * EJSDeployedSupport through getDeployedSupport, calls preInvoke with a fixed method index, and
 * calls the bean. Any exception is recorded on the support object. It then calls postInvoke with
 * the same index and finally hands the support object back through putDeployedSupport. The indices
 * run from 0 to 23 in declaration order, one per method, and preInvoke and postInvoke get the same
 * number in every method. The class adds no fields, so the inherited container is the only state
 * the methods share.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.ejs.container.EJSWrapperBase;
import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.IntegerResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Extends EJSWrapper to reach the container field and implements SVC. Each call keeps everything
 * it needs in local variables, so concurrent calls share nothing here beyond that inherited
 * container.
 */
public class EJSRemoteStatelessSVC_b02cf28e extends EJSWrapper implements SVC {

    /**
     * EJSRemoteStatelessSVC_b02cf28e
     */
    public EJSRemoteStatelessSVC_b02cf28e()
            throws RemoteException {
        // Only delegates to the EJSWrapper constructor. The RemoteException in the signature is
        // declared, but nothing in this body throws it.
        super();
    }

    /**
     * getDeployedSupport
     *
     * Obtain an EJSDeployedSupport instance from the container.
     *
     */
    public EJSDeployedSupport getDeployedSupport() {
        // Hands this wrapper to the container and returns the support object for one call. Every
        // business method calls this before its try block, so a failure here comes before
        // preInvoke and skips both postInvoke and putDeployedSupport.
        return container.getEJSDeployedSupport(this);
    }

    /**
     * putDeployedSupport
     *
     * Hand an EJSDeployedSupport instance back to the container.
     *
     */
    public void putDeployedSupport(EJSDeployedSupport s) {
        // Counterpart of getDeployedSupport. Each business method reaches it from an inner
        // finally, so the support object goes back to the container even when postInvoke throws.
        container.putEJSDeployedSupport(s);
    }

    /**
     * getCollectionComplete
     *
     */
    public boolean getCollectionComplete(String moid)
            throws java.rmi.RemoteException {
        // false is what the caller receives if the bean's RemoteException is caught below and
        // postInvoke then returns normally.
        boolean result = false;

        // Obtained outside the try, so the finally never calls postInvoke or putDeployedSupport
        // with a support object that was never obtained.
        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 0 names this method to the container and must equal the index given to
            // postInvoke below. If the returned object is not an SVCBean, the cast raises
            // ClassCastException, which the Throwable branch records and wraps.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 0, s);
            // The bean is called only after preInvoke returns. moid is forwarded as received,
            // including null, with no checks in this wrapper.
            result = beanRef.getCollectionComplete(moid );
        }
        catch (java.rmi.RemoteException ex) {
            // recorded here; the container reports it in postInvoke
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            // Any other throwable, checked or unchecked, including Errors, is first stored on s.
            // So s already carries the failure when postInvoke receives it.
            s.setUncheckedException(ex);
            // The new exception keeps the original as its cause and leaves only after the finally
            // has run postInvoke and putDeployedSupport. Callers therefore only ever see
            // RemoteException.
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            // The nested try keeps putDeployedSupport reachable when postInvoke throws. By Java's
            // rules, an exception from postInvoke replaces any RemoteException already leaving the
            // catch above.
            try {
                // Runs after a normal bean return and on both failure paths, always after the
                // failure, if any, has been recorded on s.
                container.postInvoke(this, 0, s);
            }
            finally
            {
                // Last step of every call, so s is not used again after it goes back to the
                // container.
                putDeployedSupport(s);
            }
        }

        // Reached after a normal bean return, or after a recorded RemoteException when postInvoke
        // does not throw. The Throwable branch never gets here.
        return result;
    }

    /**
     * isInvCollComplete
     *
     */
    public com.ibm.storage.mdm.dm.coserver.common.BooleanResult isInvCollComplete(String moId )
            throws java.rmi.RemoteException {
        // Stays null unless the bean call completes. A caught RemoteException therefore yields
        // null when postInvoke returns normally.
        BooleanResult result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 1 here and in postInvoke. Changing one without the other would bracket this
            // call under two different method indices.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 1, s);
            result =
                    beanRef.isInvCollComplete(moId);
        }
        catch (java.rmi.RemoteException ex) {
            // A RemoteException thrown by preInvoke or by the bean lands here and is not rethrown
            // by this method itself.
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                // Same index 1 as the preInvoke above.
                container.postInvoke(this, 1, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getMOAttributes
     *
     */
    public com.ibm.storage.mdm.dm.coserver.common.HashtableResult getMOAttributes(String moId )
            throws java.rmi.RemoteException {
        // Declared before the try so the value survives the finally block and reaches the return.
        HashtableResult result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 2. preInvoke runs inside the try, so its own failures are recorded and
            // followed by postInvoke just like bean failures.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 2, s);
            result =
                    beanRef.getMOAttributes(moId);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            // Example: a NullPointerException from the bean is stored on s and wrapped with the
            // message below. Then postInvoke(this, 2, s) and putDeployedSupport(s) run before the
            // caller receives the RemoteException.
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                container.postInvoke(this, 2, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getCollectionStatus
     *
     */
    public com.ibm.storage.mdm.dm.coserver.common.IntegerResult getCollectionStatus(String moId)
            throws java.rmi.RemoteException {
        // The bean's IntegerResult is passed through as is, so a null from the bean is returned as
        // null.
        IntegerResult result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 3 pairs with the postInvoke call in the finally.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 3, s);
            result =
                    beanRef.getCollectionStatus(moId);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                // If this throws while the RemoteException built in the catch is propagating, the
                // caller gets this exception instead of the wrapped one.
                container.postInvoke(this, 3, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getAllUsedBySFS
     *
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllUsedBySFS(String sfsId)
            throws java.rmi.RemoteException {
        // Null until the bean answers.
        StringArrayResult result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 4. sfsId is not inspected here, only forwarded.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 4, s);
            result =
                    beanRef.getAllUsedBySFS(sfsId);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                // postInvoke(this, 4, s) runs whether or not result was set.
                container.postInvoke(this, 4, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getMDiskGroups
     *
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getMDiskGroups(String moId)
            throws java.rmi.RemoteException {
        StringArrayResult result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 5 for both halves of the bracket. moId goes straight to the bean.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 5, s);
            result =
                    beanRef.getMDiskGroups(moId);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            // Wrapping keeps the method within its throws clause, so only RemoteException leaves
            // it.
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                container.postInvoke(this, 5, s);
            }
            finally
            {
                // Handed back to the container even when postInvoke fails, through the inner
                // finally.
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getManagedDisksByMDiskGroup
     *
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getManagedDisksByMDiskGroup(String moId)
            throws java.rmi.RemoteException {
        StringArrayResult result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 6. getManagedDisks uses index 22 and takes an mdiskGroup string instead, so
            // the two are separate entries.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 6, s);
            result =
                    beanRef.getManagedDisksByMDiskGroup(moId);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            // Recorded on s before the wrap, in the same order as every other method.
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                // Index 6 again, matching the preInvoke above.
                container.postInvoke(this, 6, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getVirtualDisksByMDiskGroup
     *
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getVirtualDisksByMDiskGroup(String moId)
            throws java.rmi.RemoteException {
        StringArrayResult result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 7. getVirtualDisks, at index 23, is a separate entry with its own index.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 7, s);
            result =
                    beanRef.getVirtualDisksByMDiskGroup(moId);
        }
        catch (java.rmi.RemoteException ex) {
            // result keeps its null default here, because the assignment from the bean never
            // completed.
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                container.postInvoke(this, 7, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getAllFCPorts
     *
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllFCPorts(String sfsId)
            throws java.rmi.RemoteException {
        StringArrayResult result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 8. sfsId is forwarded unchanged.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 8, s);
            result =
                    beanRef.getAllFCPorts(sfsId);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            // Storing the failure before throwing means postInvoke receives s already marked with
            // it.
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                // Index 8 again, matching the preInvoke above.
                container.postInvoke(this, 8, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getAllStorageControllers
     *
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStorageControllers()
            throws java.rmi.RemoteException {
        StringArrayResult result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 9. This method and getAll are the only two business methods with no argument
            // to forward.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 9, s);
            result =
                    beanRef.getAllStorageControllers();
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                container.postInvoke(this, 9, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        // Null here means either a null answer from the bean or a caught RemoteException.
        return result;
    }

    /**
     * getAllStoragePools
     *
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStoragePools(String moId)
            throws java.rmi.RemoteException {
        StringArrayResult result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 10. Numbers follow the declaration order of the methods in this class.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 10, s);
            result =
                    beanRef.getAllStoragePools(moId);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                // Index 10 again. A mismatch with the preInvoke above would not be detected by
                // this wrapper.
                container.postInvoke(this, 10, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getAllVolumesByStoragePool
     *
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllVolumesByStoragePool(String moId )
            throws java.rmi.RemoteException {
        StringArrayResult result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 11, also given to postInvoke below.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 11, s);
            result =
                    beanRef.getAllVolumesByStoragePool(moId);
        }
        catch (java.rmi.RemoteException ex) {
            // A RemoteException from preInvoke at index 11 also lands here, before the bean is
            // ever called.
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                container.postInvoke(this, 11, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getPhysicalPackages
     *
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPhysicalPackages( String hostMoId )
            throws java.rmi.RemoteException {
        StringArrayResult result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 12. hostMoId is forwarded unchanged.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 12, s);
            result =
                    beanRef.getPhysicalPackages(hostMoId);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                // Runs before putDeployedSupport, and that order holds on every path.
                container.postInvoke(this, 12, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getPortWWPNs
     *
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPortWWPNs( String moId )
            throws java.rmi.RemoteException {
        StringArrayResult result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 13.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 13, s);
            result =
                    beanRef.getPortWWPNs(moId);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            // The thrown exception carries the original as its cause, so the bean's failure stays
            // inspectable by the caller.
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                container.postInvoke(this, 13, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getStorageControllers
     *
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getStorageControllers( String moId )
            throws java.rmi.RemoteException {
        StringArrayResult result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 14. This is a different entry from getAllStorageControllers at index 9, which
            // takes no argument.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 14, s);
            result =
                    beanRef.getStorageControllers(moId);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                container.postInvoke(this, 14, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getStoragePool
     *
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringResult getStoragePool(String moId)
            throws java.rmi.RemoteException {
        // A single StringResult rather than an array, with the same null default as the
        // array-returning methods.
        StringResult result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 15.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 15, s);
            result =
                    beanRef.getStoragePool(moId);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                container.postInvoke(this, 15, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getCIMOM
     *
     */
    public String getCIMOM(String sfsId)
            throws java.rmi.RemoteException {
        // A plain String, not a result wrapper. Null covers both a null bean answer and a caught
        // RemoteException, so the value alone does not tell them apart.
        String result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 16. sfsId is forwarded unchanged.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 16, s);
            result =
                    beanRef.getCIMOM(sfsId);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                container.postInvoke(this, 16, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getIP
     *
     */
    public String getIP(String moId)
            throws java.rmi.RemoteException {
        String result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 17. moId is forwarded as given.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 17, s);
            result =
                    beanRef.getIP(moId);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                // Index 17 again, with s carrying any failure recorded above.
                container.postInvoke(this, 17, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getAttributes
     *
     */
    public java.util.Hashtable getAttributes(String moId)
            throws java.rmi.RemoteException {
        // A raw Hashtable, unlike getMOAttributes at index 2, which returns a HashtableResult.
        Hashtable result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 18.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 18, s);
            result =
                    beanRef.getAttributes(moId);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                container.postInvoke(this, 18, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getAll
     *
     */
    public java.util.Vector getAll()
            throws java.rmi.RemoteException {
        // The raw Vector from the bean is returned as the same reference.
        Vector result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 19. No argument is forwarded.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 19, s);
            result =
                    beanRef.getAll();
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                container.postInvoke(this, 19, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getAllUsingESS
     *
     */
    public java.util.Vector getAllUsingESS(String sfsId)
            throws java.rmi.RemoteException {
        Vector result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 20. sfsId is forwarded unchanged.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 20, s);
            result =
                    beanRef.getAllUsingESS(sfsId);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                container.postInvoke(this, 20, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getAllUsingSSI
     *
     */
    public java.util.Vector getAllUsingSSI(String sfsId)
            throws java.rmi.RemoteException {
        Vector result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 21. It forwards sfsId the same way as index 20.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 21, s);
            result =
                    beanRef.getAllUsingSSI(sfsId);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                container.postInvoke(this, 21, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getManagedDisks
     *
     */
    public java.util.Vector getManagedDisks(String mdiskGroup)
            throws java.rmi.RemoteException {
        Vector result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 22. mdiskGroup is forwarded unchanged.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 22, s);
            result =
                    beanRef.getManagedDisks(mdiskGroup);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                // Index 22 again, matching the preInvoke above.
                container.postInvoke(this, 22, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * getVirtualDisks
     *
     */
    public java.util.Vector getVirtualDisks(String storagePool)
            throws java.rmi.RemoteException {
        Vector result = null;

        EJSDeployedSupport s = getDeployedSupport();

        try {
            // Index 23, the highest index in this class.
            SVCBean beanRef = (SVCBean) container.preInvoke(
                                  this, 23, s);
            result =
                    beanRef.getVirtualDisks(storagePool);
        }
        catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try {
                container.postInvoke(this, 23, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        // Same return rule as the other methods: the value is whatever the bean returned, or null.
        return result;
    }

}
