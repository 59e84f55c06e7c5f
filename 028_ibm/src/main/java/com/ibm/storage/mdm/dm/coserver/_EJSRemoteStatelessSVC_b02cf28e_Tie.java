/*
 * Receives incoming RMI-over-IIOP requests for an EJB remote object and forwards each one to a
 * target object. The ORB calls _invoke with an operation name, an argument stream and a
 * ResponseHandler. _invoke picks a private handler by name. The handler reads the arguments, calls
 * the target, writes the result into a reply stream and returns that stream. setTarget must run
 * before any request arrives, because every handler calls through target. The static Class fields
 * cache the classes the marshaling calls need, and the orb field tracks the delegate that
 * _set_delegate installs.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.IntegerResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import java.rmi.Remote;
import java.util.Hashtable;
import java.util.Vector;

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
 * Tie for RMI-over-IIOP servant.
 */
public class _EJSRemoteStatelessSVC_b02cf28e_Tie extends ObjectImpl implements Tie
{
    /**
     * The object every handler calls. It is null until setTarget runs, so a request that arrives
     * earlier fails with a NullPointerException, which _invoke reports as UnknownException. Its
     * declared type lets business calls go through without a cast, while the EJB-framework
     * operations cast it to EJSWrapper.
     */
    private EJSRemoteStatelessSVC_b02cf28e target = null;
    /**
     * Follows the current delegate. _set_delegate fills it from _orb() when a delegate is
     * installed and clears it when the delegate is null, and deactivate reads it to tell whether
     * the tie is still connected.
     */
    private ORB orb = null;

    /**
     * Repository IDs returned by _ids(), covering the remote interface and its supertypes.
     * ObjectImpl answers type checks such as _is_a from this list, and by CORBA convention the
     * first entry is the most-derived type, so that entry must stay first.
     */
    private static final String _type_ids[] =
    {
        "RMI:com.ibm.storage.mdm.dm.coserver.SVC:0000000000000000",
        "RMI:com.ibm.storage.mdm.dm.coserver.StorageController:0000000000000000",
        "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000",
        "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
        "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };

    //constructor
    public _EJSRemoteStatelessSVC_b02cf28e_Tie()
    {

    }

    public String[] _ids()
    {
        return( _type_ids);
    }

    /**
     * Entry point for every request. method is the operation name as sent on the wire, _in holds
     * the arguments in the order the client wrote them, and reply creates the stream that carries
     * the result back. The method returns that filled stream or throws a CORBA system exception.
     */
    public OutputStream _invoke( String method,
                                 org.omg.CORBA.portable.InputStream _in,
                                 org.omg.CORBA.portable.ResponseHandler reply)
        throws SystemException
    {
        try
        {
            // The cast is needed because the handlers call read_value(Class) and
            // read_Object(Class), which exist only on the CORBA 2.3 input stream.
            InputStream in = (InputStream) _in;

            // dispatch on the hash of the operation name, then confirm the exact name
            switch (method.hashCode())
            {
                // Each case constant must equal method.hashCode() for the string compared beneath
                // it. If an operation name changes, the constant and the string must change
                // together, or the request falls through to BAD_OPERATION.
                case 370644044: // BooleanResult isInvCollComplete(String)
                    if (method.equals("isInvCollComplete"))
                        return isInvCollComplete(in, reply);
                    break;
                case 98245373: // String getIP(String)
                    if (method.equals("getIP"))
                        return getIP(in, reply);
                    break;
                case 987685798: // IntegerResult getCollectionStatus(String)
                    if (method.equals("getCollectionStatus"))
                        return getCollectionStatus(in, reply);
                    break;
                case 1373703378: // StringArrayResult getStorageControllers(String)
                    if (method.equals("getStorageControllers"))
                        return getStorageControllers(in, reply);
                    break;

                case -1866652531: // Vector getManagedDisks(String)
                    if (method.equals("getManagedDisks"))
                        return getManagedDisks(in, reply);
                    break;
                case -921093542: // StringArrayResult getPhysicalPackages(String)
                    if (method.equals("getPhysicalPackages"))
                        return getPhysicalPackages(in, reply);
                    break;
                case -1165959167: // StringResult getStoragePool(String)
                    if (method.equals("getStoragePool"))
                        return getStoragePool(in, reply);
                    break;
                // Names that start with _get_ are attribute reads. Under the Java-to-IDL mapping,
                // a getX method with no arguments is sent as _get_x; for example, getPrimaryKey
                // arrives as _get_primaryKey. That is why these wire names differ from the Java
                // names in the trailing comments.
                case -1011244123: // Object getPrimaryKey()
                    if (method.equals("_get_primaryKey"))
                        return _get_primaryKey(in, reply);
                    break;

                case 1949505327: // String getCIMOM(String)
                    if (method.equals("getCIMOM"))
                        return getCIMOM(in, reply);
                    break;

                case -1003422027: // StringArrayResult getAllStorageControllers()
                    if (method.equals("_get_allStorageControllers"))
                        return _get_allStorageControllers(in, reply);
                    break;
                case -1550521068: // EJBHome getEJBHome()
                    if (method.equals("_get_EJBHome"))
                        return _get_EJBHome(in, reply);
                    break;
                case 1944413392: // Handle getHandle()
                    if (method.equals("_get_handle"))
                        return _get_handle(in, reply);
                    break;

                case -621550100: // Vector getAllUsingESS(String)
                    if (method.equals("getAllUsingESS"))
                        return getAllUsingESS(in, reply);
                    break;
                case -621536656: // Vector getAllUsingSSI(String)
                    if (method.equals("getAllUsingSSI"))
                        return getAllUsingSSI(in, reply);
                    break;
                case 934926497: // Vector getVirtualDisks(String)
                    if (method.equals("getVirtualDisks"))
                        return getVirtualDisks(in, reply);
                    break;
                case 541792082: // StringArrayResult getAllVolumesByStoragePool(String)
                    if (method.equals("getAllVolumesByStoragePool"))
                        return getAllVolumesByStoragePool(in, reply);
                    break;
                case 953067752: // StringArrayResult getMDiskGroups(String)
                    if (method.equals("getMDiskGroups"))
                        return getMDiskGroups(in, reply);
                    break;
                case 1097580734: // StringArrayResult getPortWWPNs(String)
                    if (method.equals("getPortWWPNs"))
                        return getPortWWPNs(in, reply);
                    break;
                // isIdentical, _get_primaryKey, _get_EJBHome, _get_handle and remove are the
                // javax.ejb.EJBObject operations. Their handlers reach the target through a cast
                // to EJSWrapper rather than through its own type.
                case 1264756395: // boolean isIdentical(javax.ejb.EJBObject)
                    if (method.equals("isIdentical"))
                        return isIdentical(in, reply);
                    break;
                case 107897165: // Hashtable getAttributes(String)
                    if (method.equals("getAttributes"))
                        return getAttributes(in, reply);
                    break;
                case 690531055: // HashtableResult getMOAttributes(String)
                    if (method.equals("getMOAttributes"))
                        return getMOAttributes(in, reply);
                    break;
                case -2011544583: // Vector getAll()
                    if (method.equals("_get_all"))
                        return _get_all(in, reply);
                    break;
                case -1662144319: // StringArrayResult getAllUsedBySFS(String)
                    if (method.equals("getAllUsedBySFS"))
                        return getAllUsedBySFS(in, reply);
                    break;
                case 2046292441: // StringArrayResult getManagedDisksByMDiskGroup(String)
                    if (method.equals("getManagedDisksByMDiskGroup"))
                        return getManagedDisksByMDiskGroup(in, reply);
                    break;
                case 1237526509: // StringArrayResult getVirtualDisksByMDiskGroup(String)
                    if (method.equals("getVirtualDisksByMDiskGroup"))
                        return getVirtualDisksByMDiskGroup(in, reply);
                    break;
                case -875117430: // StringArrayResult getAllFCPorts(String)
                    if (method.equals("getAllFCPorts"))
                        return getAllFCPorts(in, reply);
                    break;
                case 399557671: // StringArrayResult getAllStoragePools(String)
                    if (method.equals("getAllStoragePools"))
                        return getAllStoragePools(in, reply);
                    break;
                case -934610812: // void remove()
                    if (method.equals("remove"))
                        return remove(in, reply);
                    break;
                case -1939855379: // boolean getCollectionComplete(String)
                    if (method.equals("getCollectionComplete"))
                        return getCollectionComplete(in, reply);
                    break;

                // A hash that matches a case but names a different operation also breaks out, so
                // both unknown names and hash collisions end at BAD_OPERATION.
                default:
                    break;
            }
            // Reached only when no case returned. BAD_OPERATION is itself a SystemException, so
            // the first catch below rethrows it unchanged instead of wrapping it.
            throw new BAD_OPERATION();
        }
        catch (SystemException ex)
        {
            // System exceptions pass to the ORB as they are, so the client sees the original CORBA
            // exception. These include BAD_OPERATION and the marshaling errors the streams raise.
            throw ex;
        }
        catch (Throwable ex)
        {
            // Every other Throwable is wrapped so the ORB can send it as an unknown exception.
            // That covers exceptions from the target, a ClassCastException from a cast on target,
            // and a NoClassDefFoundError from classOf. Only remove turns a checked exception into
            // a typed reply.
            throw new UnknownException(ex);
        }
    }


    // begin, accessor methods
    public Remote getTarget()
    {
        // Returns whatever setTarget stored, or null if setTarget was never called.
        return (Remote) target;
    }

    public void setTarget(Remote target)
    {
        // Any Remote that is not an EJSRemoteStatelessSVC_b02cf28e throws ClassCastException
        // before the assignment, so the previous target stays in place.
        this.target = (EJSRemoteStatelessSVC_b02cf28e) target;
    }

    public org.omg.CORBA.Object thisObject()
    {
        // The tie is itself the CORBA object, since it extends ObjectImpl, so no separate servant
        // is returned.
        return this;
    }

    public void deactivate()
    {
        // deactivate does nothing when the tie was never connected or was already deactivated,
        // because orb is non-null only while a delegate is set.
        if (orb != null)
        {
            orb.disconnect(this);
            // Clearing the delegate also nulls the orb field through the override below, so a
            // second deactivate returns at the null check.
            _set_delegate(null);
        }
    }

    public ORB orb()
    {
        // Reads the ORB through the delegate. ObjectImpl raises BAD_OPERATION here when no
        // delegate is set, whereas the orb field is simply null in that case.
        return _orb();
    }

    public void orb(ORB orb)
    {
        // The tie leaves connecting to the given ORB. The orb field changes only if the ORB
        // installs a delegate through _set_delegate.
        orb.connect(this);
    }
    // end, accessor methods

    public void _set_delegate(Delegate delegate)
    {
        // The superclass must store the delegate first, because _orb() below reads the ORB through
        // it.
        super._set_delegate(delegate);

        if (delegate != null)
        {
            this.orb = _orb();
        }
        else
        {
            this.orb = null;
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so the handlers need no
     * ClassNotFoundException handling. _invoke then wraps the error as UnknownException.
     */
    static Class classOf(String name)
    {
        try
        {
            return (Class.forName(name));
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Each of these Class fields starts null. A handler's ternary fills it through classOf on
     * first use, after which the cached value is reused. Access is not synchronized, so two
     * threads may both run classOf for the same name and each store the class it gets back.
     */
    static Class removeExceptionClass = null;
    static Class ejbObjectClass = null;
    static Class stringClass = null;
    static Class stringArrayResultClass = null;
    static Class stringResultClass = null;
    static Class hashtableResultClass = null;
    static Class integerResultClass = null;
    static Class booleanResultClass = null;
    static Class vectorClass = null;
    static Class hashtableClass = null;

    // BooleanResult isInvCollComplete(String)
    private OutputStream isInvCollComplete(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        BooleanResult result = null;
        // Reads the single String argument as a value type. Arguments must be read in the order
        // the client wrote them.
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // The target's result is passed on unchanged, and this tie applies no checks to it.
        result = target.isInvCollComplete(_arg0);

        // createReply gives a stream set up for a normal reply. It is cast to the 2.3 stream to
        // get write_value(Object, Class).
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        // Writes the result as a value declared as BooleanResult, so the client reads it back as
        // that same class.
        out.write_value(result, booleanResultClass != null ? booleanResultClass : (booleanResultClass = classOf("com.ibm.storage.mdm.dm.coserver.common.BooleanResult")));
        return out;
    }

    // String getIP(String)
    private OutputStream getIP(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        String result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // Same flow as above: one String in, one result from the target.
        result = target.getIP(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        // The String result goes out through write_value as a value type, not through
        // write_string, so a null result can still be marshaled.
        out.write_value(result, stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));
        return out;
    }

    // IntegerResult getCollectionStatus(String)
    private OutputStream getCollectionStatus(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        IntegerResult result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // The target returns an IntegerResult object rather than an int, so the reply carries a
        // value type, not a primitive.
        result = target.getCollectionStatus(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        // IntegerResult is marshaled with its own cached class, which is separate from the String
        // class used for the argument.
        out.write_value(result, integerResultClass != null ? integerResultClass : (integerResultClass = classOf("com.ibm.storage.mdm.dm.coserver.common.IntegerResult")));
        return out;
    }

    // StringArrayResult getStorageControllers(String)
    private OutputStream getStorageControllers(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        StringArrayResult result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        result = target.getStorageControllers(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classOf("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
        return out;
    }

    // Vector getAll()
    private OutputStream _get_all(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        Vector result = null;

        // No argument is read, because getAll takes none and the request body carries nothing. The
        // in parameter stays unused.
        result = target.getAll();

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        // Sent as a java.util.Vector value, so the client receives a copy of the contents rather
        // than references to server objects.
        out.write_value(result, vectorClass != null ? vectorClass : (vectorClass = classOf("java.util.Vector")));
        return out;
    }

    // Vector getManagedDisks(String)
    private OutputStream getManagedDisks(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        Vector result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // One String argument in; the Vector result is marshaled the same way as in _get_all.
        result = target.getManagedDisks(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, vectorClass != null ? vectorClass : (vectorClass = classOf("java.util.Vector")));
        return out;
    }

    // StringArrayResult getPhysicalPackages(String)
    private OutputStream getPhysicalPackages(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        StringArrayResult result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // Same pattern with a StringArrayResult return.
        result = target.getPhysicalPackages(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        // Shares the cached StringArrayResult class with every other handler that returns that
        // type.
        out.write_value(result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classOf("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
        return out;
    }

    // StringResult getStoragePool(String)
    private OutputStream getStoragePool(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        StringResult result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // Returns a StringResult wrapper. getIP and getCIMOM, by contrast, return a bare String.
        result = target.getStoragePool(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, stringResultClass != null ? stringResultClass : (stringResultClass = classOf("com.ibm.storage.mdm.dm.coserver.common.StringResult")));
        return out;
    }

    // Object getPrimaryKey()
    private OutputStream _get_primaryKey(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        java.lang.Object result = null;


        // The primary key comes from the EJSWrapper side of the target, not from its business
        // methods.
        result = ((EJSWrapper)target).getPrimaryKey();

        OutputStream out = (OutputStream) reply.createReply();
        // The declared type is Object, so the key is written as a CORBA any with Util.writeAny,
        // which records the value's runtime type alongside it. A plain OutputStream is enough here
        // because write_value is not used.
        Util.writeAny(out, result);
        return out;
    }

    // void remove()
    private OutputStream remove(InputStream in, ResponseHandler reply)
        throws Throwable
    {

        // Only RemoveException becomes a typed exception reply. Any other exception leaves this
        // method, and _invoke wraps it.
        try
        {
            ((EJSWrapper)target).remove();
        }
        catch (RemoveException ex)
        {
            // The repository ID the client matches to rebuild the exception. The Java-to-IDL
            // mapping shortens an exception name ending in Exception to Ex, which gives RemoveEx.
            // The ID must be written before the exception value.
            String id = "IDL:javax/ejb/RemoveEx:1.0";
            // createExceptionReply marks the reply as a user exception, so the client raises it
            // instead of reading a return value.
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            out.write_string(id);
            out.write_value(ex, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classOf("javax.ejb.RemoveException")));
            return out;
        }

        // remove returns void, so the normal reply has no body and only signals success.
        OutputStream out = (OutputStream) reply.createReply();
        return out;
    }

    // String getCIMOM(String)
    private OutputStream getCIMOM(InputStream in, ResponseHandler reply)
        throws Throwable
    {
    	String result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // Another String-returning call; like getIP, its result goes out as a String value.
        result = target.getCIMOM(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));
        return out;
    }

    // StringArrayResult getAllStorageControllers()
    private OutputStream _get_allStorageControllers(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        StringArrayResult result = null;


        // No argument is read; this operation arrives on the wire as _get_allStorageControllers.
        result = target.getAllStorageControllers();

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classOf("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
        return out;
    }

    // EJBHome getEJBHome()
    private OutputStream _get_EJBHome(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        EJBHome result = null;


        // The EJB home is obtained through the EJSWrapper cast, like the other EJBObject
        // operations.
        result = ((EJSWrapper)target).getEJBHome();

        OutputStream out = (OutputStream) reply.createReply();
        // EJBHome is a remote interface, so it travels as an object reference via
        // writeRemoteObject, and the client gets a stub to the home rather than a copy.
        Util.writeRemoteObject(out, result);
        return out;
    }

    // Handle getHandle()
    private OutputStream _get_handle(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        Handle result = null;


        // The handle is obtained from the EJSWrapper side of the target.
        result = ((EJSWrapper)target).getHandle();

        OutputStream out = (OutputStream) reply.createReply();
        // Handle is written with writeAbstractObject, which decides at runtime whether to send it
        // as an object reference or as a serialized value.
        Util.writeAbstractObject(out, result);
        return out;
    }

    // Vector getAllUsingESS(String)
    private OutputStream getAllUsingESS(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        Vector result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // One String in, a Vector value out, following the same steps as getManagedDisks.
        result = target.getAllUsingESS(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, vectorClass != null ? vectorClass : (vectorClass = classOf("java.util.Vector")));
        return out;
    }

    // Vector getAllUsingSSI(String)
    private OutputStream getAllUsingSSI(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        Vector result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // Same steps as getAllUsingESS, with a different target method.
        result = target.getAllUsingSSI(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, vectorClass != null ? vectorClass : (vectorClass = classOf("java.util.Vector")));
        return out;
    }

    // Vector getVirtualDisks(String)
    private OutputStream getVirtualDisks(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        Vector result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // Same String-in, Vector-out flow.
        result = target.getVirtualDisks(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, vectorClass != null ? vectorClass : (vectorClass = classOf("java.util.Vector")));
        return out;
    }

    // StringArrayResult getAllVolumesByStoragePool(String)
    private OutputStream getAllVolumesByStoragePool(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        StringArrayResult result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // The String argument is forwarded unchanged, and the StringArrayResult is written as a
        // value.
        result = target.getAllVolumesByStoragePool(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classOf("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
        return out;
    }

    // StringArrayResult getMDiskGroups(String)
    private OutputStream getMDiskGroups(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        StringArrayResult result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // Same StringArrayResult pattern as the handler above.
        result = target.getMDiskGroups(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classOf("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
        return out;
    }

    // StringArrayResult getPortWWPNs(String)
    private OutputStream getPortWWPNs(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        StringArrayResult result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // Same StringArrayResult pattern.
        result = target.getPortWWPNs(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classOf("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
        return out;
    }

    // boolean isIdentical(javax.ejb.EJBObject)
    private OutputStream isIdentical(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        boolean result = false;
        // The argument is an object reference, not a value. read_Object with the EJBObject class
        // yields a stub for the other object, which is then handed to isIdentical.
        EJBObject _arg0 = (EJBObject) in.read_Object(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classOf("javax.ejb.EJBObject")));

        result = ((EJSWrapper)target).isIdentical(_arg0);

        OutputStream out = (OutputStream) reply.createReply();
        // The primitive boolean is written directly with write_boolean, with no value header.
        out.write_boolean(result);
        return out;
    }

    // Hashtable getAttributes(String)
    private OutputStream getAttributes(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        Hashtable result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // Returns a raw Hashtable. getMOAttributes, by contrast, returns a HashtableResult
        // wrapper.
        result = target.getAttributes(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        // The Hashtable goes out as a java.util.Hashtable value, so its contents are copied to the
        // client.
        out.write_value(result, hashtableClass != null ? hashtableClass : (hashtableClass = classOf("java.util.Hashtable")));
        return out;
    }

    // HashtableResult getMOAttributes(String)
    private OutputStream getMOAttributes(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        HashtableResult result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // Same single-String call, with the result wrapped as a HashtableResult.
        result = target.getMOAttributes(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        // HashtableResult uses its own cached class, distinct from the raw Hashtable class used by
        // getAttributes.
        out.write_value(result, hashtableResultClass != null ? hashtableResultClass : (hashtableResultClass = classOf("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")));
        return out;
    }

    // StringArrayResult getAllUsedBySFS(String)
    private OutputStream getAllUsedBySFS(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        StringArrayResult result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // Same StringArrayResult pattern.
        result = target.getAllUsedBySFS(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classOf("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
        return out;
    }

    // StringArrayResult getManagedDisksByMDiskGroup(String)
    private OutputStream getManagedDisksByMDiskGroup(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        StringArrayResult result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // Same StringArrayResult pattern.
        result = target.getManagedDisksByMDiskGroup(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classOf("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
        return out;
    }

    // StringArrayResult getVirtualDisksByMDiskGroup(String)
    private OutputStream getVirtualDisksByMDiskGroup(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        StringArrayResult result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // Same StringArrayResult pattern.
        result = target.getVirtualDisksByMDiskGroup(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classOf("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
        return out;
    }

    // StringArrayResult getAllFCPorts(String)
    private OutputStream getAllFCPorts(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        StringArrayResult result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // Same StringArrayResult pattern.
        result = target.getAllFCPorts(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classOf("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
        return out;
    }

    // StringArrayResult getAllStoragePools(String)
    private OutputStream getAllStoragePools(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        StringArrayResult result = null;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // Same StringArrayResult pattern; this is the last of the handlers that return
        // StringArrayResult.
        result = target.getAllStoragePools(_arg0);

        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result, stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classOf("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult")));
        return out;
    }

    // boolean getCollectionComplete(String)
    private OutputStream getCollectionComplete(InputStream in, ResponseHandler reply)
        throws Throwable
    {
        boolean result = false;
        String _arg0 = (String) in.read_value(stringClass != null ? stringClass : (stringClass = classOf("java.lang.String")));

        // Returns a primitive boolean, unlike isInvCollComplete, which returns a BooleanResult
        // object.
        result = target.getCollectionComplete(_arg0);

        OutputStream out = (OutputStream) reply.createReply();
        // A primitive result cannot be null, so it is written with write_boolean on the plain
        // stream, as in isIdentical.
        out.write_boolean(result);
        return out;
    }
}
