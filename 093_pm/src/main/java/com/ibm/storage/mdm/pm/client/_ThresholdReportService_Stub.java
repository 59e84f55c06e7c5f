/*
 * Client stub for the remote getThresholdReport operation over RMI-IIOP. When Util.isLocal says
 * the target is in the same ORB, the call goes straight to the servant returned by
 * _servant_preinvoke. Arguments, result and exceptions are copied through Util to keep
 * pass-by-value semantics. Otherwise the arguments are marshalled into a request and the reply is
 * read back. Declared exceptions are rebuilt from the repository id carried in an
 * ApplicationException. The static Class fields, filled through class$, cache each Class the first
 * time any call needs it and are shared by every later call.
 */
package com.ibm.storage.mdm.pm.client;

import com.ibm.storage.mdm.pm.data.AccessDeniedException;
import com.ibm.storage.mdm.pm.data.DeviceCfgDataException;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _ThresholdReportService_Stub extends Stub implements
        ThresholdReportService, Remote {
    /**
     * Single repository id that _ids() reports; the ORB uses it to tell which remote interface
     * this stub speaks for.
     */
    private static final String[] _type_ids = { "RMI:com.ibm.storage.mdm.pm.client.ThresholdReportService:0000000000000000" };

    /**
     * Returns the shared array itself, so a caller that modified it would change the ids seen by
     * every instance.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Loads a class by name for the lazily filled Class fields below; a missing class becomes
     * NoClassDefFoundError, an Error, so the call sites need no checked-exception handling.
     */
    static Class class$(String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Each of these fields starts null and is set by class$ the first time a call needs that
     * class; after that the cached Class is reused.
     */
    static Class class$java$lang$String;

    static Class class$java$util$Date;

    static Class class$java$util$Collection;

    static Class class$com$ibm$storage$mdm$pm$data$AccessDeniedException;

    static Class class$com$ibm$storage$mdm$pm$data$DeviceCfgDataException;

    static Class class$com$ibm$storage$mdm$pm$data$InvalidParameterException;

    static Class class$java$sql$SQLException;

    static Class class$com$ibm$storage$mdm$pm$client$ThresholdReportService;

    /**
     * The four object arguments travel as serializable values and the three ints as 32-bit CORBA
     * longs. The four declared checked exceptions reach the caller as themselves.
     */
    public Collection getThresholdReport(String host, String type,
            String reportType, Date startDt, int dayOfWeek, int startTime,
            int endTime) throws AccessDeniedException,
            DeviceCfgDataException, InvalidParameterException, RemoteException,
            SQLException {
        // Same-ORB fast path that skips marshalling and calls the servant directly when the ORB
        // allows it.
        if (Util.isLocal(this)) {
            // The operation name and the expected interface class are passed; null comes back when
            // local dispatch is not possible.
            ServantObject servantobject = _servant_preinvoke(
                    "getThresholdReport",
                    (class$com$ibm$storage$mdm$pm$client$ThresholdReportService == null ? (class$com$ibm$storage$mdm$pm$client$ThresholdReportService = class$("com.ibm.storage.mdm.pm.client.ThresholdReportService"))
                            : class$com$ibm$storage$mdm$pm$client$ThresholdReportService));
            // No local servant available; retry the call
            if (servantobject == null)
                return getThresholdReport(host, type, reportType, startDt,
                        dayOfWeek, startTime, endTime);
            try {
                // Copies the four object arguments in one call, so references shared among them
                // stay shared in the copies and the servant cannot change the caller's objects;
                // the ints need no copy.
                Object copies[] = Util.copyObjects(
                        new Object[] { host, type,
                                reportType, startDt }, _orb());
                host = (String) copies[0];
                type = (String) copies[1];
                reportType = (String) copies[2];
                startDt = (Date) copies[3];
                Collection result = ((ThresholdReportService) servantobject.servant)
                        .getThresholdReport(host, type,
                                reportType, startDt, dayOfWeek, startTime,
                                endTime);
                // The result is copied as well, so the caller gets its own instance and not the
                // servant's.
                return (Collection) Util.copyObject(result, _orb());
            } catch (Throwable throwable) {
                // The throwable is copied before it is inspected. The four declared checked types
                // are rethrown as they are, and anything else becomes whatever client-side
                // exception Util.wrapException returns.
                Throwable copied = (Throwable) Util.copyObject(
                        throwable, _orb());
                if (copied instanceof AccessDeniedException)
                    throw (AccessDeniedException) copied;
                if (copied instanceof DeviceCfgDataException)
                    throw (DeviceCfgDataException) copied;
                if (copied instanceof InvalidParameterException)
                    throw (InvalidParameterException) copied;
                if (copied instanceof SQLException)
                    throw (SQLException) copied;
                throw Util.wrapException(copied);
            } finally {
                // Pairs with _servant_preinvoke on every exit from the local path, whether the
                // servant returned or threw.
                _servant_postinvoke(servantobject);
            }
        }
        try {
            // Declared outside the inner try so the finally can pass it to _releaseReply; it is
            // still null if the request fails before any reply arrives.
            InputStream inputstream = null;
            try {
                // Opens a request named getThresholdReport that expects a reply (true); the order
                // of the writes below must match the order in which the server reads them.
                OutputStream outputstream = (OutputStream) _request(
                        "getThresholdReport", true);
                // write_value with the declared class marshals each object as a CORBA value type,
                // and that includes a null argument.
                outputstream
                        .write_value(
                                host,
                                (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                                        : class$java$lang$String));
                outputstream
                        .write_value(
                                type,
                                (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                                        : class$java$lang$String));
                outputstream
                        .write_value(
                                reportType,
                                (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                                        : class$java$lang$String));
                outputstream
                        .write_value(
                                startDt,
                                (class$java$util$Date == null ? (class$java$util$Date = class$("java.util.Date"))
                                        : class$java$util$Date));
                // The three ints follow the four objects as CORBA longs, which are 32 bits wide.
                outputstream.write_long(dayOfWeek);
                outputstream.write_long(startTime);
                outputstream.write_long(endTime);
                // Sends the request and waits for the reply; a declared exception arrives as
                // ApplicationException and a request that must be resent arrives as
                // RemarshalException.
                inputstream = (InputStream) _invoke(outputstream);
                Collection result = (Collection) inputstream
                        .read_value((class$java$util$Collection == null ? (class$java$util$Collection = class$("java.util.Collection"))
                                : class$java$util$Collection));
                return result;
            } catch (ApplicationException applicationexception) {
                // A user exception reply begins with the exception's repository id string, which
                // picks the class to unmarshal; these ids must equal the ones the server writes.
                inputstream = (InputStream) applicationexception
                        .getInputStream();
                String id = inputstream.read_string();
                if (id
                        .equals("IDL:com/ibm/storage/mdm/pm/data/AccessDeniedEx:1.0"))
                    throw (AccessDeniedException) inputstream
                            .read_value((class$com$ibm$storage$mdm$pm$data$AccessDeniedException == null ? (class$com$ibm$storage$mdm$pm$data$AccessDeniedException = class$("com.ibm.storage.mdm.pm.data.AccessDeniedException"))
                                    : class$com$ibm$storage$mdm$pm$data$AccessDeniedException));
                if (id
                        .equals("IDL:com/ibm/storage/mdm/pm/data/DeviceCfgDataEx:1.0"))
                    throw (DeviceCfgDataException) inputstream
                            .read_value((class$com$ibm$storage$mdm$pm$data$DeviceCfgDataException == null ? (class$com$ibm$storage$mdm$pm$data$DeviceCfgDataException = class$("com.ibm.storage.mdm.pm.data.DeviceCfgDataException"))
                                    : class$com$ibm$storage$mdm$pm$data$DeviceCfgDataException));
                if (id
                        .equals("IDL:com/ibm/storage/mdm/pm/data/InvalidParameterEx:1.0"))
                    throw (InvalidParameterException) inputstream
                            .read_value((class$com$ibm$storage$mdm$pm$data$InvalidParameterException == null ? (class$com$ibm$storage$mdm$pm$data$InvalidParameterException = class$("com.ibm.storage.mdm.pm.data.InvalidParameterException"))
                                    : class$com$ibm$storage$mdm$pm$data$InvalidParameterException));
                if (id.equals("IDL:java/sql/SQLEx:1.0"))
                    throw (SQLException) inputstream
                            .read_value((class$java$sql$SQLException == null ? (class$java$sql$SQLException = class$("java.sql.SQLException"))
                                    : class$java$sql$SQLException));
                // An id that matches none of the four declared exceptions is reported as
                // UnexpectedException carrying the id.
                throw new UnexpectedException(id);
            } catch (RemarshalException remarshalexception) {
                // RemarshalException means the ORB wants the request sent again, so the whole call
                // repeats from the start with the same arguments.
                return getThresholdReport(host, type,
                        reportType, startDt, dayOfWeek, startTime, endTime);
            } finally {
                // Hands the reply stream back to the ORB on every exit from the remote path, even
                // while it is still null.
                _releaseReply(inputstream);
            }
        } catch (SystemException systemexception) {
            // CORBA system exceptions raised on the remote path are turned into their RMI
            // counterparts, so callers see RemoteException subclasses instead of ORB types.
            throw Util.mapSystemException(systemexception);
        }
    }
} // class _ThresholdReportService_Stub
