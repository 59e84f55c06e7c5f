/*
 * Client-side RMI-IIOP stub that routes each call on ThresholdReportSession either to a CORBA
 * request or to a servant in the same ORB. When Util.isLocal is false, a method writes its
 * arguments onto a request stream and invokes it. It then reads the reply and maps any application
 * exception to a declared Java exception by its repository id. Otherwise it obtains the servant
 * through _servant_preinvoke, copies arguments and results with Util.copyObject, and releases the
 * servant in a finally block. All methods share the Class references in the static fields, which
 * are loaded lazily on first use.
 */
package com.ibm.storage.mdm.pm.threshrep;

import com.ibm.storage.mdm.pm.client.ThresholdReportService;
import com.ibm.storage.mdm.pm.data.AccessDeniedException;
import com.ibm.storage.mdm.pm.data.DeviceCfgDataException;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extends the CORBA Stub base, which supplies _request, _invoke, _releaseReply and the servant
 * pre/post-invoke hooks that every method below uses.
 */
public class _ThresholdReportSession_Stub extends Stub implements ThresholdReportSession
{
    /**
     * Repository ids returned by _ids: first this interface, then the inherited EJBObject and
     * ThresholdReportService interfaces. The ORB uses the list to tell which interfaces the
     * referenced object supports.
     */
    private static final String[] _type_ids = { "RMI:com.ibm.storage.mdm.pm.threshrep.ThresholdReportSession:0000000000000000"  , "RMI:javax.ejb.EJBObject:0000000000000000"  , "RMI:com.ibm.storage.mdm.pm.client.ThresholdReportService:0000000000000000" };
    /**
     * Each Class field starts null and is set by the check-and-assign expressions in the methods,
     * then reused. Access is unsynchronized, so a race only repeats the same Class.forName lookup.
     */
    static Class ejbHomeClass;
    static Class ejbObjectClass;
    static Class removeExceptionClass;
    static Class handleClass;
    static Class stringClass;
    static Class dateClass;
    static Class collectionClass;
    static Class accessDeniedClass;
    static Class deviceCfgDataClass;
    static Class invalidParameterClass;
    static Class sqlExceptionClass;
    static Class thresholdReportServiceClass;
    
    @Override
    public String[] _ids() {
        return _type_ids;
    }
    
    /**
     * Resolves a class by name for the marshalling calls. ClassNotFoundException becomes
     * NoClassDefFoundError, an Error, so no method has to declare it.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        }
        catch (final ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    public _ThresholdReportSession_Stub() {
        super();
    }
    
    /**
     * Performs the EJBObject attribute read "_get_EJBHome" and returns the home as an object
     * reference; on the local path it returns a copy of the servant's result.
     */
    public EJBHome getEJBHome() throws RemoteException {
        // Util.isLocal is true only when the servant can be reached within this ORB; otherwise the
        // call goes over the wire.
        if (!Util.isLocal((Stub)this)) {
            try {
                InputStream inputStream = null;
                try {
                    // Passing true to _request asks for a response, so _invoke returns the reply
                    // stream; this getter writes no arguments.
                    inputStream = this._invoke(this._request("_get_EJBHome", true));
                    return (EJBHome)inputStream.read_Object((_ThresholdReportSession_Stub.ejbHomeClass != null) ? _ThresholdReportSession_Stub.ejbHomeClass : (_ThresholdReportSession_Stub.ejbHomeClass = loadClass("javax.ejb.EJBHome")));
                }
                catch (final ApplicationException ex) {
                    // getEJBHome declares no user exception, so any application exception is
                    // reported as UnexpectedException carrying the repository id read from the
                    // reply.
                    inputStream = ex.getInputStream();
                    final String s = inputStream.read_string();
                    throw new UnexpectedException(s);
                }
                catch (final RemarshalException ex2) {
                    // the request has to be sent again
                    return this.getEJBHome();
                }
                finally {
                    // Runs on success and on every exception path, including when _invoke failed
                    // and inputStream is still null.
                    this._releaseReply(inputStream);
                }
            }
            catch (final SystemException ex) {
                // CORBA system exceptions, such as communication failures, are turned by
                // Util.mapSystemException into the matching RemoteException.
                throw Util.mapSystemException(ex);
            }
        }
        // collocated servant: call it directly on copies
        final ServantObject servant_preinvoke = this._servant_preinvoke("_get_EJBHome", (_ThresholdReportSession_Stub.ejbObjectClass != null) ? _ThresholdReportSession_Stub.ejbObjectClass : (_ThresholdReportSession_Stub.ejbObjectClass = loadClass("javax.ejb.EJBObject")));
        // A null ServantObject means the servant cannot be used locally, so the method is entered
        // again and Util.isLocal is checked afresh.
        if (servant_preinvoke == null) {
            return this.getEJBHome();
        }
        try {
            // Copying the result through the ORB gives the caller the same by-value behaviour as a
            // remote call.
            return (EJBHome)Util.copyObject(((EJBObject)servant_preinvoke.servant).getEJBHome(), this._orb());
        }
        catch (final Throwable t) {
            // The servant's throwable is copied, then turned into its client-side form by
            // Util.wrapException, since only RemoteException is declared.
            throw (RemoteException)Util.wrapException((Throwable)Util.copyObject(t, this._orb()));
        }
        finally {
            // Every successful _servant_preinvoke must be paired with _servant_postinvoke; putting
            // it in finally releases the servant whether the call returns or throws.
            this._servant_postinvoke(servant_preinvoke);
        }
    }
    
    /**
     * Handles the Handle getter like getEJBHome, except that the Handle is read with
     * read_abstract_interface. That call needs the CORBA_2_3 stream type because an abstract
     * interface may arrive as a reference or as a value.
     */
    public Handle getHandle() throws RemoteException {
        if (!Util.isLocal((Stub)this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream inputStream = null;
                try {
                    inputStream = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(this._request("_get_handle", true));
                    return (Handle)inputStream.read_abstract_interface((_ThresholdReportSession_Stub.handleClass != null) ? _ThresholdReportSession_Stub.handleClass : (_ThresholdReportSession_Stub.handleClass = loadClass("javax.ejb.Handle")));
                }
                catch (final ApplicationException ex) {
                    inputStream = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    final String s = (String)inputStream.read_string();
                    throw new UnexpectedException(s);
                }
                catch (final RemarshalException ex2) {
                    // Re-entering the method builds and sends a completely new request.
                    return this.getHandle();
                }
                finally {
                    this._releaseReply((org.omg.CORBA.portable.InputStream)inputStream);
                }
            }
            catch (final SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        final ServantObject servant_preinvoke = this._servant_preinvoke("_get_handle", (_ThresholdReportSession_Stub.ejbObjectClass != null) ? _ThresholdReportSession_Stub.ejbObjectClass : (_ThresholdReportSession_Stub.ejbObjectClass = loadClass("javax.ejb.EJBObject")));
        if (servant_preinvoke == null) {
            return this.getHandle();
        }
        try {
            return (Handle)Util.copyObject(((EJBObject)servant_preinvoke.servant).getHandle(), this._orb());
        }
        catch (final Throwable t) {
            throw (RemoteException)Util.wrapException((Throwable)Util.copyObject(t, this._orb()));
        }
        finally {
            this._servant_postinvoke(servant_preinvoke);
        }
    }
    
    /**
     * The key has no fixed type, so the reply is read as a CORBA any through Util.readAny, and the
     * local path copies it as a plain Object.
     */
    public Object getPrimaryKey() throws RemoteException {
        if (!Util.isLocal((Stub)this)) {
            try {
                InputStream inputStream = null;
                try {
                    inputStream = this._invoke(this._request("_get_primaryKey", true));
                    return Util.readAny(inputStream);
                }
                catch (final ApplicationException ex) {
                    inputStream = ex.getInputStream();
                    final String s = inputStream.read_string();
                    throw new UnexpectedException(s);
                }
                catch (final RemarshalException ex2) {
                    return this.getPrimaryKey();
                }
                finally {
                    this._releaseReply(inputStream);
                }
            }
            catch (final SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        final ServantObject servant_preinvoke = this._servant_preinvoke("_get_primaryKey", (_ThresholdReportSession_Stub.ejbObjectClass != null) ? _ThresholdReportSession_Stub.ejbObjectClass : (_ThresholdReportSession_Stub.ejbObjectClass = loadClass("javax.ejb.EJBObject")));
        if (servant_preinvoke == null) {
            return this.getPrimaryKey();
        }
        try {
            return Util.copyObject(((EJBObject)servant_preinvoke.servant).getPrimaryKey(), this._orb());
        }
        catch (final Throwable t) {
            throw (RemoteException)Util.wrapException((Throwable)Util.copyObject(t, this._orb()));
        }
        finally {
            this._servant_postinvoke(servant_preinvoke);
        }
    }
    
    /**
     * Writes the three strings and the Date as values, then the three ints, in declaration order,
     * and reads the reply back as a Collection value. The receiving side must read them in the
     * same order.
     */
    public Collection getThresholdReport(final String s, final String s2, final String s3, final Date date, final int n, final int n2, final int n3) throws AccessDeniedException, DeviceCfgDataException, InvalidParameterException, RemoteException, SQLException {
        if (!Util.isLocal((Stub)this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream inputStream = null;
                try {
                    final OutputStream outputStream = (OutputStream)this._request("getThresholdReport", true);
                    // write_value with the declared class encodes each argument as a valuetype of
                    // that class rather than as a plain CORBA string.
                    outputStream.write_value((java.io.Serializable)s, (_ThresholdReportSession_Stub.stringClass != null) ? _ThresholdReportSession_Stub.stringClass : (_ThresholdReportSession_Stub.stringClass = loadClass("java.lang.String")));
                    outputStream.write_value((java.io.Serializable)s2, (_ThresholdReportSession_Stub.stringClass != null) ? _ThresholdReportSession_Stub.stringClass : (_ThresholdReportSession_Stub.stringClass = loadClass("java.lang.String")));
                    outputStream.write_value((java.io.Serializable)s3, (_ThresholdReportSession_Stub.stringClass != null) ? _ThresholdReportSession_Stub.stringClass : (_ThresholdReportSession_Stub.stringClass = loadClass("java.lang.String")));
                    outputStream.write_value((java.io.Serializable)date, (_ThresholdReportSession_Stub.dateClass != null) ? _ThresholdReportSession_Stub.dateClass : (_ThresholdReportSession_Stub.dateClass = loadClass("java.util.Date")));
                    // write_long writes a 32-bit CORBA long, which matches a Java int; the order
                    // n, n2, n3 is part of the wire contract.
                    outputStream.write_long(n);
                    outputStream.write_long(n2);
                    outputStream.write_long(n3);
                    inputStream = (org.omg.CORBA_2_3.portable.InputStream)this._invoke((OutputStream)outputStream);
                    return (Collection)inputStream.read_value((_ThresholdReportSession_Stub.collectionClass != null) ? _ThresholdReportSession_Stub.collectionClass : (_ThresholdReportSession_Stub.collectionClass = loadClass("java.util.Collection")));
                }
                catch (final ApplicationException ex) {
                    inputStream = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    // A user-exception reply starts with the exception's repository id. That id
                    // decides which declared exception is read from the rest of the stream, and an
                    // id matched by none of the checks below becomes UnexpectedException.
                    final String s4 = (String)inputStream.read_string();
                    // These ids follow the Java-to-IDL rule that shortens an Exception suffix to
                    // Ex, so the literals must match the server's mapping exactly.
                    if (s4.equals("IDL:com/ibm/storage/mdm/pm/data/AccessDeniedEx:1.0")) {
                        throw (AccessDeniedException)inputStream.read_value((_ThresholdReportSession_Stub.accessDeniedClass != null) ? _ThresholdReportSession_Stub.accessDeniedClass : (_ThresholdReportSession_Stub.accessDeniedClass = loadClass("com.ibm.storage.mdm.pm.data.AccessDeniedException")));
                    }
                    if (s4.equals("IDL:com/ibm/storage/mdm/pm/data/DeviceCfgDataEx:1.0")) {
                        throw (DeviceCfgDataException)inputStream.read_value((_ThresholdReportSession_Stub.deviceCfgDataClass != null) ? _ThresholdReportSession_Stub.deviceCfgDataClass : (_ThresholdReportSession_Stub.deviceCfgDataClass = loadClass("com.ibm.storage.mdm.pm.data.DeviceCfgDataException")));
                    }
                    if (s4.equals("IDL:com/ibm/storage/mdm/pm/data/InvalidParameterEx:1.0")) {
                        throw (InvalidParameterException)inputStream.read_value((_ThresholdReportSession_Stub.invalidParameterClass != null) ? _ThresholdReportSession_Stub.invalidParameterClass : (_ThresholdReportSession_Stub.invalidParameterClass = loadClass("com.ibm.storage.mdm.pm.data.InvalidParameterException")));
                    }
                    if (s4.equals("IDL:java/sql/SQLEx:1.0")) {
                        throw (SQLException)inputStream.read_value((_ThresholdReportSession_Stub.sqlExceptionClass != null) ? _ThresholdReportSession_Stub.sqlExceptionClass : (_ThresholdReportSession_Stub.sqlExceptionClass = loadClass("java.sql.SQLException")));
                    }
                    throw new UnexpectedException(s4);
                }
                catch (final RemarshalException ex2) {
                    // Re-entering with the same arguments marshals all seven of them again onto a
                    // fresh request.
                    return this.getThresholdReport(s, s2, s3, date, n, n2, n3);
                }
                finally {
                    this._releaseReply((org.omg.CORBA.portable.InputStream)inputStream);
                }
            }
            catch (final SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        // The local path checks the servant against ThresholdReportService, the interface that
        // declares this business method.
        final ServantObject servant_preinvoke = this._servant_preinvoke("getThresholdReport", (_ThresholdReportSession_Stub.thresholdReportServiceClass != null) ? _ThresholdReportSession_Stub.thresholdReportServiceClass : (_ThresholdReportSession_Stub.thresholdReportServiceClass = loadClass("com.ibm.storage.mdm.pm.client.ThresholdReportService")));
        if (servant_preinvoke == null) {
            return this.getThresholdReport(s, s2, s3, date, n, n2, n3);
        }
        try {
            // The four object arguments are copied together in one copyObjects call, so references
            // shared among them stay shared in the copies; the ints need no copy.
            final Object[] copyObjects = Util.copyObjects(new Object[] { s, s2, s3, date }, this._orb());
            return (Collection)Util.copyObject(((ThresholdReportService)servant_preinvoke.servant).getThresholdReport((String)copyObjects[0], (String)copyObjects[1], (String)copyObjects[2], (Date)copyObjects[3], n, n2, n3), this._orb());
        }
        catch (final Throwable t) {
            // The copied throwable is tested against each declared exception in turn and rethrown
            // as it is; anything else goes to Util.wrapException for its client-side form.
            final Throwable t2 = (Throwable)Util.copyObject(t, this._orb());
            if (t2 instanceof AccessDeniedException) {
                throw (AccessDeniedException)t2;
            }
            if (t2 instanceof DeviceCfgDataException) {
                throw (DeviceCfgDataException)t2;
            }
            if (t2 instanceof InvalidParameterException) {
                throw (InvalidParameterException)t2;
            }
            if (t2 instanceof SQLException) {
                throw (SQLException)t2;
            }
            throw (RemoteException)Util.wrapException(t2);
        }
        finally {
            this._servant_postinvoke(servant_preinvoke);
        }
    }
    
    /**
     * Sends the argument as an object reference through Util.writeRemoteObject; the reply holds a
     * single boolean.
     */
    public boolean isIdentical(final EJBObject ejbObject) throws RemoteException {
        if (!Util.isLocal((Stub)this)) {
            try {
                InputStream inputStream = null;
                try {
                    final org.omg.CORBA.portable.OutputStream outputStream = this._request("isIdentical", true);
                    Util.writeRemoteObject(outputStream, ejbObject);
                    inputStream = this._invoke(outputStream);
                    return inputStream.read_boolean();
                }
                catch (final ApplicationException ex) {
                    inputStream = ex.getInputStream();
                    final String s = inputStream.read_string();
                    throw new UnexpectedException(s);
                }
                catch (final RemarshalException ex2) {
                    return this.isIdentical(ejbObject);
                }
                finally {
                    this._releaseReply(inputStream);
                }
            }
            catch (final SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        final ServantObject servant_preinvoke = this._servant_preinvoke("isIdentical", (_ThresholdReportSession_Stub.ejbObjectClass != null) ? _ThresholdReportSession_Stub.ejbObjectClass : (_ThresholdReportSession_Stub.ejbObjectClass = loadClass("javax.ejb.EJBObject")));
        if (servant_preinvoke == null) {
            return this.isIdentical(ejbObject);
        }
        try {
            // The argument is copied before the comparison, so the servant receives its own
            // reference, as it would over the wire.
            return ((EJBObject)servant_preinvoke.servant).isIdentical((EJBObject)Util.copyObject(ejbObject, this._orb()));
        }
        catch (final Throwable t) {
            throw (RemoteException)Util.wrapException((Throwable)Util.copyObject(t, this._orb()));
        }
        finally {
            this._servant_postinvoke(servant_preinvoke);
        }
    }
    
    /**
     * remove has no result, so the reply from _invoke is discarded; only an application exception
     * assigns inputStream before the finally block releases it.
     */
    public void remove() throws RemoteException, RemoveException {
        if (!Util.isLocal((Stub)this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream inputStream = null;
                try {
                    this._invoke(this._request("remove", true));
                }
                catch (final ApplicationException ex) {
                    inputStream = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    final String s = (String)inputStream.read_string();
                    // RemoveException is the only declared user exception here; any other id
                    // becomes UnexpectedException.
                    if (s.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException)inputStream.read_value((_ThresholdReportSession_Stub.removeExceptionClass != null) ? _ThresholdReportSession_Stub.removeExceptionClass : (_ThresholdReportSession_Stub.removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                    }
                    throw new UnexpectedException(s);
                }
                catch (final RemarshalException ex2) {
                    // After a remarshal, the recursive call performs the removal and control then
                    // reaches the return below.
                    this.remove();
                }
                finally {
                    this._releaseReply((org.omg.CORBA.portable.InputStream)inputStream);
                }
                return;
            }
            catch (final SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
        final ServantObject servant_preinvoke = this._servant_preinvoke("remove", (_ThresholdReportSession_Stub.ejbObjectClass != null) ? _ThresholdReportSession_Stub.ejbObjectClass : (_ThresholdReportSession_Stub.ejbObjectClass = loadClass("javax.ejb.EJBObject")));
        if (servant_preinvoke == null) {
            // Re-enter when no servant is available; the return stops the local call below from
            // also running.
            this.remove();
            return;
        }
        try {
            ((EJBObject)servant_preinvoke.servant).remove();
        }
        catch (final Throwable t) {
            // A RemoveException is rethrown from its copy; any other throwable is passed to
            // Util.wrapException.
            final Throwable t2 = (Throwable)Util.copyObject(t, this._orb());
            if (t2 instanceof RemoveException) {
                throw (RemoveException)t2;
            }
            throw (RemoteException)Util.wrapException(t2);
        }
        finally {
            this._servant_postinvoke(servant_preinvoke);
        }
    }
}
