/*
 * Receives incoming RMI-IIOP requests for a remote hardware-control bean and turns each into a
 * local Java call on a target wrapper. The ORB hands _invoke an operation name and an input
 * stream. _invoke picks a private handler by the name's length and then its exact text. That
 * handler unmarshals the arguments in the order the caller wrote them, calls the matching method
 * on target and marshals the result into a reply built by the ResponseHandler. Shared state is the
 * target, the ORB recorded whenever a delegate is set, and static Class caches filled on first use
 * through class$. A target must be set and the object connected to an ORB before requests can
 * arrive; deactivate undoes the connection.
 */
package com.ibm.storage.hw.interfaces.ess;

import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths;
import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.common.ess.FCFlags;
import com.ibm.storage.hw.common.ess.ManageAsyncPPRCFlags;
import com.ibm.storage.hw.common.ess.ManageSessionFlags;
import com.ibm.storage.hw.common.ess.ManageSessionMemberFlags;
import com.ibm.storage.hw.common.ess.PPRCFlags;
import com.ibm.storage.hw.common.ess.PathFlags;
import com.ibm.storage.hw.common.ess.SessionFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.GenericPathStateResult;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.ServerMappingResult;
import com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult;
import com.ibm.storage.hw.results.ess.ESSDetailsResult;
import com.ibm.storage.hw.results.ess.ESSPathStateResult;
import com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult;
import com.ibm.storage.hw.results.ess.QueryCandidatePathsResult;
import com.ibm.storage.hw.results.ess.QueryXDCIncrementStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCOutOfSyncStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCSessionsAndDevicesResult;
import com.ibm.storage.hw.results.ess.VolumeStateResult;

import java.rmi.Remote;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
 * Server-side tie: an ObjectImpl that the ORB dispatches to, paired with one target whose methods
 * do the real work.
 */
public class _EJSRemoteStatelessESSHardware_7b25a59f_Tie extends ObjectImpl implements Tie
{

    /**
     * Set only through setTarget and read by every handler. It stays null until then, so a request
     * arriving earlier fails with a NullPointerException, which _invoke wraps in an
     * UnknownException.
     */
    private EJSRemoteStatelessESSHardware_7b25a59f target = null;
    /**
     * Kept in step with the delegate by _set_delegate: non-null exactly while a delegate is
     * attached. deactivate tests it to decide whether there is anything to disconnect.
     */
    private ORB orb = null;
    /**
     * Repository IDs of the remote interfaces this object claims to support, returned by _ids. The
     * ORB answers clients' type checks from this list, so an interface added to the bean but not
     * listed here would be reported as unsupported.
     */
    private static final String _type_ids[] = {
        "RMI:com.ibm.storage.hw.interfaces.ess.ESSHardware:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.storage.hw.ess.interfaces.IPPRC:0000000000000000", "RMI:com.ibm.storage.hw.ess.interfaces.IFlashCopy:0000000000000000", "RMI:com.ibm.storage.hw.ess.interfaces.IQuery:0000000000000000", "RMI:com.ibm.storage.hw.ess.interfaces.IAsyncPPRC:0000000000000000", "RMI:com.ibm.storage.hw.IHardwareInterfaces:0000000000000000", "RMI:com.ibm.storage.hw.IHardwareMapping:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };

    /**
     * Read-only EJBHome attribute. It takes no arguments, so the input stream is not read, and the
     * home is written as a remote reference so the client receives a stub rather than a copy.
     */
    private OutputStream _get_EJBHome(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        // The bean-level EJBObject operations are reached by casting target to EJSWrapper. A
        // target of another type fails here with ClassCastException, which surfaces to the client
        // as UnknownException.
        EJBHome result = ((EJSWrapper) target).getEJBHome();
        OutputStream _out = _rh.createReply();
        Util.writeRemoteObject(_out, result);
        return _out;
    }

    /**
     * Handle is written with writeAbstractObject because its wire form depends on the runtime
     * object: a remote object goes as a reference, anything else as a serialized value.
     */
    private OutputStream _get_handle(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        Handle _result = ((EJSWrapper) target).getHandle();
        OutputStream _out = _rh.createReply();
        Util.writeAbstractObject(_out, _result);
        return _out;
    }

    /**
     * The primary key has static type Object, so it is sent as a CORBA any, which carries its own
     * type code for the client to decode.
     */
    private OutputStream _get_primaryKey(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        Object _result = ((EJSWrapper) target).getPrimaryKey();
        OutputStream _out = _rh.createReply();
        Util.writeAny(_out, _result);
        return _out;
    }

    /**
     * The ORB consults these IDs when a client asks whether this object supports a given
     * interface.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * Entry point for every request: it maps the operation name to a handler and returns that
     * handler's reply stream. Example: "pprcCommand" has 11 characters, so it falls into case 11
     * and is compared with four names before matching the third. An unrecognised name leaves the
     * switch and reaches the BAD_OPERATION throw.
     */
    public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler _rh)
        throws SystemException
    {
        try
        {
            // Handlers need the CORBA 2.3 stream because read_value for value types and arrays
            // exists only there; the ORB supplies that subtype.
            InputStream in = (InputStream)_in;
            // Switching on length first means each request is compared against only the few names
            // of that length, not against every operation.
            switch(method.length()) {
            case 6:
                if(method.equals("remove"))
                    return remove(in, _rh);
                break;

            case 9:
                if(method.equals("fcCommand"))
                    return fcCommand(in, _rh);
                break;

            case 11:
                if(method.equals("_get_handle"))
                    return _get_handle(in, _rh);
                if(method.equals("isIdentical"))
                    return isIdentical(in, _rh);
                if(method.equals("pprcCommand"))
                    return pprcCommand(in, _rh);
                if(method.equals("pathCommand"))
                    return pathCommand(in, _rh);
                break;

            case 12:
                if(method.equals("getPathState"))
                    return getPathState(in, _rh);
                if(method.equals("_get_EJBHome"))
                    return _get_EJBHome(in, _rh);
                break;

            case 13:
                if(method.equals("queryAllPaths"))
                    return queryAllPaths(in, _rh);
                if(method.equals("manageSession"))
                    return manageSession(in, _rh);
                break;

            case 14:
                if(method.equals("getVolumeState"))
                    return getVolumeState(in, _rh);
                if(method.equals("queryPathState"))
                    return queryPathState(in, _rh);
                break;

            case 15:
                if(method.equals("_get_primaryKey"))
                    return _get_primaryKey(in, _rh);
                if(method.equals("manageAsyncPPRC"))
                    return manageAsyncPPRC(in, _rh);
                if(method.equals("queryEssDetails"))
                    return queryEssDetails(in, _rh);
                break;

            case 18:
                if(method.equals("addHardwareMapping"))
                    return addHardwareMapping(in, _rh);
                break;

            case 19:
                if(method.equals("queryCandidatePaths"))
                    return queryCandidatePaths(in, _rh);
                if(method.equals("manageSessionMember"))
                    return manageSessionMember(in, _rh);
                break;

            case 20:
                if(method.equals("queryAsyncPPRCStatus"))
                    return queryAsyncPPRCStatus(in, _rh);
                if(method.equals("queryAllGenericPaths"))
                    return queryAllGenericPaths(in, _rh);
                break;

            case 21:
                if(method.equals("syncQueryRelationship"))
                    return syncQueryRelationship(in, _rh);
                if(method.equals("updateHardwareMapping"))
                    return updateHardwareMapping(in, _rh);
                if(method.equals("removeHardwareMapping"))
                    return removeHardwareMapping(in, _rh);
                break;

            case 23:
                if(method.equals("queryXDCOutOfSyncStatus"))
                    return queryXDCOutOfSyncStatus(in, _rh);
                if(method.equals("queryXDCIncrementStatus"))
                    return queryXDCIncrementStatus(in, _rh);
                break;

            case 26:
                if(method.equals("setConsistencyGroupSetting"))
                    return setConsistencyGroupSetting(in, _rh);
                if(method.equals("queryXDCSessionsAndDevices"))
                    return queryXDCSessionsAndDevices(in, _rh);
                break;

            case 28:
                if(method.equals("queryConsistencyGroupSetting"))
                    return queryConsistencyGroupSetting(in, _rh);
                break;

            // A case label has to equal the exact length of its operation string, or that string
            // can never be matched. These long names encode parameter types so the two
            // queryRelationships overloads can share one Java name on the wire.
            case 172: 
                if(method.equals("queryRelationships__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification"))
                    return queryRelationships__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification(in, _rh);
                break;

            // The 212-character name is the four-argument overload (string, volume array, string,
            // volume array); the 172-character one above is the two-array overload.
            case 212: 
                if(method.equals("queryRelationships__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification"))
                    return queryRelationships__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification(in, _rh);
                break;
            }
            // Reached when no name in the matching case, or no case at all, fits the operation, so
            // the client receives a standard "operation not supported" system exception.
            throw new BAD_OPERATION();
        }
        catch(SystemException ex)
        {
            // System exceptions, including the BAD_OPERATION above, are passed to the ORB
            // unchanged so the client sees their original minor codes and completion status.
            throw ex;
        }
        catch(Throwable ex)
        {
            // Everything else, such as a checked exception thrown by target, a runtime fault, or
            // the NoClassDefFoundError raised by class$, is wrapped, because _invoke may only
            // throw system exceptions.
            throw new UnknownException(ex);
        }
    }

    /**
     * Called by the ORB on connect and by deactivate with null. Caching the ORB here keeps the orb
     * field true to whether a delegate is present.
     */
    public void _set_delegate(Delegate delegate)
    {
        super._set_delegate(delegate);
        if(delegate != null)
            orb = _orb();
        else
            orb = null;
    }

    /**
     * Reads one String array, passes it to target and returns the mapping result; the array is
     * read as a boxed value, so a null array can arrive.
     */
    private OutputStream addHardwareMapping(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        // Each cache field is filled on first use and reused afterwards. Without the null check,
        // every request would repeat the Class.forName lookup.
        String _arg0[] = (String[])_in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = class$("[Ljava.lang.String;")));
        ServerMappingResult result = target.addHardwareMapping(_arg0);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        // Passing the expected class lets the stream write the value under that type's repository
        // ID, which the client's stub uses to rebuild the same class.
        _out.write_value(result, serverMappingResultClass != null ? serverMappingResultClass : (serverMappingResultClass = class$("com.ibm.storage.hw.results.ServerMappingResult")));
        return _out;
    }

    /**
     * Resolves a class by name for the caches. Array classes use the JVM descriptor form, such as
     * "[I" for int[] and "[Ljava.lang.String;" for String[].
     */
    static Class class$(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // A missing class becomes an Error, so handlers need no checked-exception handling for
            // it; _invoke still catches it as a Throwable and wraps it.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Removes this object from its ORB so no further requests reach it. The null check makes a
     * call on an unconnected tie do nothing.
     */
    public void deactivate()
    {
        if(orb != null)
        {
            orb.disconnect(this);
            // Clearing the delegate sets orb back to null through _set_delegate, so a second
            // deactivate returns without touching the ORB.
            _set_delegate(null);
        }
    }

    /**
     * Arguments come off the stream strictly in signature order (flags, string, int, int array,
     * int, int array). Reading them in any other order would misinterpret the bytes that follow.
     */
    private OutputStream fcCommand(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        FCFlags _arg0 = (FCFlags)_in.read_value(fcFlagsClass != null ? fcFlagsClass : (fcFlagsClass = class$("com.ibm.storage.hw.common.ess.FCFlags")));
        String _arg1 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        // read_long reads an IDL long, which is 32 bits wide and so maps to Java int, not Java
        // long.
        int _arg2 = _in.read_long();
        int _arg3[] = (int[])_in.read_value(intArrayClass != null ? intArrayClass : (intArrayClass = class$("[I")));
        int _arg4 = _in.read_long();
        int _arg5[] = (int[])_in.read_value(intArrayClass != null ? intArrayClass : (intArrayClass = class$("[I")));
        CommandResult result = target.fcCommand(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, commandResultClass != null ? commandResultClass : (commandResultClass = class$("com.ibm.storage.hw.results.CommandResult")));
        return _out;
    }

    /**
     * Takes an array of path identifications, unlike queryPathState, which takes a single one;
     * both reply with the same result type.
     */
    private OutputStream getPathState(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        ESSPathIdentification _arg0[] = (ESSPathIdentification[])_in.read_value(essPathIdentificationArrayClass != null ? essPathIdentificationArrayClass : (essPathIdentificationArrayClass = class$("[Lcom.ibm.storage.hw.common.ess.ESSPathIdentification;")));
        ESSPathStateResult result = target.getPathState(_arg0);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, essPathStateResultClass != null ? essPathStateResultClass : (essPathStateResultClass = class$("com.ibm.storage.hw.results.ess.ESSPathStateResult")));
        return _out;
    }

    /**
     * Returns the object set by setTarget, or null if none has been set yet.
     */
    public Remote getTarget()
    {
        return target;
    }

    /**
     * After the volume array comes one boolean flag, read with read_boolean because it is a
     * primitive rather than a value type.
     */
    private OutputStream getVolumeState(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        ESSVolumeIdentification _arg0[] = (ESSVolumeIdentification[])_in.read_value(essVolumeIdentificationArrayClass != null ? essVolumeIdentificationArrayClass : (essVolumeIdentificationArrayClass = class$("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
        boolean _arg1 = _in.read_boolean();
        VolumeStateResult result = target.getVolumeState(_arg0, _arg1);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, volumeStateResultClass != null ? volumeStateResultClass : (volumeStateResultClass = class$("com.ibm.storage.hw.results.ess.VolumeStateResult")));
        return _out;
    }

    /**
     * Compares the incoming bean reference with this bean through the wrapper and replies with a
     * bare boolean.
     */
    private OutputStream isIdentical(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        // read_Object with an interface class reads an object reference and returns it as a stub
        // implementing EJBObject, not as a serialized value.
        EJBObject someObject = (EJBObject)_in.read_Object(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = class$("javax.ejb.EJBObject")));
        boolean result = ((EJSWrapper) target).isIdentical(someObject);
        OutputStream _out = _rh.createReply();
        _out.write_boolean(result);
        return _out;
    }

    /**
     * Nine arguments in this order: flags, int, string, two ints, a control-paths value and three
     * more ints. Mixed primitive and value reads must follow the signature exactly.
     */
    private OutputStream manageAsyncPPRC(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        ManageAsyncPPRCFlags _arg0 = (ManageAsyncPPRCFlags)_in.read_value(manageAsyncPPRCFlagsClass != null ? manageAsyncPPRCFlagsClass : (manageAsyncPPRCFlagsClass = class$("com.ibm.storage.hw.common.ess.ManageAsyncPPRCFlags")));
        int _arg1 = _in.read_long();
        String _arg2 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        int _arg3 = _in.read_long();
        int _arg4 = _in.read_long();
        AsyncPPRCControlPaths _arg5 = (AsyncPPRCControlPaths)_in.read_value(asyncPPRCControlPathsClass != null ? asyncPPRCControlPathsClass : (asyncPPRCControlPathsClass = class$("com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths")));
        int _arg6 = _in.read_long();
        int _arg7 = _in.read_long();
        int _arg8 = _in.read_long();
        CommandResult result = target.manageAsyncPPRC(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, commandResultClass != null ? commandResultClass : (commandResultClass = class$("com.ibm.storage.hw.results.CommandResult")));
        return _out;
    }

    /**
     * Same five-argument layout (flags, int, string, int, int) as the session queries below, but
     * with ManageSessionFlags and a CommandResult reply.
     */
    private OutputStream manageSession(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        ManageSessionFlags _arg0 = (ManageSessionFlags)_in.read_value(manageSessionFlagsClass != null ? manageSessionFlagsClass : (manageSessionFlagsClass = class$("com.ibm.storage.hw.common.ess.ManageSessionFlags")));
        int _arg1 = _in.read_long();
        String _arg2 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        int _arg3 = _in.read_long();
        int _arg4 = _in.read_long();
        CommandResult result = target.manageSession(_arg0, _arg1, _arg2, _arg3, _arg4);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, commandResultClass != null ? commandResultClass : (commandResultClass = class$("com.ibm.storage.hw.results.CommandResult")));
        return _out;
    }

    /**
     * Extends the manageSession layout with a trailing int array, read last.
     */
    private OutputStream manageSessionMember(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        ManageSessionMemberFlags _arg0 = (ManageSessionMemberFlags)_in.read_value(manageSessionMemberFlagsClass != null ? manageSessionMemberFlagsClass : (manageSessionMemberFlagsClass = class$("com.ibm.storage.hw.common.ess.ManageSessionMemberFlags")));
        int _arg1 = _in.read_long();
        String _arg2 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        int _arg3 = _in.read_long();
        int _arg4 = _in.read_long();
        int _arg5[] = (int[])_in.read_value(intArrayClass != null ? intArrayClass : (intArrayClass = class$("[I")));
        CommandResult result = target.manageSessionMember(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, commandResultClass != null ? commandResultClass : (commandResultClass = class$("com.ibm.storage.hw.results.CommandResult")));
        return _out;
    }

    /**
     * Delegates to _orb, which throws BAD_OPERATION when no delegate is attached, that is, before
     * connection or after deactivate.
     */
    public ORB orb()
    {
        return _orb();
    }

    /**
     * Connecting makes the ORB attach a delegate, which runs _set_delegate and records the ORB in
     * the field. The parameter shadows that field, so the field is not assigned directly here.
     */
    public void orb(ORB orb)
    {
        orb.connect(this);
    }

    /**
     * Reads a flags value and one path identification, and replies with the command result.
     */
    private OutputStream pathCommand(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        PathFlags _arg0 = (PathFlags)_in.read_value(pathFlagsClass != null ? pathFlagsClass : (pathFlagsClass = class$("com.ibm.storage.hw.common.ess.PathFlags")));
        ESSPathIdentification _arg1 = (ESSPathIdentification)_in.read_value(essPathIdentificationClass != null ? essPathIdentificationClass : (essPathIdentificationClass = class$("com.ibm.storage.hw.common.ess.ESSPathIdentification")));
        CommandResult result = target.pathCommand(_arg0, _arg1);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, commandResultClass != null ? commandResultClass : (commandResultClass = class$("com.ibm.storage.hw.results.CommandResult")));
        return _out;
    }

    /**
     * The largest PPRC command layout: flags, string, two ints, int array, string, two ints, int
     * array. Both int arrays share the intArrayClass cache entry.
     */
    private OutputStream pprcCommand(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        PPRCFlags _arg0 = (PPRCFlags)_in.read_value(pprcFlagsClass != null ? pprcFlagsClass : (pprcFlagsClass = class$("com.ibm.storage.hw.common.ess.PPRCFlags")));
        String _arg1 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        int _arg2 = _in.read_long();
        int _arg3 = _in.read_long();
        int _arg4[] = (int[])_in.read_value(intArrayClass != null ? intArrayClass : (intArrayClass = class$("[I")));
        String _arg5 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        int _arg6 = _in.read_long();
        int _arg7 = _in.read_long();
        int _arg8[] = (int[])_in.read_value(intArrayClass != null ? intArrayClass : (intArrayClass = class$("[I")));
        CommandResult result = target.pprcCommand(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, commandResultClass != null ? commandResultClass : (commandResultClass = class$("com.ibm.storage.hw.results.CommandResult")));
        return _out;
    }

    /**
     * Takes no arguments, so the input stream is left unread before the reply is built.
     */
    private OutputStream queryAllGenericPaths(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        GenericPathStateResult result = target.queryAllGenericPaths();
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, genericPathStateResultClass != null ? genericPathStateResultClass : (genericPathStateResultClass = class$("com.ibm.storage.hw.results.GenericPathStateResult")));
        return _out;
    }

    /**
     * Reads a single string and replies with the state of the paths target reports for it.
     */
    private OutputStream queryAllPaths(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        String _arg0 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        ESSPathStateResult result = target.queryAllPaths(_arg0);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, essPathStateResultClass != null ? essPathStateResultClass : (essPathStateResultClass = class$("com.ibm.storage.hw.results.ess.ESSPathStateResult")));
        return _out;
    }

    /**
     * Uses the five-argument session layout with SessionFlags, shared with the three XDC queries
     * further down; only the result type differs.
     */
    private OutputStream queryAsyncPPRCStatus(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        SessionFlags _arg0 = (SessionFlags)_in.read_value(sessionFlagsClass != null ? sessionFlagsClass : (sessionFlagsClass = class$("com.ibm.storage.hw.common.ess.SessionFlags")));
        int _arg1 = _in.read_long();
        String _arg2 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        int _arg3 = _in.read_long();
        int _arg4 = _in.read_long();
        QueryAsyncPPRCStatusResult result = target.queryAsyncPPRCStatus(_arg0, _arg1, _arg2, _arg3, _arg4);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, queryAsyncPPRCStatusResultClass != null ? queryAsyncPPRCStatusResultClass : (queryAsyncPPRCStatusResultClass = class$("com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult")));
        return _out;
    }

    /**
     * Nine arguments interleaving ints and strings (int, string, int, int, string, string, int,
     * int, string). A single swapped read type would corrupt every later argument.
     */
    private OutputStream queryCandidatePaths(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        int _arg0 = _in.read_long();
        String _arg1 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        int _arg2 = _in.read_long();
        int _arg3 = _in.read_long();
        String _arg4 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        String _arg5 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        int _arg6 = _in.read_long();
        int _arg7 = _in.read_long();
        String _arg8 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        QueryCandidatePathsResult result = target.queryCandidatePaths(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, queryCandidatePathsResultClass != null ? queryCandidatePathsResultClass : (queryCandidatePathsResultClass = class$("com.ibm.storage.hw.results.ess.QueryCandidatePathsResult")));
        return _out;
    }

    /**
     * Reads a string and an int, and replies with the consistency group timeout result;
     * setConsistencyGroupSetting uses the same result type with one extra int.
     */
    private OutputStream queryConsistencyGroupSetting(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        String _arg0 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        int _arg1 = _in.read_long();
        ConsistencyGroupTimeoutResult result = target.queryConsistencyGroupSetting(_arg0, _arg1);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, consistencyGroupTimeoutResultClass != null ? consistencyGroupTimeoutResultClass : (consistencyGroupTimeoutResultClass = class$("com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult")));
        return _out;
    }

    /**
     * Reads one string and replies with the details result from target.
     */
    private OutputStream queryEssDetails(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        String _arg0 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        ESSDetailsResult result = target.queryEssDetails(_arg0);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, essDetailsResultClass != null ? essDetailsResultClass : (essDetailsResultClass = class$("com.ibm.storage.hw.results.ess.ESSDetailsResult")));
        return _out;
    }

    /**
     * Single-path form of getPathState, returning the same ESSPathStateResult type.
     */
    private OutputStream queryPathState(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        ESSPathIdentification _arg0 = (ESSPathIdentification)_in.read_value(essPathIdentificationClass != null ? essPathIdentificationClass : (essPathIdentificationClass = class$("com.ibm.storage.hw.common.ess.ESSPathIdentification")));
        ESSPathStateResult result = target.queryPathState(_arg0);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, essPathStateResultClass != null ? essPathStateResultClass : (essPathStateResultClass = class$("com.ibm.storage.hw.results.ess.ESSPathStateResult")));
        return _out;
    }

    /**
     * Four-argument queryRelationships overload: a string before each of two volume arrays. Both
     * strings and both arrays reuse the same cache entries.
     */
    private OutputStream queryRelationships__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        String _arg0 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        ESSVolumeIdentification _arg1[] = (ESSVolumeIdentification[])_in.read_value(essVolumeIdentificationArrayClass != null ? essVolumeIdentificationArrayClass : (essVolumeIdentificationArrayClass = class$("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
        String _arg2 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        ESSVolumeIdentification _arg3[] = (ESSVolumeIdentification[])_in.read_value(essVolumeIdentificationArrayClass != null ? essVolumeIdentificationArrayClass : (essVolumeIdentificationArrayClass = class$("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
        RelationshipResult result = target.queryRelationships(_arg0, _arg1, _arg2, _arg3);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, relationshipResultClass != null ? relationshipResultClass : (relationshipResultClass = class$("com.ibm.storage.hw.results.RelationshipResult")));
        return _out;
    }

    /**
     * Two-argument queryRelationships overload taking only the two volume arrays. It is selected
     * in _invoke by its 172-character name.
     */
    private OutputStream queryRelationships__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        ESSVolumeIdentification _arg0[] = (ESSVolumeIdentification[])_in.read_value(essVolumeIdentificationArrayClass != null ? essVolumeIdentificationArrayClass : (essVolumeIdentificationArrayClass = class$("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
        ESSVolumeIdentification _arg1[] = (ESSVolumeIdentification[])_in.read_value(essVolumeIdentificationArrayClass != null ? essVolumeIdentificationArrayClass : (essVolumeIdentificationArrayClass = class$("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
        RelationshipResult result = target.queryRelationships(_arg0, _arg1);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, relationshipResultClass != null ? relationshipResultClass : (relationshipResultClass = class$("com.ibm.storage.hw.results.RelationshipResult")));
        return _out;
    }

    /**
     * Same argument layout as queryAsyncPPRCStatus; only the target method and the result type
     * written back differ.
     */
    private OutputStream queryXDCIncrementStatus(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        SessionFlags _arg0 = (SessionFlags)_in.read_value(sessionFlagsClass != null ? sessionFlagsClass : (sessionFlagsClass = class$("com.ibm.storage.hw.common.ess.SessionFlags")));
        int _arg1 = _in.read_long();
        String _arg2 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        int _arg3 = _in.read_long();
        int _arg4 = _in.read_long();
        QueryXDCIncrementStatusResult result = target.queryXDCIncrementStatus(_arg0, _arg1, _arg2, _arg3, _arg4);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, queryXDCIncrementStatusResultClass != null ? queryXDCIncrementStatusResultClass : (queryXDCIncrementStatusResultClass = class$("com.ibm.storage.hw.results.ess.QueryXDCIncrementStatusResult")));
        return _out;
    }

    /**
     * Identical argument reads to queryXDCIncrementStatus; the reply carries the out-of-sync
     * status result instead.
     */
    private OutputStream queryXDCOutOfSyncStatus(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        SessionFlags _arg0 = (SessionFlags)_in.read_value(sessionFlagsClass != null ? sessionFlagsClass : (sessionFlagsClass = class$("com.ibm.storage.hw.common.ess.SessionFlags")));
        int _arg1 = _in.read_long();
        String _arg2 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        int _arg3 = _in.read_long();
        int _arg4 = _in.read_long();
        QueryXDCOutOfSyncStatusResult result = target.queryXDCOutOfSyncStatus(_arg0, _arg1, _arg2, _arg3, _arg4);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, queryXDCOutOfSyncStatusResultClass != null ? queryXDCOutOfSyncStatusResultClass : (queryXDCOutOfSyncStatusResultClass = class$("com.ibm.storage.hw.results.ess.QueryXDCOutOfSyncStatusResult")));
        return _out;
    }

    /**
     * Third user of the five-argument SessionFlags layout, replying with the sessions-and-devices
     * result.
     */
    private OutputStream queryXDCSessionsAndDevices(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        SessionFlags _arg0 = (SessionFlags)_in.read_value(sessionFlagsClass != null ? sessionFlagsClass : (sessionFlagsClass = class$("com.ibm.storage.hw.common.ess.SessionFlags")));
        int _arg1 = _in.read_long();
        String _arg2 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        int _arg3 = _in.read_long();
        int _arg4 = _in.read_long();
        QueryXDCSessionsAndDevicesResult result = target.queryXDCSessionsAndDevices(_arg0, _arg1, _arg2, _arg3, _arg4);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, queryXDCSessionsAndDevicesResultClass != null ? queryXDCSessionsAndDevicesResultClass : (queryXDCSessionsAndDevicesResultClass = class$("com.ibm.storage.hw.results.ess.QueryXDCSessionsAndDevicesResult")));
        return _out;
    }

    /**
     * Ends the bean through the wrapper. A RemoveException is sent back as a user exception reply
     * rather than thrown, while any other failure propagates to _invoke.
     */
    private OutputStream remove(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        try
        {
            ((EJSWrapper) target).remove();
        }
        catch(RemoveException ex)
        {
            // The exception reply starts with this repository ID string so the client can pick the
            // matching exception class before it reads the value that follows.
            String id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createExceptionReply();
            out.write_string(id);
            out.write_value(ex, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = class$("javax.ejb.RemoveException")));
            return out;
        }
        // Success returns a normal reply with no body, since remove returns nothing.
        return _rh.createReply();
    }

    /**
     * Reads one string and replies with the server mapping result, the same type that the add and
     * update handlers return.
     */
    private OutputStream removeHardwareMapping(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        String _arg0 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        ServerMappingResult result = target.removeHardwareMapping(_arg0);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, serverMappingResultClass != null ? serverMappingResultClass : (serverMappingResultClass = class$("com.ibm.storage.hw.results.ServerMappingResult")));
        return _out;
    }

    /**
     * Reads a string and two ints in that order and replies with the consistency group timeout
     * result.
     */
    private OutputStream setConsistencyGroupSetting(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        String _arg0 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        int _arg1 = _in.read_long();
        int _arg2 = _in.read_long();
        ConsistencyGroupTimeoutResult result = target.setConsistencyGroupSetting(_arg0, _arg1, _arg2);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, consistencyGroupTimeoutResultClass != null ? consistencyGroupTimeoutResultClass : (consistencyGroupTimeoutResultClass = class$("com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult")));
        return _out;
    }

    /**
     * The cast fixes the target's concrete type; passing any other Remote throws
     * ClassCastException here rather than later during a request.
     */
    public void setTarget(Remote target)
    {
        this.target = (EJSRemoteStatelessESSHardware_7b25a59f)target;
    }

    /**
     * Reads a string and a volume array, the same leading pair as the four-argument
     * queryRelationships, and replies with a relationship result.
     */
    private OutputStream syncQueryRelationship(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        String _arg0 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        ESSVolumeIdentification _arg1[] = (ESSVolumeIdentification[])_in.read_value(essVolumeIdentificationArrayClass != null ? essVolumeIdentificationArrayClass : (essVolumeIdentificationArrayClass = class$("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
        RelationshipResult result = target.syncQueryRelationship(_arg0, _arg1);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, relationshipResultClass != null ? relationshipResultClass : (relationshipResultClass = class$("com.ibm.storage.hw.results.RelationshipResult")));
        return _out;
    }

    /**
     * The tie itself is the CORBA object registered with the ORB, so it returns itself.
     */
    public org.omg.CORBA.Object thisObject()
    {
        return this;
    }

    /**
     * Reads a string followed by a String array and replies with the server mapping result.
     */
    private OutputStream updateHardwareMapping(InputStream _in, ResponseHandler _rh)
        throws Throwable
    {
        String _arg0 = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = class$("java.lang.String")));
        String _arg1[] = (String[])_in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = class$("[Ljava.lang.String;")));
        ServerMappingResult result = target.updateHardwareMapping(_arg0, _arg1);
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
        _out.write_value(result, serverMappingResultClass != null ? serverMappingResultClass : (serverMappingResultClass = class$("com.ibm.storage.hw.results.ServerMappingResult")));
        return _out;
    }

    /**
     * Class caches filled lazily by the handlers through class$. Several handlers share an entry,
     * for example stringClass. The writes are unsynchronized, so concurrent first requests may
     * each resolve the same name.
     */
    static Class removeExceptionClass; // cached
    static Class ejbObjectClass; // cached
    static Class pprcFlagsClass; // cached
    static Class stringClass; // cached
    static Class intArrayClass; // cached
    static Class commandResultClass; // cached
    static Class pathFlagsClass; // cached
    static Class essPathIdentificationClass; // cached
    static Class consistencyGroupTimeoutResultClass; // cached
    static Class fcFlagsClass; // cached
    static Class essVolumeIdentificationArrayClass; // cached
    static Class volumeStateResultClass; // cached
    static Class relationshipResultClass; // cached
    static Class essPathIdentificationArrayClass; // cached
    static Class essPathStateResultClass; // cached
    static Class queryCandidatePathsResultClass; // cached
    static Class manageSessionFlagsClass; // cached
    static Class manageSessionMemberFlagsClass; // cached
    static Class manageAsyncPPRCFlagsClass; // cached
    static Class asyncPPRCControlPathsClass; // cached
    static Class sessionFlagsClass; // cached
    static Class queryXDCSessionsAndDevicesResultClass; // cached
    static Class queryXDCOutOfSyncStatusResultClass; // cached
    static Class queryAsyncPPRCStatusResultClass; // cached
    static Class queryXDCIncrementStatusResultClass; // cached
    static Class genericPathStateResultClass; // cached
    static Class stringArrayClass; // cached
    static Class serverMappingResultClass; // cached
    static Class essDetailsResultClass; // cached


}
