/*
 * Client-side proxy for the IAsyncPPRC operations, which either sends each call over IIOP to a
 * remote object or hands it directly to a servant in the same ORB. Each public method first asks
 * Util.isLocal. When the target is remote, it marshals the arguments in declaration order into a
 * request, invokes it and unmarshals the typed result. When the target is local, it gets the
 * servant from _servant_preinvoke, copies the object arguments and the result so caller and
 * servant never share object graphs, and releases the servant in finally. The static Class fields
 * are a shared lazy cache that loadClass fills on first use. Remarshal requests and unavailable
 * local servants are handled by calling the same method again.
 */
package com.ibm.storage.hw.ess.interfaces;

import com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths;
import com.ibm.storage.hw.common.ess.ManageAsyncPPRCFlags;
import com.ibm.storage.hw.common.ess.ManageSessionFlags;
import com.ibm.storage.hw.common.ess.ManageSessionMemberFlags;
import com.ibm.storage.hw.common.ess.SessionFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCIncrementStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCOutOfSyncStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCSessionsAndDevicesResult;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extends the javax.rmi.CORBA Stub, so the ORB delegate attached to it supplies _request, _invoke,
 * _orb and the servant pre- and post-invoke hooks that the remote operations below rely on.
 */
public class _IAsyncPPRC_Stub extends Stub implements IAsyncPPRC, Remote {
    /**
     * The only repository ID this stub reports through _ids; the ORB uses it to decide which
     * remote interface the stub stands for, so it must match the ID the server side exports.
     */
    private static final String[] _type_ids = {"RMI:com.ibm.storage.hw.ess.interfaces.IAsyncPPRC:0000000000000000"};

    /**
     * Class objects resolved by loadClass on first use and kept for later calls; each call site
     * tests for null and assigns the loaded class, and fields with one target, such as
     * stringClass, are shared by several methods.
     */
    static Class manageSessionFlagsClass;
    static Class stringClass;
    static Class commandResultClass;
    static Class sessionCommandsClass;
    static Class manageSessionMemberFlagsClass;
    static Class intArrayClass;
    static Class manageAsyncPPRCFlagsClass;
    static Class asyncPPRCControlPathsClass;
    static Class asyncPPRCClass;
    static Class sessionFlagsClass;
    static Class queryXDCSessionsAndDevicesResultClass;
    static Class queryXDCOutOfSyncStatusResultClass;
    static Class queryAsyncPPRCStatusResultClass;
    static Class queryXDCIncrementStatusResultClass;

    /**
     * Returns the shared static array itself, not a copy.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Widens an array to Serializable because write_value takes a Serializable value; Java arrays
     * implement Serializable, so the cast succeeds for any int[].
     */
    private Serializable cast_array(Object arg) {
        return (Serializable) arg;
    }

    /**
     * Resolves a class by name through Class.forName, which uses the defining loader of this
     * class.
     */
    static Class loadClass(String name) {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            // Turns the checked lookup failure into an Error so the ternary call sites need no try
            // block; only the message of the original exception survives.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Sends manageAsyncPPRC with its nine arguments, or calls the servant directly when the target
     * lives in this ORB; both paths return a CommandResult and report failures as RemoteException
     * or as the copied servant exception.
     */
    public CommandResult manageAsyncPPRC(ManageAsyncPPRCFlags arg0, int arg1, String arg2, int arg3, int arg4, AsyncPPRCControlPaths arg5, int arg6, int arg7, int arg8)
      throws RemoteException
    {
        // Util.isLocal is true only when the delegate reports the target in this process;
        // otherwise the call goes over the wire.
        if (!Util.isLocal(this))
        {
            try {
                InputStream in = null;
                try {
                    // Passing true asks for a reply, so _invoke below waits until the result or an
                    // exception comes back.
                    OutputStream out = (OutputStream)_request("manageAsyncPPRC", true);
                    // Arguments must be written in exactly the declared order and with the wire
                    // types the server reads, or every later field is decoded wrongly; objects go
                    // through write_value with their class, and ints go through write_long.
                    out.write_value(arg0, manageAsyncPPRCFlagsClass != null ? manageAsyncPPRCFlagsClass : (manageAsyncPPRCFlagsClass = loadClass("com.ibm.storage.hw.common.ess.ManageAsyncPPRCFlags")));
                    // A CORBA long is 32 bits, the same width as a Java int, so no value is
                    // truncated.
                    out.write_long(arg1);
                    // The String is sent as a value type through write_value, the same encoding
                    // the other object arguments use.
                    out.write_value(arg2, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    out.write_long(arg3);
                    out.write_long(arg4);
                    out.write_value(arg5, asyncPPRCControlPathsClass != null ? asyncPPRCControlPathsClass : (asyncPPRCControlPathsClass = loadClass("com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths")));
                    out.write_long(arg6);
                    out.write_long(arg7);
                    out.write_long(arg8);
                    in = (InputStream)_invoke(out);
                    // read_value decodes the reply body as a value of the expected class, and the
                    // cast then gives it the declared return type.
                    CommandResult $result = (CommandResult)in.read_value(commandResultClass != null ? commandResultClass : (commandResultClass = loadClass("com.ibm.storage.hw.results.CommandResult")));

                    return $result;
                }
                catch (ApplicationException $ex) {
                    in = (InputStream)$ex.getInputStream();
                    // An ApplicationException carries a user exception from the server whose
                    // stream begins with that exception's repository ID; the method declares only
                    // RemoteException, so the ID is reported inside an UnexpectedException.
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException $ex) {
                    // A RemarshalException asks the client to send again, so the whole call
                    // repeats from the top, including the isLocal test.
                    return manageAsyncPPRC(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
                } finally {
                    // Returns the reply stream to the ORB on every exit, whether the method
                    // returns normally or throws.
                    this._releaseReply(in);
                }

            }
            catch (SystemException ex)
            {
                // Maps the CORBA system exception to the matching RemoteException so callers see
                // only the declared exception type.
                throw Util.mapSystemException(ex);
            }
        }
        // Asks the delegate for a local servant; the operation name and interface class let it
        // check that the servant can serve this call.
        ServantObject $so = _servant_preinvoke("manageAsyncPPRC", asyncPPRCClass != null ? asyncPPRCClass : (asyncPPRCClass = loadClass("com.ibm.storage.hw.ess.interfaces.IAsyncPPRC")));

        if ($so == null) {
            // A null servant means the local path is not available right now, so the method runs
            // again from the start and re-tests isLocal.
            return manageAsyncPPRC(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
        }
        try
        {
            // Copies the object arguments together through the ORB so the servant works on private
            // copies, with sharing between them kept; ints pass by value. arg0, arg2 and arg5 are
            // then replaced by their copies.
            Object[] tmp = Util.copyObjects(new Object[] { arg0, arg2, arg5 }, _orb());

            arg0 = (ManageAsyncPPRCFlags)tmp[0];
            arg2 = (String)tmp[1];
            arg5 = (AsyncPPRCControlPaths)tmp[2];

            CommandResult $result = ((IAsyncPPRC)$so.servant).manageAsyncPPRC(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);

            // The result is copied back so the caller cannot change objects the servant still
            // holds.
            return (CommandResult)Util.copyObject($result, _orb());
        }
        catch (Throwable ex) {
            // Any throwable is copied the same way, then Util.wrapException turns it into the
            // client-side exception, which lets it leave a method whose throws clause names only
            // RemoteException.
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);

        }
        finally {
            // Ends the local call that _servant_preinvoke began, and runs even when the servant
            // threw.
            _servant_postinvoke($so);
        }
    }

    /**
     * Same pattern as manageAsyncPPRC but with five arguments; the local path checks and casts the
     * servant to ISessionCommands instead of IAsyncPPRC.
     */
    public CommandResult manageSession(ManageSessionFlags arg0, int arg1, String arg2, int arg3, int arg4)
      throws RemoteException
    {
        if (!Util.isLocal(this))
        {
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("manageSession", true);
                    // Only the flags class differs here; the int and String arguments are written
                    // as in the other methods.
                    out.write_value(arg0, manageSessionFlagsClass != null ? manageSessionFlagsClass : (manageSessionFlagsClass = loadClass("com.ibm.storage.hw.common.ess.ManageSessionFlags")));
                    out.write_long(arg1);
                    out.write_value(arg2, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    out.write_long(arg3);
                    out.write_long(arg4);
                    in = (InputStream)_invoke(out);
                    CommandResult $result = (CommandResult)in.read_value(commandResultClass != null ? commandResultClass : (commandResultClass = loadClass("com.ibm.storage.hw.results.CommandResult")));

                    return $result;
                }
                catch (ApplicationException $ex) {
                    in = (InputStream)$ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException $ex) {
                    return manageSession(arg0, arg1, arg2, arg3, arg4);
                } finally {
                    this._releaseReply(in);
                }

            }
            catch (SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        // manageSessionMember uses sessionCommandsClass as well, so the two methods share one
        // lookup.
        ServantObject $so = _servant_preinvoke("manageSession", sessionCommandsClass != null ? sessionCommandsClass : (sessionCommandsClass = loadClass("com.ibm.storage.hw.ess.interfaces.ISessionCommands")));

        if ($so == null) {
            return manageSession(arg0, arg1, arg2, arg3, arg4);
        }
        try
        {
            // Only the flags and the String are copied here; the three ints pass by value.
            Object[] tmp = Util.copyObjects(new Object[] { arg0, arg2 }, _orb());

            arg0 = (ManageSessionFlags)tmp[0];
            arg2 = (String)tmp[1];

            CommandResult $result = ((ISessionCommands)$so.servant).manageSession(arg0, arg1, arg2, arg3, arg4);

            return (CommandResult)Util.copyObject($result, _orb());
        }
        catch (Throwable ex) {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);

        }
        finally {
            _servant_postinvoke($so);
        }
    }

    /**
     * Adds an int array as the sixth argument, which both paths handle as an object, not as a
     * primitive.
     */
    public CommandResult manageSessionMember(ManageSessionMemberFlags arg0, int arg1, String arg2, int arg3, int arg4, int[] arg5)
      throws RemoteException
    {
        if (!Util.isLocal(this))
        {
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("manageSessionMember", true);
                    out.write_value(arg0, manageSessionMemberFlagsClass != null ? manageSessionMemberFlagsClass : (manageSessionMemberFlagsClass = loadClass("com.ibm.storage.hw.common.ess.ManageSessionMemberFlags")));
                    out.write_long(arg1);
                    out.write_value(arg2, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    out.write_long(arg3);
                    out.write_long(arg4);
                    // "[I" is the JVM name for int[], so Class.forName resolves it to the array
                    // class, and the array is then written as a value.
                    out.write_value(cast_array(arg5), intArrayClass != null ? intArrayClass : (intArrayClass = loadClass("[I")));
                    in = (InputStream)_invoke(out);
                    CommandResult $result = (CommandResult)in.read_value(commandResultClass != null ? commandResultClass : (commandResultClass = loadClass("com.ibm.storage.hw.results.CommandResult")));

                    return $result;
                }
                catch (ApplicationException $ex) {
                    in = (InputStream)$ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException $ex) {
                    return manageSessionMember(arg0, arg1, arg2, arg3, arg4, arg5);
                } finally {
                    this._releaseReply(in);
                }

            }
            catch (SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        // Like manageSession, this method checks the servant against ISessionCommands.
        ServantObject $so = _servant_preinvoke("manageSessionMember", sessionCommandsClass != null ? sessionCommandsClass : (sessionCommandsClass = loadClass("com.ibm.storage.hw.ess.interfaces.ISessionCommands")));

        if ($so == null) {
            return manageSessionMember(arg0, arg1, arg2, arg3, arg4, arg5);
        }
        try
        {
            // The int array is copied with the other objects, so changes the servant makes to its
            // elements do not reach the caller's array.
            Object[] tmp = Util.copyObjects(new Object[] { arg0, arg2, arg5 }, _orb());

            arg0 = (ManageSessionMemberFlags)tmp[0];
            arg2 = (String)tmp[1];
            arg5 = (int[])tmp[2];

            CommandResult $result = ((ISessionCommands)$so.servant).manageSessionMember(arg0, arg1, arg2, arg3, arg4, arg5);

            return (CommandResult)Util.copyObject($result, _orb());
        }
        catch (Throwable ex) {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);

        }
        finally {
            _servant_postinvoke($so);
        }
    }

    /**
     * A status query that sends SessionFlags plus the same int, String, int, int shape as
     * manageSession and returns a QueryAsyncPPRCStatusResult; the three queries below keep this
     * layout and differ only in operation name and result class.
     */
    public QueryAsyncPPRCStatusResult queryAsyncPPRCStatus(SessionFlags arg0, int arg1, String arg2, int arg3, int arg4)
      throws RemoteException
    {
        if (!Util.isLocal(this))
        {
            try {
                InputStream in = null;
                try {
                    // The server dispatches on this operation name, so it must match the method
                    // name that the server side exports.
                    OutputStream out = (OutputStream)_request("queryAsyncPPRCStatus", true);
                    out.write_value(arg0, sessionFlagsClass != null ? sessionFlagsClass : (sessionFlagsClass = loadClass("com.ibm.storage.hw.common.ess.SessionFlags")));
                    out.write_long(arg1);
                    out.write_value(arg2, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    out.write_long(arg3);
                    out.write_long(arg4);
                    in = (InputStream)_invoke(out);
                    // The result class has its own cache field, used by this method alone.
                    QueryAsyncPPRCStatusResult $result = (QueryAsyncPPRCStatusResult)in.read_value(queryAsyncPPRCStatusResultClass != null ? queryAsyncPPRCStatusResultClass : (queryAsyncPPRCStatusResultClass = loadClass("com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult")));

                    return $result;
                }
                catch (ApplicationException $ex) {
                    in = (InputStream)$ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException $ex) {
                    // Repeats the query with the same arguments after a remarshal request.
                    return queryAsyncPPRCStatus(arg0, arg1, arg2, arg3, arg4);
                } finally {
                    this._releaseReply(in);
                }

            }
            catch (SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        // This query and the ones after it check the servant against IAsyncPPRC.
        ServantObject $so = _servant_preinvoke("queryAsyncPPRCStatus", asyncPPRCClass != null ? asyncPPRCClass : (asyncPPRCClass = loadClass("com.ibm.storage.hw.ess.interfaces.IAsyncPPRC")));

        if ($so == null) {
            return queryAsyncPPRCStatus(arg0, arg1, arg2, arg3, arg4);
        }
        try
        {
            Object[] tmp = Util.copyObjects(new Object[] { arg0, arg2 }, _orb());

            arg0 = (SessionFlags)tmp[0];
            arg2 = (String)tmp[1];

            QueryAsyncPPRCStatusResult $result = ((IAsyncPPRC)$so.servant).queryAsyncPPRCStatus(arg0, arg1, arg2, arg3, arg4);

            return (QueryAsyncPPRCStatusResult)Util.copyObject($result, _orb());
        }
        catch (Throwable ex) {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);

        }
        finally {
            _servant_postinvoke($so);
        }
    }

    /**
     * Returns a QueryXDCIncrementStatusResult; the arguments travel exactly as in
     * queryAsyncPPRCStatus.
     */
    public QueryXDCIncrementStatusResult queryXDCIncrementStatus(SessionFlags arg0, int arg1, String arg2, int arg3, int arg4)
      throws RemoteException
    {
        if (!Util.isLocal(this))
        {
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("queryXDCIncrementStatus", true);
                    out.write_value(arg0, sessionFlagsClass != null ? sessionFlagsClass : (sessionFlagsClass = loadClass("com.ibm.storage.hw.common.ess.SessionFlags")));
                    out.write_long(arg1);
                    out.write_value(arg2, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    out.write_long(arg3);
                    out.write_long(arg4);
                    in = (InputStream)_invoke(out);
                    // The reply is decoded with this method's own cached result class.
                    QueryXDCIncrementStatusResult $result = (QueryXDCIncrementStatusResult)in.read_value(queryXDCIncrementStatusResultClass != null ? queryXDCIncrementStatusResultClass : (queryXDCIncrementStatusResultClass = loadClass("com.ibm.storage.hw.results.ess.QueryXDCIncrementStatusResult")));

                    return $result;
                }
                catch (ApplicationException $ex) {
                    in = (InputStream)$ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException $ex) {
                    return queryXDCIncrementStatus(arg0, arg1, arg2, arg3, arg4);
                } finally {
                    this._releaseReply(in);
                }

            }
            catch (SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        // Local dispatch uses the same IAsyncPPRC check as the other queries.
        ServantObject $so = _servant_preinvoke("queryXDCIncrementStatus", asyncPPRCClass != null ? asyncPPRCClass : (asyncPPRCClass = loadClass("com.ibm.storage.hw.ess.interfaces.IAsyncPPRC")));

        if ($so == null) {
            return queryXDCIncrementStatus(arg0, arg1, arg2, arg3, arg4);
        }
        try
        {
            Object[] tmp = Util.copyObjects(new Object[] { arg0, arg2 }, _orb());

            arg0 = (SessionFlags)tmp[0];
            arg2 = (String)tmp[1];

            QueryXDCIncrementStatusResult $result = ((IAsyncPPRC)$so.servant).queryXDCIncrementStatus(arg0, arg1, arg2, arg3, arg4);

            return (QueryXDCIncrementStatusResult)Util.copyObject($result, _orb());
        }
        catch (Throwable ex) {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);

        }
        finally {
            _servant_postinvoke($so);
        }
    }

    /**
     * Same shape again, this time returning a QueryXDCOutOfSyncStatusResult.
     */
    public QueryXDCOutOfSyncStatusResult queryXDCOutOfSyncStatus(SessionFlags arg0, int arg1, String arg2, int arg3, int arg4)
      throws RemoteException
    {
        if (!Util.isLocal(this))
        {
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("queryXDCOutOfSyncStatus", true);
                    out.write_value(arg0, sessionFlagsClass != null ? sessionFlagsClass : (sessionFlagsClass = loadClass("com.ibm.storage.hw.common.ess.SessionFlags")));
                    out.write_long(arg1);
                    out.write_value(arg2, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    out.write_long(arg3);
                    out.write_long(arg4);
                    in = (InputStream)_invoke(out);
                    // queryXDCOutOfSyncStatusResultClass stays null until the first remote call of
                    // this method.
                    QueryXDCOutOfSyncStatusResult $result = (QueryXDCOutOfSyncStatusResult)in.read_value(queryXDCOutOfSyncStatusResultClass != null ? queryXDCOutOfSyncStatusResultClass : (queryXDCOutOfSyncStatusResultClass = loadClass("com.ibm.storage.hw.results.ess.QueryXDCOutOfSyncStatusResult")));

                    return $result;
                }
                catch (ApplicationException $ex) {
                    in = (InputStream)$ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException $ex) {
                    return queryXDCOutOfSyncStatus(arg0, arg1, arg2, arg3, arg4);
                } finally {
                    this._releaseReply(in);
                }

            }
            catch (SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject $so = _servant_preinvoke("queryXDCOutOfSyncStatus", asyncPPRCClass != null ? asyncPPRCClass : (asyncPPRCClass = loadClass("com.ibm.storage.hw.ess.interfaces.IAsyncPPRC")));

        if ($so == null) {
            return queryXDCOutOfSyncStatus(arg0, arg1, arg2, arg3, arg4);
        }
        try
        {
            // Copies the SessionFlags and the String before the local call, as the other query
            // methods do.
            Object[] tmp = Util.copyObjects(new Object[] { arg0, arg2 }, _orb());

            arg0 = (SessionFlags)tmp[0];
            arg2 = (String)tmp[1];

            QueryXDCOutOfSyncStatusResult $result = ((IAsyncPPRC)$so.servant).queryXDCOutOfSyncStatus(arg0, arg1, arg2, arg3, arg4);

            return (QueryXDCOutOfSyncStatusResult)Util.copyObject($result, _orb());
        }
        catch (Throwable ex) {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);

        }
        finally {
            _servant_postinvoke($so);
        }
    }

    /**
     * The last query of the group; its result type is QueryXDCSessionsAndDevicesResult.
     */
    public QueryXDCSessionsAndDevicesResult queryXDCSessionsAndDevices(SessionFlags arg0, int arg1, String arg2, int arg3, int arg4)
      throws RemoteException
    {
        if (!Util.isLocal(this))
        {
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("queryXDCSessionsAndDevices", true);
                    out.write_value(arg0, sessionFlagsClass != null ? sessionFlagsClass : (sessionFlagsClass = loadClass("com.ibm.storage.hw.common.ess.SessionFlags")));
                    out.write_long(arg1);
                    out.write_value(arg2, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    out.write_long(arg3);
                    out.write_long(arg4);
                    in = (InputStream)_invoke(out);
                    // Decodes the reply into this method's own result class, which is loaded on
                    // first remote use.
                    QueryXDCSessionsAndDevicesResult $result = (QueryXDCSessionsAndDevicesResult)in.read_value(queryXDCSessionsAndDevicesResultClass != null ? queryXDCSessionsAndDevicesResultClass : (queryXDCSessionsAndDevicesResultClass = loadClass("com.ibm.storage.hw.results.ess.QueryXDCSessionsAndDevicesResult")));

                    return $result;
                }
                catch (ApplicationException $ex) {
                    in = (InputStream)$ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException $ex) {
                    return queryXDCSessionsAndDevices(arg0, arg1, arg2, arg3, arg4);
                } finally {
                    this._releaseReply(in);
                }

            }
            catch (SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject $so = _servant_preinvoke("queryXDCSessionsAndDevices", asyncPPRCClass != null ? asyncPPRCClass : (asyncPPRCClass = loadClass("com.ibm.storage.hw.ess.interfaces.IAsyncPPRC")));

        if ($so == null) {
            return queryXDCSessionsAndDevices(arg0, arg1, arg2, arg3, arg4);
        }
        try
        {
            Object[] tmp = Util.copyObjects(new Object[] { arg0, arg2 }, _orb());

            arg0 = (SessionFlags)tmp[0];
            arg2 = (String)tmp[1];

            QueryXDCSessionsAndDevicesResult $result = ((IAsyncPPRC)$so.servant).queryXDCSessionsAndDevices(arg0, arg1, arg2, arg3, arg4);

            // The copied result is cast back to the declared return type before it reaches the
            // caller.
            return (QueryXDCSessionsAndDevicesResult)Util.copyObject($result, _orb());
        }
        catch (Throwable ex) {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);

        }
        finally {
            // Releases the servant even when the copy or the servant call threw.
            _servant_postinvoke($so);
        }
    }
}
