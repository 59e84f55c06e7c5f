/*
 * Client-side RMI-IIOP stub for the IPPRC interface. Each of its four operations does one of two
 * things. If the target is remote, it writes its arguments to a CORBA request, sends it and reads
 * the reply value. If the ORB holds the servant in the same process, it calls the servant directly
 * on copied values. The Class objects needed for value marshalling are resolved by name on first
 * use and cached in static fields shared by all instances and methods. Both paths retry by calling
 * the same method again when the ORB asks, and turn failures into RemoteException types.
 */
package com.ibm.storage.hw.ess.interfaces;

import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.PPRCFlags;
import com.ibm.storage.hw.common.ess.PathFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Every inherited call used below (_request, _invoke, _orb, _servant_preinvoke) and Util.isLocal
 * go through the ORB delegate, so an instance works only after the ORB has connected it to a
 * target object.
 */
public class _IPPRC_Stub extends Stub
    implements IPPRC
{

    /**
     * Returns the one repository id this stub stands for, which the ORB checks against the
     * target's type when narrowing.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    public _IPPRC_Stub()
    {
    }

    public CommandResult pathCommand(PathFlags pathflags, ESSPathIdentification esspathidentification)
        throws RemoteException
    {
        // Util.isLocal is true only when the delegate says the object lives in this ORB. False
        // sends the call over the wire; true skips to the servant path after the try block.
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream inputstream = null;
                try
                {
                    // The true flag marks a two-way call, so a reply is awaited. The name must
                    // match the operation name the server dispatches on.
                    org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream)_request("pathCommand", true);
                    // Each cache field starts null and is filled by the first call that needs it.
                    // Concurrent first calls may both run classForName, but they store the same
                    // Class, so the race only costs a repeated lookup.
                    outputstream.write_value(pathflags, _IPPRC_Stub.pathFlagsClass != null ? _IPPRC_Stub.pathFlagsClass : (_IPPRC_Stub.pathFlagsClass = classForName("com.ibm.storage.hw.common.ess.PathFlags")));
                    outputstream.write_value(esspathidentification, _IPPRC_Stub.pathIdentificationClass != null ? _IPPRC_Stub.pathIdentificationClass : (_IPPRC_Stub.pathIdentificationClass = classForName("com.ibm.storage.hw.common.ess.ESSPathIdentification")));
                    // _invoke sends the request and blocks for the reply. A user exception arrives
                    // as ApplicationException and a resend request as RemarshalException.
                    inputstream = (InputStream)_invoke(outputstream);
                    // The reply is read as a value of the declared result class, so the cast
                    // matches what the server wrote.
                    CommandResult commandresult1 = (CommandResult)inputstream.read_value(_IPPRC_Stub.commandResultClass != null ? _IPPRC_Stub.commandResultClass : (_IPPRC_Stub.commandResultClass = classForName("com.ibm.storage.hw.results.CommandResult")));
                    return commandresult1;
                }
                catch(ApplicationException applicationexception)
                {
                    // The exception's stream holds the server-side exception. Only the string read
                    // from it survives, wrapped in UnexpectedException, so callers never see a
                    // typed application exception here.
                    inputstream = (InputStream)applicationexception.getInputStream();
                    String s = inputstream.read_string();
                    throw new UnexpectedException(s);
                }
                catch(RemarshalException remarshalexception)
                {
                    // The ORB asked for the request to be sent again
                    return pathCommand(pathflags, esspathidentification);
                }
                finally
                {
                    // Runs on every exit, including when inputstream is still null because _invoke
                    // failed before a reply existed, so the reply buffer is handed back to the
                    // ORB.
                    _releaseReply(inputstream);
                }
            }
            catch(SystemException systemexception)
            {
                // Converts CORBA system exceptions (communication, object not found and so on)
                // into their RMI equivalents, so callers deal with RemoteException types.
                throw Util.mapSystemException(systemexception);
            }
        }
        // Asks the ORB for the in-process servant, checked against IPPRC. Between the isLocal test
        // and this call the object may stop being usable locally.
        ServantObject servantobject = _servant_preinvoke("pathCommand", _IPPRC_Stub.ipprcClass != null ? _IPPRC_Stub.ipprcClass : (_IPPRC_Stub.ipprcClass = classForName("com.ibm.storage.hw.ess.interfaces.IPPRC")));
        // A null servant means the local call is not possible now. Recursing re-runs the isLocal
        // test, which may then take the remote path. There is no retry limit.
        if(servantobject == null)
            return pathCommand(pathflags, esspathidentification);
        // Local call: arguments and result are copied to keep by-value semantics
        try
        {
            // Copying both arguments in one call keeps aliasing: if both referred to the same
            // object, the two copies also share one object.
            Object aobj[] = Util.copyObjects(new Object[] {
                pathflags, esspathidentification
            }, _orb());
            pathflags = (PathFlags)aobj[0];
            esspathidentification = (ESSPathIdentification)aobj[1];
            // The servant's result is copied too, so the caller and the servant never hold the
            // same result object.
            CommandResult commandresult = (CommandResult)Util.copyObject(((IPPRC)servantobject.servant).pathCommand(pathflags, esspathidentification), _orb());
            return commandresult;
        }
        catch(Throwable throwable1)
        {
            // Any Throwable from the servant, checked or not, is copied like a return value and
            // then turned by wrapException into the exception a remote caller would see.
            throw Util.wrapException((Throwable)Util.copyObject(throwable1, _orb()));
        }
        finally
        {
            // Must pair with every successful _servant_preinvoke. The finally ensures this even
            // when the servant throws.
            _servant_postinvoke(servantobject);
        }
    }

    public CommandResult pprcCommand(PPRCFlags pprcflags, String s, int i, int j, int ai[], String s1, 
                                     int k, int l, int ai1[])
        throws RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream inputstream = null;
                try
                {
                    org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream)_request("pprcCommand", true);
                    outputstream.write_value(pprcflags, _IPPRC_Stub.pprcFlagsClass != null ? _IPPRC_Stub.pprcFlagsClass : (_IPPRC_Stub.pprcFlagsClass = classForName("com.ibm.storage.hw.common.ess.PPRCFlags")));
                    outputstream.write_value(s, _IPPRC_Stub.stringClass != null ? _IPPRC_Stub.stringClass : (_IPPRC_Stub.stringClass = classForName("java.lang.String")));
                    // A CORBA long is 32 bits, so each Java int goes out as one write_long. The
                    // write order of all nine arguments must match the order the server reads
                    // them.
                    outputstream.write_long(i);
                    outputstream.write_long(j);
                    // int arrays are sent as value types whose class is int[]. cast_array only
                    // retypes the reference so the Serializable overload of write_value is chosen.
                    outputstream.write_value(cast_array(ai), _IPPRC_Stub.intArrayClass != null ? _IPPRC_Stub.intArrayClass : (_IPPRC_Stub.intArrayClass = classForName("[I")));
                    outputstream.write_value(s1, _IPPRC_Stub.stringClass != null ? _IPPRC_Stub.stringClass : (_IPPRC_Stub.stringClass = classForName("java.lang.String")));
                    outputstream.write_long(k);
                    outputstream.write_long(l);
                    outputstream.write_value(cast_array(ai1), _IPPRC_Stub.intArrayClass != null ? _IPPRC_Stub.intArrayClass : (_IPPRC_Stub.intArrayClass = classForName("[I")));
                    inputstream = (InputStream)_invoke(outputstream);
                    CommandResult commandresult1 = (CommandResult)inputstream.read_value(_IPPRC_Stub.commandResultClass != null ? _IPPRC_Stub.commandResultClass : (_IPPRC_Stub.commandResultClass = classForName("com.ibm.storage.hw.results.CommandResult")));
                    return commandresult1;
                }
                catch(ApplicationException applicationexception)
                {
                    inputstream = (InputStream)applicationexception.getInputStream();
                    String s2 = inputstream.read_string();
                    throw new UnexpectedException(s2);
                }
                catch(RemarshalException remarshalexception)
                {
                    // The ORB asked for the request to be sent again
                    return pprcCommand(pprcflags, s, i, j, ai, s1, k, l, ai1);
                }
                finally
                {
                    _releaseReply(inputstream);
                }
            }
            catch(SystemException systemexception)
            {
                throw Util.mapSystemException(systemexception);
            }
        }
        // Same local path as pathCommand, with the IPPRC type check and the retry when no servant
        // is returned.
        ServantObject servantobject = _servant_preinvoke("pprcCommand", _IPPRC_Stub.ipprcClass != null ? _IPPRC_Stub.ipprcClass : (_IPPRC_Stub.ipprcClass = classForName("com.ibm.storage.hw.ess.interfaces.IPPRC")));
        if(servantobject == null)
            return pprcCommand(pprcflags, s, i, j, ai, s1, k, l, ai1);
        // Local call: arguments and result are copied to keep by-value semantics
        try
        {
            // Only the five reference arguments are copied. The four int arguments are primitives,
            // so the servant already gets its own values.
            Object aobj[] = Util.copyObjects(new Object[] {
                pprcflags, s, ai, s1, ai1
            }, _orb());
            pprcflags = (PPRCFlags)aobj[0];
            s = (String)aobj[1];
            ai = (int[])aobj[2];
            s1 = (String)aobj[3];
            ai1 = (int[])aobj[4];
            // The ints i, j, k and l pass unchanged in their original positions between the copied
            // references.
            CommandResult commandresult = (CommandResult)Util.copyObject(((IPPRC)servantobject.servant).pprcCommand(pprcflags, s, i, j, ai, s1, k, l, ai1), _orb());
            return commandresult;
        }
        catch(Throwable throwable1)
        {
            throw Util.wrapException((Throwable)Util.copyObject(throwable1, _orb()));
        }
        finally
        {
            _servant_postinvoke(servantobject);
        }
    }

    /**
     * Sends a String and an int and returns a consistency-group result. The flow is the same as
     * the other operations, with no value types besides the String among the arguments.
     */
    public ConsistencyGroupTimeoutResult queryConsistencyGroupSetting(String s, int i)
        throws RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream inputstream = null;
                try
                {
                    org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream)_request("queryConsistencyGroupSetting", true);
                    outputstream.write_value(s, _IPPRC_Stub.stringClass != null ? _IPPRC_Stub.stringClass : (_IPPRC_Stub.stringClass = classForName("java.lang.String")));
                    outputstream.write_long(i);
                    inputstream = (InputStream)_invoke(outputstream);
                    ConsistencyGroupTimeoutResult consistencygrouptimeoutresult1 = (ConsistencyGroupTimeoutResult)inputstream.read_value(_IPPRC_Stub.consistencyGroupTimeoutResultClass != null ? _IPPRC_Stub.consistencyGroupTimeoutResultClass : (_IPPRC_Stub.consistencyGroupTimeoutResultClass = classForName("com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult")));
                    return consistencygrouptimeoutresult1;
                }
                catch(ApplicationException applicationexception)
                {
                    inputstream = (InputStream)applicationexception.getInputStream();
                    String s1 = inputstream.read_string();
                    throw new UnexpectedException(s1);
                }
                catch(RemarshalException remarshalexception)
                {
                    // The ORB asked for the request to be sent again
                    return queryConsistencyGroupSetting(s, i);
                }
                finally
                {
                    _releaseReply(inputstream);
                }
            }
            catch(SystemException systemexception)
            {
                throw Util.mapSystemException(systemexception);
            }
        }
        ServantObject servantobject = _servant_preinvoke("queryConsistencyGroupSetting", _IPPRC_Stub.ipprcClass != null ? _IPPRC_Stub.ipprcClass : (_IPPRC_Stub.ipprcClass = classForName("com.ibm.storage.hw.ess.interfaces.IPPRC")));
        if(servantobject == null)
            return queryConsistencyGroupSetting(s, i);
        // Unlike pathCommand and pprcCommand, the arguments are not copied here. The only
        // reference argument is a String, which is immutable; only the result and any thrown
        // exception are copied.
        try
        {
            ConsistencyGroupTimeoutResult consistencygrouptimeoutresult = (ConsistencyGroupTimeoutResult)Util.copyObject(((IPPRC)servantobject.servant).queryConsistencyGroupSetting(s, i), _orb());
            return consistencygrouptimeoutresult;
        }
        catch(Throwable throwable1)
        {
            throw Util.wrapException((Throwable)Util.copyObject(throwable1, _orb()));
        }
        finally
        {
            _servant_postinvoke(servantobject);
        }
    }

    /**
     * Same shape as queryConsistencyGroupSetting with one more int, written after i so the server
     * reads s, i, j in that order.
     */
    public ConsistencyGroupTimeoutResult setConsistencyGroupSetting(String s, int i, int j)
        throws RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream inputstream = null;
                try
                {
                    org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream)_request("setConsistencyGroupSetting", true);
                    outputstream.write_value(s, _IPPRC_Stub.stringClass != null ? _IPPRC_Stub.stringClass : (_IPPRC_Stub.stringClass = classForName("java.lang.String")));
                    outputstream.write_long(i);
                    outputstream.write_long(j);
                    inputstream = (InputStream)_invoke(outputstream);
                    ConsistencyGroupTimeoutResult consistencygrouptimeoutresult1 = (ConsistencyGroupTimeoutResult)inputstream.read_value(_IPPRC_Stub.consistencyGroupTimeoutResultClass != null ? _IPPRC_Stub.consistencyGroupTimeoutResultClass : (_IPPRC_Stub.consistencyGroupTimeoutResultClass = classForName("com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult")));
                    return consistencygrouptimeoutresult1;
                }
                catch(ApplicationException applicationexception)
                {
                    inputstream = (InputStream)applicationexception.getInputStream();
                    String s1 = inputstream.read_string();
                    throw new UnexpectedException(s1);
                }
                catch(RemarshalException remarshalexception)
                {
                    // The ORB asked for the request to be sent again
                    return setConsistencyGroupSetting(s, i, j);
                }
                finally
                {
                    _releaseReply(inputstream);
                }
            }
            catch(SystemException systemexception)
            {
                throw Util.mapSystemException(systemexception);
            }
        }
        ServantObject servantobject = _servant_preinvoke("setConsistencyGroupSetting", _IPPRC_Stub.ipprcClass != null ? _IPPRC_Stub.ipprcClass : (_IPPRC_Stub.ipprcClass = classForName("com.ibm.storage.hw.ess.interfaces.IPPRC")));
        if(servantobject == null)
            return setConsistencyGroupSetting(s, i, j);
        try
        {
            // As in the query method, the String and ints go to the servant as they are; the
            // returned result is copied before it reaches the caller.
            ConsistencyGroupTimeoutResult consistencygrouptimeoutresult = (ConsistencyGroupTimeoutResult)Util.copyObject(((IPPRC)servantobject.servant).setConsistencyGroupSetting(s, i, j), _orb());
            return consistencygrouptimeoutresult;
        }
        catch(Throwable throwable1)
        {
            throw Util.wrapException((Throwable)Util.copyObject(throwable1, _orb()));
        }
        finally
        {
            _servant_postinvoke(servantobject);
        }
    }

    /**
     * Every Java array implements Serializable, so this cast succeeds for any array, and a null
     * argument stays null.
     */
    private Serializable cast_array(Object obj)
    {
        return (Serializable)obj;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so the stub methods need
     * not declare it. A missing class then fails at the first call that needs it.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * The only entry returned by _ids. The text after the interface name is part of the id and is
     * compared as is.
     */
    private static final String _type_ids[] = {
        "RMI:com.ibm.storage.hw.ess.interfaces.IPPRC:0000000000000000"
    };
    /**
     * Lazily filled class cache, null until first use and shared by every instance. Each field is
     * set through the same check-then-assign idiom at its points of use.
     */
    static Class ipprcClass;
    static Class commandResultClass;
    static Class consistencyGroupTimeoutResultClass;
    static Class pathFlagsClass;
    static Class pathIdentificationClass;
    static Class pprcFlagsClass;
    static Class stringClass;
    static Class intArrayClass;

}
